/*
 * Start dialog showing the game's instructions. Closing it or pressing Start hides it, starts both
 * of the owner's canvases and sets closed, which the owner checks before it allows an ENTER
 * restart.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;

class PDialogSpace2 extends Dialog {
		
	public PDialogSpace2(SpaceBomber2 so) {
		// A Dialog needs a Frame owner and the applet is not one, so a new frame is made.
		super(new Frame());
		setTitle("SpaceBomber 2");
		owner=so;
		resize(360,360);
		setLayout(null);

		statusLabel=new Label("");
		but=new Button("Start");
		ta=new TextArea("Space Bomber 3D for 2 players\n");
		ta.appendText("(c) Orbit Works 2003\n");
		ta.appendText("You fly through space and have to\n");
		ta.appendText("bomb asteroids. \n");
		ta.appendText("Player 1: Move your spacecraft with the cursor keys.  \n");
		ta.appendText("Press DELETE to shoot. \n");
		ta.appendText("Player 2: Move your spacecraft with s-y-x-c.  \n");
		ta.appendText("Press a to shoot. ENTER to restart. \n");
		ta.appendText("http://www.orbitworks.example");
		//an active input method takes the window's events away from handleEvent
		ta.enableInputMethods(false);
		add(ta);
		add(but);
		add(statusLabel);
		ta.reshape(10,30,280,200);
		but.reshape(10,240,100,27);


		requestFocus();
	}

	  public boolean handleEvent(Event evt) {
		if (evt.id==Event.WINDOW_DESTROY) {
    	    	    	hide();
    	    	    	owner.sc.start();
    	    	    	owner.scz.start();
    	    	    	closed=true;
		}
		if (evt.id==Event.ACTION_EVENT) {
			if (evt.target==but) {
    	    	    	    	hide();
    	    	    	    	owner.sc.start();
    	    	    	    	owner.scz.start();
    	    	    	    	closed=true;
			}
		}
	    	// Returning false leaves every event for AWT to pass on as unhandled.
	    	return false;
    	}

	boolean closed=false;
	Label statusLabel;
	Button but;
	TextArea ta;
	SpaceBomber2 owner;

	private static final long serialVersionUID = -7036220819642436200L;


}
