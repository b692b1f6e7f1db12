/*
 * Draws a composite state as a rounded rectangle showing its name, a divider line and one
 * "category : name" label for each entry, do and exit action. A title layer covering the whole
 * figure holds the title, divider and action layer. Three locators place them and share
 * layoutCurrentHeight: the title locator resets it to the top margin and each later one stacks
 * below it, so they rely on the delegating layout relocating children in the order they are added.
 * updateVisual rebuilds the name and action labels from a state, and the divider is painted only
 * while at least one action label exists.
 */
package ralnodor.figure;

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

import ralnodor.SDPlugin;
import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;

public class SDStateFigure extends SDNodeFigure {
    private static final String ENTRY = "entry";
    private static final String DO = "do";
    private static final String EXIT = "exit";
    private static final String ACTION_TEXT_SEPARATOR = " : ";
    /**
     * Set by updateActionTexts and read when StateLine paints.
     */
    private boolean hasAction = false;
    private Figure titleLayer;
    private Figure actionLayer;
    private Label titleLabel;
    /**
     * Horizontal inset applied on each side by every locator.
     */
    public static final int xMargin = 10;
    public static final int yMargin = 10;

    public SDStateFigure() {
        titleLayer = new Figure();
        actionLayer = new Figure();
        titleLabel = new Label();
        initialize();
        // initialize runs first, so this figure has its XY layout before the title layer is added.
        initializeComponents();
    }

    protected void initialize() {
        setLayoutManager(new XYLayout());
        setBorder(null);
    }

    protected void initializeComponents() {
        DelegatingLayout dl = new DelegatingLayout();
        titleLayer.setLayoutManager(dl);
        titleLayer.setForegroundColor(SDPlugin.DEFAULT_PEN_COLOR);
        FlowLayout fl = new FlowLayout(false);
        // A vertical flow with zero minor spacing stacks the action labels one under another with
        // no gaps.
        fl.setMinorSpacing(0);
        actionLayer.setLayoutManager(fl);
        add(titleLayer);
        titleLayer.add(titleLabel, new TitleLabelLocator());
        titleLayer.add(new StateLine(), new LineLocator());
        titleLayer.add(actionLayer, new ActionLabelsLocator());
    }
    
    public void updateVisual(SDCompositeState state) {
	    titleLabel.setText(state.getName());
	    // Clearing the labels and the flag stops repeated updates from piling up labels; a state
	    // with no actions leaves the divider hidden.
	    actionLayer.removeAll();
	    hasAction = false;
	    updateActionTexts(state.getEntryActions(),ENTRY);
	    updateActionTexts(state.getDoActions(),DO);
	    updateActionTexts(state.getExitActions(),EXIT);
	}
    
    private void updateActionTexts(List actions, String category) {
		for (Iterator iter = actions.iterator();iter.hasNext();) {
			String actionName = ((SDAction)iter.next()).getName();
			// For example, an entry action named "open" becomes "entry : open".
			String actionText = new StringBuffer(category).append(
			        ACTION_TEXT_SEPARATOR).append(actionName).toString();
			actionLayer.add(new Label(actionText));
			hasAction = true;
		}
	}

    public Label getTitleLabel() {
        return titleLabel;
    }

    public void setBounds(Rectangle r) {
        super.setBounds(r);
        // The title layer takes this figure's bounds, which is what the locators measure from.
        titleLayer.setBounds(r);
    }

    // keeps the title layer as the first child so it stays behind added figures
    public void add(IFigure figure, Object constraint, int index) {
        // Index -1 appends at the end; the title layer at any other index goes to position 0;
        // every other figure is shifted one past it, so a requested index 0 becomes 1.
        if (index == -1) {
            super.add(figure, constraint, index);
        } else if (figure == titleLayer) {
            super.add(figure, constraint, 0);
        } else {
            super.add(figure, constraint, index + 1);
        }
    }

    protected void paintFigure(Graphics g) {
        super.paintFigure(g);
        g.setForegroundColor(SDPlugin.DEFAULT_STATE_PEN_COLOR);
        g.setBackgroundColor(SDPlugin.DEFAULT_STATE_FILL_COLOR);
        g.setLineWidth(1);
        Rectangle r = super.getBounds();
        // Fill before the outline so the fill never covers the border; both use 20-pixel corner
        // arcs.
        g.fillRoundRectangle(r, 20, 20);
        g.drawRoundRectangle(r, 20, 20);
    }

    /**
     * Running vertical offset from the figure's top, written by each locator in turn during one
     * layout pass.
     */
    private int layoutCurrentHeight = 0;

    private int layoutGetWidth() {
        Rectangle rect = getBounds();
        return rect.width;
    }

    private int layoutGetHeight() {
        Rectangle rect = getBounds();
        return rect.height;
    }

    private Point layoutGetLocation() {
        Rectangle rect = getBounds();

        // x is inset by the margin; y sits below whatever has been stacked so far.
        int x = rect.x + SDStateFigure.xMargin;
        int y = rect.y + layoutCurrentHeight;
        return new Point(x, y);
    }

    class TitleLabelLocator implements Locator {
        public void relocate(IFigure target) {
            // Resets the offset at the start of each pass. With a 10-pixel margin and a 15-pixel
            // title, the line starts 25 pixels down, the actions 45 pixels down, and they get the
            // figure's height minus 45.
            layoutCurrentHeight = SDStateFigure.yMargin;
            int width = layoutGetWidth() - 2 * SDStateFigure.xMargin;
            int height = target.getPreferredSize().height;
            target.setBounds(new Rectangle(layoutGetLocation(),
                    new Dimension(width, height)));
            layoutCurrentHeight += height;
        }
    }

    class LineLocator implements Locator {
        public void relocate(IFigure target) {
            int width = layoutGetWidth() - 2 * SDStateFigure.xMargin;
            int height = 20;
            target.setBounds(new Rectangle(layoutGetLocation(),
                    new Dimension(width, height)));
            layoutCurrentHeight += height;
        }
    }

    class ActionLabelsLocator implements Locator {
        public void relocate(IFigure target) {
            int width = layoutGetWidth() - 2 * SDStateFigure.xMargin;
            // The action layer fills whatever height remains below the title and line.
            int height = layoutGetHeight() - layoutCurrentHeight;
            target.setBounds(new Rectangle(layoutGetLocation(),
                    new Dimension(width, height)));
        }
    }

    class StateLine extends Figure {
        protected void paintFigure(Graphics g) {
            super.paintFigure(g);
            if (hasAction) {
	            Polyline p = new Polyline();
	            p.setForegroundColor(SDPlugin.DEFAULT_STATE_PEN_COLOR);
	            p.setLineWidth(1);
	            Rectangle r = super.getBounds();
	            // The divider runs horizontally through the vertical centre of its 20-pixel band,
	            // from its left edge to its right edge.
	            int lineY = r.getCenter().y;
	            int startX = r.getLeft().x;
	            int endX = r.getRight().x;
	            p.setStart(new Point(startX, lineY));
	            p.setEnd(new Point(endX, lineY));
	            p.paint(g);
            }
        }
    }
}
