/*
 * Menu action that opens the reference-diagram wizard, with createWizard supplying an
 * RDCreateWizard in place of the class-diagram one. The two labelled constructors only set the
 * label and ignore their other arguments.
 */
package trier.referencediagram;

import org.eclipse.ui.INewWizard;

import trier.classdiagram.CDCreateWizardAction;

public class RDCreateWizardAction extends CDCreateWizardAction
{
    public RDCreateWizardAction(String label, boolean acceptEmptySelection)
    {
        setText(label);
    }

    public RDCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection)
    {
        setText(label);
    }
    
    public RDCreateWizardAction()
    {
        super();
    }

    protected INewWizard createWizard()
    {
        return new RDCreateWizard();
    }
}
