/*
 * Places a figure along a connection from a relative point: two offsets, one for each end, mixed
 * by a weight. Both ends are read in absolute coordinates, the weighted point is computed, and the
 * result is converted back to the connection's coordinates. The static end-point helpers are also
 * used when a dragged label position is turned back into a relative point, so placing and storing
 * use the same frame.
 */
package ralnodor.editpart;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

import lannenex.model.DRelativePoint;

/**
 * Locator that places a transition label from a relative point.
 */
public class SDTransitionLabelLocator  implements org.eclipse.draw2d.Locator{

    private Connection connection;
    private DRelativePoint rp;

    public SDTransitionLabelLocator (Connection connection, DRelativePoint rp) {
        this.connection = connection;
        this.rp = rp;
    }

    public void relocate(IFigure target) {
        // The size is set before the location so the figure keeps its preferred size wherever it
        // is placed.
        target.setSize(target.getPreferredSize());
        target.setLocation(calcLocation());
    }

    /**
     * x = (source.x + d1.width)·(1−w) + w·(target.x + d2.width), and y works the same way. For
     * example, source (0,0), target (100,0), d1 (10,5), d2 (−10,5) and w 0.5 give (50,5). The
     * fractional part is dropped by the int cast.
     */
    private Point calcLocation() {
        Point source = this.getSourcePoint(this.connection);
        Point target = this.getTargetPoint(this.connection);
        Point p = new Point();
        float weight = this.rp.getWeight();
        p.x = (int)((source.x+this.rp.getD1().width) * (1- weight)
                    + weight *(target.x+this.rp.getD2().width));
        p.y = (int)((source.y+this.rp.getD1().height) * (1- weight)
                    + weight *(target.y+this.rp.getD2().height));

        // The result was computed in absolute coordinates and must be converted back to the
        // connection's coordinates before it is used as a location.
        connection.translateToRelative(p);
        return p;
    }

    public static Point getSourcePoint (Connection c) {
        // The first point of the connection's point list is the source end.
        PointList list = c.getPoints();
        Point p = list.getFirstPoint();
        c.translateToAbsolute(p);
        return p;
    }

    public static Point getTargetPoint (Connection c) {
        PointList list = c.getPoints();
        Point p = list.getLastPoint();
        c.translateToAbsolute(p);
        return p;
    }

}
