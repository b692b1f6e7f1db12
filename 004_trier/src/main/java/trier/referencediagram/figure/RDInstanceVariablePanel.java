/*
 * Row figure for one instance variable that rebuilds its children on every refreshVisual. A plain
 * variable shows its name label beside a content pane. An array shows a vertical name tab beside a
 * content pane that stacks its children, and getContentPane returns that pane.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.StackLayout;

import trier.model.object.TInstanceVariable;

public class RDInstanceVariablePanel extends Figure {
	private RDTableElementPanel namePanel = new RDTableElementPanel();
	private RDArrayTabFigure arrayTab = new RDArrayTabFigure();
	private Figure contentPane = new Figure();
	private Label label = new Label();
	private RDInstanceVariableLayout layout = new RDInstanceVariableLayout();
	
	public RDInstanceVariablePanel() {
		super();
		initializeForVariable();
	}

	private void initializeForVariable() {
		setLayoutManager(layout);
		setBorder(null);
		setOpaque(false);
		label.setBorder(new MarginBorder(5));
		namePanel.add(label);
		contentPane.setLayoutManager(new StackLayout());
		contentPane.setOpaque(false);
		add(namePanel);
		add(contentPane);
	}
	
	private void initializeForArray() {
		new BorderLayout();
		setLayoutManager(new RDInstanceVariableContainerLayout());
		setBorder(null);
		setOpaque(false);
		FlowLayout layout = new FlowLayout(false);
		layout.setMajorSpacing(0);
		layout.setMinorSpacing(0);
		// A vertical FlowLayout with no spacing and a stretched minor axis stacks nested rows
		// flush and full width.
		layout.setStretchMinorAxis(true);
		contentPane.setLayoutManager(layout);
		contentPane.setOpaque(false);
		add(arrayTab, BorderLayout.LEFT);
		add(contentPane, BorderLayout.CENTER);
	}

	public void refreshVisual(TInstanceVariable variable) {
		// The layout receives the variable before the rebuild, so its tab and indent follow the
		// variable's owner.
		layout.setVariable(variable);
		String name = variable.getName();
		removeAll();
		if (!variable.isArray()) {
			initializeForVariable();
			label.setText(name);
			label.setVisible(true);
		} else {
			initializeForArray();
			arrayTab.setText(name);
			// The label stays as a third child but is hidden; the container layout positions only
			// the first two children.
			add(label, BorderLayout.BOTTOM);
			label.setVisible(false);
		}
	}
	
	public IFigure getContentPane() {
		return contentPane;
	}
	
	public Label getLabel() {
		return label;
	}
}
