/*
 * Edit part for an activity state node, drawn as an ADActivityFigure. It installs component,
 * connection, selection-highlight and direct-edit policies. The connection policy lets transitions
 * start here and lets anchors or transitions end here. In-place name editing works on the figure's
 * title label, which both the direct-edit manager and the direct-edit policy return.
 * refreshVisuals pushes the TActivityState model into the figure after the base refresh.
 */
package trier.activitydiagram.editpart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;

import trier.activitydiagram.figure.ADActivityFigure;
import trier.activitydiagram.model.ADDocument;
import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.model.core.TElement;
import trier.model.state.TActivityState;

/**
 * ADActivityStateEditPart
 */
public class ADActivityStateEditPart extends ENodeEditPart {
	/**
	 * Created once in the constructor and reused on every showDirectEditor call.
	 */
	private ADActivityDirectEditManager directEditManager;

	/**
	 * Constructor
	 */
	public ADActivityStateEditPart() {
		// The manager's constructor declares ClassNotFoundException. This constructor can't
		// declare it, so rethrow passes it on unchecked and unwrapped.
		try {
			this.directEditManager = new ADActivityDirectEditManager(this);
		} catch (ClassNotFoundException e) {
			// 検査例外をそのまま投げ直す
			throw ADActivityStateEditPart.<RuntimeException>rethrow(e);
		}
	}

	/**
	 * installEditPolicies
	 */
	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
		super.installEditPolicy("GraphicalNodeEditPolciy", new ADActivityStateNodeEditPolicy());
		super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ENodeHighlightEditPolicy());
		super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new ADClassDirectEditPolicy());
	}

	/**
	 * showDirectEditor
	 */
	protected void showDirectEditor() {
		this.directEditManager.show();
	}

	/**
	 * showPropertyEditor
	 */
	protected void showPropertyEditor() {
	}

	/**
	 * refreshVisuals
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Runs after the base refresh, so the figure shows the current activity state data.
		getActivityStateFigure().updateVisual(getTActivityState());
	}

	/**
	 * createFigure
	 * @return Figure
	 */
	protected IFigure createFigure() {
		return new ADActivityFigure(); 
	}

	/**
	 * getTActivityState
	 * @return TActivityState
	 */
	private TActivityState getTActivityState() {
		return (TActivityState) super.getTElement();
	}
	
	/**
	 * getActivityStateFigure
	 * @return ADActivityFigure
	 */
	protected ADActivityFigure getActivityStateFigure() {
		return (ADActivityFigure) getFigure();
	}

	/**
	 * The cast to T is unchecked and erased, so the original exception leaves unchanged while
	 * callers see a RuntimeException return type; the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Transitions may start at an activity state; an incoming connection is accepted if it is an
	 * anchor or a transition, whatever the source element.
	 */
	class ADActivityStateNodeEditPolicy extends ENodeEditPolicy {
		protected boolean isSource(String type) {
			return type.equals(ADDocument.TRANSITION);
		}

		protected boolean isTarget(String type, TElement sourceElement) {
			if( type.equals("Anchor") || type.equals(ADDocument.TRANSITION) ) {
				return true;
			} else {
				return false;
			}
		}
	}

	class ADActivityDirectEditManager extends EAbstractLabelDirectEditManager {
		public ADActivityDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
			super(source);
		}
		
		/**
		 * The text edited in place is the title label of the enclosing part's figure.
		 */
		protected Label getLabel() {
			return ((ADActivityFigure)ADActivityStateEditPart.this.getFigure()).getTitleLabel();
		}
	}

	/**
	 * ADClassDirectEditPolicy
	 */
	class ADClassDirectEditPolicy extends ELabelDirectEditPolicy {
		/**
		 * getLabel
		 * @return Label
		 */
		protected Label getLabel() {
			return ((ADActivityFigure)ADActivityStateEditPart.this.getFigure()).getTitleLabel();
		}
	}
}
