/*
 * Abstract base for reference-diagram nodes that pair a title label with an RDTableFigure;
 * subclasses arrange the three shared figures in their own layouts, and updateVisual copies an
 * instance's name into the title and hands the instance to the table before repainting.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;

import trier.diagrameditor.figure.ENodeFigure;
import trier.model.object.TInstance;

/**
 * 参照関係のテーブル部分を含むFigureの抽象クラス
 */
public abstract class RDAbstractTableContainerFigure extends ENodeFigure {

	/** テーブルやクラスのタイトルラベル */
	protected Label titleLabel = new Label();

	/** タイトルラベルのためのレイヤー */
	protected Figure titleLabelLayer = new Figure();

	/** テーブルFigure */
	protected RDTableFigure tableLayer = new RDTableFigure();

	/**
	 * インスタンスの内容で表示を更新します。
	 */
	public void updateVisual(TInstance instance) {
		// The instance must be non-null, since its name is read first.
		getTitleLabel().setText(instance.getName());
		tableLayer.setInstance(instance);
		repaint();
	}

	public Label getTitleLabel() {
		return titleLabel;
	}

	public RDTableFigure getTableLayer() {
		return tableLayer;
	}

}
