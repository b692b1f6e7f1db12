/*
 * Frame around a title label: the StackLayout makes the child fill the panel, and paintFigure
 * strokes a 1-pixel rectangle around it in the class pen color.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;

/**
 * <code>RDClassNameSignPanel</code>は、参照関係図でインスタンスの名前を囲む枠を描画するFigureです。
 */
public class RDClassNameSignPanel extends Figure {

	/**
	 * コンストラクタ
	 */
	public RDClassNameSignPanel() {
		setOpaque(false);
		setLayoutManager(new StackLayout());
	}
	
	/**
	 * 描画処理
	 */
	protected void paintFigure(Graphics g) {
		g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
		g.setLineWidth(1);
		Rectangle r = super.getBounds();
		// 線幅1で描画するための矩形を求める
		r = ENodeFigure.getBoundsForDraw(1, new Rectangle(getBounds()));
		// The bounds were copied before getBoundsForDraw, so the figure's own bounds stay
		// unchanged; the result is then made one pixel taller before stroking.
		r.height += 1;
		g.drawRectangle(r);
	}
}
