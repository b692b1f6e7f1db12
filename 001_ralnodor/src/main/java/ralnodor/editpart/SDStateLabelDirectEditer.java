/*
 * Runs in-place editing of a state's title label. createLocator places the text box over the
 * label's text, and initCellEditor fills the box with the state's name and selects all of it, so
 * typing replaces the old name.
 */
package ralnodor.editpart;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.swt.widgets.Text;

import trier.diagrameditor.edit.direct.ELabelCellEditorLocator;

/**
 * ステートのタイトルラベルの直接編集
 */
public class SDStateLabelDirectEditer extends DirectEditManager {

    public SDStateLabelDirectEditer(GraphicalEditPart source, Class editorType, CellEditorLocator locator) {
        super(source, editorType, locator);
    }

    /**
     * テキストボックスをラベルの文字の上に置くロケータを作ります。
     * 
     * @param label 編集するラベル
     * @return ロケータ
     */
    public static CellEditorLocator createLocator(Label label) {
        return new ELabelCellEditorLocator(label);
    }

    protected void initCellEditor() {
        // The edit part must be an SDStateEditPart, or this cast fails.
        getCellEditor().setValue(((SDStateEditPart) getEditPart()).getState().getName());
        ((Text) getCellEditor().getControl()).selectAll();
    }
}
