package trier.classdiagram;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

public class CDCreateWizardAction extends AbstractOpenWizardAction {

	public CDCreateWizardAction(String label, boolean acceptEmptySelection) {
		super(label, acceptEmptySelection);
	}

	public CDCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
		super(label, activatedOnTypes, acceptEmptySelection);
	}
	public CDCreateWizardAction() {
		super();
	}
	
	protected Wizard createWizard() {
		return new CDCreateWizard();
	}

}
