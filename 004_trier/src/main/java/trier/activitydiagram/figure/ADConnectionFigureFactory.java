/*
 * Builds connection figures for activity diagrams: a transition becomes a thin black polyline
 * ending in an arrowhead, and every other type is handed to the class-diagram factory.
 */
package trier.activitydiagram.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;

import trier.activitydiagram.model.ADDocument;
import trier.classdiagram.figure.CDConnectionFigureFactory;

public class ADConnectionFigureFactory extends CDConnectionFigureFactory
{
    public Connection createConnectionFigure(String connectionType)
    {
        // connectionType must not be null, since equals is called on it.
        if(connectionType.equals(ADDocument.TRANSITION))
        {
            PolylineConnection polyline = new PolylineConnection();
            polyline.setLineWidth(1);
            polyline.setForegroundColor(ColorConstants.black);
            
            addTransitionDecoration(polyline);
            return polyline;
        }
        
        return super.createConnectionFigure(connectionType);
    }

    public static void addTransitionDecoration(PolylineConnection polyline)
    {
        polyline.setTargetDecoration(createTransitionDecoration());
    }

    private static PolylineDecoration createTransitionDecoration()
    {
        PolylineDecoration decoration = new PolylineDecoration();
        // Stretches the arrowhead template to 10 pixels long and 3 to each side of the line.
        decoration.setScale(10, 3);
        return decoration;
    }
}
