/*
 * Paints a final state as an outlined ellipse over the whole bounds with a smaller filled ellipse
 * inside it.
 */
package trier.activitydiagram.figure;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.activitydiagram.ADConstants;
import trier.diagrameditor.figure.ENodeFigure;

public class ADFinalStateFigure extends ENodeFigure
{
    protected void paintFigure(Graphics g)
    {
        super.paintFigure(g);
        
        Ellipse oval = new Ellipse();
        oval.setForegroundColor(ADConstants.DEFAULT_STATE_PEN_COLOR);
        oval.setBackgroundColor(null);        
        oval.setLineWidth(1); 

        oval.setBounds(new Rectangle(getBounds()));
        oval.paint(g);
        
        oval = new Ellipse();
        oval.setForegroundColor(null);
        oval.setBackgroundColor(ADConstants.DEFAULT_STATE_PEN_COLOR);
        
        Rectangle r = new Rectangle(getBounds());
        // Inset of 4 on every side; e.g. 20x20 bounds give a 12x12 inner disc with the same
        // centre.
        r.shrink(4, 4);
        oval.setBounds(r);
        oval.paint(g);
        
        
    }
}
