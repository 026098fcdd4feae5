/*
 * Tests a single game canvas without starting the game: turning the view, the geometry of one
 * face, a shot hitting an asteroid and an asteroid reaching the player. Each test sets the
 * canvas's fields directly, turns or draws once, and reads the fields back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class SpaceCanvas2Test {

	SpaceCanvas2 canvas=newCanvas();

	static SpaceCanvas2 newCanvas() {
		// Sets the shared app only when nothing has set it yet, so all canvases here share one.
		if (SpaceBomber2.app==null) SpaceBomber2.app=new SpaceBomber2();
		return new SpaceCanvas2();
	}

	void draw() {
		// A single update pass on the canvas's own image is what the hit and collision tests rely
		// on.
		canvas.update(canvas.img.getGraphics());
	}

	@Test
	public void turningMovesAsteroidsAndStarsAlikeOnScreen() {
		//the same screen point: stars look along +z, asteroids along +x
		canvas.veks=new Veks[] {new Veks(0.1,-0.2,1,0)};
		canvas.vekscount=1;
		canvas.kug[0]=new Vector(1,0.1,-0.2);
		canvas.kugdir[0]=new Vector(0,0,0);
		//a shot at the centre of the asteroid, which lies on the x axis
		canvas.kug[1]=canvas.boules[0].kern.copyVec();
		canvas.kugdir[1]=new Vector(0,0,0);
		canvas.rotl(0.3);
		canvas.rotu(-0.2);
		Veks s=canvas.veks[0];
		Vector a=canvas.kug[0];
		// The star (0.1,-0.2,1) and the shot (1,0.1,-0.2) have matching ratios, with star x/z
		// equal to shot y/x and star y/z equal to shot z/x. These ratios must still agree after
		// both turns.
		assertEquals(Math.atan(s.x/s.z),Math.atan(a.y/a.x),1e-9);
		assertEquals(Math.atan(s.y/s.z),Math.atan(a.z/a.x),1e-9);
		assertTrue(s.x>0.1);
		Vector k=canvas.boules[0].kern;
		// The shot placed at the centre must turn with the asteroid's kern, staying level with it
		// in y and z.
		assertEquals(canvas.kug[1].y,k.y,1e-9);
		assertEquals(canvas.kug[1].z,k.z,1e-9);
	}

	@Test
	public void aFaceHasItsMiddleAndTheRadiusToItsFarthestCorner() {
		Quartle q=new Quartle(new Vector(3,4,0),new Vector(5,4,0),new Vector(5,6,0),new Vector(3,7,0),Color.gray);
		Vector m=q.getMid();
		assertEquals(4,m.x,1e-9);
		assertEquals(5.25,m.y,1e-9);
		assertEquals(Math.sqrt(16+5.25*5.25),q.entf(),1e-9);
		assertEquals(Math.sqrt(1+1.75*1.75),q.radi(),1e-9);
	}

	@Test
	public void aShotOnAFaceFadesTheAsteroidAndCountsIt() {
		Quartle face=canvas.boules[0].surface[40];
		canvas.kug[0]=face.getMid();
		canvas.kugdir[0]=new Vector(0,0,0);
		draw();
		assertNull(canvas.kug[0]);
		assertTrue(canvas.boules[0].fading);
		assertEquals(1,canvas.eliminated);
		assertFalse(canvas.halted);
	}

	@Test
	public void anAsteroidReachingThePlayerEndsTheGame() {
		Vector m=canvas.boules[0].surface[40].getMid();
		// Shifts every asteroid so that face 40's middle lands on the player at the origin.
		canvas.boulestranslate(-m.x,-m.y,-m.z);
		draw();
		assertTrue(canvas.halted);
	}
}
