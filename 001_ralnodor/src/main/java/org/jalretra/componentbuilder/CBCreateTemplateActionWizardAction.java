package org.jalretra.componentbuilder;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

/**
 * <code>CBCreateTemplateActionWizardAction</code> クラス
 * 
 */
public class CBCreateTemplateActionWizardAction extends AbstractOpenWizardAction {

    public CBCreateTemplateActionWizardAction(String label, boolean acceptEmptySelection) {
        super(label, acceptEmptySelection);
    }

    public CBCreateTemplateActionWizardAction(String label, Class[] activatedOnTypes,
                    boolean acceptEmptySelection) {
        super(label, activatedOnTypes, acceptEmptySelection);
    }

    public CBCreateTemplateActionWizardAction() {}

    protected Wizard createWizard(){
        return new CBCreateTemplateActionWizard(); 
    };
}
