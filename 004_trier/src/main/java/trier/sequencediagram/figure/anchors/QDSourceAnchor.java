/*
 * Anchors a message's source end on its owner figure. The vertical position is a slot below the
 * top edge, chosen by the index. The horizontal position is whichever side edge faces the
 * reference point.
 */
package trier.sequencediagram.figure.anchors;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.sequencediagram.figure.QDSequenciableElementFigure;

public class QDSourceAnchor extends EConnectionAnchor {
	
	private int index = 0;
	
	public QDSourceAnchor(IFigure owner, int i) {
		super(owner);

        // Negative indices are clamped to 0, which is the top edge.
        index = i > 0 ? i : 0;
	}

	public Point getLocation(Point reference) {
        Point p = new Point();
        
        calcY(p);

        calcX(reference, p);
		
        return p;	
	}

	private void calcX(Point reference, Point p) {
		Rectangle box = getBox();
		
        if(reference.x < box.getCenter().x){
        	p.x = box.getLeft().x;
        }else{
        	p.x = box.getRight().x;
        }
	}

	private void calcY(Point p) {
		Rectangle r = getBox();

        int y = r.getTop().y;
        
        // Adds one anchorInterval per index step: with top 100, interval 20 and index 3, y is 160.
        for (int i = 0; i < index; i++) {
			y += QDSequenciableElementFigure.anchorInterval;
		}
        
        p.y = y;
	}

    public Point getReferencePoint() {
        if (getOwner() == null)
            return null;
        Point ref = getBox().getCenter();
        calcY(ref);
        return ref;
    }
    
    public int getIndex() {
    	return index;
    }
}
