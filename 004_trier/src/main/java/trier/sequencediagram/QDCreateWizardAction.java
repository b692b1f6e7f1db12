package trier.sequencediagram;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

public class QDCreateWizardAction extends AbstractOpenWizardAction {

	public QDCreateWizardAction(String label, boolean acceptEmptySelection) {
		super(label, acceptEmptySelection);
	}
	
    public QDCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
        super(label, activatedOnTypes, acceptEmptySelection);
    }
	
	public QDCreateWizardAction() {
		super();
	}
	
	protected Wizard createWizard() {
		 return new QDCreateWizard();
	}
		
}
