package trier.diagrameditor.edit.direct;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;

/**
 * Directエディットの抽象クラス
 */
public abstract class EAbstractDirectEditManager extends DirectEditManager {

	/**
	 * @param source 編集するEditPart
	 * @param cellEditorType CellEditorのクラス
	 * @param locator CellEditorの位置（null なら後で setLocator する）
	 */
	public EAbstractDirectEditManager(GraphicalEditPart source, Class cellEditorType,
			CellEditorLocator locator) {
		super(source, cellEditorType, locator);
	}
}
