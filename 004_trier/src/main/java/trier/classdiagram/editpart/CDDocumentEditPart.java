/*
 * Edit part for the root class diagram document. It has no in-place editor; the property editor
 * opens the document dialog. Its layout policy supplies default sizes for newly placed nodes that
 * come without a size.
 */
package trier.classdiagram.editpart;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

import trier.classdiagram.edit.property.CDDocumentEditDialog;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.ERootEditPart;
import trier.diagrameditor.editpart.policy.EDocumentXYLayoutEditPolicy;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EElement;
import trier.diagrameditor.model.ENodeDelayEElement;
import trier.model.core.TNote;

public class CDDocumentEditPart extends ERootEditPart {

	protected void activateImpl() {
		super.activateImpl();
	}
	
	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
	 	super.installEditPolicy(EditPolicy.LAYOUT_ROLE,new CDDocumentXYLayoutEditPolicy());
	}

	protected void showDirectEditor() {
		// Do nothing
	}

	protected void showPropertyEditor() {
		EEditDialog dialog = new CDDocumentEditDialog(getEditDomain(), (EElement)getModel());
		dialog.open();
	}
	
	class CDDocumentXYLayoutEditPolicy
	extends EDocumentXYLayoutEditPolicy{
	protected EDocument getDocument(){
		return CDDocumentEditPart.this.getDocument();
	}
	
	/** {@inheritDoc} */
	protected Rectangle getDefaultBounds(EElement tElement, Rectangle r) {
		// A non-empty rectangle is returned unchanged. An empty one is resized in place only for
		// node delay elements: 150x100 for notes, 140x100 for any other node. Any other element
		// gets null.
		if(r.isEmpty()){
			if (tElement instanceof ENodeDelayEElement) {
				if(tElement.getTModel() instanceof TNote){
					r.setSize(150, 100);
				}else{
					r.setSize(140, 100);
				}
				return r;
			}else {
				return null;
			}
		}else{
			return r;
		}
	}
}

}
