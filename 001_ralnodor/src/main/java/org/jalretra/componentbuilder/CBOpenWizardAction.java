/*
 * Base for workbench-window menu and toolbar actions that open a wizard: the window's shell and
 * the current structured selection are handed to the inherited wizard-opening logic, and running
 * the action calls its run().
 */
package org.jalretra.componentbuilder;

import org.eclipse.jdt.ui.actions.AbstractOpenWizardAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * <code>CBOpenWizardAction</code> クラスは、アクションセット (plugin.xml) のメニューとツールバーから
 * ウィザードを開くアクションの基底です。ウィンドウのシェルと選択をウィザードに渡します。
 */
public abstract class CBOpenWizardAction extends AbstractOpenWizardAction
		implements IWorkbenchWindowActionDelegate {

	public void init(IWorkbenchWindow window) {
		setShell(window.getShell());
	}

	public void dispose() {
	}

	public void run(IAction action) {
		run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Any selection that is not structured, such as a text selection, is passed as null, so
		// the wizard gets no selection.
		setSelection(selection instanceof IStructuredSelection ? (IStructuredSelection) selection : null);
	}
}
