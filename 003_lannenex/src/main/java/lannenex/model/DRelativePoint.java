/*
 * Stores a point as its offsets from a source and a target point plus a weight for how far along
 * it lies between them; createInstance derives these from three absolute points.
 */
package lannenex.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * DRelativePoint
 *   d1----d2 <br>
 *  /      /  <br>
 * p1----p2   <br>
 */
public class DRelativePoint {
	public static final Dimension defaultDimension = new Dimension(0, 0);
	public static final float defaultWeight = 0.5f;

	public static DRelativePoint createInstance(
			Point p,
			Point pSrc,
			Point pTgt) {
		// Offsets are p minus each end, e.g. p (3,0), source (0,0), target (9,0) give d1 (3,0) and
		// d2 (-6,0).
		Dimension d1 = p.getDifference(pSrc);
		Dimension d2 = p.getDifference(pTgt);
		float f1 = (float) p.getDistance(pSrc);
		float f2 = (float) p.getDistance(pTgt);
		float distance = f1 + f2;
		// Share of the total distance taken from the source: 3 / (3+6) gives about 0.33.
		float weight = f1 / distance;
		return new DRelativePoint(d1, d2, weight);
	}

	private Dimension d1;
	private Dimension d2;
	private float weight;
	
	public DRelativePoint() {
		this(defaultDimension, defaultDimension, defaultWeight);
	}

	public DRelativePoint(Dimension d1, Dimension d2) {
		this(d1, d2, defaultWeight);
	}
	
	public DRelativePoint(Dimension d1, Dimension d2, float weight) {
		this.d1 = d1;
		this.d2 = d2;
		this.weight = weight;
	}

	public Dimension getD1() {
		return this.d1;
	}

	public Dimension getD2() {
		return this.d2;
	}

	public float getWeight() {
		return this.weight;
	}

	protected void setD1(Dimension d1) {
		this.d1 = d1;
	}

	protected void setD2(Dimension d2) {
		this.d2 = d2;
	}
	
}
