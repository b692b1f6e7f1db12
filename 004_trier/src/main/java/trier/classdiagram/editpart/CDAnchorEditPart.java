/*
 * Edit part for an anchor connection in the class diagram; it has no direct or property editor,
 * and each visual refresh redraws the figure before the inherited refresh runs.
 */
package trier.classdiagram.editpart;

import org.eclipse.draw2d.PolylineConnection;

import trier.classdiagram.figure.CDConnectionFigureFactory;
import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.model.core.TAnchor;

public class CDAnchorEditPart extends EConnectionEditPart {
	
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
	
	/**
	 * The anchor decoration is always added; the dependency decoration is added on top only when
	 * the T model reports itself as a dependency.
	 */
	private void refreshFigure() {
		PolylineConnection connection = (PolylineConnection) getConnectionFigure();	
		TAnchor model = (TAnchor) getElement().getTModel();
		CDConnectionFigureFactory.addAnchorDecoration(connection);
		if (model.isDependency()) {
			CDConnectionFigureFactory.addDependencyDecoration(connection);
		}
	}

}
