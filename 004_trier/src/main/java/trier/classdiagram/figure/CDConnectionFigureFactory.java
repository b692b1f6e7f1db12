package trier.classdiagram.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.model.core.TAggregationKind;

/**
 * Class diagram ConnectionFigure Factory<br>
 */
public class CDConnectionFigureFactory extends EConnectionFigureFactory {
  private static Color lineColor = ColorConstants.black;
  private static Color bgColor = ColorConstants.white;
  private int lineWidth = 1;

  /*--------------------------------
   * public method
   --------------------------------*/

  /**
   * create a connection figure for the given connection type.
   * @param connectionType the type of the connection
   * @return the actual figure
   */
  public Connection createConnectionFigure(String connectionType) {
    // An unrecognised type falls through every branch and yields a plain solid line, the same as
    // "Association". A null type throws.
    PolylineConnection polyline = new PolylineConnection();
    polyline.setLineWidth(1);
    polyline.setForegroundColor(ColorConstants.black);

    if (connectionType.equals("Association")) {
      //plain association: no decoration
    }
    else if (connectionType.equals("NavigableAssociation")) { //矢印
      addTargetAssociationDecoration(polyline);
    }
    else if (connectionType.equals("AggregateAssociation")) {
      addAggregateAssociationDecoration(polyline);
    }
    else if (connectionType.equals("CompositeAssociation")) {
      addCompositeAssociationDecoration(polyline);
    }
    else if (connectionType.equals("Generalization")) {
      addInheritanceDecoration(polyline);
    }
    else if (connectionType.equals("Dependency")) { //点線矢印
      addDependencyDecoration(polyline);
    } else if (connectionType.equals("Anchor")) {
      addAnchorDecoration(polyline);
     }
    else if (connectionType.equals("Implementation")) { //点線
      addImplementationDecoration(polyline);
    }
    return polyline;
  }

  /**
   * Adds a navigable arrow at the source end of the given connection
   * @param polyline the connection that receives the decoration
   */
  public static void addSourceAssociationDecoration(PolylineConnection polyline) {
    polyline.setSourceDecoration(createNavigatableDecoration());
  }

  /**
   * Adds a navigable arrow at the target end of the given connection
   * @param polyline the connection that receives the decoration
   */
  public static void addTargetAssociationDecoration(PolylineConnection polyline) {
    polyline.setTargetDecoration(createNavigatableDecoration());
  }

  //warning Polylineデコレーションのこと
  private static PolylineDecoration createNavigatableDecoration() {
    PolylineDecoration decoration = new PolylineDecoration();
    // The default arrowhead template, scaled 10 along the line and 3 across, gives an open arrow.
    decoration.setScale(10, 3);
    return decoration;
  }

  /**
   * Adds a composite association to the given connection
   * @param polyline the connection that receives the association
   */
  public static void addCompositeAssociationDecoration(PolylineConnection polyline) {
    // Whole-part diamonds go on the source end, while the navigation arrow goes on the target end.
    polyline.setSourceDecoration(CDConnectionFigureFactory.createAggregateDecoration(TAggregationKind.COMPOSITION_AS_STRING));
  }

  /**
   * Adds an aggregate association to the given connection
   * @param polyline the connection that receives the association
   */
  public static void addAggregateAssociationDecoration(PolylineConnection polyline) {
    polyline.setSourceDecoration(CDConnectionFigureFactory.createAggregateDecoration(TAggregationKind.AGGREGATION_AS_STRING));
  }

  /**
   * create a aggregation decoration.
   */
  public static PolygonDecoration createAggregateDecoration(String aggregationKind) {
    PolygonDecoration decoration = new PolygonDecoration();

    // Only aggregation gets the white fill, so it draws as a hollow diamond. Composition keeps the
    // decoration's default fill.
    if (aggregationKind.equals(TAggregationKind.AGGREGATION_AS_STRING)) {
      decoration.setBackgroundColor(bgColor);
    }
    decoration.setScale(8, 4);
    // The diamond's tip sits at (0,0) on the connection endpoint and reaches back 2 units. With
    // scale 8,4 it is 16 px long and 8 px wide.
    PointList list = new PointList();
    list.addPoint(0, 0);
    list.addPoint( -1, 1);
    list.addPoint( -2, 0);
    list.addPoint( -1, -1);
    decoration.setTemplate(list);

    return decoration;
  }

  /**
   * Removes the association from the given connection
   * @param polyline the connection that looses the association
   */
  public static void removeAssociationDecoration(PolylineConnection polyline) {
    // This clears decorations at both ends, including inheritance and dependency arrowheads. The
    // dotted line style is left as it was.
    polyline.setSourceDecoration(null);
    polyline.setTargetDecoration(null);
  }

  /**
   * Adds an inheritance decoration to the the given connection
   * @param polyline the connection to which to add the decoration
   */
  public static void addInheritanceDecoration(PolylineConnection polyline) {
    PolygonDecoration decoration = new PolygonDecoration();
    decoration.setBackgroundColor(bgColor);
    // The default triangle template scaled 15x8 with a white fill gives the hollow generalization
    // triangle on the target end.
    decoration.setScale(15, 8);
    polyline.setTargetDecoration(decoration);
  }

  /**
   * Adds an realization connection to the the given connection
   * @param polyline the connection to which to add the decoration
   */
  public static void addImplementationDecoration(PolylineConnection polyline) {
    // Realization is drawn as a dotted line ending in the same hollow triangle as generalization.
    polyline.setLineStyle(SWT.LINE_DOT);
    addInheritanceDecoration(polyline);
  }

  /**
   * Makes the given connection a dotted anchor line
   * @param polyline the connection to which to add the decoration
   */
  public static void addAnchorDecoration(PolylineConnection polyline) {
    polyline.setLineStyle(SWT.LINE_DOT);
  }

  /**
   * Adds a dependency decoration to the the given connection
   * @param polyline the connection to which to add the decoration
   */
  public static void addDependencyDecoration(PolylineConnection polyline) {
    PolylineDecoration decoration = new PolylineDecoration();
    decoration.setScale(10, 3);
    // Dependency is drawn as a dotted line with the same open arrowhead shape as a navigable
    // association.
    polyline.setLineStyle(SWT.LINE_DOT);
    polyline.setTargetDecoration(decoration);
  }

}
