/*
 * Base anchor for diagram connections that gives subclasses their owner figure's bounds in
 * absolute coordinates, which they use to place connection endpoints.
 */
package trier.sequencediagram.figure.anchors;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public abstract class EConnectionAnchor extends AbstractConnectionAnchor{
    
	public EConnectionAnchor(IFigure owner) {
		super(owner);
	}
	
    public Rectangle getBox(){
        Rectangle r = new Rectangle(getOwner().getBounds());
        getOwner().translateToAbsolute(r);
        
        return r;
    }
}
