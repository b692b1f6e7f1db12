/*
 * Helpers for Swing tests. They give a depth-first search for the n-th component of a type, a
 * button lookup by text, and a background thread that waits for a showing dialog and acts on it
 * from the event thread.
 */
package jp.ac.renrovik.sfc.crew.swing.jface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * テスト用: 部品を探す / モーダルダイアログが出たら操作する
 */
public class SwingTestSupport {

	public interface Step {
		void run(Dialog dialog);
	}

	/** the index-th component of the type, depth first */
	public static Component find(Container container, Class type, int index) {
		Component[] found = new Component[1];
		// One-element arrays carry the countdown and the hit through the recursion.
		int[] count = new int[] { index };
		find(container, type, count, found);
		return found[0];
	}

	private static void find(Container container, Class type, int[] count, Component[] found) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length && found[0] == null; i++) {
			// The count drops once per matching component, and the hit is the match that reads
			// zero: for index 1, the first match sees 1 and the second sees 0. A matching
			// component that is not the hit is not searched inside.
			if (type.isInstance(children[i]) && count[0]-- == 0) {
				found[0] = children[i];
			} else if (children[i] instanceof Container) {
				find((Container) children[i], type, count, found);
			}
		}
	}

	public static AbstractButton button(Container container, String text) {
		// Tries indexes 0, 1 and so on, and returns null once the search runs out; text must not
		// be null.
		for (int i = 0;; i++) {
			AbstractButton button = (AbstractButton) find(container, AbstractButton.class, i);
			if (button == null || text.equals(button.getText())) {
				return button;
			}
		}
	}

	/** runs the step on the event thread as soon as a modal dialog shows (the test thread is blocked in it) */
	public static void whenDialogShows(final Step step) {
		new Thread() {
			public void run() {
				try {
					Dialog dialog = null;
					while (dialog == null) {
						// Polls every 50 ms with no limit of its own; exceptions, including a
						// failing step, are only printed.
						Thread.sleep(50);
						dialog = showingDialog();
					}
					final Dialog shown = dialog;
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							step.run(shown);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static Dialog showingDialog() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof Dialog && windows[i].isShowing()) {
				return (Dialog) windows[i];
			}
		}
		return null;
	}
}
