package trier.diagrameditor.figure;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * ノードの図形の基底クラス。<br>
 * このノードに出入りするすべての関係が一つのアンカーを使う。
 */
public class ENodeFigure extends Figure {

	private ConnectionAnchor anchor;

	public ConnectionAnchor getConnectionAnchor() {
		if (anchor == null) {
			anchor = new ChopboxAnchor(this);
		}
		return anchor;
	}

	/**
	 * この図形の枠の内側に、指定の線幅で描画するための矩形を求める。
	 * @param lineWidth 線幅
	 * @return 矩形
	 */
	protected Rectangle getBoundsForDraw(int lineWidth) {
		return getBoundsForDraw(lineWidth, getBounds().getCopy());
	}

	/**
	 * 矩形 r の内側に、指定の線幅で描画するための矩形を求める（r を変えて返す）。
	 * @param lineWidth 線幅
	 * @param r 矩形
	 * @return 矩形
	 */
	public static Rectangle getBoundsForDraw(int lineWidth, Rectangle r) {
		r.x += lineWidth / 2;
		r.y += lineWidth / 2;
		r.width -= lineWidth;
		r.height -= lineWidth;
		return r;
	}
}
