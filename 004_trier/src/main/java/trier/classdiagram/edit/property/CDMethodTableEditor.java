/*
 * Lists a class's methods in four columns: visibility, return type, name and parameters. The label
 * provider and the cell modifier both read these values from each TMethod. The modifier turns
 * combo indexes or typed text back into model values and hands them to the owning composite, which
 * runs the commands, and then refreshes the edited row. The return-type combo lists "void"
 * followed by the sorted classifier names, so combo positions and name lookups stay in step.
 * Parameters are shown but cannot be edited here.
 */
package trier.classdiagram.edit.property;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TMethod;
import trier.model.core.TModelElement;
import trier.model.core.TParameter;
import trier.model.core.TVisibilityKind;

/**
 * クラスのメソッドを表示・編集するテーブルエディタ。
 */
public class CDMethodTableEditor extends CDModelElementTableEditor {
	
	// テーブルのヘッダーに表示する文字列の配列。
	private final String[]COLUMN_NAMES = new String[] {
		"Visibility",
		"Type",
		"Name",
		"Parameters",
	};
	
	// このテーブルエディタを保持するコンポジット。
	private CDMethodTableEditorComposite parent;
	
	public CDMethodTableEditor(CDMethodTableEditorComposite parent, TElement element) {
		super(parent, element);
		// The owning composite is kept so that the cell modifier can call its modify methods and
		// getNullObject can reach the document.
		this.parent = parent;
	}

	protected String[] getColumnNames() {
		return COLUMN_NAMES;
	}

	protected Object getElements() {
		return getTClass().getMethods();
	}

	private TClass getTClass() {
		return (TClass) getModelElement();
	}

	protected int[] getColumnWidth() {
		// The widths are in pixels, one per entry of COLUMN_NAMES in the same order.
		return new int[] {70, 80, 80, 160,};
	}
		
	protected CellEditor[] getCellEditors() {
		Table table = getTableViewer().getTable();
		CellEditor[] editors = new CellEditor[COLUMN_NAMES.length];
		// Editor i serves column i; the visibility combo stores an index into VISIBILITIES, and
		// the type combo takes its names from getAllClassifiersAsString.
		editors[0] = new ComboBoxCellEditor(table, VISIBILITIES);
		editors[1] = new ComboTextBoxCellEditor(table, getAllClassifiersAsString());
		editors[2] = new TextCellEditor(table);
		// The parameters column gets an editor, but canModify rejects it.
		editors[3] = new TextCellEditor(table);
		return editors;
	}
	
	/**
	 * modifierを返す．
	 */
	protected ICellModifier getCellModifiers() {
		return new MethodModifier();
	}
	
	/**
	 * すべてのクラスの名前だけを取得します。先頭は"void"です。
	 * 
	 * @return すべてのクラスの名前。
	 */
	public String[] getAllClassifiersAsString() {
		// This replaces the base version so that "void" sits at index 0 and every classifier name
		// moves up by one; classifiers [A, B] give ["void", "A", "B"].
		List classList = getAllClassifiers();
		String[] classes = new String[classList.size() + 1];
		classes[0] = "void";
		for(int i=1; i<classList.size() + 1; i++) {
			TModelElement element = (TModelElement)classList.get(i - 1);
			classes[i] = element.getName();
		}
		return classes;
	}

