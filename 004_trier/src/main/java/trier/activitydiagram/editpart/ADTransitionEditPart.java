/*
 * Connection edit part for a transition. Both direct editing and the "property edit" request open
 * the ADTransitionEditDialog on this element, where the guard condition is edited. Before each
 * base visual refresh, ADConnectionFigureFactory adds the transition decoration to the connection
 * figure.
 */
package trier.activitydiagram.editpart;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.Request;

import trier.activitydiagram.edit.property.ADTransitionEditDialog;
import trier.activitydiagram.figure.ADConnectionFigureFactory;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.diagrameditor.model.EElement;
import trier.model.state.TTransition;

/**
 * ADTransitionEditPart
 */
public class ADTransitionEditPart extends EConnectionEditPart {
	/**
	 * understandsRequest
	 * @param request request
	 * @return boolean
   */
	public boolean understandsRequest(Request request) {
		// for Editing
		if (request.getType().equals("property edit")) {
			// Claims the "property edit" request type even when the base part would not.
			return true;
		}
		return super.understandsRequest(request);
	}

	/**
	 * showDirectEditor
	 */
	protected void showDirectEditor() {
		// Direct editing opens the same property dialog instead of an in-place editor.
		showPropertyEditor();
	}

	/**
	 * showPropertyEditor
	 */
	protected void showPropertyEditor() {
		EEditDialog dialog = new ADTransitionEditDialog(getEditDomain(), (EElement) getModel());
		dialog.open();
	}

	/**
	 * refreshVisuals
	 */
	protected void refreshVisuals() {
		// Figure
		refreshFigure();
		// update
		super.refreshVisuals();
	}

	/**
	 * refreshFigure
	 */
	private void refreshFigure() {
		// The connection figure is cast to PolylineConnection, the type the decoration factory
		// takes.
		PolylineConnection connection = (PolylineConnection) getConnectionFigure();
		TTransition tModel = (TTransition) getElement().getTModel();
		ADConnectionFigureFactory.addTransitionDecoration(connection);
	}
}
