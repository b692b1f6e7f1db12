/*
 * Draws a package as a filled body with a small tab at the top-left, plus a title label near the
 * top placed by a locator. Other children are laid out by XYLayout, while the title lives in its
 * own layer that copies the figure's bounds and is kept at child index 0. updateVisual copies a
 * package's name into the title.
 */
package trier.classdiagram.figure;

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
import trier.model.core.TPackage;

public class CDPackageFigure extends ENodeFigure {

  /**
   * Title label layer.
   */
  private Figure titleLayer = new Figure();

  private Label titleLabel = new Label();

  /*--------------------------------
   * constructor
   --------------------------------*/

  public CDPackageFigure() {
    super();
    initialize();
    initializeComponents();
  } //constructor


  /*--------------------------------
   * Protected method
   --------------------------------*/

  /**
   * initialize this figure.
   */
  protected void initialize() {
    setLayoutManager(new XYLayout());
    setBorder(null);
  }

  protected void initializeComponents() {
    DelegatingLayout titleLayout = new DelegatingLayout();
    //assign provide layout manager
    titleLayer.setLayoutManager(titleLayout);
    // The title label sets no colour of its own, so it inherits this foreground from the layer.
    titleLayer.setForegroundColor(TrierPlugin.DEFAULT_NOTE_PEN_COLOR); //pen
    add(titleLayer);

    titleLayer.add(titleLabel, new TitleLabelLocator());
  }

  /*--------------------------------
   * public method
   --------------------------------*/

  /**
   * タイトルのラベルを返す.
   *
   * @return Label
   */
  public Label getTitleLabel() {
    return titleLabel;
  }

  public void updateVisual(TPackage tPackage) {
    titleLabel.setText(tPackage.getName());
  }

  /**
   * Keeps the title layer the same size and place as the figure, so its locator measures from the
   * figure's own bounds.
   */
  public void setBounds(Rectangle r) {
    super.setBounds(r);
    titleLayer.setBounds(r);
  }

  /**
   * Index -1 appends as usual; an explicit index is shifted by one so that other children land
   * after the title layer, which is forced to index 0.
   */
  public void add(IFigure figure, Object constraint, int index) {
    if(index == -1) super.add(figure, constraint, index);
    else{
      if(figure == titleLayer) super.add(figure, constraint, 0);
      else super.add(figure, constraint, index+1);
    }
  }

  protected void paintFigure(Graphics g) {
    super.paintFigure(g);
    g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR); //pen
    g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR); //fill
    g.setLineWidth(1);

    Rectangle r = super.getBounds();
    r = getBoundsForDraw(1);

    drawPackage(g, r);
  }//paint()

  private void drawPackage(Graphics g, Rectangle r) {
    g.fillRectangle(r);
    // The tab is 20 by 10 pixels; the body outline starts 10 pixels down, so the area right of the
    // tab is filled but has no outline.
    int tagHight = 10;
    int tagWidth = 20;

    //long line
    g.drawLine(r.x, r.y + tagHight, r.right(), r.y + tagHight);
    g.drawLine(r.x, r.y + tagHight, r.x, r.bottom());
    g.drawLine(r.getBottomLeft(), r.getBottomRight());
    g.drawLine(r.right(), r.y + tagHight, r.right(), r.bottom());

    //tag line
    g.drawLine(r.x, r.y, r.x, r.y + tagHight);
    g.drawLine(r.x, r.y, r.x + tagWidth, r.y);
    g.drawLine(r.x + tagWidth, r.y, r.x + tagWidth, r.y + tagHight);
    g.drawLine(r.x, r.y + tagHight, r.x + tagWidth, r.y + tagHight);
  }


  /**
   * Running y offset below the figure's top, written by the title locator.
   */
  private int layoutCurrentHeight = 0;

  private int layoutGetWidth() {
    Rectangle r = getBounds();
    return r.width;
  }

  private int layoutGetHeight() {
    Rectangle r = getBounds();
    return r.height;
  }

  private Point layoutGetLocation() {
    Rectangle r = getBounds();
    int x = r.x + xMargin;
    // The offset already starts at yMargin, so adding yMargin again puts the title 2*yMargin below
    // the top.
    int y = r.y + layoutCurrentHeight + yMargin;
    return new Point(x, y);
  }

  private Point layoutGetLocationNoMargin() {
    Rectangle r = getBounds();
    int x = r.x;
    int y = r.y + layoutCurrentHeight;
    return new Point(x, y);
  }

  class TitleLabelLocator
      implements Locator {
    /**
     * For bounds (100,50,200,120) and a preferred height of 15, the title goes to (110,70) with
     * size 180 by 15, and the offset ends at 25.
     */
    public void relocate(IFigure target) {
      layoutCurrentHeight = yMargin;
      int width = layoutGetWidth() - 2 * xMargin;
      int height = target.getPreferredSize().height;
      target.setBounds(new Rectangle(layoutGetLocation(), //x,y
                                     new Dimension(width, height))); //width,height
      layoutCurrentHeight += height;
    }
  }

  public static final int xMargin = 10;
  public static final int yMargin = 10;

}
