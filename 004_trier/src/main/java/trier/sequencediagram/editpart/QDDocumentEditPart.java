/*
 * Root edit part of a sequence diagram. It installs a layout policy that gives default sizes to
 * newly added nodes. Direct editing does nothing here. The property editor opens the generic
 * document dialog on this part's model.
 */
package trier.sequencediagram.editpart;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

import trier.diagrameditor.edit.property.EDocumentEditDialog;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.ERootEditPart;
import trier.diagrameditor.editpart.policy.EDocumentXYLayoutEditPolicy;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EElement;
import trier.diagrameditor.model.ENodeDelayEElement;
import trier.model.core.TNote;
import trier.model.sequence.TSequenciableElement;

public class QDDocumentEditPart extends ERootEditPart {

    protected void installEditPolicies() {
        super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
        super.installEditPolicy(EditPolicy.LAYOUT_ROLE, new QDDocumentXYLayoutEditPolicy());
    }

    protected void showDirectEditor() {
        // no direct editor
    }

    protected void showPropertyEditor() {
        EEditDialog dialog = new EDocumentEditDialog(getEditDomain(), (EElement) getModel());
        dialog.open();
    }

    /**
     * An inner class, so it can reach the enclosing edit part's document.
     */
    class QDDocumentXYLayoutEditPolicy extends EDocumentXYLayoutEditPolicy {

        protected EDocument getDocument() {
            return QDDocumentEditPart.this.getDocument();
        }

        /**
         * Only an empty rectangle is resized, and only for node elements: notes get 150 by 100,
         * sequenciable elements get 140 by 500, and other nodes get 140 by 100. The rectangle is
         * changed in place. A non-node element with empty bounds yields null. A rectangle that is
         * not empty is returned unchanged.
         */
        protected Rectangle getDefaultBounds(EElement element, Rectangle r) {
            if (r.isEmpty()) {
                if (element instanceof ENodeDelayEElement) {
                    if (element.getTModel() instanceof TNote) {
                        r.setSize(150, 100);
                    } else if (element.getTModel() instanceof TSequenciableElement) {
                        r.setSize(140, 500);
                    } else {
                        r.setSize(140, 100);
                    }
                } else {
                    return null;
                }
            }
            return r;
        }
    }

}
