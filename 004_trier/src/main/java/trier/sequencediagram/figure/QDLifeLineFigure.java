/*
 * Paints a lifeline node: the inherited figure, then a box over all but the bottom 20 pixels of
 * the draw bounds, with a dotted tail below it.
 */
package trier.sequencediagram.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;

public class QDLifeLineFigure extends ENodeFigure {

	
	public void paint(Graphics g) {
		super.paintFigure(g);

		g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
		g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR);
		g.setLineWidth(1);
		
//		Dibujamos el rectángulo de la clase
		Rectangle r = super.getBoundsForDraw(1);
		int x= r.getLocation().x;
		int y= r.getLocation().y;
		int width= r.width;
		int height= r.height;
		// The lower 20 pixels stay free for the tail, so a 100-high bound gives an 80-high box.
		r = new Rectangle(x, y, width, height-20);
		
		g.drawRectangle(r);
		
//			tocamos toda la larga linea y la hacemos punteada
		Polyline line = new Polyline();
		line.setLineStyle(Graphics.LINE_DOT);
		line.setLocation(r.getBottom());
			
		line.setStart(r.getBottom());				
		// The line ends 20 pixels below the box's bottom centre, on the edge of the original
		// bounds.
		line.setEnd(new Point(r.getBottom().x, r.getBottom().y+20));
		line.paint(g);

	}
	
}
