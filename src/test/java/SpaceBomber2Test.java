/*
 * Starts the whole game once through main and checks, in name order, each step a player meets: the
 * key mapper with the US keymap, applying it, the intro dialog, starting both views, keys reaching
 * each player's view, and Enter restarting. All tests share one static app, so each one relies on
 * the state the earlier tests leave behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs in the order a player meets them, from main on. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpaceBomber2Test {

	static SpaceBomber2 app;

	@BeforeClass
	public static void start() throws Exception {
		SpaceBomber2.main(new String[0]);
		app=SpaceBomber2.app;
		//the panel shows before its thread sleeps, waiting for it to close
		waitUntil(() -> app.km!=null && app.thread.getState()==Thread.State.TIMED_WAITING);
	}

	static void key(int k) {
		app.postEvent(new Event(app,0,Event.KEY_PRESS,0,0,k,0));
	}

	static void waitUntil(java.util.concurrent.Callable<Boolean> c) throws Exception {
		// Polls every 100 ms for about ten seconds at most, then returns without failing and
		// leaves the asserts to report it.
		for (int i=0;i<100 && !c.call();i++) Thread.sleep(100);
	}

	@Test
	public void a_startShowsTheKeyMapperWithTheUsKeymapLoaded() {
		assertEquals("SpaceBomber 2",((Frame)app.getParent()).getTitle());
		assertTrue(app.km.isShowing());
		assertFalse(app.sc.isVisible());
		assertEquals("keymapforus.ini loaded and not applied",app.km.info.getText());
		assertEquals("z alias for y",app.km.list.getItem(0));
	}

	@Test
	public void b_applyClosesTheMapperAndShowsTheIntroDialog() throws Exception {
		app.km.apply.postEvent(new Event(app.km.apply,Event.ACTION_EVENT,null));
		waitUntil(() -> app.pd!=null && app.pd.isShowing());
		assertFalse(app.km.isShowing());
		assertTrue(app.km.applyb);
		assertTrue(app.pd.isShowing());
	}

	@Test
	public void c_startButtonSetsBothViewsGoing() {
		app.pd.but.postEvent(new Event(app.pd.but,Event.ACTION_EVENT,null));
		assertFalse(app.pd.isShowing());
		assertTrue(app.sc.thread.isAlive());
		assertTrue(app.scz.thread.isAlive());
	}

	@Test
	public void d_appliedZTurnsPlayerTwoAsYDoes() {
		Veks v=app.scz.veks[0];
		// g is 2 degrees, the step a single press is expected to turn by.
		double x=v.x,z=v.z,g=Math.PI/90;
		double x1=app.sc.veks[0].x;
		// The applied keymap makes z act as y, so player two's view turns while player one's stays
		// exactly where it was.
		key('z');
		assertEquals(x*Math.cos(g)+z*Math.sin(g),v.x,1e-9);
		assertEquals(z*Math.cos(g)-x*Math.sin(g),v.z,1e-9);
		assertEquals(x1,app.sc.veks[0].x,0);
	}

	@Test
	public void e_playerOneTurnsAndShoots() {
		assertTrue(app.sc.vekscount>0);
		double x=app.sc.veks[0].x;
		// LEFT turns player one's view, DELETE fires player one's shot and 'a' fires player two's.
		key(Event.LEFT);
		assertTrue(x!=app.sc.veks[0].x);
		key(Event.DELETE);
		assertNotNull(app.sc.kug[0]);
		key('a');
		assertNotNull(app.scz.kug[0]);
	}

	@Test
	public void f_enterStartsBothViewsAfresh() {
		SpaceCanvas2 old=app.sc;
		// Marks the old canvas halted so the test can see that Enter puts a new, running one in
		// its place.
		old.halted=true;
		key(Event.ENTER);
		assertNotSame(old,app.sc);
		assertFalse(app.sc.halted);
		assertTrue(app.sc.thread.isAlive());
		assertTrue(app.scz.thread.isAlive());
	}

	@Test
	public void g_closingTheIntroDialogAlsoSetsTheViewsGoing() {
		// Builds a separate owner with two bare canvases, apart from the shared app, so that only
		// the window-closing path is tested.
		SpaceBomber2 owner=new SpaceBomber2();
		owner.sc=new SpaceCanvas2();
		owner.scz=new SpaceCanvas2();
		PDialogSpace2 pd=new PDialogSpace2(owner);
		pd.show();
		pd.dispatchEvent(new WindowEvent(pd,WindowEvent.WINDOW_CLOSING));
		assertTrue(pd.closed);
		assertFalse(pd.isShowing());
		assertTrue(owner.sc.thread.isAlive());
		assertTrue(owner.scz.thread.isAlive());
	}
}
