/*
 * Root edit part for the activity diagram's document. Its XY layout policy gives newly placed
 * nodes a default size by model type when no size was given. It refuses a second initial state by
 * returning a null add command. The property editor opens the document dialog on the document
 * element.
 */
package trier.activitydiagram.editpart;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

import trier.diagrameditor.edit.property.EDocumentEditDialog;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.ERootEditPart;
import trier.diagrameditor.editpart.policy.EDocumentXYLayoutEditPolicy;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TNote;
import trier.model.state.TActivityState;
import trier.model.state.TDecision;
import trier.model.state.TFinalState;
import trier.model.state.TInitialState;
import trier.model.state.TStateMachine;

/**
 * ADDocumentEditPart
 */
public class ADDocumentEditPart extends ERootEditPart {

	/**
	 * installEditPolicies
	 */
	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
		super.installEditPolicy(EditPolicy.LAYOUT_ROLE, new ADDocumentXYLayoutEditPolicy());
	}

	/**
	 * showDirectEditor
	 */
	protected void showDirectEditor() {
	}
	
	/**
	 * showPropertyEditor
	 */
	protected void showPropertyEditor() {
		// The model of the root part is cast to EElement for the dialog.
		EEditDialog dialog = new EDocumentEditDialog(getEditDomain(), (EElement) getModel());
		dialog.open();
	}

	class ADDocumentXYLayoutEditPolicy extends EDocumentXYLayoutEditPolicy {
		protected EDocument getDocument() {
			return ADDocumentEditPart.this.getDocument();
		}

		protected Command createAddNodeCommandImpl(EElement element, Rectangle constraint) {
			// Called for its side effect: it fills in the constraint's size in place when it is
			// empty, so the base command gets that size.
			getDefaultBounds(element, constraint);

			// A null result means no command, so a new TInitialState is refused once the state
			// machine already has one.
			if( element.getTModel() instanceof TInitialState && hasInitialState() ) {
				return null;
			} else {
				return super.createAddNodeCommandImpl(element, constraint);
			}
		}

		protected Rectangle getDefaultBounds(EElement element, Rectangle constraint) {
			// Only an empty constraint gets a default size; a size already given is kept. Example:
			// a TDecision dropped with an empty constraint becomes 30 by 20, and an unlisted model
			// type becomes 140 by 100.
			if( constraint.isEmpty() ) {
				if( element.getTModel() instanceof TInitialState ) {
					constraint.setSize(20,20);
				} else if( element.getTModel() instanceof TFinalState ) {
					constraint.setSize(20,20);
				} else if( element.getTModel() instanceof TDecision ) {
					constraint.setSize(30,20);
				} else if( element.getTModel() instanceof TActivityState ) {
					constraint.setSize(150,50);
				} else if( element.getTModel() instanceof TNote ) {
					constraint.setSize(150,100);
				} else {
					constraint.setSize(140,100);
				}
			}
			return constraint;
		}

		/**
		 * Reads the state machine that owns the diagram through the edit domain's document and
		 * checks whether it already holds an initial state.
		 */
		private boolean hasInitialState() {
			// Document -> StateMachine
			TStateMachine stateMacihne = (TStateMachine) getDomain().getDocument().getDiagramOwner();
			// not null ?
			if( stateMacihne.getInitialState() != null ) {
				return true;
			} else {
				return false;
			}
		}
	}
}
