/*
 * Menu action that opens the activity diagram wizard by reusing CDCreateWizardAction and
 * overriding only createWizard; the labelled constructors set just the action text.
 */
package trier.activitydiagram;

import org.eclipse.ui.INewWizard;

import trier.classdiagram.CDCreateWizardAction;

public class ADCreateWizardAction extends CDCreateWizardAction{
	public ADCreateWizardAction(String label, boolean acceptEmptySelection) {
		setText(label);
	}
	
	public ADCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
		setText(label);
	}

	public ADCreateWizardAction() {
		super();
	}
	
	protected INewWizard createWizard() {
		return new ADCreateWizard();
	}
}
