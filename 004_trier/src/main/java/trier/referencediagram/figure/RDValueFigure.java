/*
 * Table cell that shows a value label centered by a BorderLayout, with an anchor owned by the cell
 * so that connections attach at its center.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Label;

public class RDValueFigure extends RDTableElementPanel {
	private RDCenterAnchor anchor = new RDCenterAnchor(this);
	private Label label = new Label();
	public RDValueFigure() {
		super();
		setLayoutManager(new BorderLayout());
		add(label, BorderLayout.CENTER);
	}

	public Label getLabel() {
		return label;
	}
	
	public ConnectionAnchor getConnectionAnchor() {
		return anchor;
	}

}
