package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.Arrays;
import java.util.List;

import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCValuedExpression;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table Editor class for AgentGroups Composite.
 */
public class WCAgentGroupTableEditor extends WCOrderChangeTableEditor {

	/**
	 * Constructor of this class.
	 * @param document WCDocument of WCTextPage this TableEditor created.
	 * @param tableEditComposite WCTableEditComposite this TableEditor created.
	 */
	public WCAgentGroupTableEditor(WCDocument document, WCTableEditComposite tableEditComposite) {
		super(document, tableEditComposite);
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected Object getElements() {
		return getDocument().getWorldTemplate().getAgentGroups();
	}

	/** Does nothing in this class. */
	protected void updateTable() {
		// Does nothing
	}
	
	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected String[] getColumnNames() {
		return new String[] {
							"Name",
							"Description",
							"Number",
							};
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected int[] getColumnWidth() {
		return new int[] { 110, 240, 100 };
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected CellEditor[] getCellEditors(){
		Table table = super.getTableViewer().getTable();
		CellEditor[] editors = new CellEditor[getColumnNames().length];
		editors[0] = new TextCellEditor(table);
		editors[1] = null;
		editors[2] = new WCValuedExpressionDialogCellEditor(table, 0, getDocument());
		return editors;
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected ICellModifier getCellModifiers(){
		return new AgentGroupCellModifier();
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected IContentProvider getContentProvider(){
		return new IStructuredContentProvider(){
			public Object[] getElements(Object inputElement) {
				return getDocument().getWorldTemplate().getAgentGroups().toArray();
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
		return new AgentGroupLabelProvider();
	}

	/**
	 * Cell modifier class for this Viewer.
	 */
	class AgentGroupCellModifier implements ICellModifier {

		/** The Table of this CellModifier.  */
		Table table ;

		/**
		 * Constractor of this class. 
		 * Does nothing in this class.
		 */
		public AgentGroupCellModifier() {
		}

		/**
		 * {@inheritDoc}
		 * @param element @{inheritDoc}
		 * @param property @{inheritDoc}
		 * @return @{inheritDoc}
		 */
		public boolean canModify(Object element, String property) {
			getTableViewer().getCellEditors()[2].deactivate();
			return !(property.equals("Description"));
		}
		
		/**
		 * {@inheritDoc}
		 * @param element @{inheritDoc}
		 * @param property @{inheritDoc}
		 * @return @{inheritDoc}
		 */
		public Object getValue(Object element, String property) {
			List columnNames = Arrays.asList(getColumnNames());
			int columnIndex = columnNames.indexOf(property);

			Object result = null;
			WCAgentGroup agentGroup = (WCAgentGroup)element;

			switch(columnIndex) {
			case 0:
				// Name Label
				result = agentGroup.getName();
				break;
			case 1:
				// Description Label
				result = agentGroup.toString();
				break;
			case 2:
				// Number 
				result = agentGroup.getNumber();
				break;
			default:
				result = "";
			}

			return result;
		}
		
		/**
		 * {@inheritDoc}
		 * @param element @{inheritDoc}
		 * @param property @{inheritDoc}
		 * @param value @{inheritDoc}
		 */
		public void modify(Object element, String property, Object value) {
			List columnNames = Arrays.asList(getColumnNames());
			int columnIndex = columnNames.indexOf(property);

			TableItem item = (TableItem)element;
			WCAgentGroup agentGroup = (WCAgentGroup)item.getData();

			switch(columnIndex) {
			case 0:
				// Name Label
				if (value.toString().equals("")) {
					IStatus status = new StatusInfo(IStatus.ERROR, "The name is blank. Input name.");
					ErrorDialog.openError(getTableViewer().getTable().getShell(), "Error", "Can not modify agent group. ", status);
					break;
				}
				getDocument().setName(agentGroup, value.toString());
				break;
			case 1:
				// Description Label
				break;
			case 2:
				// Number
				WCValuedExpression valueObject = (WCValuedExpression)getTableViewer().getCellEditors()[2].getValue();
				getDocument().setNumber(agentGroup, valueObject);
				break;
			default:
				return;
			}

			getTableViewer().update(agentGroup, null);
		}
	}
	
	/**
	 * Label provider class for this Viewer.
	 */
	class AgentGroupLabelProvider extends LabelProvider implements ITableLabelProvider {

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
			WCAgentGroup agentGroup = (WCAgentGroup)element;

			switch(columnIndex) {
			case 0:
				result = agentGroup.getName();
				break;
			case 1:
				result = agentGroup.toString();
				break;
			case 2:
				result = agentGroup.getNumber().getValueAsString();
				break;
			default:
				result = "";				
			}

			return result;
		}
		
	}

}
