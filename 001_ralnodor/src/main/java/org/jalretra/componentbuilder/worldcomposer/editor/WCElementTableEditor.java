/*
 * Shows a list of model elements in an editable JFace table tied to a WCDocument, and leaves the
 * data, columns, editors and event handling to subclasses. createControl builds the viewer, then
 * the column headers, then sets the input, and finally lets the subclass sync rows with its stored
 * state. Subclasses reach the shared viewer and document through getTableViewer and getDocument.
 */
package org.jalretra.componentbuilder.worldcomposer.editor;

import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class WCElementTableEditor {

	private TableViewer tableViewer;

	private WCDocument document;

	public WCElementTableEditor(WCDocument document) {
		this.document = document;
	}

	/**
	 * The order matters: initializeHeader and initializeTableItem both use the viewer that
	 * initializeTable creates, and updateTable needs rows that exist only after the input is set.
	 */
	public void createControl(Composite parent, int style) {
		initializeTable(parent, style);
		initializeHeader();
		initializeTableItem();
		updateTable();
	}

	protected void initializeTable(Composite composite, int style) {
		// The viewer is assigned before the abstract getters run, so subclass code such as
		// getCellEditors can already call getTableViewer().getTable() here.
		tableViewer = new TableViewer(composite, style);
		tableViewer.setUseHashlookup(true);
		// These names are the property strings the cell modifier receives, so they must match the
		// names the subclass's modifier checks for.
		tableViewer.setColumnProperties(getColumnNames());
		tableViewer.setCellEditors(getCellEditors());
		tableViewer.setCellModifier(getCellModifiers());
		
		// Both providers must be in place before initializeTableItem calls setInput.
		tableViewer.setContentProvider(getContentProvider());
		tableViewer.setLabelProvider(getLabelProvider());
		
		Table table = tableViewer.getTable();
		// Row selections go to the subclass's tableSelected.
		final SelectionListener listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tableSelected(e);
			}
		};
		
		// setup layout and listeners
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// GridData only takes effect when the parent uses a GridLayout; the table then fills all
		// space in both directions.
		table.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));
		table.addSelectionListener(listener);
	}

	protected void initializeHeader() {
		String[] columns = getColumnNames();
		int[] columnWidth = getColumnWidth();
		// getColumnWidth must return at least as many entries as getColumnNames, or the width
		// lookup throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < columns.length; i++) {
			TableColumn column = new TableColumn(tableViewer.getTable(),
					SWT.LEFT);
			column.setWidth(columnWidth[i]);
			column.setText(columns[i]);
		}
	}

	protected void initializeTableItem() {
		getTableViewer().setInput(getElements());
	}

	protected abstract void updateTable();

	/**
	 * Empty hook that subclasses may override.
	 */
	public void stateChanged() {}

	protected WCDocument getDocument() {
		return document;
	}

	protected TableViewer getTableViewer() {
		return tableViewer;
	}

	protected abstract String[] getColumnNames();

	protected abstract Object getElements();

	protected abstract int[] getColumnWidth();

	protected abstract CellEditor[] getCellEditors();

	protected abstract ICellModifier getCellModifiers();

	protected abstract IContentProvider getContentProvider();

	protected abstract IBaseLabelProvider getLabelProvider();

	protected abstract void tableSelected(SelectionEvent event);
}
