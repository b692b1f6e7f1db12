package org.jalretra.componentbuilder.worldcomposer.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;

/**
 * The base table editor of the settings of an agent group in WCAgentGroupDialog:
 * a row for each type of the project, checked when the agent group has it.
 * The settings are given to the agent group by performFinish().
 */
public abstract class WCSettingTableEditor extends WCElementTableEditor {

	/** Style of the table. */
	private static final int TABLE_STYLE = SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;

	/** The agent group being edited. */
	private WCAgentGroup editingAgentGroup;

	/**
	 * Constructor of this class (makes no control; see createControl(Composite)).
	 * @param document WCDocument this table editor edits.
	 * @param editingAgentGroup The agent group being edited.
	 */
	public WCSettingTableEditor(WCDocument document, WCAgentGroup editingAgentGroup) {
		super(document);
		this.editingAgentGroup = editingAgentGroup;
	}

	/**
	 * Create the check-box table.
	 * @param parent The parent Composite.
	 */
	public void createControl(Composite parent) {
		createControl(parent, TABLE_STYLE);
	}

	/**
	 * Return the agent group being edited.
	 * @return The agent group.
	 */
	protected WCAgentGroup getEditingAgentGroup() {
		return editingAgentGroup;
	}

	/**
	 * A row was selected or (un)checked: the dialog's content has changed.
	 * @param event {@inheritDoc}
	 */
	protected void tableSelected(SelectionEvent event) {
		Object dialog = getTableViewer().getTable().getShell().getData();
		if (dialog instanceof WCDialog)
			((WCDialog) dialog).stateChanged();
	}

	/**
	 * Set the settings of the checked rows to the agent group.
	 */
	public abstract void performFinish();

	/**
	 * Return the title of the settings.
	 * @return The title.
	 */
	protected abstract String getTitle();
}
