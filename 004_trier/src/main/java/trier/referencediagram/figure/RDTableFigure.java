/*
 * A transparent Draw2D figure that lays out its child figures as rows and keeps the instance set
 * on it.
 */
package trier.referencediagram.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;

import trier.model.object.TInstance;

/**
 * 参照関係図のテーブル部分（インスタンスのcontent pane）です。
 * 変数ごとの行（RDInstanceVariablePanel）を上から順に、幅いっぱいに積み重ねます。
 * 枠線は各セル（RDTableElementPanel）が描くので、このFigure自身は透明です。
 */
public class RDTableFigure extends Figure {

	/** 表示するインスタンス */
	private TInstance instance;

	/**
	 * コンストラクタ
	 */
	public RDTableFigure() {
		// false makes the flow vertical, and with zero spacing and a stretched minor axis the rows
		// touch and span the full width.
		FlowLayout layout = new FlowLayout(false);
		layout.setMajorSpacing(0);
		layout.setMinorSpacing(0);
		layout.setStretchMinorAxis(true);
		setLayoutManager(layout);
		setOpaque(false);
	}

	/**
	 * 表示するインスタンスを設定し、行を並べ直します。
	 */
	public void setInstance(TInstance instance) {
		this.instance = instance;
		// Marks the layout invalid so the rows are laid out again on the next update.
		revalidate();
	}
}
