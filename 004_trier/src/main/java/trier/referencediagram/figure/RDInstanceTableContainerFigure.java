/*
 * Instance node figure: a BorderLayout puts the title strip on top and the rounded border figure
 * holding the table in the center. The title label is wrapped in a framed sign panel.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;

public class RDInstanceTableContainerFigure extends RDAbstractTableContainerFigure {

	/** 外枠 */
	private RDTableBorderFigure borderFigure = new RDTableBorderFigure();
	
	private RDClassNameSignPanel signPanel = new RDClassNameSignPanel();

	/**
	 * デフォルトのコンストラクタ
	 */
	public RDInstanceTableContainerFigure() {
		super();
		initialize();
	}

	/**
	 * 初期化
	 */
	protected void initialize() {
		setLayoutManager(new BorderLayout());
		FlowLayout layout = new FlowLayout();
		titleLabelLayer.setLayoutManager(layout);
		// The 10-pixel left margin keeps the framed name away from the node's left edge.
		titleLabelLayer.setBorder(new MarginBorder(0, 10, 0, 0));
		titleLabel.setLabelAlignment(PositionConstants.RIGHT);
		titleLabel.setBorder(new MarginBorder(5));
		// The label goes into the sign panel and the panel into the strip, so the frame encloses
		// only the name.
		signPanel.add(titleLabel);
		titleLabelLayer.add(signPanel);
		borderFigure.setLayoutManager(new BorderLayout());
		borderFigure.add(tableLayer, BorderLayout.CENTER);
		add(titleLabelLayer, BorderLayout.TOP);
		add(borderFigure, BorderLayout.CENTER);
	}

}
