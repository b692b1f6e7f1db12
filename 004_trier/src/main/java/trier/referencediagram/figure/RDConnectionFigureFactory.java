/*
 * Connection factory for reference diagrams: the "Reference" type gets a 1-pixel polyline with a
 * black circle at the source end and the superclass's navigable decoration at the target. Every
 * other type is passed to the object-diagram factory.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineConnection;

import trier.objectdiagram.figure.ODConnectionFigureFactory;

/**
 * <code>RDConnectionFigureFactory</code>は、参照関係図でつかう<code>Connection</code>のFigureを提供するファクトリークラスです。
 */
public class RDConnectionFigureFactory extends ODConnectionFigureFactory {
	/** 黒丸の大きさ */
	public static final int CIRCLE_RADIUS = 16;
	
	/**
	 * 指定された種類の<code>Connection</code>を作成します。
	 */
	public Connection createConnectionFigure(String connectionType) {
		// connectionType must be non-null because equals is called on it, and the match is exact
		// and case-sensitive.
		if (connectionType.equals("Reference")) {
			PolylineConnection polyline = new PolylineConnection();
			polyline.setLineWidth(1);
			addReferenceDecoration(polyline);
			return polyline;
		} else {
			return super.createConnectionFigure(connectionType);
		}
	}

	/**
	 * 指定されたConnectionに参照関係を示すDecorationを追加する。
	 * @param polyline Decorationを追加するConnection
	 */
	public static void addReferenceDecoration(final PolylineConnection polyline) {
		polyline.setSourceDecoration(createCircleDecoration());
		polyline.setTargetDecoration(createNavigableDecoration());
	}

	private static RDCircleDecoration createCircleDecoration() {
		RDCircleDecoration decoration = new RDCircleDecoration();
		// The constant is used as both width and height, so the circle is 16 pixels across.
		decoration.setSize(CIRCLE_RADIUS, CIRCLE_RADIUS);
		decoration.setBackgroundColor(ColorConstants.black);
		return decoration;
	}

}
