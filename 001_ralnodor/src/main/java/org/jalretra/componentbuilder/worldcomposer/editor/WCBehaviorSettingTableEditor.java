package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCBehaviorSetting;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table Editor class for BehaviorSetting Composite.
 */
public class WCBehaviorSettingTableEditor extends WCSettingTableEditor {

	/** Column names for BehaviorSetting table. */
	public static final String[] BEHAVIOR_COLUMN_NAMES = {
														"BehaviorType"
														};

	
	/** Column width for BehaviorSetting table. */
	public static final int[] BEHAVIOR_COLUMN_WIDTH = {
														775
													 	};

	/**
	 * All editing behavior settings including initialized
	 */
	private Set editedBehaviorSettings;

	/**
	 * Constructor of this class.
	 * @param document    WCDocument of WCTextPage this TableEditor created.
	 * @param editingAgentGroup    Editing AgentGroup.
	 */
	public WCBehaviorSettingTableEditor(WCDocument document, WCAgentGroup editingAgentGroup) {
		super(document, editingAgentGroup);
	}
	
	/**
	 * Create a table item with a default setting for every behavior type of the project.
	 */
	protected void initializeTableItem() {
		List behaviorTypes = getDocument().getProject().getBehaviorTypes();
		editedBehaviorSettings = new TreeSet();
		Iterator i = behaviorTypes.iterator();
		while(i.hasNext()) {
			WCTypeModel behaviorType = (WCTypeModel)i.next();
			WCBehaviorSetting setting = new WCBehaviorSetting(behaviorType, getDocument());
			TableItem item = new TableItem(getTableViewer().getTable(), SWT.NONE);
			item.setData(setting);
			item.setText(behaviorType.toString());
			editedBehaviorSettings.add(setting);
		}
	}
	
	/**
	 * Check the items whose type the editing AgentGroup already has and replace their data with its settings.
	 */
	protected void updateTable() {
		TableItem[] items = getTableViewer().getTable().getItems();
		for(int index=0; index<items.length; index++) {
			WCBehaviorSetting defaultBehaviorSetting = (WCBehaviorSetting)items[index].getData();
			List behaviorSettings = getEditingAgentGroup().getBehaviorSettings();
			Iterator i = behaviorSettings.iterator();
			while(i.hasNext()) {
				WCBehaviorSetting behaviorSetting = (WCBehaviorSetting)i.next();
				WCTypeModel hadType = behaviorSetting.getType();
				if (defaultBehaviorSetting.getType().equals(hadType)) {
					items[index].setChecked(true);
					items[index].setData(behaviorSetting);
					editedBehaviorSettings.add(behaviorSetting);
				}
			}
		}
	}
	
	/**
	 * Set the settings of the checked items to the editing AgentGroup.
	 */
	public void performFinish(){
		List behaviorSettings = new ArrayList();
		TableItem[] items = getTableViewer().getTable().getItems();
		for(int i=0; i<items.length; i++) {
			if (items[i].getChecked()) {
				WCBehaviorSetting setting = (WCBehaviorSetting)items[i].getData();
				behaviorSettings.add(setting);
			}
		}
		getDocument().setBehaviorSettings(getEditingAgentGroup(), behaviorSettings);
	}

	
	/**
	 * {@inheritDoc}
	 * @param e {@inheritDoc}
	 */
	protected void tableSelected(SelectionEvent e) {
		super.tableSelected(e);
		TableItem item = (TableItem)e.item;
		if (item.getChecked())
			editedBehaviorSettings.add(e.item.getData());
		else
			editedBehaviorSettings.remove(e.item.getData());
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected Object getElements() {
		return editedBehaviorSettings;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getTitle() {
		return "Behavior";
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected String[] getColumnNames() {
		return BEHAVIOR_COLUMN_NAMES;
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected int[] getColumnWidth() {
		return BEHAVIOR_COLUMN_WIDTH;
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected CellEditor[] getCellEditors(){
		return new CellEditor[BEHAVIOR_COLUMN_NAMES.length];
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected ICellModifier getCellModifiers(){
		return null;
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected IContentProvider getContentProvider(){
		return new IStructuredContentProvider(){
			public Object[] getElements(Object inputElement) {
				return editedBehaviorSettings.toArray();
			}
			
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
			
			public void dispose() {
			}
		};
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected IBaseLabelProvider getLabelProvider(){
		return new BehaviorSettingLabelProvider();
	}

	/**
	 * Label provider class for this Viewer.
	 */
	class BehaviorSettingLabelProvider extends LabelProvider implements ITableLabelProvider {

		/** Does nothing in this class. */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * {@inheritDoc}
		 * @param element {@inheritDoc}
		 * @param columnIndex {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		public String getColumnText(Object element, int columnIndex) {
			String result = "";
			WCBehaviorSetting behaviorSetting = (WCBehaviorSetting)element;

			switch(columnIndex) {
			case 0:
				result = behaviorSetting.getType().toString();
				break;
			default:
				result = "";				
			}

			return result;
		}
		
	}

}
