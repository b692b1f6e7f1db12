/*
 * Edit part for an association connection; it keeps the line's end decorations in step with the
 * model's two association ends. Activation registers the part as a property listener on both ends,
 * so any end change arrives in propertyChange and triggers refreshVisuals, which rebuilds the
 * decorations before the inherited refresh. Double-click and property edit requests both open the
 * association dialog.
 */
package trier.classdiagram.editpart;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.Request;

import trier.classdiagram.edit.property.CDAssociationEditDialog;
import trier.classdiagram.figure.CDConnectionFigureFactory;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAggregationKind;
import trier.model.core.TAssociation;

public class CDAssociationEditPart extends EConnectionEditPart {

	/**
	 * "property edit" is claimed here so that property requests reach this part; every other
	 * request type is left to the superclass.
	 */
	public boolean understandsRequest(Request request) {
		if (request.getType().equals("property edit")) {
			return true;
		} else {
			return super.understandsRequest(request);
		}
	}

	/**
	 * Associations have no in-place label editor, so direct editing opens the same dialog as
	 * property editing.
	 */
	protected void showDirectEditor() {
		showPropertyEditor();
	}

	protected void showPropertyEditor() {
		EEditDialog dialog = new CDAssociationEditDialog(getEditDomain(), (EElement) getModel());
		dialog.open();
	}

	protected void refreshVisuals() {
		refreshFigure();
		super.refreshVisuals();
	}

	private void refreshFigure() {
		PolylineConnection connection = (PolylineConnection) getConnectionFigure();
		TAssociation model = (TAssociation) getElement().getTModel();

		// Old association decorations are removed first so that turning navigability off on an end
		// actually clears its arrow.
		CDConnectionFigureFactory.removeAssociationDecoration(connection);
		if (model.getSourceAssociationEnd().isNavigable()) {
			CDConnectionFigureFactory.addSourceAssociationDecoration(connection);
		}
		if (model.getTargetAssociationEnd().isNavigable()) {
			CDConnectionFigureFactory.addTargetAssociationDecoration(connection);
		}

		// The aggregate step runs after the navigability step, so on an aggregate end the
		// aggregate decoration is applied last; NONE leaves that end as the navigability step left
		// it.
		TAggregationKind sourceAggregationKind = model.getSourceAssociationEnd().getAggregationKind();
		if (!sourceAggregationKind.equals(TAggregationKind.NONE)) {
			connection.setSourceDecoration(CDConnectionFigureFactory.createAggregateDecoration(
					sourceAggregationKind.toString()));
		}

		TAggregationKind targetAggregationKind = model.getTargetAssociationEnd().getAggregationKind();
		if (!targetAggregationKind.equals(TAggregationKind.NONE)) {
			connection.setTargetDecoration(CDConnectionFigureFactory.createAggregateDecoration(
					targetAggregationKind.toString()));
		}
	}

	private TAssociation getTAssociation() {
		return (TAssociation) getElement().getTModel();
	}

	/**
	 * The isActive guard keeps a repeated call from registering the listener twice on the ends.
	 * The ends are observed separately because navigability and aggregation live on them, not on
	 * the association.
	 */
	public void activate() {
		if (!super.isActive()) {
			super.activate();
			getTAssociation().getTargetAssociationEnd().addPropertyChangeListener(this);
			getTAssociation().getSourceAssociationEnd().addPropertyChangeListener(this);
		}
	}

	/**
	 * Mirrors activate: the listeners are removed only if the part was active, so an unmatched
	 * deactivate does nothing.
	 */
	public void deactivate() {
		if (super.isActive()) {
			super.deactivate();
			getTAssociation().getTargetAssociationEnd().removePropertyChangeListener(this);
			getTAssociation().getSourceAssociationEnd().removePropertyChangeListener(this);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		
		// The superclass sees every event first; only "TModelElement changed" forces the
		// decorations to be rebuilt.
		if(evt.getPropertyName().equals("TModelElement changed")) {
			refreshVisuals();
		}
	}
	
}
