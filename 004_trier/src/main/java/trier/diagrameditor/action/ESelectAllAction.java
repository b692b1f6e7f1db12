/*
 * Selects every edit part below the root of the active EEditor's graphical viewer by collecting
 * them recursively and setting them as the viewer's selection. The action is disabled for any part
 * that is not an EEditor.
 */
package trier.diagrameditor.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

import trier.diagrameditor.EEditor;

/**
 * 編集操作すべてを選択するアクション
 *
 *
 */
public class ESelectAllAction extends SelectionAction {

	/**
	 * すべてを選択するアクションを構築する。
	 *
	 * @param part IWorkbenchPart
	 */
	public ESelectAllAction(IWorkbenchPart part) {
		super(part);
		// Uses the workbench's standard select-all id, so the action can answer the global Select
		// All command.
		setId(ActionFactory.SELECT_ALL.getId());
		setText("Select All"); //$NON-NLS-1$
	}

	/* (同機能のJavadocを取得)
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		IEditorPart part = (IEditorPart) getWorkbenchPart();
		return ((part instanceof EEditor));
	}

	/* (同機能のJavadocを取得)
	 * @see org.eclipse.ui.actions.Action#run()
	 */
	public void run() {
		IEditorPart part = (IEditorPart) getWorkbenchPart();
		if (!(part instanceof EEditor))
			return;
		GraphicalViewer viewer = ((EEditor) part).getGraphicalViewer();
		RootEditPart root = viewer.getRootEditPart();
		// The list is depth-first: each part comes before its own descendants.
		List allEditParts = getChildren(root);
		viewer.setSelection(new StructuredSelection(allEditParts));
	}

	/**
	 * ルートパートにある全ての子供を再帰的に取得する。
	 * 
	 * @param editpart EditPart
	 * @return List 子供のオブジェクト集合
	 */
	public List getChildren(EditPart editpart) {
		List children = new ArrayList();
		for (Iterator i = editpart.getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			// Only the root's direct children are left out, though their descendants are still
			// collected. For example, root→contents→{A→{A1}, B} yields A, A1, B, so the contents
			// part itself is never selected.
			if (!(editpart instanceof RootEditPart))
				children.add(child);
			children.addAll(getChildren(child));
		}
		return children;
	}

}
