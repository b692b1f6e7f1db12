package trier.sequencediagram.figure;

import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.sequencediagram.QDConstants;

/**
 * Figura para el dibujo de los objetos en el diagrama de secuencia
 */
public class QDSequenciableObjectFigure extends QDSequenciableElementFigure {

	/* (non-Javadoc)
	 * @see trier.sequencediagram.figure.QDSequenciableElementFigure#createObjectFigure()
	 */
	protected QDElementFigure createObjectFigure() {
		return new QDObjectFigure();
	}
	
	class QDObjectFigure extends QDElementFigure {
		private Figure titleLayer    = new Figure();
		
		/**
		 * Etiqueta del título de la clase
		 */
		private Label titleLabel         = new Label();

		
		/** La separación en pixels entre los bordes 
		 * izquierdo y derecho del rectángulo de la clase
		 * y los bordes izquierdo y derecho de la etiqueta 
		 * del título y del rectangulo secundario
		 */
		public static final int xMargin = 10;
		
		/** La separación en pixels entre el borde superior 
		 * del rectángulo de la clase y el inicio de la etiqueta
		 * de la clase
		 */
		public static final int yMargin = 20;
		
		/**
		 * Constructor por defecto
		 */
		public QDObjectFigure() {
			initialize();
			initializeComponents();
		}
		
		protected void initialize() {
			setLayoutManager(new XYLayout());
			setBorder(null);
		}
		
		protected void initializeComponents() {
			// Creamos el layout para pintar los componentes
			DelegatingLayout titleLayout = new DelegatingLayout();
			titleLayer.setLayoutManager(titleLayout);
			
			// Establecemos un color de marca denegrita
			titleLayer.setForegroundColor(QDConstants.DEFAULT_SEQUENCE_PEN_COLOR);
			
			// Añadimos las capas a esta figura
			add(titleLayer);
			
			// Añadimos la etiqueta del título a su capa
			titleLayer.add(titleLabel, new TitleLabelLocator());
			
		}

		public Label getTitleLabel() {
			return titleLabel;
		}
		
		public void setBounds(Rectangle r) {
			super.setBounds(r);
			titleLayer.setBounds(r);
		}
		
		public void add(IFigure figure, Object constraint, int index) {
			if (index == -1) {
				super.add(figure, constraint, index);
			} else {
				if (figure == titleLayer) {
					super.add(figure, constraint, 0);
				} else {
					super.add(figure, constraint, index + 1);
				}
			}
		}
		
		
		protected void paintFigure(Graphics g) {
			super.paintFigure(g);

			g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
			g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR);
			g.setLineWidth(1);
			
			// Dibujamos el rectángulo de la clase
			Rectangle r = super.getBounds();
			
			r = getBoundsForDraw(1);
			
			drawObject(g, r);
		}
		
		
		private void drawObject(Graphics g, Rectangle r) {
			g.fillRectangle(r);
			g.drawRectangle(r.x, r.y, r.width, r.height-60);
			Rectangle labelBounds = QDSequenciableObjectFigure.this.getTitleLabel().getBounds();
			g.drawLine(labelBounds.getBottomLeft(), labelBounds.getBottomRight());
			
			Polyline line = new Polyline();
			line.setLineStyle(Graphics.LINE_DOT);
			line.setLocation(new Point(r.getTop().x, r.getTop().y+60));
				
			line.setStart(new Point(r.getTop().x, r.getTop().y+60));				
			line.setEnd(r.getBottom());
			line.paint(g);
		}
		
		
		// **************************************************************************
		// **************************************************************************
		// **************************************************************************
		//		CALCULADORAS DE LA POSICIÓN DEL TAMAÑO DE LA FIGURA (USO INTERNO)
		// **************************************************************************
		// **************************************************************************
		// **************************************************************************


		
		/**
		 * La altura actual que ya se ha usado al pintar
		 */
		private int layoutCurrentHeight = 0;
		
		/**
		 * Obtiene el espacio útil disponible a lo ancho
		 * @return
		 */
		private int layoutGetWidth() {
			Rectangle r = getBounds();
			return r.width;
		}

		/**
		 * Obtiene el espacio útil disponible a lo alto
		 * @return
		 */
		private int layoutGetHeight() {
			Rectangle r = getBounds();
			return r.height;
		}

		/**
		 * Obtiene la posición actual en la que nos deberíamos colocar
		 * @return
		 */
		private Point layoutGetLocation() {
			Rectangle r = getBounds();
			int x = r.x + xMargin;
			int y = r.y + layoutCurrentHeight;
			return new Point(x, y);
		}
		

		/**
		 * Obtiene la posición actual en la que nos deberíamos colocar,
		 * pero sin tomar en cuenta los márgenes
		 * @return
		 */
		private Point layoutGetLocationNoMargin() {
			Rectangle r = getBounds();
			int x = r.x;
			int y = r.y + layoutCurrentHeight;
			return new Point(x, y);
		}
		
		
		/**
		 * Localizador para la etiqueta del título de la clase
		 */
		class TitleLabelLocator implements Locator {

			public void relocate(IFigure target) {
				QDObjectFigure.this.layoutCurrentHeight = yMargin;
				int width = QDObjectFigure.this.layoutGetWidth()-2*xMargin;
				int height = target.getPreferredSize().height;
				target.setBounds(new Rectangle(QDObjectFigure.this.layoutGetLocation(), 
									new Dimension(width, height)));
				QDObjectFigure.this.layoutCurrentHeight += height;
			}
			
		}
		
	}

}
