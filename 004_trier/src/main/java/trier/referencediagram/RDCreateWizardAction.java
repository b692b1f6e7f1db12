package trier.referencediagram;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

public class RDCreateWizardAction extends AbstractOpenWizardAction
{
    public RDCreateWizardAction(String label, boolean acceptEmptySelection)
    {
        super(label, acceptEmptySelection);
    }

    public RDCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection)
    {
        super(label, activatedOnTypes, acceptEmptySelection);
    }
    
    public RDCreateWizardAction()
    {
        super();
    }

    protected Wizard createWizard()
    {
        return new RDCreateWizard();
    }
}
