/*
 * Edit part for a note node, showing the note's description in a text label that can be edited in
 * place. The direct edit manager is built in setModel, so showDirectEditor relies on the model
 * having been set first. While editing, the text label is hidden under the cell editor; the next
 * refreshVisuals sets the text again and shows it. Notes accept only anchor connections, refuse
 * "$delete model" requests and have no property editor.
 */
package trier.classdiagram.editpart;

import lannenex.model.DNode;

import lombok.SneakyThrows;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

import trier.classdiagram.figure.CDNoteFigure;
import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.core.TModelElement;
import trier.model.core.TNote;

public class CDNoteEditPart extends ENodeEditPart {

	/**
	 * Stays null until setModel runs; showDirectEditor uses it.
	 */
	private CDNoteDirectEditManager directEditManager = null;
	
	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
    	super.installEditPolicy("GraphicalNodeEditPolciy", new CDNoteNodeEditPolicy());
    	super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ENodeHighlightEditPolicy());
    	super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new CDNoteDirectEditPolicy());
	}

	protected void showDirectEditor() {
		// The label is hidden so its old text does not show behind the cell editor; refreshVisuals
		// makes it visible again.
		getNoteFigure().getTextLabel().setVisible(false);
		directEditManager.show();
	}

	protected void showPropertyEditor() {
	}

	protected IFigure createFigure() {
		return new CDNoteFigure();
	}
	
	protected void refreshVisuals() {
		super.refreshVisuals();
		// refresh visual
		getNoteFigure().getTextLabel().setText(getTNote().getDescription());
		getNoteFigure().getTextLabel().setVisible(true);
	}

	private CDNoteFigure getNoteFigure() {
		return (CDNoteFigure) getFigure();
	}

	public DNode getDNode() {
		return (DNode) super.getElement().getDModel();
	}
	
	private TNote getTNote() {
		return (TNote) ((EElement) getModel()).getTModel();
	}
	
	/**
	 * Reporting "$delete model" as not understood keeps that request from being handled for notes;
	 * every other request goes to the superclass.
	 */
	public boolean understandsRequest(Request req) {
		if (req.getType().equals("$delete model")) {
			return false;
		}
		return super.understandsRequest(req);
	}
	
	@SneakyThrows
	public void setModel(Object model) {
		super.setModel(model);
		directEditManager = new CDNoteDirectEditManager(this);
	}

	/**
	 * A note can only be the source or the target of an "Anchor" connection; any other connection
	 * type is refused at both ends.
	 */
	class CDNoteNodeEditPolicy extends ENodeEditPolicy {

		protected boolean isSource(String connectionType) {
			return connectionType.equals("Anchor");
		}

		protected boolean isTarget(String connectionType, TElement source) {
			return connectionType.equals("Anchor");
		}
	}
	
	class CDNoteDirectEditPolicy extends DirectEditPolicy {

		/*
		* (non-Javadoc)
		* 
		* @see org.eclipse.gef.editpolicies.DirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
		*/
		protected Command getDirectEditCommand(DirectEditRequest request) {
			String text = (String) request.getCellEditor().getValue();
			EElement eElement = (EElement) getHost().getModel();
			TModelElement tModelElement = (TModelElement) eElement.getTModel();
			ECommand command = new ECommand(CDNoteEditPart.this.getEditDomain().getTCommandFactory().createSetNameCommand(tModelElement, text));
			return command;
		}

		/*
		* (non-Javadoc)
		* 
		* @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
		*/
		protected void showCurrentEditValue(DirectEditRequest request) {
			String value = (String) request.getCellEditor().getValue();
		}

	}	
	
	/**
	 * The in-place editor sits over the note's text label, the same label showDirectEditor hides.
	 */
	class CDNoteDirectEditManager extends EAbstractLabelDirectEditManager {

		public CDNoteDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
			super(source);
		}

		protected Label getLabel() {
			return ((CDNoteFigure) CDNoteEditPart.this.getFigure()).getTextLabel();
		}

	}
}
