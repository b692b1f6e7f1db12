/*
 * Edit part for a generalization connection with no direct or property editor. Each visual refresh
 * draws it first as an implementation or an inheritance, depending on the model, and then runs the
 * inherited refresh.
 */
package trier.classdiagram.editpart;

import org.eclipse.draw2d.PolylineConnection;

import trier.classdiagram.figure.CDConnectionFigureFactory;
import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.model.core.TGeneralization;

public class CDGeneralizationEditPart extends EConnectionEditPart {

	protected void showDirectEditor() {
		// Do nothing
	}

	protected void showPropertyEditor() {
		// do nothing
	}

	protected void refreshVisuals() {
		refreshFigure();
		super.refreshVisuals();
	}

	private void refreshFigure() {
		PolylineConnection connection = (PolylineConnection) getConnectionFigure();
		TGeneralization model = (TGeneralization) getElement().getTModel();
		if (model.isImplementation()) {
			CDConnectionFigureFactory.addImplementationDecoration(connection);
		} else {
			CDConnectionFigureFactory.addInheritanceDecoration(connection);
		}

	}
}
