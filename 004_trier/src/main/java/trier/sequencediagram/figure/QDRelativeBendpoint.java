package trier.sequencediagram.figure;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Esta clase sirve para hacer más dináminco el movimiento
 * de las conexiones en una figure de relación.
 * Ofrece un bendPoint que calcula la diferencia a partir de
 * un ConnectionAnchor y un Dimension, el cual siempre 
 * traslada al dimensionar o mover la figura asociada.
 */
public class QDRelativeBendpoint  implements Bendpoint {

		private IFigure owner;
		private ConnectionAnchor anchor;
		private Dimension dimension;
		
		public QDRelativeBendpoint(IFigure owner, ConnectionAnchor anchor, Dimension dimension) {
			this.owner     = owner;
			this.anchor    = anchor;
			this.dimension = dimension;
		}
		
		public Point getLocation() {
			Point p = new Point(anchor.getReferencePoint());
			p = p.getTranslated(dimension);
			owner.translateToRelative(p);
			return p;
		}
		
}
