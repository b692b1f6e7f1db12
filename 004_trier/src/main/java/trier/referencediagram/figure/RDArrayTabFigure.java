/*
 * Paints the vertical name tab beside an array: an outline with both left corners cut off, and the
 * text drawn one character per line.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 配列をリンクで表現するときに使用する配列ラベルを表すFigureです。（ラベルは縦書きで表示されます）
 */
public class RDArrayTabFigure extends Figure {

	public static final int WIDTH = 25;
	public static final int TAB_SIZE = 10;

	private String text = "";

	/**
	 * コンストラクタ
	 */
	public RDArrayTabFigure() {
		setPreferredSize(WIDTH, WIDTH);
	}

	/**
	 * 描画処理
	 */
	protected void paintFigure(Graphics g) {
		Rectangle r = new Rectangle(getBounds());
		// With TAB_SIZE 10 and bounds (0,0,25,60), the outline runs (0,10), (25,0), (25,60),
		// (0,50) and back to (0,10).
		Point p1 = new Point(r.x, r.y + TAB_SIZE);
		Point p2 = r.getTopRight();
		Point p3 = r.getBottomRight();
		Point p4 = new Point(r.x, r.y + r.height - TAB_SIZE);
		PointList points = new PointList();
		points.addPoint(p1);
		points.addPoint(p2);
		points.addPoint(p3);
		points.addPoint(p4);
		points.addPoint(p1);
		g.drawPolygon(points);
		g.translate(r.x, r.y);
		// After the translate, text starts 8 right and 10 down from the figure's corner, and each
		// character moves down by the font height. The closing translate restores the origin for
		// later painting.
		int x = 8;
		int y = 10;
		int h = getFont().getFontData()[0].getHeight();
		for (int i = 0; i < text.length(); i++) {
			StringBuffer buf = new StringBuffer();
			buf.append(text.charAt(i));
			g.drawString(buf.toString(), x, y);
			y += h;
		}
		g.translate(-r.x, -r.y);
	}

	/**
	 * テキストを設定します。
	 */
	public void setText(String text) {
		this.text = text;
		repaint();
	}

}
