/*
 * Connection anchor whose location is the same point from whatever direction a connection
 * approaches it.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * <code>RDCenterAnchor</code>は、あらかじめ定められた点を返すConnectionAnchorです。
 */
public class RDCenterAnchor extends AbstractConnectionAnchor {

	/**
	 * <code>RDCenterAnchor</code>のデフォルトのコンストラクタ。
	 */
	public RDCenterAnchor() {
	}

	/**
	 * <code>RDCenterAnchor</code>のコンストラクタ。Anchorと関連付けるFigureをとります。
	 */
	public RDCenterAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * <code>reference</code>に依らずに常にあらかじめ定められた点を返します。
	 * @see org.eclipse.draw2d.ConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point)
	 */
	public Point getLocation(Point reference) {
		// AbstractConnectionAnchor derives the reference point from the owner figure, so
		// connections meet at the owner's center rather than at its edge.
		return getReferencePoint();
	}

}