	protected IContentProvider getContentProvider() {
		return new IStructuredContentProvider() {
			public Object[] getElements(Object inputElements) {
				// The viewer input is ignored, and the methods are read from the class on every
				// call.
				return getTClass().getMethods().toArray();
			}
			
			public void dispose() {
			}
			
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}

	public TMethod[] getSelectedMethods() {
		Table table = getTableViewer().getTable();
		TableItem[] selectedItem = table.getSelection();
		TMethod[] selectedMethods = new TMethod[selectedItem.length];
		for(int i=0; i<selectedItem.length; i++) {
			selectedMethods[i] = (TMethod) selectedItem[i].getData();
		}
		return selectedMethods;
	}
	
	public int getSelectionIndex() {
		// SWT returns -1 when no row is selected.
		return getTableViewer().getTable().getSelectionIndex();
	}

	/**
	 * LabelProviderを返す．
	 */
	protected IBaseLabelProvider getLabelProvider() {
		return new MethodLabelProvider();
	}

	/**
	 * テーブルのセルの編集を扱う．
	 */
	class MethodModifier implements ICellModifier {

		/**
		 * Parametersは編集不可．
		 */
		public boolean canModify(Object element, String property) {
			// Column properties are compared against COLUMN_NAMES, so only "Parameters" is
			// read-only.
			if(property.equals(COLUMN_NAMES[3])) return false;
			return true;
		}

		/**
		 * 列に対応する値を返す．
		 */
		public Object getValue(Object element, String property) {
			TMethod method = (TMethod)element;
			
			// Combo editors expect an Integer index: visibility maps into VISIBILITIES, and the
			// return type maps into the void-first name list, so void gives 0 and an unknown name
			// gives -1.
			if(property.equals(COLUMN_NAMES[0])) {
				String key = method.getVisibilityKind().toString();
				return new Integer(getSelectionIndex(key, VISIBILITIES));
			}
			else if(property.equals(COLUMN_NAMES[1])) {
				String key = getReturnValueAsString(method.getType());
				return new Integer(getSelectionIndex(key, getAllClassifiersAsString()));
			}
			else if(property.equals(COLUMN_NAMES[2])) {
				return method.getName();
			}
			else if(property.equals(COLUMN_NAMES[3])) {
				return getParametersAsString(method.getParameters());
			}
			return null;
		}
		/**
		 * 与えられた配列から選択された位置を返す．
		 */
		private int getSelectionIndex(String key, String[]from) {
			// This is a linear search where the first match wins, so duplicate names always
			// resolve to the earliest entry.
			for(int i=0; i<from.length; i++) {
				if(from[i].equals(key)) return i;
			}
			return -1;
		}

		/**
		 * セルの変更をメソッドに反映する．
		 */
		public void modify(Object element, String property, Object value) {
			// Here the element is the TableItem and not the TMethod that getValue receives, so the
			// method is taken from its data.
			TMethod method = (TMethod)((TableItem)element).getData();

			if(property.equals(COLUMN_NAMES[0])) {
				// The combo value is an index; String.valueOf lets an Integer parse back into an
				// int.
				int index = Integer.parseInt(String.valueOf(value));
				String selectedKind = VISIBILITIES[index];
				TVisibilityKind visibilityKind = TVisibilityKind.getVisibilityKind(selectedKind);
				parent.modifyElementVisibility(method, visibilityKind);
			}
			else if(property.equals(COLUMN_NAMES[1])) {
				String classifierName = (String)value;
				TClassifier classifier;
				// "void" maps to the document's null object; an unknown name returns early,
				// leaving both the method and the row unchanged.
				if(classifierName.equals("void")) {
					classifier = (TClassifier)getNullObject();
				}
				else {
					classifier = getClassifier(classifierName);
				    if (classifier == null) return;
				}
				parent.modifyElementType(method, classifier);
			}
			else if (property.equals(COLUMN_NAMES[2])) {
				String name = (String)value;
				parent.modifyElementName(method, name);
			}
			else if (property.equals(COLUMN_NAMES[3])) {
				// Parametersはここでは変更しない
			}
			// Passing null properties refreshes every column of this row.
			getTableViewer().update(method, null);
		}
	}
	
	/**
	 * メソッドの各列の表示文字列を提供する．
	 */
	class MethodLabelProvider extends LabelProvider implements ITableLabelProvider {
		/**
		 * 列ごとの表示文字列を返す.
		 */
		public String getColumnText(Object element, int index) {
			TMethod method = (TMethod)element;
			// The column indexes follow the order of COLUMN_NAMES, matching getValue.
			switch (index) {
			case 0: return method.getVisibilityKind().toString();
			case 1: return getReturnValueAsString(method.getType());
			case 2: return method.getName();
			case 3: return getParametersAsString(method.getParameters());
			}
			return null;
		}
		/**
		 * イメージは表示しない．
		 */
		public Image getColumnImage(Object elemnt, int index) {
			return null;
		}
	}

	/**
	 * "(String name, String family)"の様な文字列の引数を返す．
	 */
	private String getParametersAsString(List list) {
		// An empty list gives "()", and two parameters give "(String name, String family)".
		StringBuffer parameters = new StringBuffer();
		parameters.append("(");
		for(int i=0; i<list.size(); i++) {
			if(i!=0) {
				parameters.append(", ");
			}
			TParameter parameter = (TParameter) list.get(i);
			String parameterType = parameter.getType().getName();
			String parameterName = parameter.getName();
			parameters.append(parameterType + " " + parameterName);
		}
		parameters.append(")");
		return parameters.toString();
	}

	private String getReturnValueAsString(TClassifier type) {
		// The null-object type is the one displayed as "void", which keeps the labels consistent
		// with the combo's first entry.
		if(type.isNull()) {
			return "void";
		}
		return type.getName();
	}
	
	protected TModelElement getNullObject() {
		TDocument document = parent.getTDocument();
		// The null object comes from the document's model core data-type class.
		return document.getModelCore().getTDataTypeClass().getNullObject();
	}

	public void createControl(Composite parent) {
		// This only delegates to the base implementation.
		super.createControl(parent);
	}
}
