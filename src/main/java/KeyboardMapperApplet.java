/*
 * Panel for editing a table that maps typed keys onto other keys, and for translating key codes
 * with it. Edits go straight into kmt, while the alias, key and special arrays hold the last saved
 * or applied copy. apply copies kmt into that copy, cancel points kmt back at it, and getKeyCode
 * reads only the copy. kstatus drives a two-keystroke capture for special keys, and closed lets a
 * caller wait until apply or cancel hides the panel.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.InputStream;

class KeyboardMapperApplet extends Panel {
	Applet applet;

	/**
	 * 0 Status, St	Beschreibung
	 *  0 			Normal
	 *  1 			After Add Special
	 *  2 			After Aliascode written
	 */
	int kstatus;
	/**
	 * Key code caught in status 1, kept until the second key arrives.
	 */
	int aliasx;

	public KeyboardMapperApplet(Applet a) {
		super();

		resize(400,400);
		setLayout(null);
		applet=a;

		info=new Label("");
		list=new List();
		aliasl=new Label("alias key: ");
		aliastf=new TextField("");
		keyl=new Label("for key: ");
		keytf=new TextField("");
		add=new Button("add");
		remove=new Button("remove");
		addspecial=new Button("add special key");
		apply=new Button("apply");
		cancel=new Button("cancel");
		dontapply=new Button("don't apply");

		add(info);
		add(list);
		add(aliasl);
		add(aliastf);
		add(keyl);
		add(keytf);
		add(add);
		add(remove);
		add(addspecial);
		add(apply);
		add(cancel);
		add(dontapply);

		info.reshape(10,10,380,27);
		list.reshape(10,40,380,170);
		aliasl.reshape(10,220,80,27);
		aliastf.reshape(110,220,80,27);
		keyl.reshape(210,220,80,27);
		keytf.reshape(310,220,80,27);
		add.reshape(10,250,80,27);
		remove.reshape(110,250,80,27);
		addspecial.reshape(10,280,380,27);
		apply.reshape(10,310,80,27);
		cancel.reshape(210,310,80,27);
		dontapply.reshape(310,310,80,27);

		info.setBackground(Color.white);
		//an active input method takes the window's events away from handleEvent
		aliastf.enableInputMethods(false);
		keytf.enableInputMethods(false);

		kmt=new KeyMapperTable();

		// Loading and then saving makes the file's entries the state that cancel returns to.
		loadfirst();
		savekmt();
	}

	public InputStream getInputStream(String file) {
		try {
			// The leading slash looks the name up from the classpath root; a missing file yields
			// null.
			return applet.getClass().getResourceAsStream("/"+file);
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Turns the code into a one-byte string, compares it with the applied aliases in order and
	 * returns the first byte of the first match's key, otherwise the code unchanged; an alias l
	 * for x turns 108 into 120.
	 */
	public int getKeyCode(int c) {
		byte[] bs=new byte[1];
		bs[0]=(byte)c;
		String s=new String(bs);

		int laenge=alias.length;
		for(int i=0;i<laenge;i++) {			
			if (s.equals(alias[i])) {
				return key[i].getBytes()[0];
			}
		}
		return c;
	}

	/**
	 * Takes kmt's arrays by reference, which keeps this copy intact because kmt swaps in new
	 * arrays on every change.
	 */
	public void savekmt() {
		alias=kmt.alias;
		key=kmt.key;
		special=kmt.special;
	}

	public void restorekmt() {
		kmt.alias=alias;
		kmt.key=key;
		kmt.special=special;
		// The rebuilt list has its rows in table order, which remove relies on.
		list.removeAll();

		int laenge=key.length;
		for(int i=0;i<laenge;i++) {
			if (special[i]==false) {
				list.addItem(alias[i] + " alias for " + key[i]);
			} else {
				byte[] k=alias[i].getBytes();
				byte[] v=key[i].getBytes();
				list.addItem("special key " + k[0] + " alias for " + v[0]);
			}
		}
	}

	public void loadfirst() {
		try {
			InputStream is=getInputStream("keymapforus.ini");
			// Closing only tests that the file exists: a null stream throws here and lands in the
			// not-found branch.
			is.close();
			load("keymapforus.ini");
			info.setText("keymapforus.ini loaded and not applied");
		} catch (Exception e) {
			info.setText("keymapforus.ini not found");
		}
	}

	public void load(String file) {
		try {
			InputStream is=getInputStream(file);
			DataInputStream dis=new DataInputStream(is);
			String zeile=null;
			// Each entry takes three lines: alias, key, then a flag. Any flag other than exactly
			// false, a missing line included, makes a special entry, and entries are appended to
			// what kmt already holds.
			while ((zeile=dis.readLine())!=null) {
				String alias=zeile;
				String key=dis.readLine();
				String special=dis.readLine();
				if ("false".equals(special)) {
					kmt.add(alias,key);
				} else {
					kmt.addspecial(alias,key);
				}					
			}
			dis.close();
			is.close();
			this.alias=kmt.alias;
			this.key=kmt.key;
			this.special=kmt.special;
			list.removeAll();
			int laenge=this.alias.length;
			for(int i=0;i<laenge;i++) {
				if (special[i]==false) {
					list.addItem(this.alias[i] + " alias for " + this.key[i]);
				} else {
					byte[] b1=this.alias[i].getBytes();
					byte[] b2=this.key[i].getBytes();
					list.addItem("special key " + b1[0] + " alias for " + b2[0]);
				}
			}
		} catch (Exception e) {
			// Any failure, even midway, is reported as a missing file, and entries read before it
			// stay in kmt.
			info.setText("File not found: "+file);
		}
	}

	String[] alias=new String[0];
	String[] key=new String[0];
	boolean[] special=new boolean[0];

	public boolean handleEvent(Event e) {
		if ((e.id==Event.KEY_PRESS)||(e.id==Event.KEY_ACTION)) {
			// The first key after add special key becomes the alias, the second the key it stands
			// for.
			if (kstatus==1) {
				aliasx=e.key;
				kstatus=2;
				info.setText("type key");
			} else if (kstatus==2) {
				int keyx=e.key;
				kstatus=0;
				info.setText("special key added");
				info.setBackground(Color.white);
				byte[] ba1=new byte[1];
				ba1[0]=(byte)aliasx;
				String alias=new String(ba1);
				byte[] ba2=new byte[1];
				ba2[0]=(byte)keyx;
				String key=new String(ba2);
				kmt.addspecial(alias,key);
				list.addItem("special key " + (byte)aliasx + " alias for " + (byte)keyx);
			}
		}
		if (e.id==Event.ACTION_EVENT) {
			if (e.target==add) {
				String a=aliastf.getText();
				String k=keytf.getText();
				// Both must be one character, since getKeyCode compares one-byte strings.
				if ((a.length()!=1) || (k.length()!=1)) {
					info.setText("Error: alias and key must have length 1");
				} else {
					kmt.add(a,k);
					list.addItem(a + " alias for " + k);
					aliastf.setText("");
					keytf.setText("");
				}
			}
			if (e.target==remove) {
				int n=list.getSelectedIndex();
				if (n!=-1) {
					list.remove(n);
					// List row n and table entry n are the same mapping because both are appended
					// in step.
					kmt.remove(n);
				}
			}
			if (e.target==addspecial) {
				info.setText("type alias");
				info.setBackground(Color.yellow);
				kstatus=1;
			}
			if (e.target==apply) {
				// This makes getKeyCode use the edits, and applyb tells the owner to remap keys.
				alias=kmt.alias;
				key=kmt.key;
				special=kmt.special;
				applyb=true;
				closed=true;
				hide();
			}
			if (e.target==cancel) {
				restorekmt();
				cancelb=true;
				closed=true;
				hide();
			}
			if (e.target==dontapply) {
				applyb=false;
				info.setText("KeyboardMapper isn't applied");
			}
		}
		// Returning false leaves the event unhandled, so AWT passes it on to the parent.
		return false;
	}


	boolean cancelb=false;
	boolean applyb=false;
	boolean closed=false;

	Label info; 
	List list;
	Label aliasl;
	TextField aliastf;
	Label keyl;
	TextField keytf;
	Button add;
	Button remove;
	Button addspecial;
	Button apply;
	Button cancel;
	Button dontapply;

	KeyMapperTable kmt;
}
