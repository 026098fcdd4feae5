/*
 * Drives the key-mapping panel as a user would: it fills the two text fields and posts action
 * events at the buttons, or posts key presses at the panel itself. It then checks the info text,
 * the list and the mapping table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Event;

import org.junit.Test;

public class KeyboardMapperAppletTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test starts from a fresh
	 * panel.
	 */
	KeyboardMapperApplet km=new KeyboardMapperApplet(new SpaceBomber2());

	void click(Component b) {
		b.postEvent(new Event(b,Event.ACTION_EVENT,null));
	}

	void add(String alias,String key) {
		km.aliastf.setText(alias);
		km.keytf.setText(key);
		click(km.add);
	}

	@Test
	public void addTakesOneLetterPairsAndRemoveDropsTheSelectedEntry() {
		add("q","w");
		// The new pair is expected at index 1, behind the one entry the list already holds.
		assertEquals("q alias for w",km.list.getItem(1));
		add("qq","w");
		assertEquals("Error: alias and key must have length 1",km.info.getText());
		assertEquals(2,km.list.getItemCount());
		// Removing entry 0 leaves only the added pair, which the table then holds at index 0.
		km.list.select(0);
		click(km.remove);
		assertEquals(1,km.list.getItemCount());
		assertEquals("q",km.kmt.alias[0]);
		assertEquals("w",km.kmt.key[0]);
	}

	@Test
	public void addSpecialKeyTakesTheNextTwoKeysTyped() {
		click(km.addspecial);
		assertEquals("type alias",km.info.getText());
		// The first key typed becomes the alias and the second the key, shown by their codes ('m'
		// is 109, 'n' is 110).
		km.postEvent(new Event(km,0,Event.KEY_PRESS,0,0,'m',0));
		km.postEvent(new Event(km,0,Event.KEY_PRESS,0,0,'n',0));
		assertEquals("special key added",km.info.getText());
		assertEquals("special key 109 alias for 110",km.list.getItem(1));
		assertTrue(km.kmt.special[1]);
	}

	@Test
	public void dontApplyAndCancelLeaveTheKeysUnmapped() {
		click(km.dontapply);
		assertEquals("KeyboardMapper isn't applied",km.info.getText());
		add("q","w");
		click(km.cancel);
		assertTrue(km.closed);
		assertFalse(km.applyb);
		assertEquals(1,km.list.getItemCount());
		assertEquals(1,km.kmt.alias.length);
	}
}
