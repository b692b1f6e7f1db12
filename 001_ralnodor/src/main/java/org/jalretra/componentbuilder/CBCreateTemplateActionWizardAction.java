/*
 * Menu action that opens the template action wizard; createWizard builds a fresh wizard on each
 * call, and the labeled constructors only set the action text.
 */
package org.jalretra.componentbuilder;

import org.eclipse.ui.INewWizard;

/**
 * <code>CBCreateTemplateActionWizardAction</code> クラス
 * 
 */
public class CBCreateTemplateActionWizardAction extends CBOpenWizardAction {

    public CBCreateTemplateActionWizardAction(String label, boolean acceptEmptySelection) {
        setText(label);
    }

    public CBCreateTemplateActionWizardAction(String label, Class[] activatedOnTypes,
                    boolean acceptEmptySelection) {
        setText(label);
    }

    public CBCreateTemplateActionWizardAction() {}

    protected INewWizard createWizard(){
        return new CBCreateTemplateActionWizard(); 
    };
}
