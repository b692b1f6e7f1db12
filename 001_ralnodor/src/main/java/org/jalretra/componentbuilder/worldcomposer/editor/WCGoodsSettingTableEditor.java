/*
 * Edits which goods an agent group holds and in what quantity, using one checkable row for each
 * goods type in the project. initializeTableItem fills a sorted map with a default setting and an
 * int value of 0 for each type. updateTable then checks the rows for types the group already has
 * and loads their stored quantities into that map. The cell modifier and label provider read and
 * write the same map, and performFinish writes the checked rows and their quantities back to the
 * document.
 */
package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCGoodsSetting;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;
import org.jalretra.componentbuilder.worldcomposer.model.WCValueFactory;
import org.jalretra.componentbuilder.worldcomposer.model.WCValuedExpression;
import org.eclipse.jface.viewers.CellEditor;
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

public class WCGoodsSettingTableEditor extends WCSettingTableEditor {

	public static final String COLUMN_GOODS_TYPE = "GoodsType";
	public static final String COLUMN_QUANTITY = "Quantity";

	public static final String[] GOODS_COLUMN_NAMES = {
			COLUMN_GOODS_TYPE,
			COLUMN_QUANTITY
	};

	public static final int[] GOODS_COLUMN_WIDTH = {
			395,
			380
	};

	/**
	 * Maps each WCGoodsSetting row element to its WCValuedExpression quantity; the key set is also
	 * the table's row set.
	 */
	private Map editingGoodsSettings;

	public WCGoodsSettingTableEditor(WCDocument document, WCAgentGroup editingAgentGroup) {
		super(document, editingAgentGroup);
	}

	/**
	 * Replaces the base setInput with the default map. A TreeMap without a comparator needs
	 * WCGoodsSetting keys to be Comparable, and rows appear in that key order.
	 */
	protected void initializeTableItem() {
		List goodsTypes = getDocument().getProject().getGoodsTypes();

		editingGoodsSettings = new TreeMap();
		for (Iterator i = goodsTypes.iterator(); i.hasNext(); ) {
			WCTypeModel goodsType = (WCTypeModel) i.next();
			// The same expression object is given to the setting and stored as its map value.
			WCValuedExpression value = WCValueFactory.createValue("int", "0");
			editingGoodsSettings.put(new WCGoodsSetting(goodsType, getDocument(), value), value);
		}
		getTableViewer().setInput(editingGoodsSettings);
	}

	protected void updateTable() {
		TableItem[] items = getTableViewer().getTable().getItems();
		for (int index = 0; index < items.length; index++) {
			WCGoodsSetting defalutSetting = (WCGoodsSetting) items[index].getData();
			List goodsSettings = getEditingAgentGroup().getGoodsSettings();
			for (Iterator i = goodsSettings.iterator(); i.hasNext(); ) {
				WCGoodsSetting goodsSetting = (WCGoodsSetting) i.next();
				WCTypeModel hadType = goodsSetting.getType();
				// Types are matched by their string form, not by object identity.
				if (hadType.toString().equals(
					defalutSetting.getType().toString())) {
					items[index].setChecked(true);
					// If this key compares equal to an existing key, TreeMap keeps the old key and
					// replaces only its quantity. Otherwise the group's setting is added as an
					// extra key, which refresh then shows as a row.
					editingGoodsSettings.put(
						goodsSetting,
						goodsSetting.getQuantity());
				}
			}
		}
		getTableViewer().refresh();
	}

