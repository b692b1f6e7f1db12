/*
 * Paints a decision node as a diamond whose corners touch the midpoints of the figure's four
 * sides.
 */
package trier.activitydiagram.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.activitydiagram.ADConstants;
import trier.diagrameditor.figure.ENodeFigure;

public class ADDecisionFigure extends ENodeFigure
{
    protected void paintFigure(Graphics g)
    {
        super.paintFigure(g);
        
        int width = getSize().width;
        int height = getSize().height;   
        
        Polygon figure = new Polygon();
        // Corners are computed relative to the figure and shifted by its location; e.g. size 40x20
        // at (100,50) gives (100,60), (120,50), (140,60), (120,70).
        figure.addPoint(new Point(0,height/2).translate(getLocation()));
        figure.addPoint(new Point(width/2,0).translate(getLocation()));
        figure.addPoint(new Point(width,height/2).translate(getLocation()));
        figure.addPoint(new Point(width/2,height).translate(getLocation()));

        figure.setForegroundColor(ADConstants.DEFAULT_STATE_PEN_COLOR);
        figure.setBackgroundColor(null);      
        figure.setLineWidth(1); 

        // The polygon is never added as a child; it is painted straight onto g.
        figure.setBounds(new Rectangle(getBounds()));
        figure.paint(g);
    }    
}
