/*
 * Edit part for the initial state node, drawn as an ADInitialStateFigure, with no direct or
 * property editor. Its connection policy accepts outgoing transitions but only anchors as incoming
 * connections, so no transition can end at the initial state.
 */
package trier.activitydiagram.editpart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

import trier.activitydiagram.figure.ADInitialStateFigure;
import trier.activitydiagram.model.ADDocument;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.model.core.TElement;

/**
 * ADInitialStateEditPart
 */
public class ADInitialStateEditPart extends ENodeEditPart {
	/**
	 * installEditPolicies
	 */
	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
		super.installEditPolicy("GraphicalNodeEditPolciy", new ADInitialStateNodeEditPolicy());
		super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ENodeHighlightEditPolicy());
	}

	/**
	 * showDirectEditor
	 */
	protected void showDirectEditor() {
		// パス
	}

	/**
	 * showPropertyEditor
	 */
	protected void showPropertyEditor() {
		// パス
	}

	/**
	 * createFigure
	 * @return Figure
	 */
	protected IFigure createFigure() {
		return new ADInitialStateFigure();
	}

	/**
	 * ADInitialStateNodeEditPolicy
	 */
	class ADInitialStateNodeEditPolicy extends ENodeEditPolicy {
		protected boolean isSource(String type) {
			return type.equals(ADDocument.TRANSITION);
		}

		/**
		 * Only anchors may target this node; a transition request is refused whatever its source.
		 */
		protected boolean isTarget(String type, TElement sourceElement) {
			return type.equals("Anchor");
		}
	}
}
