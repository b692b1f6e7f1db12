/*
 * Shows a value as a labelled node that links may start from but never end at, the reverse of the
 * instance node. Its label shows the value's name and can be edited in place, and every anchor
 * request, whichever end, returns the figure's connection anchor. A model change refreshes the
 * children and then resets the label.
 */
package trier.referencediagram.editpart;

import lannenex.model.DConnection;

import java.beans.PropertyChangeEvent;

import lombok.SneakyThrows;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.object.TValue;
import trier.referencediagram.figure.RDValueFigure;

public class RDValueEditPart extends ENodeEditPart {

	/**
	 * Lets connections of any type start at a value and refuses every connection ending at one.
	 */
	class RDValueNodeEditPolicy extends ENodeEditPolicy {

		protected boolean isSource(String name) {
			return true;
		}

		protected boolean isTarget(String name, TElement source) {
			return false;
		}
	}

	class RDValueDirectEditManager extends EAbstractLabelDirectEditManager {
		public RDValueDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
			super(source);
		}

		protected Label getLabel() {
			return getValueLabel();
		}
	}

	class RDValueDirectEditPolicy extends ELabelDirectEditPolicy {
		protected Label getLabel() {
			return getValueLabel();
		}
	}

	private RDValueDirectEditManager directEditManager;

	/**
	 * Created in the constructor, so the manager exists before activation; its
	 * ClassNotFoundException passes out unchecked via SneakyThrows.
	 */
	@SneakyThrows
	public RDValueEditPart() {
		directEditManager = new RDValueDirectEditManager(this);
	}

	/**
	 * Same keys as the instance part, but with a source-only node policy and no component policy.
	 */
	protected void installEditPolicies() {
		super.installEditPolicy("DirectEditPolicy",
				new RDValueDirectEditPolicy());
		super.installEditPolicy("GraphicalNodeEditPolciy",
				new RDValueNodeEditPolicy());
		super.installEditPolicy("Selection Feedback",
				new ENodeHighlightEditPolicy());
	}

	protected void showDirectEditor() {
		directEditManager.show();
	}

	/**
	 * Left empty, so values open no property dialog.
	 */
	protected void showPropertyEditor() {
	}

	protected IFigure createFigure() {
		return new RDValueFigure();
	}

	protected Label getValueLabel() {
		return getValueFigure().getLabel();
	}

	public RDValueFigure getValueFigure() {
		// Valid because createFigure here returns an RDValueFigure.
		return (RDValueFigure) getFigure();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart c) {
		DConnection conn = (DConnection) ((EElement) c.getModel()).getDModel();
		// Runs only with assertions enabled; the returned anchor does not depend on the
		// connection.
		assert getDNode().getSourceConnections().contains(conn);

		ConnectionAnchor anchor = getValueFigure().getConnectionAnchor();
		return anchor;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request rq) {
		ConnectionAnchor anchor = getValueFigure().getConnectionAnchor();
		return anchor;
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart c) {
		DConnection conn = (DConnection) ((EElement) c.getModel()).getDModel();
		assert getDNode().getTargetConnections().contains(conn);

		ConnectionAnchor anchor = getValueFigure().getConnectionAnchor();
		return anchor;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request rq) {
		ConnectionAnchor anchor = getValueFigure().getConnectionAnchor();
		return anchor;
	}

	protected TValue getTValue() {
		return (TValue) getTElement();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		if (evt.getPropertyName().equals("TModelElement changed")) {
			refreshChildren();
			refreshVisuals();
		}
	}

	protected void refreshVisuals() {
		// Replaces the parent's refresh entirely: only the label text is set, from the value's
		// name.
		getValueLabel().setText(getTValue().getName());
	}
}
