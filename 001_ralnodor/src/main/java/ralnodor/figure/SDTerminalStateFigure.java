/*
 * Paints a final state as a bull's-eye: an outlined ellipse on the figure's bounds with a smaller
 * solid ellipse inside it.
 */
package ralnodor.figure;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

import ralnodor.SDPlugin;

public class SDTerminalStateFigure extends SDNodeFigure {

    protected void paintFigure(Graphics g) {
        super.paintFigure(g);

        Ellipse oval = new Ellipse();
        oval.setForegroundColor(SDPlugin.DEFAULT_PEN_COLOR);
        oval.setBackgroundColor(null);
        oval.setLineWidth(1);
        oval.setBounds(new Rectangle(getBounds()));
        oval.paint(g);

        Ellipse innerOval = new Ellipse();
        innerOval.setForegroundColor(null);
        innerOval.setBackgroundColor(SDPlugin.DEFAULT_PEN_COLOR);
        Rectangle r = new Rectangle(getBounds());
        // Insets 4 pixels on every side, so a 20 by 20 figure gets a 12 by 12 dot centred in the
        // ring.
        r.shrink(4, 4);
        innerOval.setBounds(r);
        innerOval.paint(g);
    }
}
