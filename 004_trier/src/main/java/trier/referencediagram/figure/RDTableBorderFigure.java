/*
 * Rounded frame drawn behind a table: filled with the class fill color and outlined 5 pixels wide
 * with 20-pixel corners.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;

/**
 * Figure for table's border in Reference Diagram.
 */
public class RDTableBorderFigure extends ENodeFigure {

	/** 角丸の大きさ */
	public static final int ROUND = 20;
	/** 線の太さ */
	public static final int BORDER_LINE_WIDTH = 5;

	public RDTableBorderFigure() {
		// The 5-pixel margin keeps the table inside the thick outline.
		setBorder(new MarginBorder(5));
	}
	
	/**
	 * paint process
	 */
	protected void paintFigure(Graphics g) {
		g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
		g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR);
		g.setLineWidth(BORDER_LINE_WIDTH);
		Rectangle r = super.getBounds();
		r = getBoundsForDraw(BORDER_LINE_WIDTH);
		// Filling first lets the outline paint over the edge of the fill.
		g.fillRoundRectangle(r, ROUND, ROUND);
		g.drawRoundRectangle(r, ROUND, ROUND);
	}

}
