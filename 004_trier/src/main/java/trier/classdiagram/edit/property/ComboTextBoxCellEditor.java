package trier.classdiagram.edit.property;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * 選択肢から選ぶことも、自由に書くこともできるセルエディタ。<br>
 * 値は選択肢の番号（Integer）で渡し、書かれた文字列（String）で受け取る。
 */
public class ComboTextBoxCellEditor extends ComboBoxCellEditor {

	/**
	 * @param parent テーブル
	 * @param items 選択肢
	 */
	public ComboTextBoxCellEditor(Composite parent, String[] items) {
		super(parent, items);
	}

	/**
	 * Returns the combo's text rather than the selected index, so a value typed outside the
	 * choices is kept.
	 */
	protected Object doGetValue() {
		return ((CCombo) getControl()).getText();
	}
}
