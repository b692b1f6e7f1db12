/*
 * Opens the class diagram creation wizard from a workbench action set: init stores the window's
 * shell, and run(IAction) forwards to the inherited run(), which builds the wizard through
 * createWizard.
 */
package trier.classdiagram;

import org.eclipse.jdt.ui.actions.AbstractOpenWizardAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class CDCreateWizardAction extends AbstractOpenWizardAction implements IWorkbenchWindowActionDelegate {

	public CDCreateWizardAction(String label, boolean acceptEmptySelection) {
		setText(label);
	}

	public CDCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
		setText(label);
	}
	public CDCreateWizardAction() {
		super();
	}
	
	/**
	 * The inherited run() calls this each time the action runs, so every run gets a fresh
	 * CDCreateWizard.
	 */
	protected INewWizard createWizard() {
		return new CDCreateWizard();
	}

	// the action set of plugin.xml runs this action as its delegate

	public void init(IWorkbenchWindow window) {
		setShell(window.getShell());
	}

	public void run(IAction action) {
		run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}
}
