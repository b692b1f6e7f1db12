/*
 * Drives the element chooser panels by finding their lists and buttons and clicking them, then
 * checks the element lists. The last test opens the modal chooser and answers it from a helper
 * thread.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import static jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport.button;
import static jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport.find;
import static jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport.whenDialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeFalse;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.UIManager;

import jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport;

import org.junit.Test;

public class ElementChooserTest {

	/**
	 * Splits the string into one-character elements, so each letter stands for one element.
	 */
	private static List list(String elements) {
		return new ArrayList(Arrays.asList(elements.split("")));
	}

	@Test
	public void addAndRemoveMoveTheSelectedElements() {
		// With ABCD given and B already added, the removed side keeps the other letters in their
		// original order.
		ElementChoosePanel panel = new ElementChoosePanel(list("ABCD"), list("B"), "removed", "added");
		JList removed = (JList) find(panel, JList.class, 0);
		JList added = (JList) find(panel, JList.class, 1);
		AbstractButton add = button(panel, "ADD >>");
		assertEquals(list("B"), panel.getAddedElements());
		assertEquals(list("ACD"), panel.getRemovedElements());
		assertFalse(add.isEnabled());

		// Selecting A and D at indexes 0 and 2 appends them after B in that order; removing B then
		// appends it after C rather than putting it back at its old place.
		removed.setSelectedIndices(new int[] { 0, 2 });
		add.doClick();
		assertEquals(list("BAD"), panel.getAddedElements());
		assertEquals(list("C"), panel.getRemovedElements());

		added.setSelectedIndex(0);
		button(panel, "<< REMOVE").doClick();
		assertEquals(list("AD"), panel.getAddedElements());
		assertEquals(list("CB"), panel.getRemovedElements());
	}

	@Test
	public void upAndDownReorderTheList() {
		UpDownListPanel panel = new UpDownListPanel(list("ABC"));
		JList jList = panel.getListPanel().getJList();
		AbstractButton up = button(panel, "UP");
		AbstractButton down = button(panel, "DN");
		jList.setSelectedIndex(0);
		assertFalse(up.isEnabled());

		// Moving C up swaps it with B, and the selection follows to index 1; moving it down again
		// puts it last, where DN is disabled.
		jList.setSelectedIndex(2);
		up.doClick();
		assertEquals(list("ACB"), panel.getListPanel().getList());
		assertEquals(1, jList.getSelectedIndex());

		down.doClick();
		assertEquals(list("ABC"), panel.getListPanel().getList());
		assertFalse(down.isEnabled());
	}

	@Test(timeout = 20000)
	public void openReturnsTheAddedElementsOnOkAndNullOnCancel() {
		// Skipped without a display; the helper is registered before open because open blocks
		// until the dialog closes.
		assumeFalse(GraphicsEnvironment.isHeadless());
		whenDialogShows(new SwingTestSupport.Step() {
			public void run(Dialog dialog) {
				((JList) find(dialog, JList.class, 0)).setSelectedIndex(1);
				// The removed list holds B and C, so index 1 adds C, giving AC after OK; the OK
				// and Cancel buttons are found by the look-and-feel's text.
				button(dialog, "ADD >>").doClick();
				button(dialog, UIManager.getString("OptionPane.okButtonText")).doClick();
			}
		});
		assertEquals(list("AC"), ElementChooser.open(null, list("ABC"), list("A"), "title", "choose", "removed", "added"));

		whenDialogShows(new SwingTestSupport.Step() {
			public void run(Dialog dialog) {
				button(dialog, UIManager.getString("OptionPane.cancelButtonText")).doClick();
			}
		});
		assertNull(ElementChooser.open(null, list("ABC"), list("A"), "title", "choose", "removed", "added"));
	}
}
