/*
 * Edit part for a decision node, drawn as an ADDecisionFigure, with component, connection and
 * selection-highlight policies but no direct or property editor. Its connection policy accepts
 * transitions as outgoing links and anchors or transitions as incoming ones, the same rules as the
 * activity state.
 */
package trier.activitydiagram.editpart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

import trier.activitydiagram.figure.ADDecisionFigure;
import trier.activitydiagram.model.ADDocument;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.model.core.TElement;

public class ADDecisionEditPart extends ENodeEditPart {

	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
		super.installEditPolicy("GraphicalNodeEditPolciy", new ADDecisionNodeEditPolicy());
		super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ENodeHighlightEditPolicy());
	}

	/**
	 * Neither direct editing nor property editing opens anything for a decision.
	 */
	protected void showDirectEditor() {
		// パス
	}

	protected void showPropertyEditor() {
		// パス
	}

	protected IFigure createFigure() {
		return new ADDecisionFigure();
	}

	class ADDecisionNodeEditPolicy extends ENodeEditPolicy {
		protected boolean isSource(String type) {
			return type.equals(ADDocument.TRANSITION);
		}

		/**
		 * Any source element is allowed; only the connection type decides.
		 */
		protected boolean isTarget(String type, TElement sourceElement) {
			if( type.equals("Anchor") || type.equals(ADDocument.TRANSITION) ) {
				return true;
			} else {
				return false;
			}
		}
	}
}
