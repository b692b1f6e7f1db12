/*
 * Menu action that opens the project creation wizard; it overrides the empty-workspace check
 * because it can run before any project exists.
 */
package org.jalretra.componentbuilder;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

/**
 * <code>CBCreateBoxProjectWizardAction</code> クラス
 * 
 */
public class CBCreateBoxProjectWizardAction extends CBOpenWizardAction {
    /**
     * Only the label is applied; the selection-related arguments are not stored.
     */
    public CBCreateBoxProjectWizardAction(String label, boolean acceptEmptySelection) {
        setText(label);
    }

    public CBCreateBoxProjectWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
        setText(label);
    }

    public CBCreateBoxProjectWizardAction() {
    }
    
    /**
     * Each call builds a new wizard instance.
     */
    protected INewWizard createWizard() {
        return new CBCreateBoxProjectWizard();
    }

    /**
     * プロジェクトを作るウィザードなので、空のワークスペースでも先にプロジェクトを求めません。
     */
    protected boolean doCreateProjectFirstOnEmptyWorkspace(Shell shell) {
        return true;
    }
}
