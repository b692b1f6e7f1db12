package ralnodor.editpart;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Text;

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
    public static CellEditorLocator createLocator(final Label label) {
        return new CellEditorLocator() {
            public void relocate(CellEditor celleditor) {
                Text text = (Text) celleditor.getControl();
                Rectangle rect = label.getTextBounds().getCopy();
                label.translateToAbsolute(rect);
                text.setBounds(rect.x, rect.y, rect.width + 20, rect.height);
            }
        };
    }

    protected void initCellEditor() {
        getCellEditor().setValue(((SDStateEditPart) getEditPart()).getState().getName());
        ((Text) getCellEditor().getControl()).selectAll();
    }
}
