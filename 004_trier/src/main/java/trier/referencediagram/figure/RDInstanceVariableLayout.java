/*
 * Layout for a plain variable row: the name and content children split the enclosing
 * RDTableFigure's width equally after a tab allowance and sit side by side, 25 pixels high. They
 * are shifted right when the variable's owner holds an array. The variable given through
 * setVariable decides the tab and the indent; with none, both are 0.
 */
package trier.referencediagram.figure;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.model.object.TInstanceVariable;

public class RDInstanceVariableLayout extends AbstractLayout {
	
	private TInstanceVariable variable = null;

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		return new Dimension(getPrefWidth(container), getTextHeight());
	}

	public int getPrefWidth(IFigure container) {
		// The container must lie somewhere under an RDTableFigure. The loop climbs parents until
		// it finds one, so every row gets the table's width at any nesting depth.
		while (!(container instanceof RDTableFigure)) {
			container = container.getParent();
		}
		return container.getClientArea().width;
	}

	public void layout(IFigure container) {
		List children = container.getChildren();
		// With a table client width of 225 and an array owner, tab is 25 and width is 100, so the
		// name sits at x 25 and the content at x 125. A top-level variable also gets width 100 but
		// starts at x 0.
		int width = (getPrefWidth(container) - getTabWidth()) / 2;
		int height = getTextHeight();
		
		if (children.size() > 0) {
			Figure fig = (Figure) children.get(0);
			setBoundsOfChild(container, fig, new Rectangle(getIndent(), 0, width, height));
		}
		if (children.size() > 1) {
			Figure fig = (Figure) children.get(1); 
			setBoundsOfChild(container, fig, new Rectangle(getIndent() + width, 0, width, height));
		}
	}

	private int getTabWidth() {
		if (getVariable() == null) {
			return 0;
		}
		if (getVariable().getOwner() == null) {
			return RDArrayTabFigure.WIDTH; // 最外部
		}
		if (getVariable().getOwner().hasArray()) {
			return RDArrayTabFigure.WIDTH; // 外部が配列のとき
		} else {
			return 0;
		}
	}
	
	private int getIndent() {
		if (getVariable() == null) {
			return 0;
		}
		if (getVariable().getOwner() == null) {
			return 0;  // 最外部
		}
		if (getVariable().getOwner().hasArray()) {
			return RDArrayTabFigure.WIDTH; // 外部が配列のとき
		} else {
			return 0;
		}
	}

	private int getTextHeight() {
		return RDArrayTabFigure.WIDTH;
	}

	protected void setBoundsOfChild(IFigure parent, IFigure child, Rectangle bounds) {
		parent.getClientArea(Rectangle.SINGLETON);
		bounds.translate(Rectangle.SINGLETON.x, Rectangle.SINGLETON.y);
		child.setBounds(bounds);
	}

	/**
	 * variable を取得します。
	 * @return variable
	 */
	public TInstanceVariable getVariable() {
		return variable;
	}

	/**
	 * variable を設定します。
	 * @param variable variable
	 */
	public void setVariable(TInstanceVariable variable) {
		this.variable = variable;
	}
}
