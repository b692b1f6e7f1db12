/*
 * Tree node for a transition label. It has no edit behavior of its own and forwards direct-edit
 * and "property edit" requests to its parent node. In the tree that parent is the transition,
 * since labels appear only as children of transitions.
 */
package ralnodor.editpart.tree;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

/**
 * 遷移ラベルに対応するEditPartクラス．
 */
public class SDTreeTransitionLabelEditPart extends SDTreeElementEditPart {
    /**
     * 遷移ラベルを表すTreeModelを生成する．
     * 
     * @param model SDTransitionLabel
     */
    public SDTreeTransitionLabelEditPart(final Object model) {
        super(model);
    }

    // 直接編集・プロパティ編集の要求は親の遷移に委ねる．
    public void performRequest(final Request request) {
        if (request.getType() == RequestConstants.REQ_DIRECT_EDIT
                || request.getType() == "property edit") {
            getParent().performRequest(request);
        }
    }

    public boolean understandsRequest(final Request req) {
        if (req.getType() == RequestConstants.REQ_DIRECT_EDIT
                || req.getType() == "property edit") {
            // The answer comes from the parent, so the label accepts these requests only if the
            // transition node does.
            return getParent().understandsRequest(req);
        }
        return super.understandsRequest(req);
    }
}
