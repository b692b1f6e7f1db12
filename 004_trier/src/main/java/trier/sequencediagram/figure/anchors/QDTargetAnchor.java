/*
 * Anchors a connection's target end at the reference point's height, clamped into the owner's
 * vertical extent, on the side edge facing the reference.
 */
package trier.sequencediagram.figure.anchors;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class QDTargetAnchor extends EConnectionAnchor {
	
	public QDTargetAnchor(IFigure owner) {
		super(owner);
	}

	public Point getLocation(Point reference) {
		Point p = new Point();
		p.y = reference.y;
		
		// Clamps y into top..bottom: with top 10 and bottom 50, a reference y of 70 gives 50.
		p.y = p.y > getBox().getTop().y ? p.y : getBox().getTop().y;
		p.y = p.y < getBox().getBottom().y ? p.y : getBox().getBottom().y;
		
		Rectangle box = getBox();
		if (reference.x < box.getCenter().x) {
			p.x = box.getLeft().x;
		} else {
			p.x = box.getRight().x;
		}
		
		return p;
	}
	
}
