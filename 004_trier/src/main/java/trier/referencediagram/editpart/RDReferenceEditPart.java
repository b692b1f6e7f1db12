/*
 * Draws a link between instances as a polyline connection with a reference decoration; it has no
 * direct or property editor.
 */
package trier.referencediagram.editpart;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.Request;

import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.model.object.TLink;
import trier.referencediagram.figure.RDConnectionFigureFactory;

public class RDReferenceEditPart extends EConnectionEditPart {

    protected TLink getTLink() {
        // Holds because the factory creates this part only for TLink models.
        return (TLink) super.getElement().getTModel();
    }

    public boolean understandsRequest(Request request) {
        return super.understandsRequest(request);
    }

    protected void showDirectEditor() {
    }

    protected void showPropertyEditor() {
    }

    protected void refreshVisuals() {
        // The decoration is applied before the parent's refresh, on every visual refresh.
        refreshFigure();

        super.refreshVisuals();
    }

    private void refreshFigure() {
        PolylineConnection conn = (PolylineConnection) getConnectionFigure();
        RDConnectionFigureFactory.addReferenceDecoration(conn);
    }
}
