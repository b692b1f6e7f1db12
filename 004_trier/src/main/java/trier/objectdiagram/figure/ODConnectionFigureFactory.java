/*
 * Builds draw2d connection figures for object-diagram links. It handles the plain and navigable
 * link types itself and passes any other type string to the class-diagram factory. Both link kinds
 * are thin black polylines, and the navigable one also gets an open arrowhead at its target end.
 */
package trier.objectdiagram.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;

import trier.classdiagram.figure.CDConnectionFigureFactory;
import trier.objectdiagram.model.ODDocument;

public class ODConnectionFigureFactory extends CDConnectionFigureFactory
{
    public Connection createConnectionFigure(String connectionType)
    {
        // connectionType must not be null, because equals is called on it and a null value throws
        // NullPointerException before any branch is chosen.
        if(connectionType.equals(ODDocument.LINK)) {
            PolylineConnection polyline = new PolylineConnection();
            polyline.setLineWidth(1);
            polyline.setForegroundColor(ColorConstants.black);
            return polyline;
        }
        else if(connectionType.equals(ODDocument.LINK_NAVIGABLE)) {
            PolylineConnection polyline = new PolylineConnection();
            polyline.setLineWidth(1);
            polyline.setForegroundColor(ColorConstants.black);
            addLinkDecoration(polyline);
            return polyline;
        }
        else {
            return super.createConnectionFigure(connectionType);
        }
    }

    public static void addLinkDecoration(PolylineConnection polyline)
    {
        polyline.setTargetDecoration(createNavigableDecoration());
    }

    public static PolylineDecoration createNavigableDecoration()
    {
        PolylineDecoration decoration = new PolylineDecoration();
        // With draw2d's default arrow template, scaling by 10 and 3 puts the head's points at
        // (-10,3), (0,0) and (-10,-3). The arrowhead therefore reaches 10 pixels back from the tip
        // and spreads 3 pixels to each side.
        decoration.setScale(10.0, 3.0);
        return decoration;
    }
}
