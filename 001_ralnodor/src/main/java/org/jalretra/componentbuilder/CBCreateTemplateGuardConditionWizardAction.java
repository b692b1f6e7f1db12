package org.jalretra.componentbuilder;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

/**
 * <code>CBCreateTemplateGuardConditionWizardAction</code> クラス
 * 
 */
public class CBCreateTemplateGuardConditionWizardAction extends
                AbstractOpenWizardAction {

	/**
	 * コンストラクタ
	 */
    public CBCreateTemplateGuardConditionWizardAction(String label, boolean acceptEmptySelection) {
        super(label, acceptEmptySelection);
    }

	/**
	 * コンストラクタ
	 */
    public CBCreateTemplateGuardConditionWizardAction(String label, Class[] activatedOnTypes,
                    boolean acceptEmptySelection) {
        super(label, activatedOnTypes, acceptEmptySelection);
    }

    /**
     * コンストラクタ
     */
    public CBCreateTemplateGuardConditionWizardAction() {
    }

    protected Wizard createWizard() {
        return new CBCreateTemplateGuardConditionWizard();
    }

}
