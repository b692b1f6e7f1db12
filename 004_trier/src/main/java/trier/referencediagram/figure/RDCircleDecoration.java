/*
 * Filled circle used as an end decoration, positioned by its center.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;

/**
 * <code>RDCircleDecoration</code>は、関連の端に表示される円を表すFigureです。
 */
public class RDCircleDecoration extends Ellipse implements RotatableDecoration {

	/**
	 * ロケーションを設定するときは<code>p</code>が中心になるようにします。
	 */
	public void setLocation(Point p) {
		// Half the size is subtracted from the passed point itself, so a 16x16 circle given
		// (100,100) is placed at (92,92).
		p.x -= getSize().width / 2;
		p.y -= getSize().height / 2;
		super.setLocation(p);
	}

	/**
	 * 使いません。
	 */
	public void setReferencePoint(Point p) {}

}
