/*
 * Selects, in the editor's graphical viewer, the edit parts that the inherited getChildren returns
 * for the root edit part. It is enabled only when its workbench part is a RalnoDor editor, and it
 * takes the standard Select All action id so it answers to that command.
 */
package ralnodor;

import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

import trier.diagrameditor.action.ESelectAllAction;

/**
 * 全て選択するアクションのクラス
 */
public class SDSelectAllAction extends ESelectAllAction {

    /**
     * コンストラクタ
     * @param part 
     */
    public SDSelectAllAction(IWorkbenchPart part) {
        super(part);
        setId(ActionFactory.SELECT_ALL.getId());
        setText("Select All");
    }
    
    protected boolean calculateEnabled() {
        return (getWorkbenchPart() instanceof RalnoDor);
    }

    public void run() {
    	// Repeats the enablement check before casting, so a run on any other part does nothing.
    	if (!(getWorkbenchPart() instanceof RalnoDor))
    		return;
    	GraphicalViewer viewer =
    		((RalnoDor)getWorkbenchPart()).getGraphicalViewer();
    	RootEditPart root = viewer.getRootEditPart();
    	List editparts = getChildren(root);
    	viewer.setSelection(new StructuredSelection(editparts));
    }

}
