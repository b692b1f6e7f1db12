/*
 * Draws a history pseudo-state as a filled, outlined ellipse with the letter "H" drawn on top of
 * it.
 */
package ralnodor.figure;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;

import ralnodor.SDPlugin;

public class SDHistoryStateFigure extends SDNodeFigure {

    private Label text;

    public SDHistoryStateFigure() {
        super();
        text = new Label("H");
        // With no layout manager, the label is placed only by setBounds, which gives it the
        // figure's full bounds.
        setLayoutManager(null);
        text.setForegroundColor(SDPlugin.DEFAULT_PEN_COLOR);
        add(text);
    }

    public void setBounds(Rectangle rect) {
        super.setBounds(rect);
        text.setBounds(rect);
    }

    protected void paintFigure(Graphics g) {
        super.paintFigure(g);
        // The ellipse is built on each paint and painted directly rather than added as a child;
        // children paint after paintFigure, so the "H" lands over it.
        Ellipse oval = new Ellipse();
        oval.setForegroundColor(SDPlugin.DEFAULT_STATE_PEN_COLOR);
        oval.setBackgroundColor(SDPlugin.DEFAULT_STATE_FILL_COLOR);
        oval.setLineWidth(1);
        oval.setBounds(new Rectangle(getBounds()));
        oval.paint(g);
    }
}
