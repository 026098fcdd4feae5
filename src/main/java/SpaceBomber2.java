/*
 * Runs a two-player game as an applet or in a window. init stacks two canvases and starts a
 * thread, which hides them, shows the key mapper until it closes, then shows them again and opens
 * the start dialog. handleEvent hands key presses to the upper canvas. process remaps a key if a
 * mapping was applied, then routes it: cursor keys and DELETE to the upper canvas, letters to the
 * lower one.
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.io.InputStream;

public class SpaceBomber2 extends Applet implements Runnable {
	Thread thread;

	public void init() {
		app=this;

		resize(520,580);
		setLayout(null);

		label=new Label();
		sc=new SpaceCanvas2();
		scz=new SpaceCanvas2();

		add(sc);
		add(scz);
		add(label);
		sc.reshape(0,20,500,250);
		scz.reshape(0,270,500,250);
		show();
		requestFocus();


		thread=new Thread(this);
		thread.start();
	}

	public void run() {
		sc.hide();
		scz.hide();
		km=new KeyboardMapperApplet(this);
		add(km);
		km.reshape(0,40,400,400);
		km.show();
		// Polling every 100 ms on this thread keeps the event thread free to serve the mapper
		// panel.
		while (km.closed==false) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {}
		}
		sc.show();
		scz.show();
		requestFocus();

		pd=new PDialogSpace2(this);
   	    	pd.show(true);


	}

	PDialogSpace2 pd;

	public static InputStream getInputStream(String file) {
		try {
			// app is set only in init, so before that the call throws, and the catch returns null.
			return app.getClass().getResourceAsStream("/"+file);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return null;
		}
	}

	public static Image getImage(String file) {
		try {
			return app.getToolkit().getImage(file);
		} catch (Exception e) {
			return null;
		}
	}

	static SpaceBomber2 app;

	public boolean handleEvent (Event e) {
		if (e.id==Event.WINDOW_DESTROY) System.exit(0);
		if ((e.id==Event.KEY_PRESS)||(e.id==Event.KEY_ACTION)) {
			if ((sc!=null) && (scz!=null)) {
				sc.process(this,e.key);					
			}
		}
		return false;
	}

	public void process2(int k) {
		if ((sc!=null) && (scz!=null)) {
			scz.process2(this,k);					
		}

	}

	public void process(int k) {
		if (km!=null && km.applyb==true) {
			k=km.getKeyCode(k);
		}

		if (k=='l' ||(k==Event.LEFT)) {
			// PI/90 turns by two degrees per key press.
			sc.rotl(Math.PI/90);
		}
		if (k=='ä' ||(k==Event.RIGHT)) {
			sc.rotl(-Math.PI/90);
		}
		if (k=='p' ||(k==Event.UP)) {
			sc.rotu(Math.PI/90);
		}
		if (k=='ö' ||(k==Event.DOWN)) {
			sc.rotu(-Math.PI/90);
		}
		if (k=='y') {
			scz.rotl(Math.PI/90);
		}
		if (k=='c') {
			scz.rotl(-Math.PI/90);
		}
		if (k=='s') {
			scz.rotu(Math.PI/90);
		}
		if (k=='x') {
			scz.rotu(-Math.PI/90);
		}
		if ((k==Event.ENTER) || (k==13)) {
                    // A restart only happens once the start dialog is closed; fresh canvases
                    // replace the old ones at the same bounds.
                    if (pd.closed==true) {
    	    	    	remove(sc);
    	    	    	sc=new SpaceCanvas2();
    	    	    	add(sc);
			remove(scz);
			scz=new SpaceCanvas2();
			add(scz);
			sc.reshape(0,20,500,250);
			scz.reshape(0,270,500,250);

    	    	    	sc.start();
    	    	    	scz.start();
    	    	    	requestFocus();
                    }
		}
		if (k==Event.DELETE) {
			sc.newShot();
		}
		if (k=='a') {
			scz.newShot();
		}
		
		
	}

	public static void main(String[] args) {
		Frame f=new Frame("SpaceBomber 2") {
			public boolean handleEvent(Event e) {
				if (e.id==Event.WINDOW_DESTROY) System.exit(0);
				return false;
			}
		};
		SpaceBomber2 a=new SpaceBomber2();
		f.add("Center",a);
		f.pack();
		Insets i=f.insets();
		// Adding the frame insets leaves the applet its full 520 by 580 area; init is called by
		// hand since no browser does it.
		f.resize(520+i.left+i.right,580+i.top+i.bottom);
		f.show();
		a.init();
	}

	SpaceCanvas2 sc;
	SpaceCanvas2 scz;
	Label label;
	KeyboardMapperApplet km;

	private static final long serialVersionUID = -5645882498185132475L;

}