	/**
	 * Only checked rows are kept. Each one gets its edited quantity before the full list replaces
	 * the group's goods settings.
	 */
	public void performFinish() {
		List goodsSettings = new ArrayList();
		TableItem[] items = getTableViewer().getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				WCGoodsSetting setting = (WCGoodsSetting)items[i].getData();
				goodsSettings.add( setting );
				getDocument().setQuantity(
					setting, 
					(WCValuedExpression)editingGoodsSettings.get(setting));
			}
		}

		getDocument().setGoodsSettings(getEditingAgentGroup(), goodsSettings);
	}

	protected Object getElements() { return editingGoodsSettings; }
	protected String getTitle() { return "Goods"; }
	protected String[] getColumnNames() { return GOODS_COLUMN_NAMES; }
	protected int[] getColumnWidth() { return GOODS_COLUMN_WIDTH; }

	protected CellEditor[] getCellEditors() {
		Table table = getTableViewer().getTable();
		// Editors are indexed like GOODS_COLUMN_NAMES: the type column has no editor (null), and
		// the quantity column opens an expression dialog.
		CellEditor[] editors = new CellEditor[GOODS_COLUMN_NAMES.length];
		editors[0] = null;
		editors[1] =
			new WCValuedExpressionDialogCellEditor(table, SWT.NONE, getDocument());
		return editors;
	}

	protected ICellModifier getCellModifiers() {
		return new GoodsSettingCellModifier(getTableViewer().getTable());
	}

	protected IContentProvider getContentProvider() {
		return new IStructuredContentProvider() {

			// The viewer input is ignored; rows always come from the live key set, so refresh
			// picks up keys added later.
			public Object[] getElements(Object inputElement) {
				return WCGoodsSettingTableEditor.this.editingGoodsSettings
					.keySet()
					.toArray();
			}

			public void dispose() {}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		};
	}

	protected IBaseLabelProvider getLabelProvider() {
		return new GoodsLabelProvider();
	}

	class GoodsSettingCellModifier implements ICellModifier {

		Table table;

		public GoodsSettingCellModifier(Table table) { this.table = table; }

		/**
		 * Only the quantity column can be edited.
		 */
		public boolean canModify(Object element, String property) {
			return !property.equals(COLUMN_GOODS_TYPE);
		}

		public Object getValue(Object element, String property) {
			List columnNames = Arrays.asList(GOODS_COLUMN_NAMES);
			int columnIndex = columnNames.indexOf(property);
			Object result = null;
			WCGoodsSetting goodsSetting = (WCGoodsSetting) element;

			switch (columnIndex) {
				case 0: // goods type
					result = goodsSetting.getType().toString();
					break;

				// Hands the editor the current expression for this row.
				case 1: // quantity
					result = editingGoodsSettings.get(goodsSetting);
					break;

				default :
					result = ""; //$NON-NLS-1$
					break;
			}

			return result;
		}

		public void modify(Object element, String property, Object value) {
			List columnNames = Arrays.asList(GOODS_COLUMN_NAMES);
			int columnIndex = columnNames.indexOf(property);
			// JFace passes the table item here, not the model element, so the setting is taken
			// from its data.
			TableItem item = (TableItem) element;
			WCGoodsSetting goodsSetting = (WCGoodsSetting) item.getData();

			switch (columnIndex) {
				case 0: // goods type
					break;

				case 1: // quantity
					// The new expression is read from the quantity cell editor itself, not from
					// the value argument.
					WCValuedExpression valueObject =
						(WCValuedExpression) getTableViewer().getCellEditors()[1]
							.getValue();
					editingGoodsSettings.put(goodsSetting, valueObject);
					// Editing a quantity also checks the row, so performFinish will include it.
					item.setChecked(true);
					break;

				default :
					// Ignore any changes
					return;
			}

			// Changes complete.  Refresh the row in the viewer.
			getTableViewer().update(goodsSetting, null);
		}
	}

	class GoodsLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) { return null; }

		public String getColumnText( Object element, int columnIndex) {
			String result = "";
			WCGoodsSetting goodsSetting = (WCGoodsSetting) element;
			switch (columnIndex) {
				case 0: // goods name.
					result = goodsSetting.getType().toString();
					break;

				case 1: // quantity
					// Each key has an expression in the map, put there by initializeTableItem,
					// updateTable or modify, so this lookup finds the value to display.
					result =
						((WCValuedExpression) editingGoodsSettings.get(
							goodsSetting)).getValueAsString();
					break;

				default :
					result = ""; //$NON-NLS-1$
					break;
			}
			return result;
		}
	}
}
