/*
 * Layout for an array variable's panel: the first child, the array tab, gets a fixed 25-pixel
 * column on the left, and the second child takes the remaining width. Both are as tall as the
 * taller of the two, and further children are not positioned.
 */
package trier.referencediagram.figure;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class RDInstanceVariableContainerLayout extends AbstractLayout {

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Dimension d0 = getFigureSize(container, 0);
		Dimension d1 = getFigureSize(container, 1);
		int height = Math.max(d0.height, d1.height);
		return new Dimension(getPrefWidth(container), height);
	}

	public int getPrefWidth(IFigure container) {
		// Preferred width is the parent's client width, so the container must already have a
		// parent.
		return container.getParent().getClientArea().width;
	}

	public void layout(IFigure container) {
		List children = container.getChildren();
		int width1 = getTabWidth();
		// With a client width of 200, the tab spans x 0–25 and the content spans 25–200, 175 wide.
		int width2 = container.getClientArea().width - getTabWidth();
		Dimension d0 = getFigureSize(container, 0);
		Dimension d1 = getFigureSize(container, 1);
		int height = Math.max(d0.height, d1.height);
		
		if (children.size() > 0) {
			Figure fig = (Figure) children.get(0);
			setBoundsOfChild(container, fig, new Rectangle(0, 0, width1, height));
		}
		if (children.size() > 1) {
			Figure fig = (Figure) children.get(1); 
			setBoundsOfChild(container, fig, new Rectangle(width1, 0, width2, height));
		}
	}

	private int getTabWidth() {
		return RDArrayTabFigure.WIDTH;
	}

	private Dimension getFigureSize(IFigure container, int index) {
		List children = container.getChildren();
		if (children.size() < index + 1) {
			return new Dimension();
		} else {
			return new Dimension(((Figure) children.get(index)).getPreferredSize());
		}
	}
	
	protected void setBoundsOfChild(IFigure parent, IFigure child, Rectangle bounds) {
		// Rectangle.SINGLETON is filled with the client area and read at once; translating by its
		// origin moves the relative bounds inside the container's insets.
		parent.getClientArea(Rectangle.SINGLETON);
		bounds.translate(Rectangle.SINGLETON.x, Rectangle.SINGLETON.y);
		child.setBounds(bounds);
	}
}
