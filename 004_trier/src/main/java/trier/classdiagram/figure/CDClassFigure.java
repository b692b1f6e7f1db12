/*
 * Draws a class-diagram node as a filled rectangle with stacked parts: an optional stereotype
 * label, a title label with an icon, and attribute and method lists, each list preceded by a
 * horizontal line. updateVisual rebuilds parentLayer's children from the TClass and DNode held by
 * an EElement, and bit flags in the node type choose which parts appear. Each child is placed by a
 * locator, and all locators share the running offset layoutCurrentHeight: each one places its
 * target at the current offset and then advances it. This works only if locators run in the order
 * the children were added and the offset is reset to zero in setBounds before each layout pass.
 * propertyChange repeats updateVisual with the last element it was given.
 */
package trier.classdiagram.figure;

import lannenex.model.DNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TMethod;

public class CDClassFigure extends ENodeFigure implements PropertyChangeListener {

  //various hiding flags for nodeType
  public static final int HIDE_ATTRIBUTE = 0x0001;
  /**
   * Bit masks tested against DNode.getNodeType(), where a set bit hides that part; for example,
   * node type 0x0003 hides attributes and methods but keeps the stereotype and the icon.
   */
  public static final int HIDE_METHOD = 0x0002;
  public static final int HIDE_STEREO_TYPE = 0x0004;
  public static final int HIDE_ICON = 0x0008;

  /**
   * Holds every visible part, and its DelegatingLayout asks each child's locator for that child's
   * bounds.
   */
  private Figure parentLayer = new Figure();
  private Figure titleLayer = new Figure();
  private Figure stereoTypeLayer = new Figure();
  private Figure methodLine = new ClassLine();
  private Figure methodLayer = new Figure();
  private Figure attributeLine = new ClassLine();
  private Figure attributeLayer = new Figure();
  private Label titleLabel = new Label();
  private Label stereoTypeLabel = new Label();

  /**
   * Last element passed to updateVisual and reused by propertyChange, so updateVisual must run
   * before any property change arrives.
   */
  private EElement eClass;
  /**
   * Image made by getLabelIcon, owned by this figure and disposed once a newer one replaces it.
   */
  private Image labelIcon;

  /**
   * Pixel gaps: xMargin insets labels and feature lists on the left and right, while yMargin is
   * added above each LabelLocator target only.
   */
  public static final int xMargin = 10;
  public static final int yMargin = 10;

  /**
   * construct
   */
  public CDClassFigure() {
    super();
    initialize();
  } //constructor

