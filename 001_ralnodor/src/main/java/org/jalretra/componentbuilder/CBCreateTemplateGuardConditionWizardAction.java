/*
 * Menu action that opens the template guard condition wizard; createWizard builds a new wizard on
 * each call. Both labeled constructors only set the action text and do not keep the selection
 * arguments.
 */
package org.jalretra.componentbuilder;

import org.eclipse.ui.INewWizard;

/**
 * <code>CBCreateTemplateGuardConditionWizardAction</code> クラス
 * 
 */
public class CBCreateTemplateGuardConditionWizardAction extends
                CBOpenWizardAction {

	/**
	 * コンストラクタ
	 */
    public CBCreateTemplateGuardConditionWizardAction(String label, boolean acceptEmptySelection) {
        setText(label);
    }

	/**
	 * コンストラクタ
	 */
    public CBCreateTemplateGuardConditionWizardAction(String label, Class[] activatedOnTypes,
                    boolean acceptEmptySelection) {
        setText(label);
    }

    /**
     * コンストラクタ
     */
    public CBCreateTemplateGuardConditionWizardAction() {
    }

    protected INewWizard createWizard() {
        return new CBCreateTemplateGuardConditionWizard();
    }

}
