/*
 * Paints an initial state as one ellipse covering the figure's bounds, filled with the state pen
 * color and drawn directly onto g rather than added as a child.
 */
package trier.activitydiagram.figure;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.activitydiagram.ADConstants;
import trier.diagrameditor.figure.ENodeFigure;

public class ADInitialStateFigure extends ENodeFigure
{
    protected void paintFigure(Graphics g)
    {
        super.paintFigure(g);
        Ellipse oval = new Ellipse();
        oval.setForegroundColor(null);
        oval.setBackgroundColor(ADConstants.DEFAULT_STATE_PEN_COLOR);
        oval.setBounds(new Rectangle(getBounds()));
        oval.paint(g);
    }
}
