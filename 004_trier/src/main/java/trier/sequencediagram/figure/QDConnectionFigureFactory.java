package trier.sequencediagram.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;

import trier.classdiagram.figure.CDConnectionFigureFactory;

/**
 * Clase para la creación de las figuras de conexión
 * en el diagrama de secuencia.
 */
public class QDConnectionFigureFactory extends CDConnectionFigureFactory {

	/**
	 * Crea una conexión
	 * @param connectionType es el tipo de la conexión
	 * @return una PolyLineConnection
	 */
	public Connection createConnectionFigure(String connectionType) {
		if (connectionType.equals("Message")) {
			PolylineConnection polyline = new PolylineConnection();
			polyline.setLineWidth(1);
			polyline.setForegroundColor(ColorConstants.black);
			addSequenceDecoration(polyline);
			return polyline;
		}
		
		return super.createConnectionFigure(connectionType);
	}
	

	
	/**
	 * Agrega una decoration de secuencia a la conexión
	 * @param polyline
	 */
	public static void addSequenceDecoration(PolylineConnection polyline) {
		polyline.setTargetDecoration(createSequenceDecoration());
	}

	/**
	 * Crea una flecha de secuencia
	 * @return
	 */
	private static PolylineDecoration createSequenceDecoration() {
		PolylineDecoration decoration = new PolylineDecoration();
		decoration.setScale(10, 3);
		return decoration;
	}
	
}
