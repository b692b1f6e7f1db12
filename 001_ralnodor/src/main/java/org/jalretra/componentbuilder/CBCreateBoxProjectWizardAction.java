package org.jalretra.componentbuilder;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

/**
 * <code>CBCreateBoxProjectWizardAction</code> クラス
 * 
 */
public class CBCreateBoxProjectWizardAction extends AbstractOpenWizardAction {
    public CBCreateBoxProjectWizardAction(String label, boolean acceptEmptySelection) {
        super(label, acceptEmptySelection);
    }

    public CBCreateBoxProjectWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
        super(label, activatedOnTypes, acceptEmptySelection);
    }

    public CBCreateBoxProjectWizardAction() {
    }
    
    protected Wizard createWizard() {
        return new CBCreateBoxProjectWizard();
    }
}
