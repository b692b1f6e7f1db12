package trier.diagrameditor.figure;

import org.eclipse.draw2d.Connection;

/**
 * 関係の種類から関係の図形を作るファクトリ。
 */
public abstract class EConnectionFigureFactory {

	/**
	 * @param connectionType 関係の種類
	 * @return 関係の図形（PolylineConnection）
	 */
	public abstract Connection createConnectionFigure(String connectionType);
}
