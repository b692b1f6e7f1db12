/*
 * Serves as the root edit part of the object diagram. It installs a root component policy and an
 * XY layout policy, and the layout policy's inner class supplies default sizes for nodes placed
 * without a size. A property edit opens the document dialog, while direct editing does nothing at
 * document level.
 */
package trier.objectdiagram.editpart;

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
import trier.model.object.TInstance;

public class ODDocumentEditPart extends ERootEditPart {
    protected void installEditPolicies() {
        super.installEditPolicy(EditPolicy.COMPONENT_ROLE,
                new RootComponentEditPolicy());
        super.installEditPolicy(EditPolicy.LAYOUT_ROLE,
                new ODDocumentXYLayoutEditPolicy());
    }

    class ODDocumentXYLayoutEditPolicy  extends EDocumentXYLayoutEditPolicy  {

        /**
         * Only an empty rectangle is resized: a note becomes 150x100, an instance 100x50 and any
         * other node 140x100, so an instance dropped at (10,20) becomes (10,20,100,50). An empty
         * rectangle for anything that is not an ENodeDelayEElement yields null. The rectangle
         * passed in is changed in place and returned.
         */
        protected Rectangle getDefaultBounds(EElement element, Rectangle r) {
            if (r.isEmpty()) {
                if (!(element instanceof ENodeDelayEElement)) {
                    return null;
                }
                if (element.getTModel() instanceof TNote) {
                    r.setSize(150,100);
                }
                else if (element.getTModel() instanceof TInstance) {
                    r.setSize(100, 50);
                }
                else {
                    r.setSize(140, 100);
                }
            }
            
            return r;
        }

        /**
         * The layout policy takes its document from the enclosing edit part, so it only works when
         * created inside an ODDocumentEditPart.
         */
        protected EDocument getDocument() {
            return ODDocumentEditPart.this.getDocument();
        }
        
    }
    
    protected void showDirectEditor() {
    }
    
    /**
     * The model is cast to EElement and handed to the document dialog together with the edit
     * domain.
     */
    protected void showPropertyEditor() {
        EEditDialog dialog = new EDocumentEditDialog(getEditDomain(),
                (EElement) getModel());
        dialog.open();    
    }
}
