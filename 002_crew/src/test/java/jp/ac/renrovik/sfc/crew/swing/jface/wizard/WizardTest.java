package jp.ac.renrovik.sfc.crew.swing.jface.wizard;

import static jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport.button;
import static jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport.whenDialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.ac.renrovik.sfc.crew.swing.jface.SwingTestSupport;

import org.junit.Test;

public class WizardTest {

	/**
	 * A page can go next only while it has a next page, and can finish only as the last page.
	 */
	static class Page extends WizardPage {
		private String name;
		private WizardPage next;
		private List log;
		Page(String name, WizardPage next, List log) {
			this.name = name;
			this.next = next;
			this.log = log;
		}
		public WizardPage getNextWizardPage() {
			return next;
		}
		public boolean canGoNext() {
			return next != null;
		}
		public boolean canFinish() {
			return next == null;
		}
		public void finishPage() {
			log.add("finished " + name);
		}
	}

	private static String state(Wizard wizard, Dialog dialog) {
		return ((Page) wizard.getCurrentWizardPage()).name
				+ " back=" + button(dialog, "<Back").isEnabled()
				+ " next=" + button(dialog, "Next>").isEnabled()
				+ " finish=" + button(dialog, "Finish").isEnabled();
	}

	@Test(timeout = 20000)
	public void pagesFollowNextAndBackAndAllFinish() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		final List log = new ArrayList();
		final Page first = new Page("first", new Page("second", null, log), log);
		final Wizard wizard = new Wizard() {
			public WizardPage createFirstWizardPage() {
				return first;
			}
		};
		// The step is registered before show, which blocks while the wizard dialog is open.
		whenDialogShows(new SwingTestSupport.Step() {
			public void run(Dialog dialog) {
				log.add(state(wizard, dialog));
				button(dialog, "Next>").doClick();
				log.add(state(wizard, dialog));
				button(dialog, "<Back").doClick();
				log.add(state(wizard, dialog));
				button(dialog, "Next>").doClick();
				button(dialog, "Finish").doClick();
			}
		});
		wizard.show();

		// Finish calls finishPage on both pages, the first page first, and the wizard is no longer
		// displayable afterwards.
		assertEquals(Arrays.asList(new String[] {
				"first back=false next=true finish=false",
				"second back=true next=false finish=true",
				"first back=false next=true finish=false",
				"finished first", "finished second" }), log);
		assertFalse(wizard.isDisplayable());
	}
}
