/*
 * Menu action that opens the sequence-diagram creation wizard; it reuses the class-diagram action
 * and changes only which wizard gets built.
 */
package trier.sequencediagram;

import org.eclipse.ui.INewWizard;

import trier.classdiagram.CDCreateWizardAction;

public class QDCreateWizardAction extends CDCreateWizardAction {

	public QDCreateWizardAction(String label, boolean acceptEmptySelection) {
		setText(label);
	}
	
    public QDCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
        setText(label);
    }
	
	public QDCreateWizardAction() {
		super();
	}
	
	/**
	 * A new wizard instance is built on each call.
	 */
	protected INewWizard createWizard() {
		 return new QDCreateWizard();
	}
		
}
