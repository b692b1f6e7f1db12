/*
 * Paints a horizontal rule across its own bounds at their vertical centre; it serves as the
 * separator under an instance title. The width passed to the constructor sets both the stroke
 * thickness and the figure's height.
 */
package trier.objectdiagram.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ODLineFigure extends Figure
{
    private int lineWidth = 1;

    public ODLineFigure(int lineWidth)
    {
        setLineWidth(lineWidth);
    }

    protected void paintFigure(Graphics g)
    {
        super.paintFigure(g);

        // A temporary Polyline is built on each paint and painted straight onto g, so no child
        // figure is added.
        Polyline line = new Polyline();
        Rectangle r = super.getBounds();
        int y = r.getCenter().y;
        int left = r.getLeft().x;
        int right = r.getRight().x;
        line.setLineWidth(lineWidth);
        line.setStart(new Point(left, y));
        line.setEnd(new Point(right, y));

        line.paint(g);
    }

    public int getLineWidth()
    {
        return this.lineWidth;
    }

    public void setLineWidth(int width)
    {
        this.lineWidth = width;
        // The size follows the stroke, so a width of 1 gives a 100 by 1 figure; a surrounding
        // layout may then stretch the 100.
        setSize(100, width);
    }

}
