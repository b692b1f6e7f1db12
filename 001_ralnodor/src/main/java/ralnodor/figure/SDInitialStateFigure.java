/*
 * Paints an initial pseudo-state as an ellipse filled with the pen colour over the figure's whole
 * bounds.
 */
package ralnodor.figure;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

import ralnodor.SDPlugin;

public class SDInitialStateFigure extends SDNodeFigure {

    protected void paintFigure(Graphics g) {
        super.paintFigure(g);
        Ellipse oval = new Ellipse();
        oval.setForegroundColor(null);
        oval.setBackgroundColor(SDPlugin.DEFAULT_PEN_COLOR);
        // Copies the bounds so the temporary ellipse never holds this figure's own Rectangle.
        oval.setBounds(new Rectangle(getBounds()));
        oval.paint(g);
    }
}
