/*
 * Table-style node figure: the title label fills a strip at the top, and a plain unpainted figure
 * holds the table in the center, so no frame is drawn around it.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.MarginBorder;

public class RDTableTableContainerFigure extends RDAbstractTableContainerFigure {
	
	/** 外枠 */
	private Figure borderFigure = new Figure();

	/**
	 * コンストラクタ
	 */
	public RDTableTableContainerFigure() {
		initialize();
	}

	/**
	 * 初期化
	 */
	protected void initialize() {
		setLayoutManager(new BorderLayout());
		titleLabelLayer.setLayoutManager(new BorderLayout());
		// Only a 2-pixel gap below the title separates it from the table.
		titleLabelLayer.setBorder(new MarginBorder(0, 0, 2, 0));
		titleLabelLayer.add(titleLabel, BorderLayout.CENTER);
		borderFigure.setLayoutManager(new BorderLayout());
		borderFigure.add(tableLayer, BorderLayout.CENTER);
		add(titleLabelLayer, BorderLayout.TOP);
		add(borderFigure, BorderLayout.CENTER);
	}

}
