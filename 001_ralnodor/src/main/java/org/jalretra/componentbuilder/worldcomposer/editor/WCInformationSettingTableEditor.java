/*
 * Edits which information types an agent group uses, and which implementation class each one gets,
 * in a two-column checkbox table. The constructor indexes the project's implementation types by
 * fully qualified name. initializeTableItem builds one row per information type, defaulting to the
 * first implementation, and updateTable checks the rows the group already has and loads their
 * implementations. The editingInformationSettings map is shared state: the cell modifier writes
 * chosen implementations into it, the label provider reads it for the second column, and
 * performFinish stores the checked rows and their mapped implementations in the document.
 */
package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCInformationSetting;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class WCInformationSettingTableEditor extends WCSettingTableEditor {

	public static final String COLUMN_INFORMATION_TYPE = "InformationType";
	public static final String COLUMN_INFORMATION_IMPL = "Implementation";

	public static final String[] INFORMATION_COLUMN_NAMES = {
			COLUMN_INFORMATION_TYPE,
			COLUMN_INFORMATION_IMPL
	};

	public static final int[] INFORMATION_COLUMN_WIDTH = { 
			345,
			430
	};

	/**
	 * Maps each row's setting to the implementation chosen for it; its keys are the table's rows.
	 */
	private Map editingInformationSettings;
	/**
	 * Implementation types keyed by fully qualified name, the lookup through which the combo's
	 * strings are resolved back to types.
	 */
	private Map informationImpls;
	
	public WCInformationSettingTableEditor(WCDocument document, WCAgentGroup editingAgentGroup) {
		super(document, editingAgentGroup);
		initializeInformationImpls();
	}
	
	private void initializeInformationImpls() {
		informationImpls = new HashMap();
		List informationImplList = getDocument().getProject().getInformationImplTypes();
		for ( Iterator i = informationImplList.iterator(); i.hasNext(); ) {
			IType informationImpl = (IType)i.next();
			informationImpls.put(informationImpl.getFullyQualifiedName(), informationImpl);
		}
	}

	protected Object getElements() { return editingInformationSettings; }

	protected void initializeTableItem() {
		List informationTypes = getDocument().getProject().getInformationTypes();

		// A TreeMap with no comparator orders the rows by the settings' natural ordering.
		editingInformationSettings = new TreeMap();
		// When the project has no implementation types the loop never runs, which leaves the table
		// empty.
		for (Iterator i = informationTypes.iterator(); i.hasNext() && !informationImpls.isEmpty(); ) {
			WCTypeModel informationType = (WCTypeModel) i.next();
			// Every type starts with the first implementation in the project list; for example,
			// with implementations A then B, each row initially shows A.
			IType informationImpl = (IType)getDocument().getProject().getInformationImplTypes().get(0);
			editingInformationSettings.put(
				new WCInformationSetting(informationType, getDocument(), informationImpl),
				informationImpl);
		}
		getTableViewer().setInput(editingInformationSettings);
	}

	protected void updateTable() {
		TableItem[] items = getTableViewer().getTable().getItems();
		for (int index = 0; index < items.length; index++) {
			WCInformationSetting defalutSetting = (WCInformationSetting) items[index].getData();
			List informationSettings = getEditingAgentGroup().getInformationSettings();
			for (Iterator i = informationSettings.iterator(); i.hasNext(); ) {
				WCInformationSetting informationSetting =
					(WCInformationSetting) i.next();
				WCTypeModel hadType = informationSetting.getType();
				// Rows are matched to the group's settings by type, so a group setting whose type
				// has no row is skipped.
				if (hadType.equals( defalutSetting.getType() )) {
					informationSetting.getInformationImpl();
					// Checking the row marks it to be kept by performFinish.
					items[index].setChecked(true);
					editingInformationSettings.put(
						informationSetting,
						informationSetting.getInformationImpl());
				}
			}
		}
		// Redraws the labels so the second column shows the implementations just loaded into the
		// map.
		getTableViewer().refresh();
	}

	public void performFinish() {
		List informationSettings = new ArrayList();
		TableItem[] items = getTableViewer().getTable().getItems();
		// Only checked rows are kept; an unchecked row is dropped from the group even if the group
		// had it before.
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				WCInformationSetting setting = (WCInformationSetting)items[i].getData();
				informationSettings.add(setting);
				getDocument().setInformationImpl( 
					setting,
					(IType)editingInformationSettings.get(setting)
				);
			}
		}

		// The group's settings list is replaced as a whole, after each kept setting's
		// implementation has been stored.
		getDocument().setInformationSettings(getEditingAgentGroup(), informationSettings);
	}

	protected String getTitle() { return "Information"; }
	protected String[] getColumnNames() { return INFORMATION_COLUMN_NAMES; }
	protected int[] getColumnWidth() { return INFORMATION_COLUMN_WIDTH; }
	/**
	 * Names come in the HashMap's iteration order, which stays the same while the map is not
	 * modified, so the combo items built from this array and the indices decoded in getValue and
	 * modify line up.
	 */
	private String[] getInformationImplNames() {
		String[] names = new String[informationImpls.size()];
		int count = 0;
		for ( Iterator i = informationImpls.keySet().iterator(); i.hasNext(); ) {
			names[count] = (String)i.next();
			count++;
		}
		return names;
	}

	protected CellEditor[] getCellEditors() {
		Table table = getTableViewer().getTable();
		CellEditor[] editors = new CellEditor[INFORMATION_COLUMN_NAMES.length];
		// No editor for the type column, so that column cannot be edited.
		editors[0] = null;
		editors[1] = new ComboBoxCellEditor(table, getInformationImplNames(), SWT.DROP_DOWN | SWT.READ_ONLY);
		return editors;
	}

	protected ICellModifier getCellModifiers() {
		return new InformationSettingCellModifier(getTableViewer().getTable());
	}

	protected IContentProvider getContentProvider() {
		return new IStructuredContentProvider() {

			// Ignores inputElement and reads the shared map directly, so the rows follow its
			// current keys.
			public Object[] getElements(Object inputElement) {
				return WCInformationSettingTableEditor.this
					.editingInformationSettings
					.keySet().toArray();
			}

			public void dispose() {}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		};
	}

	protected IBaseLabelProvider getLabelProvider() {
		return new InformationSettingLabelProvider();
	}

	class InformationSettingCellModifier implements ICellModifier {

		Table table;

		public InformationSettingCellModifier(Table table) { this.table = table; }

		public boolean canModify(Object element, String property) {
			// Only the implementation column is editable.
			return !property.equals(COLUMN_INFORMATION_TYPE);
		}

		public Object getValue(Object element, String property) {
			List columnNames = Arrays.asList(INFORMATION_COLUMN_NAMES);
			int columnIndex = columnNames.indexOf(property);
			Object result = null;
			WCInformationSetting informationSetting = (WCInformationSetting) element;

			switch (columnIndex) {
				case 0: // information type
					result = informationSetting.getType().toString();
					break;

				case 1: // impl of information type
					String stringValue = informationSetting.getInformationImplFQCN();
					List choices = Arrays.asList(WCInformationSettingTableEditor.this.getInformationImplNames());
					// indexOf gives -1 when the setting's class name is not among the choices.
					int index = choices.indexOf(stringValue);
					result = new Integer(index);
					break;

				default :
					result = ""; //$NON-NLS-1$
					break;
			}

			return result;
		}

		public void modify(Object element, String property, Object value) {
			List columnNames = Arrays.asList(INFORMATION_COLUMN_NAMES);
			int columnIndex = columnNames.indexOf(property);
			// The viewer passes the TableItem here rather than the row element, so the setting is
			// taken from the item's data.
			TableItem item = (TableItem) element;
			WCInformationSetting informationSetting = (WCInformationSetting) item.getData();

			switch (columnIndex) {
				case 0:	// information type
					break;

				case 1:	// impl of information
					int implIndex = ((Integer) value).intValue();
					// A negative index means the combo had no selection, so nothing changes.
					if (implIndex < 0) {
						return;
					}
					String valueString = getInformationImplNames()[implIndex].trim();
					IType type = (IType)informationImpls.get(valueString);
					editingInformationSettings.put( informationSetting, type );
					// Choosing an implementation also checks the row, so the choice is saved by
					// performFinish.
					item.setChecked(true);
					break;

				default :
					// Ignore any changes
					return;
			}

			// Changes complete.  Refresh the row in the viewer.
			getTableViewer().update(informationSetting, null);
		}
	}

	class InformationSettingLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) { return null; }

		public String getColumnText( Object element, int columnIndex) {
			String result = "";
			WCInformationSetting informationSetting = (WCInformationSetting) element;
			switch (columnIndex) {
				case 0: // information type.
					result = informationSetting.getType().toString();
					break;

				case 1: // impl of information type.
					// Reads the shared map, so the text reflects the latest change made by modify
					// or updateTable.
					result = ((IType)editingInformationSettings.get(
							informationSetting)).getFullyQualifiedName();
					break;

				default :
					result = ""; //$NON-NLS-1$
					break;
			}
			return result;
		}
	}
}
