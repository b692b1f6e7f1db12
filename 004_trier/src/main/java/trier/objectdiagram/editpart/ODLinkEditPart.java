/*
 * Handles a link connection. It draws a target decoration when the link is navigable and removes
 * it when it is not. Direct and property editing do nothing.
 */
package trier.objectdiagram.editpart;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.Request;

import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.model.object.TLink;
import trier.objectdiagram.figure.ODConnectionFigureFactory;

public class ODLinkEditPart extends EConnectionEditPart {
    protected TLink getTLink() {
        return (TLink) super.getElement().getTModel();
    }

    public boolean understandsRequest(Request request) {
        return super.understandsRequest(request);
    }

    protected void showDirectEditor() {
    }

    protected void showPropertyEditor() {

    }

    /**
     * The decoration is reset on every refresh, before the superclass refresh runs.
     */
    protected void refreshVisuals() {
        refreshFigure();
        super.refreshVisuals();
    }

    private void refreshFigure() {
        PolylineConnection connection = (PolylineConnection) getConnectionFigure();
        // When navigability is off, the target decoration is set to null, which clears any
        // decoration added before, so toggling the flag updates the line end.
        if (this.getTLink().isNavigable()) {
            ODConnectionFigureFactory.addLinkDecoration(connection);
        } else {
            connection.setTargetDecoration(null);
        }

    }
}
