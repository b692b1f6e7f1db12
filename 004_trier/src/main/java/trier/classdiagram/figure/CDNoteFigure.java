/*
 * Draws a note figure as a filled box with a folded top-right corner, with a wrapping text label
 * filling the box's centre through a BorderLayout.
 */
package trier.classdiagram.figure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;

/**
 * 付箋のフィギュア
 */
public class CDNoteFigure extends ENodeFigure {

  //Corner figure
  public final static int CORNER_SIZE = 10;

  public final static int BORDER = 5;

  private CDMultiLineLabel textLayer = new CDMultiLineLabel();

  /*--------------------------------
   * constructor
   --------------------------------*/

  public CDNoteFigure() {
    super();
    initialize();
  }

  /*--------------------------------
   * Protected method
   --------------------------------*/

  /**
   * initialize this figure.
   */
  protected void initialize() {
    setLayoutManager(new BorderLayout());

    // MarginBorder takes top, left, bottom, right, so the label keeps BORDER on three sides and
    // BORDER plus 10 on the right, clear of the folded corner.
    setBorder(new MarginBorder(BORDER, BORDER, BORDER, BORDER+10));
    add(textLayer, BorderLayout.CENTER);

  } //initialize()

  /*--------------------------------
   * public method
   --------------------------------*/

  public Label getTextLabel() {
    return textLayer;
  }

  /**
   * @see org.eclipse.draw2d.Figure#paintFigure(Graphics)
   */
  protected void paintFigure(Graphics g) {
    super.paintFigure(g);
    g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR); //pen
    g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR); //fill
    g.setLineWidth(1);

    Rectangle r = getBoundsForDraw(1);

    // This local 10 sets the fold size; CORNER_SIZE is not read here, so changing it does not
    // change the drawing.
    int cornerLength = 10;
    // The whole rectangle is filled, corner included, before the outline is drawn over it.
    g.fillRectangle(r);

    // The outline leaves out a cornerLength square at the top right: the top edge stops short of
    // it, the right edge starts below it, and the diagonal joins the two.
    g.drawLine(r.getTopLeft(), r.getBottomLeft());
    g.drawLine(r.x, r.y, r.right() - cornerLength, r.y);
    g.drawLine(r.getBottomLeft(), r.getBottomRight());
    g.drawLine(r.right(), r.y + cornerLength, r.right(), r.bottom());
    g.drawLine(r.right() - cornerLength, r.y,
               r.right(), r.y + cornerLength);

    // These two lines are the inner edges of the fold, forming a triangle with the diagonal.
    g.drawLine(r.right() - cornerLength, r.y,
               r.right() - cornerLength, r.y + cornerLength);
    g.drawLine(r.right(), r.y + cornerLength,
               r.right() - cornerLength, r.y + cornerLength);
  }
}
