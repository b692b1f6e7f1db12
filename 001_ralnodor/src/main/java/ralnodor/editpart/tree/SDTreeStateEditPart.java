/*
 * Tree node for a composite state that opens the state edit dialog on a direct-edit or "property
 * edit" request. understandsRequest reports those same two request types, so the viewer sends them
 * here.
 */
package ralnodor.editpart.tree;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

import ralnodor.editpart.propertyedit.SDStateEditDialog;
import ralnodor.model.SDCompositeState;

/**
 * 状態に対応するTreeModelを持つクラス．
 */
public class SDTreeStateEditPart extends SDTreeElementEditPart {
    /**
     * SDStateをもとにSDTreeStateEditPartを初期化する．
     * 
     * @param model SDState
     */
    public SDTreeStateEditPart(final Object model) {
        super(model);
    }

    /**
     * モデルとしての状態を返す．
     * 
     * @return SDCompositeState
     */
    protected SDCompositeState getState() {
        return (SDCompositeState) getModel();
    }

    // 直接編集またはプロパティ編集の要求で属性ダイアログを開く．
    public void performRequest(final Request request) {
        // Request types are compared by reference, so only the constant REQ_DIRECT_EDIT and the
        // literal "property edit" string match. Other requests are ignored here.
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
        // Every other request type falls back to the default answer.
        return super.understandsRequest(req);
    }

    /**
     * プロパティダイアログを表示する．
     */
    private void showPropertyDialog() {
        SDStateEditDialog dialog = new SDStateEditDialog(getViewer().getEditDomain(), getState());
        dialog.show();
    }
}