  /**
   * initialize this figure.
   */
  protected void initialize() {
    setLayoutManager(new XYLayout());
    setBorder(null);

    DelegatingLayout parentLayout = new DelegatingLayout();
    parentLayer.setLayoutManager(parentLayout);

    parentLayer.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR); //pen
    add(parentLayer);
  } //initialize()

  public void updateVisual(EElement element) {
    eClass = element;
    TClass tClass = (TClass)element.getTModel();
    DNode dNode = (DNode)element.getDModel();

    // Children are removed first so that the order of the add calls below sets the top-to-bottom
    // order the locators follow.
    parentLayer.removeAll(); //clear current layout

    int style = dNode.getNodeType();

    // The stereotype appears only when the class has one and bit 0x0004 of the node type is clear.
    if (!tClass.getStereoType().isNull() && (style & HIDE_STEREO_TYPE) != HIDE_STEREO_TYPE) {
      DelegatingLayout stereoTypeLayout = new DelegatingLayout();
      stereoTypeLabel.setText(tClass.getStereoType().toString());

      parentLayer.add(stereoTypeLabel, new LabelLocator());
    }

    // The previous image is kept so it can be disposed after the label switches to its
    // replacement, because every call creates a new Image.
    Image oldIcon = labelIcon;
    if ((style & HIDE_ICON) != HIDE_ICON)
      titleLabel.setIcon(labelIcon = getLabelIcon(tClass));
    else
      titleLabel.setIcon(labelIcon = null);
    if (oldIcon != null)
      oldIcon.dispose();

    titleLabel.setText(tClass.getName());
    parentLayer.add(titleLabel, new LabelLocator());

    // Each compartment adds its 20-pixel line and then its list, and attributes are added before
    // methods so they sit above them.
    if ((style & HIDE_ATTRIBUTE) != HIDE_ATTRIBUTE) {
      FlowLayout attributeLayout = new FlowLayout(false);
      attributeLayout.setMinorSpacing(0);
      attributeLayer.setLayoutManager(attributeLayout);
      updateAttributeText(tClass.getAttributes());
      parentLayer.add(attributeLine, new LineLocator());
      parentLayer.add(attributeLayer, new FeatureLabelsLocator());
    }
    if ((style & HIDE_METHOD) != HIDE_METHOD) {
      FlowLayout methodLayout = new FlowLayout(false);
      methodLayout.setMinorSpacing(0);
      methodLayer.setLayoutManager(methodLayout);
      updateMethodText(tClass.getMethods());
      parentLayer.add(methodLine, new LineLocator());
      parentLayer.add(methodLayer, new FeatureLabelsLocator());
    }
  }

  /**
   * update the attribute labels.
   * @param attributes List of TAttribute
   */
  private void updateAttributeText(List attributes) {

    //remove previous Labels
    attributeLayer.removeAll();

    // Every element must be a TAttribute, otherwise the cast throws ClassCastException; each
    // element becomes one label stacked vertically.
    Iterator i = attributes.iterator();

    while (i.hasNext()) {
      TAttribute attribute = (TAttribute)i.next();
      attributeLayer.add(new Label(attribute.toString()));
    } //while
  }

  /**
   * update the method labels.
   * @param methods List of TMethod
   */
  private void updateMethodText(List methods) {
    //remove previous Labels
    methodLayer.removeAll();

    Iterator i = methods.iterator();

    while (i.hasNext()) {
      TMethod method = (TMethod)i.next();
      methodLayer.add(new Label(method.toString()));
    } //while
  }

  /**
   * Return an appropriate label icon for the specified class.
   * @param clazz TClass
   * @return Image
   */
  public Image getLabelIcon(TClass clazz) {
    // createImage returns a new Image on every call, so the caller owns it and must dispose it, as
    // updateVisual does when it replaces labelIcon.
    if (clazz.isInterface()) {
      return TrierPlugin.getDefault().getBannerImg("class/interface16.gif").createImage();
    }
    else {
      return TrierPlugin.getDefault().getBannerImg("class/class16.gif").createImage();
    }
  }

  public Label getTitleLabel() {
    return titleLabel;
  }

  public void setBounds(Rectangle r) {
    super.setBounds(r);
    // parentLayer receives the same absolute bounds because the locators compute positions from
    // this figure's bounds; without resetting the offset, every layout pass would shift the parts
    // further down.
    parentLayer.setBounds(r);

    //明示的にリセットしなければならない
    //layout()したときに正しく配置されない
    layoutCurrentHeight = 0;
  }

  protected void paintFigure(Graphics g) {
    super.paintFigure(g);
    g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR); //pen
    g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR); //fill
    g.setLineWidth(1);

    Rectangle r = super.getBounds();
    r = getBoundsForDraw(1);

    g.fillRectangle(r);
    g.drawRectangle(r);
  }

  /**
   * Vertical offset from the top of the bounds where the next child goes; only the locators
   * advance it.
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

  /**
   * For bounds at (100,50) and an offset of 30, this returns (110,80).
   */
  private Point layoutGetLocation() {
    Rectangle r = getBounds();
    int x = r.x + xMargin;
    int y = r.y + layoutCurrentHeight;
    return new Point(x, y);
  }

  private Point layoutGetLocationNoMargin() {
    Rectangle r = getBounds();
    int x = r.x;
    int y = r.y + layoutCurrentHeight;
    return new Point(x, y);
  }


  class LabelLocator
      implements Locator {
    public void relocate(IFigure target) {
      // Example: with bounds width 120 and a title of preferred height 15 at offset 0, the offset
      // becomes 10, the label is placed at y+10 with size 100x15, and the offset ends at 25.
      layoutCurrentHeight += yMargin;
      int width = layoutGetWidth() - 2 * xMargin;
      int height = target.getPreferredSize().height;
      target.setBounds(new Rectangle(layoutGetLocation(), //x,y
                                     new Dimension(width, height))); //width,height
      layoutCurrentHeight += height;
    }
  }


  class LineLocator
      implements Locator {
    public void relocate(IFigure target) {
      int width = layoutGetWidth();
      // A fixed 20-pixel band whose line ClassLine draws at its centre, leaving 10 pixels above
      // and below; continuing the example, it sits at y+25 with full width 120, and the offset
      // ends at 45.
      int height = 20;
      target.setBounds(new Rectangle(layoutGetLocationNoMargin(), //x,y
                                     new Dimension(width, height))); //width,height
      layoutCurrentHeight += height;
    }
  }

  class FeatureLabelsLocator
      implements Locator {
    public void relocate(IFigure target) {
      // Unlike LabelLocator this adds no top margin, so the list starts directly below the line
      // band, at y+45 in the example.
      int width = layoutGetWidth() - 2 * xMargin;
      int height = target.getPreferredSize().height;
      target.setBounds(new Rectangle(layoutGetLocation(), //x,y
                                     new Dimension(width, height))); //width,height
      layoutCurrentHeight += height;
    }
  }

  class ClassLine
      extends Figure {
    protected void paintFigure(Graphics g) {
      super.paintFigure(g);

      Polyline line = new Polyline();
      line.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR); //pen
      line.setLineWidth(1);

      Rectangle r = super.getBounds();
      // The line spans the band's full width at its vertical centre.
      int y = r.getCenter().y;
      int left = r.getLeft().x;
      int right = r.getRight().x;

      line.setStart(new Point(left, y));
      line.setEnd(new Point(right, y));

      line.paint(g);
    }
  }

  /**
   * Any property change rebuilds every part from scratch, including a newly created icon image.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    updateVisual(eClass);
  }


  public static void main(String[] args) {
  }
}
