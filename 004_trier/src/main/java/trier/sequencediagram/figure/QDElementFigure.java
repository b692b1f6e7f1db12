package trier.sequencediagram.figure;

import org.eclipse.draw2d.Label;

import trier.diagrameditor.figure.ENodeFigure;

/**
 * Clase externa de todos los elementos de los diagramas de secuencia
 */
public abstract class QDElementFigure extends ENodeFigure {

	/**
	 * Obtiene la etiqueta que se desea mostrar como título
	 * @return
	 */
	public abstract Label getTitleLabel();

}
