/*
 * Builds the drawn loop for a transition whose source and target are the same state.
 * refreshBendpoints reads that state's bounds and, according to the direction, puts two bendpoints
 * and the label on one side of the state. Each offset is half the state's size plus HEIGHT, with
 * the two points spread WIDTH apart on either side. For example, bounds of 100 by 60 with RIGHT
 * give a margin of (50, 30), bendpoints at (70, 25) and (70, -25), and the label at (70, 0).
 * SDDocument.setStateToTransition triggers the refresh after setting both ends.
 */
package ralnodor.model;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

import ralnodor.RalnoDorException;

/**
 * SDSelfTransition
 */
public class SDSelfTransition extends SDTransition {
	/**
	 * WIDTH spreads the two bendpoints sideways; HEIGHT is how far they sit beyond the state's
	 * half-size.
	 */
	private static final int WIDTH = 25;
	private static final int HEIGHT = 20;

	//
	//direction
	//
	public static final int RIGHT = 1;
	public static final int LEFT = 2;
	public static final int TOP = 3;
	public static final int BOTTOM = 4;
	
	//
	//factory method
	//
	public static SDSelfTransition createSelfTransition(int direction){
		// The direction is not checked here; an unknown value fails only when refreshBendpoints
		// runs.
		SDSelfTransition selfTransition = new SDSelfTransition(direction);
		return selfTransition;
	}

	private int direction = 0;

	protected SDSelfTransition(int direction){
		this.direction = direction;
	}
	
	protected void refreshBendpoints(){
		assert getSourceState() != null 
				&& getSourceState() == getTargetState();
		// Clears the old bendpoints first, so the new points go in at indexes 0 and 1 and repeated
		// refreshes do not pile up.
		super.removeAllBendpoints();
		
		SDState state = this.getSourceState();
		Rectangle r = state.getBounds();
		Dimension d = getMargin(r);
		switch (direction) {
		case RIGHT :
			refreshRight(d);
			return;
		case LEFT :
			refreshLeft(d);
			return;
		case TOP :
			refreshTop(d);
			return;
		case BOTTOM :
			refreshBottom(d);
			return;
		}
		// Reached only for a direction other than the four constants; the bendpoints have already
		// been cleared by then.
		throw new RalnoDorException("unknown direction");
	}
	
	private Dimension getMargin(Rectangle r) {
		// Integer division truncates, so a width of 61 gives a margin of 30.
		int width = r.width /2;
		int	height= r.height/2;
		return new Dimension(width, height);
	}
	
	private void refreshRight(Dimension d) {
		Dimension[] points = new Dimension[]{
				new Dimension(d.width +HEIGHT, +WIDTH),
				new Dimension(d.width +HEIGHT, -WIDTH)
		};
		Dimension label = new Dimension(d.width + HEIGHT, 0);
		refreshImpl(points, label);
	}
	
	private void refreshLeft(Dimension d) {
		Dimension[] points = new Dimension[]{
				new Dimension(-d.width -HEIGHT, 	+WIDTH),
				new Dimension(-d.width -HEIGHT, 	-WIDTH)
		};
		Dimension label = new Dimension(-d.width - HEIGHT, 0);
		refreshImpl(points, label);
	}
	
	private void refreshTop(Dimension d) {
		Dimension[] points = new Dimension[]{
				new Dimension(+WIDTH, -d.height -HEIGHT),
				new Dimension(-WIDTH, -d.height -HEIGHT)
		};
		Dimension label = new Dimension(0, -d.height - HEIGHT);
		refreshImpl(points, label);
	}
	
	private void refreshBottom(Dimension d) {
		Dimension[] points = new Dimension[]{
				new Dimension(+WIDTH, d.height +HEIGHT),
				new Dimension(-WIDTH, d.height +HEIGHT)
		};
		Dimension label = new Dimension(0, d.height + HEIGHT);
		refreshImpl(points, label);
	}
	
	private void refreshImpl(Dimension[] points, Dimension label) {
		int len = points.length;
		for(int i = 0; i < len ; i++ ) {
			// The same Dimension is passed as both arguments of DRelativePoint.
			addBendpoint(new DRelativePoint(points[i], points[i]), i);
		}
		getLabel().setLocation(
				new DRelativePoint(label, label));
	}

	public int getDirection() {
		return this.direction;
	}

	public void setDirection(int direction) {
		// Changing the direction does not recompute the bendpoints; they change only on the next
		// refreshBendpoints call.
		this.direction = direction;
	}
	
}
