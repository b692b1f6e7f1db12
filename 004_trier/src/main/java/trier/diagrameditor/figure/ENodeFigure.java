/*
 * Base node figure that gives all connections one lazily created chopbox anchor. When the layout
 * reports an empty preferred size, the size is computed from where the child figures were placed
 * and from their own preferred sizes. Helpers inset a rectangle by the line width for drawing.
 */
package trier.diagrameditor.figure;

import java.util.Iterator;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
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
	 * 推奨サイズ（Good Size、大きさ -1 のノード）。レイアウトが大きさを出さない図形
	 * （XYLayout の上の層に Locator で中身を並べる図形）では、並べられた中身が
	 * それぞれの推奨サイズで収まる大きさ（右の余白は左と同じ）にする。
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension size = super.getPreferredSize(wHint, hHint);
		// A non-empty layout size is returned unchanged, and so is the size of an invalid figure
		// whose children are not yet placed.
		if (!size.isEmpty() || !isValid()) {
			return size;
		}
		return getContentSize(this, size.getCopy());
	}

	private Dimension getContentSize(IFigure figure, Dimension size) {
		for (Iterator i = figure.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Dimension offset = child.getBounds().getLocation().getDifference(getLocation());
			Dimension preferred = child.getPreferredSize();
			size.height = Math.max(size.height, offset.height + preferred.height);
			// 左端から置かれた線や層は幅に合わせて伸びるので、幅を決めない
			if (offset.width > 0) {
				// Doubling the left offset mirrors it as the right margin: a child at offset 10
				// with preferred width 50 needs width 70.
				size.width = Math.max(size.width, 2 * offset.width + preferred.width);
			}
			// The recursion measures offsets from this figure, not from the child, so nested
			// children are counted too.
			getContentSize(child, size);
		}
		return size;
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
		// Uses integer division: for width 3, x and y move in by 1 while width and height shrink
		// by 3.
		r.x += lineWidth / 2;
		r.y += lineWidth / 2;
		r.width -= lineWidth;
		r.height -= lineWidth;
		return r;
	}
}
