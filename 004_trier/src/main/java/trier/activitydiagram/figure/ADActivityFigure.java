/*
 * Draws an activity node as a filled capsule with its name in a label near the top. The label
 * lives in a child layer that always takes this figure's bounds, and TitleLabelLocator places it
 * through the shared layoutCurrentHeight counter. updateVisual copies the state's name into the
 * label, while paintFigure draws the shape.
 */
package trier.activitydiagram.figure;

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
import trier.activitydiagram.ADConstants;
import trier.diagrameditor.figure.ENodeFigure;
import trier.model.state.TActivityState;

public class ADActivityFigure extends ENodeFigure
{
    private Figure titleLayer = new Figure();
    
    private Label titleLabel = new Label();
    
    /**
     * Insets that TitleLabelLocator keeps from the side and top edges.
     */
    public static final int xMargin = 10;
    public static final int yMargin = 10;
    
    public ADActivityFigure()
    {
        initialize();
        initializeComponents();
    }
    
    protected void initialize()
    {
        setLayoutManager(new XYLayout());
        setBorder(null);
    }
    
    protected void initializeComponents()
    {        
        DelegatingLayout titleLayout = new DelegatingLayout();        
        titleLayer.setLayoutManager(titleLayout);
        titleLayer.setForegroundColor(ADConstants.DEFAULT_STATE_PEN_COLOR);
        add(titleLayer);
        
        // The label is positioned by its locator each time the layer is laid out, not by a fixed
        // constraint.
        titleLayer.add(titleLabel, new TitleLabelLocator());        
    }

    public Label getTitleLabel()
    {
        return titleLabel;
    }
    
    public void updateVisual(TActivityState activityState)
    {
        titleLabel.setText(activityState.getName());
    }
    
    public void setBounds(Rectangle r)
    {
        // The layer gets the same rectangle, so the locator's reads of this figure's bounds match
        // the layer's space.
        super.setBounds(r);
        
        titleLayer.setBounds(r);
        
    }


    public void add(IFigure figure, Object constraint, int index) 
    {
        // Index -1, which add(IFigure) passes, appends; an explicit index pins the title layer at
        // 0 and shifts any other child up by one, e.g. 0 becomes 1.
        if(index == -1)
        {
            super.add(figure, constraint, index);            
        }
        else if(figure == titleLayer)
        {
            super.add(figure, constraint, 0);
        }
        else
        {
            super.add(figure, constraint, index + 1);
        }
                
    }
    
    protected void paintFigure(Graphics g)
    {
        super.paintFigure(g);
        g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
        g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR);
        g.setLineWidth(1);
        
        Rectangle r = super.getBounds();
        
        r = getBoundsForDraw(1);
        
        drawAcivityState(g, r);
    }
    
    private void drawAcivityState(Graphics g, Rectangle r) {
        g.fillRectangle(r);
        // Half the height is each end's radius; e.g. bounds (0,0,100,40) give radius 20, straight
        // edges from x=20 to x=80 at y=0 and y=40, a left arc from 90 to 270 degrees in box
        // (0,0,40,40) and a right arc from 270 through 90 in box (60,0,40,40).
        int cornerLength = r.height/2; 
        g.drawLine(r.x+cornerLength, r.y, r.x + r.width-cornerLength, r.y);
        g.drawLine(r.x + cornerLength, r.y +r.height, r.x +r.width-cornerLength, r.y+r.height);
        
        g.drawArc(r.getTopLeft().x, r.getTopLeft().y, cornerLength*2, r.height, 90, 180);
        g.drawArc(r.getTopRight().x-cornerLength*2, r.getTopRight().y, cornerLength*2, r.height, 270, 180);
     }

    private int layoutCurrentHeight = 0;
    
    private int layoutGetWidth()
    {
        Rectangle r = getBounds();
        return r.width;
    }
    
    private int layoutGetHeight()
    {
        Rectangle r = getBounds();
        return r.height;
    }
    
    private Point layoutGetLocation()
    {
        Rectangle r = getBounds();
        int x = r.x + xMargin;
        int y = r.y + layoutCurrentHeight;
        return new Point(x, y);
    }
    
    private Point layoutGetLocationNoMargin()
    {
        Rectangle r = getBounds();
        int x = r.x;
        int y = r.y + layoutCurrentHeight;
        return new Point(x, y);
    }

    
    class TitleLabelLocator implements Locator
    {
        public void relocate(IFigure target)
        {            
            // Reset first so that repeated layout passes do not accumulate; e.g. width 120 gives a
            // label 100 wide at (x+10, y+10).
            layoutCurrentHeight = yMargin;
                        
            int width = layoutGetWidth() - xMargin * 2;
            int height = target.getPreferredSize().height;
                    
            target.setBounds(new Rectangle(layoutGetLocation(), new Dimension(width, height))); 
             
            layoutCurrentHeight += height;  
        }        
    }
}
