/*
 * Shows the attributes of the edited class in a three-column table (visibility, type, name) and
 * lets each cell be edited in place. The content provider rereads the class's attributes on each
 * refresh, the label provider renders one string per column, and AttributeModifier turns editor
 * values into model changes. It hands each change to the owning composite, then refreshes the
 * edited row. Visibility and type are chosen through combo editors built from string arrays, and
 * updateClassifiers replaces the type combo's items.
 */
package trier.classdiagram.edit.property;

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
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TElement;
import trier.model.core.TVisibilityKind;

public class CDAttributeTableEditor extends CDModelElementTableEditor {

	/**
	 * Every attribute change goes through this composite, which is also passed up to the
	 * superclass.
	 */
	private CDAttributeTableEditorComposite parent;

	public CDAttributeTableEditor(CDAttributeTableEditorComposite parent,
			TElement element) {
		super(parent, element);
		this.parent = parent;
	}

	protected String[] getColumnNames() {
		// AttributeModifier matches the property string against these names, so renaming a column
		// changes which branch an edit takes.
		return new String[] { "Visibility", "Type", "Name" };
	}

	protected int[] getColumnWidth() {
		return new int[] { 130, 130, 130 };
	}

	protected Object getElements() {
		return getTClass().getAttributes();
	}

	private TClass getTClass() {
		return (TClass) getModelElement();
	}

	protected CellEditor[] getCellEditors() {
		Table table = getTableViewer().getTable();
		// Editors are indexed by column position, and updateClassifiers casts slot 1 to
		// ComboBoxCellEditor, so the type editor has to stay at index 1.
		CellEditor[] editors = new CellEditor[getColumnNames().length];
		editors[0] = new ComboBoxCellEditor(table, VISIBILITIES);
		editors[1] = new ComboTextBoxCellEditor(table,
				getAllClassifiersAsString());
		editors[1].setStyle(SWT.DROP_DOWN);
		editors[2] = new TextCellEditor(table);
		return editors;
	}

	protected ICellModifier getCellModifiers() {
		return new AttributeModifier();
	}

	protected IContentProvider getContentProvider() {
		return new IStructuredContentProvider() {
			public Object[] getElements(Object inputElements) {
				// Ignores the viewer input and reads the class's attribute list on every call.
				return getTClass().getAttributes().toArray();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object obj, Object newObj) {
			}
		};
	}

	protected IBaseLabelProvider getLabelProvider() {
		return new AttributeLabelProvider();
	}

	class AttributeLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		/**
		 * Any column index beyond 2 yields null text.
		 */
		public String getColumnText(Object element, int index) {
			TAttribute attribute = (TAttribute) element;
			switch (index) {
			case 0:
				return attribute.getVisibilityKind().toString();
			case 1:
				return attribute.getType().getName();
			case 2:
				return attribute.getName();
			default:
				return null;
			}
		}

		public Image getColumnImage(Object elemnt, int index) {
			return null;
		}
	}

	class AttributeModifier implements ICellModifier {

		public boolean canModify(Object element, String property) {
			return true;
		}

		public Object getValue(Object element, String property) {
			TAttribute attribute = (TAttribute) element;
			// The two combo editors exchange Integer item indexes, while the name editor exchanges
			// plain strings.
			if (property.equals(getColumnNames()[0])) { // visibility
				String visibility = attribute.getVisibilityKind().toString();
				return new Integer(getSelectionIndex(visibility, VISIBILITIES));
			} else if (property.equals(getColumnNames()[1])) { // type
				String typeName = attribute.getType().getName();
				return new Integer(getSelectionIndex(typeName,
						getAllClassifiersAsString()));
			} else if (property.equals(getColumnNames()[2])) { // name
				return attribute.getName();
			}
			return null;
		}

		/**
		 * Falls back to index 0 when the key is absent. For example, "int" in {"String", "int"}
		 * gives 1, but a name missing from the list selects the first item.
		 */
		private int getSelectionIndex(String key, String[] from) {
			for (int i = 0; i < from.length; i++) {
				if (from[i].equals(key)) {
					return i;
				}
			}
			return 0;
		}

		public void modify(Object element, String property, Object value) {
			// Unlike getValue, modify receives the TableItem, so the attribute is taken from its
			// data.
			TAttribute attribute = (TAttribute) ((TableItem) element).getData();
			if (property.equals(getColumnNames()[0])) { // visibility
				// The combo's Integer is parsed through its string form to index VISIBILITIES.
				int index = Integer.parseInt(String.valueOf(value));
				String selectedKind = VISIBILITIES[index];
				TVisibilityKind visibilityKind = TVisibilityKind
						.getVisibilityKind(selectedKind);
				parent.modifyElementVisibility(attribute, visibilityKind);
			} else if (property.equals(getColumnNames()[1])) { // type
				// The type arrives as a name string, and a name that matches no classifier leaves
				// the attribute unchanged, with no row refresh.
				String classifierName = (String) value;
				TClassifier classifier = getClassifier(classifierName);
				if (classifier == null)
					return;
				parent.modifyElementType(attribute, classifier);
			} else if (property.equals(getColumnNames()[2])) { // name
				String name = (String) value;
				parent.modifyElementName(attribute, name);
			}
			// Re-renders only this attribute's row so its labels show the new value.
			getTableViewer().update(attribute, null);
		}
	}

	public void updateClassifiers() {
		((ComboBoxCellEditor) getTableViewer().getCellEditors()[1])
				.setItems(getAllClassifiersAsString());
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}
}
