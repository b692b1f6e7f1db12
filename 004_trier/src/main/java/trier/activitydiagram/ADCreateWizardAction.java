package trier.activitydiagram;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

public class ADCreateWizardAction extends AbstractOpenWizardAction{
	public ADCreateWizardAction(String label, boolean acceptEmptySelection) {
		super(label, acceptEmptySelection);
	}
	
	public ADCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
		super(label, activatedOnTypes, acceptEmptySelection);
	}

	public ADCreateWizardAction() {
		super();
	}
	
	protected Wizard createWizard() {
		return new ADCreateWizard();
	}
}
