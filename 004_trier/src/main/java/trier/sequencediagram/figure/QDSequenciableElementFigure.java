package trier.sequencediagram.figure;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;
import trier.model.sequence.TSequenciableElement;
import trier.sequencediagram.QDConstants;
import trier.sequencediagram.figure.anchors.QDSourceAnchor;
import trier.sequencediagram.figure.anchors.QDTargetAnchor;

public abstract class QDSequenciableElementFigure extends ENodeFigure {

	/**
	 * Define la capa en la que se pinta el titulo y el contenido de la clase
	 */
	private Figure parentLayer    = new Figure();
	
	/**
	 * Interior donde se coloca la etiqueta título
	 */
	private QDElementFigure objectLayer = null;
	
	
	private QDLifeLineFigure lifeLineLayer = new QDLifeLineFigure();

	public static int anchorInterval = 10;
	/**
	 * Ancla que se usa comunmente para conectar
	 */
	private ConnectionAnchor targetConnectionAnchor;
	private ConnectionAnchor defaultConnectionAnchor;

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
	public static final int yMargin = 10;
	
	/**
	 * Constructor por defecto
	 */
	public QDSequenciableElementFigure() {
		initialize();
		initializeComponents();
		initializeConnectionAnchors();
	}
	
	protected void initialize() {
		setLayoutManager(new XYLayout());
		setBorder(null);
	}
	
	protected void initializeComponents() {
		// Creamos el layout para pintar los componentes
		DelegatingLayout titleLayout = new DelegatingLayout();
		parentLayer.setLayoutManager(titleLayout);
		
		// Establecemos un color de marca denegrita
		parentLayer.setForegroundColor(QDConstants.DEFAULT_SEQUENCE_PEN_COLOR);
				
		// Añadimos las capas a esta figura
		add(parentLayer);
		
		objectLayer = createObjectFigure();
		parentLayer.add(objectLayer, new ElementLocator());
		parentLayer.add(lifeLineLayer,  new LifeLineLocator());
		
	}
	
	protected abstract QDElementFigure createObjectFigure();


	private void initializeConnectionAnchors() {
		targetConnectionAnchor = new QDTargetAnchor(lifeLineLayer);
		defaultConnectionAnchor = new ChopboxAnchor(objectLayer);
	}
	
	/**
	 * Obtiene un ConnectionAnchor para ser usado con un source
	 */
	public ConnectionAnchor getConnectionAnchor(int index) {
		return new QDSourceAnchor(lifeLineLayer, index);
	}
	
	public ConnectionAnchor getDefaultConnectionAnchor() {
		return defaultConnectionAnchor;
	}
	
	public ConnectionAnchor getConnectionAnchor(Point relative) {
		int index = getConnectionAnchorIndex(relative);
		return getConnectionAnchor(index);
	}
	
	public int getConnectionAnchorIndex(Point relative) {
		Point p = new Point(lifeLineLayer.getLocation());
		p.x = relative.x - p.x;
		p.y = relative.y - p.y;
		int index = (p.y + anchorInterval / 2) / anchorInterval;
		return index > 0 ? index : 0;
	}
	
	
	
	/**
	 * Obtiene el ancla usada para terminar las conexiones
	 */
	public ConnectionAnchor getTargetConnectionAnchor() {
		return targetConnectionAnchor;
	}		

	
	
	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(Graphics g) {
		super.paintFigure(g);

		g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
		g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR);
		g.setLineWidth(1);
	}
	

	
	/**
	 * Obtiene la etiqueta que se desea mostrar como título
	 * @return
	 */
	public Label getTitleLabel() {
		return objectLayer.getTitleLabel();
	}
	

	
	/**
	 * Actualiza el modelo visual de esta figura
	 * en base al esquema de clase correspondiente
	 */
	public void updateVisual(TSequenciableElement sequenciableElement) {
		getTitleLabel().setText(sequenciableElement.getName());
	}
	
	/**
	 * Define el tamaño y la posición de este objeto
	 */
	public void setBounds(Rectangle r) {
		super.setBounds(r);
		parentLayer.setBounds(r);
		
		layoutCurrentHeight = 0;
	}

	/**
	 * Agrega otro elemento al contenido del esquema de dibujo
	 */
	public void add(IFigure figure, Object constraint, int index) {
//			Agregamos los elementos al XYLayout
		if (index == -1) {
			super.add(figure, constraint, index);
		} else {
			if (figure == parentLayer) {
				super.add(figure, constraint, 0);
			} else {
				super.add(figure, constraint, index + 1);
			}
		}
	}
	

	
//	--------------------------------------------------------------------------

	
	
	/**
	 * La altura actual que ya se ha usado al pintar
	 */
	private int layoutCurrentHeight = 0;

	
	
	/**
	 * Obtiene el espacio útil disponible a lo ancho
	 * @return
	 */
	private int layoutGetWidth() {
		Rectangle r = this.getBounds();
		return r.width;
	}

	/**
	 * Obtiene el espacio útil disponible a lo alto
	 * @return
	 */
	private int layoutGetHeight() {
		Rectangle r = this.getBounds();
		return r.height;
	}

	/**
	 * Obtiene la posición actual en la que nos deberíamos colocar
	 * @return
	 */
	private Point layoutGetLocation() {
		Rectangle r = this.getBounds();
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
		Rectangle r = this.getBounds();
		int x = r.x;
		int y = r.y + layoutCurrentHeight;
		return new Point(x, y);
	}
	
	
	/**
	 * Localizador para la etiqueta del título de la clase
	 */
	class TitleLabelLocator implements Locator {

		public void relocate(IFigure target) {
			layoutCurrentHeight = yMargin;
			int width = layoutGetWidth()-2*xMargin;
			int height = target.getPreferredSize().height;
			target.setBounds(new Rectangle(layoutGetLocation(), 
								new Dimension(width, height)));
			layoutCurrentHeight += height;
		}
	}
	
	class ElementLocator implements Locator {

		public void relocate(IFigure target) {
			int width = layoutGetWidth();
			int height = 60*2;
			
			target.setBounds(new Rectangle(layoutGetLocationNoMargin(), 
								new Dimension(width, height)));
			layoutCurrentHeight += height;
		}
		
	}
	
	
	class LifeLineLocator implements Locator {

		public void relocate(IFigure target) {
			int width = 10;
			int height = getBounds().height - (60*2);
			
			Point parentLocation = layoutGetLocationNoMargin();			
			target.setBounds(new Rectangle(new Point(parentLocation.x + (layoutGetWidth()-width)/2, parentLocation.y), 
								new Dimension(width, height)));
			layoutCurrentHeight += height;
		}
		
	}



	public void repaint() {
		super.repaint();
	}
	
}
