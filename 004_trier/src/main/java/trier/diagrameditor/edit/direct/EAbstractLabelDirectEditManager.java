/*
 * Direct-edit manager for label text: loads the TextCellEditor class by name and caches it, places
 * the cell editor with a locator over the label the subclass returns, and on start fills the
 * editor with the label's text and selects it all.
 */
package trier.diagrameditor.edit.direct;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Text;

/**
 * ラベルDirectエディットの抽象クラス
 * 
 */
public abstract class EAbstractLabelDirectEditManager 
	extends EAbstractDirectEditManager {
    /**
     * Cached TextCellEditor class shared by all instances; null until the first constructor call.
     */
    static Class textCellEditorClass;
    
	/**
	 * コンストラクタ
	 * @param source GraphicalEditPart
	 */
	public EAbstractLabelDirectEditManager(GraphicalEditPart source)
    	throws ClassNotFoundException {
    	super(source, loadTextCellEditorClass(), null);
    	// getLabel runs during construction, so subclass implementations must work before their
    	// own fields are initialised.
    	super.setLocator(new ELabelCellEditorLocator(getLabel()));
    }
	
	private static Class loadTextCellEditorClass() {
		Class cls = textCellEditorClass;
		if (cls != null)
			return cls;
		try {
			cls = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as a NoClassDefFoundError carrying the original message.
			throw new NoClassDefFoundError(e.getMessage());
		}
		textCellEditorClass = cls;
		return cls;
	}	
    
	/* 
     * (非 Javadoc)
     * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
     */
    protected void initCellEditor() {
		String initialLabelText = this.getLabel().getText();
		getCellEditor().setValue(initialLabelText);
		// The cast relies on the cell editor's control being an SWT Text, which holds for
		// TextCellEditor.
		Text text = (Text) getCellEditor().getControl();
		text.setLocation(this.getLabel().getLocation().x, this.getLabel()
				.getLocation().y);
		text.selectAll();
    }
    
	/**
	 * ラベルを取得する
	 * @return Label
	 */
	protected abstract Label getLabel();
}
