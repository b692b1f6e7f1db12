/*
 * Tree node for a transition that opens the transition edit dialog on a direct-edit or "property
 * edit" request. It mirrors the state node, but passes the transition to SDTransitionEditDialog.
 */
package ralnodor.editpart.tree;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

import ralnodor.editpart.propertyedit.SDTransitionEditDialog;
import ralnodor.model.SDTransition;

/**
 * 遷移に対応するEditPartを提供するクラス．
 */
public class SDTreeTransitionEditPart extends SDTreeElementEditPart {
    /**
     * モデルとしてのSDTransitionをもとに生成する．
     * 
     * @param model SDTransition
     */
    public SDTreeTransitionEditPart(final Object model) {
        super(model);
    }

    /**
     * モデルとしての遷移を返す．
     * 
     * @return SDTransition
     */
    protected SDTransition getTransition() {
        return (SDTransition) getModel();
    }

    // 直接編集またはプロパティ編集の要求でプロパティダイアログを開く．
    public void performRequest(final Request request) {
        // Only these two request types open the dialog; any other request type does nothing.
        if (request.getType() == RequestConstants.REQ_DIRECT_EDIT
                || request.getType() == "property edit") {
            showPropertyDialog();
        }
    }

    public boolean understandsRequest(final Request req) {
        if (req.getType() == RequestConstants.REQ_DIRECT_EDIT
                || req.getType() == "property edit") {
            return true;
        }
        return super.understandsRequest(req);
    }

    /**
     * プロパティダイアログを開く．
     */
    private void showPropertyDialog() {
        SDTransitionEditDialog dialog = new SDTransitionEditDialog(getViewer().getEditDomain(), getTransition());
        dialog.show();
    }
}
