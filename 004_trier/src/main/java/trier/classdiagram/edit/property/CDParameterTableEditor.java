/*
 * Supplies what the base table editor needs to show a method's parameters in two columns, type and
 * name: column names and widths, cell editors, a cell modifier, and content and label providers.
 * Type cells use a combo-text editor filled with every classifier name, and the modifier
 * translates between a parameter's type and a combo index. Edits are not applied here. They are
 * passed to the owning composite's modifyElementType and modifyElementName, and the row is then
 * refreshed.
 */
package trier.classdiagram.edit.property;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import trier.model.core.TClassifier;
import trier.model.core.TElement;
import trier.model.core.TMethod;
import trier.model.core.TParameter;

/**
 * メソッドのパラメタ（型と名前）を表示・編集するテーブルエディタ。
 */
public class CDParameterTableEditor extends CDModelElementTableEditor {

	private static final String[] COLUMN_NAMES = { "Type", "Name" };

	/**
	 * Kept with its concrete type so cell edits can be forwarded to the composite's modify
	 * methods.
	 */
	private CDParameterTableEditorComposite parent;

	public CDParameterTableEditor(CDParameterTableEditorComposite parent, TElement element) {
		super(parent, element);
		this.parent = parent;
	}

	protected String[] getColumnNames() {
		return COLUMN_NAMES;
	}

	protected int[] getColumnWidth() {
		// One width per entry of COLUMN_NAMES, in the same order.
		return new int[] { 150, 150 };
	}

	protected Object getElements() {
		// Requires the edited element to be a TMethod.
		return ((TMethod) getModelElement()).getParameters();
	}

	protected CellEditor[] getCellEditors() {
		Table table = getTableViewer().getTable();
		// Editor order matches COLUMN_NAMES: index 0 edits the type, index 1 the name.
		return new CellEditor[] { new ComboTextBoxCellEditor(table, getAllClassifiersAsString()),
				new TextCellEditor(table) };
	}

	protected ICellModifier getCellModifiers() {
		return new ICellModifier() {
			public boolean canModify(Object element, String property) {
				return true;
			}

			public Object getValue(Object element, String property) {
				TParameter parameter = (TParameter) element;
				if (property.equals(COLUMN_NAMES[0])) {
					// The type column's editor works with an index into the list of classifier
					// names rather than the name itself.
					String[] types = getAllClassifiersAsString();
					for (int i = 0; i < types.length; i++) {
						// For example, with names {"int", "String"} and a parameter typed String,
						// 1 is returned. A type missing from the list yields 0, the first name.
						if (types[i].equals(parameter.getType().getName())) {
							return new Integer(i);
						}
					}
					return new Integer(0);
				}
				return parameter.getName();
			}

			public void modify(Object element, String property, Object value) {
				// Unlike getValue, modify receives the TableItem, so the parameter is taken from
				// its data.
				TParameter parameter = (TParameter) ((TableItem) element).getData();
				if (property.equals(COLUMN_NAMES[0])) {
					// A typed name that matches no classifier gives null. That edit is dropped
					// with no change and no refresh.
					TClassifier type = getClassifier((String) value);
					if (type == null) {
						return;
					}
					parent.modifyElementType(parameter, type);
				} else {
					parent.modifyElementName(parameter, (String) value);
				}
				// Refreshes this row's labels after the composite has applied the change.
				getTableViewer().update(parameter, null);
			}
		};
	}

	/**
	 * パラメタの一覧はメソッドから毎回読み直す
	 */
	protected IContentProvider getContentProvider() {
		return new ArrayContentProvider() {
			public Object[] getElements(Object input) {
				// The viewer's input argument is ignored in favour of the outer getElements().
				return super.getElements(CDParameterTableEditor.this.getElements());
			}
		};
	}

	protected IBaseLabelProvider getLabelProvider() {
		return new ParameterLabelProvider();
	}

	class ParameterLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(Object element, int index) {
			TParameter parameter = (TParameter) element;
			// Column 0 shows the type's name and any other column shows the parameter name.
			return index == 0 ? parameter.getType().getName() : parameter.getName();
		}

		public Image getColumnImage(Object element, int index) {
			return null;
		}
	}
}
