/*
 * Shows the agent groups of a world document as table rows and lets the user add, edit, remove and
 * reorder them. Rows are read from the document's world template, and every change is made through
 * the document before the table viewer is refreshed to show it. Adding needs at least one agent
 * type in the project, and the first type is used as the default for the new group.
 */
package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.List;

import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * TableEditComposite for represent AgentGroup attribute.
 */
public class WCAgentGroupTableEditComposite extends WCTableEditComposite {

	/** WCElementTableEditor for edit AgentGroups. */
	private WCElementTableEditor tableEditor;

	/**
	 * Constructor of this class.
	 * @param parent The parent Composite of this Composite.
	 * @param style  The style of this Composite. 
	 * @param document The WCDocument this TableEditComposite edit.
	 */
	public WCAgentGroupTableEditComposite(Composite parent, int style, WCDocument document) {
		super(parent, style, document);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initializeTableEditor() {
		// The editor is given this composite, and getTableEditor returns null until this method
		// has run.
		tableEditor = new WCAgentGroupTableEditor(getDocument(), this); 
	}

	/**
	 * Return AgentGroups for all table's row elements.
	 * @return List of AgentGroups.
	 */
	protected List getElements() {
		// The list is read each time, so a refresh after a document change shows the current
		// groups.
		return getDocument().getWorldTemplate().getAgentGroups();
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected WCElementTableEditor getTableEditor() {
		return tableEditor;
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void addButtonPushed(SelectionEvent e) {
		List agentTypes = getDocument().getProject().getAgentTypes();
		// With no agent types there is no default type for a new group, so an error is shown and
		// nothing changes.
		if (agentTypes.isEmpty()) {
			IStatus status = new StatusInfo(IStatus.ERROR, "This project has no AgentTypes. Set classpath to Model file and reload project."); 
			ErrorDialog.openError(this.getShell(), "Error", "Can not create dialog. ", status);
			return;
		}
		
		WCTypeModel defaultType = (WCTypeModel)agentTypes.get(0);
		WCAgentGroup agentGroup = new WCAgentGroup("NewAgentGroup", defaultType, getDocument(), WCAgentGroup.DEFAULT_VALUE);
		WCAgentGroupDialog dialog =	new WCAgentGroupDialog(this.getShell(), getDocument(), agentGroup);
		int result = dialog.open();
		
		// Only OK adds the group; on cancel the new group is dropped and the document is
		// untouched.
		if (result == IDialogConstants.OK_ID) {
			WCAgentGroup newAgentGroup = dialog.getAgentGroup();
			getDocument().addAgentGroup(newAgentGroup);
			getTableViewer().refresh();
			// The new row is selected, and the button states are then updated because the
			// selection changed.
			getTableViewer().setSelection(new StructuredSelection(newAgentGroup));
			super.updateButtonsStateChanged();
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void modifyButtonPushed(SelectionEvent e) {
		TableItem[] items = getTableViewer().getTable().getSelection();
    	if (items.length == 0)
    		return;
    	
    	// Only the first selected row is edited, even when several are selected.
    	WCAgentGroup editingAgentGroup = (WCAgentGroup)items[0].getData();
		WCAgentGroupDialog dialog =	new WCAgentGroupDialog(this.getShell(), getDocument(), editingAgentGroup);
		dialog.open();
		
		// The table is refreshed whether the dialog was confirmed or cancelled.
		getTableViewer().refresh();
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void	removeButtonPushed(SelectionEvent e) {
		TableItem[] selectedItems = getTableViewer().getTable().getSelection();
		// Each selected group is removed; with no selection nothing is removed, but the table is
		// still refreshed.
		for (int i = 0; i < selectedItems.length; i++) {
			WCAgentGroup agentGroup = (WCAgentGroup)selectedItems[i].getData();
			getDocument().removeAgentGroup(agentGroup);
		}
		getTableViewer().refresh();
	}

	/**
	 * {@inheritDoc}
	 * @param target {@inheritDoc}
	 */
	protected void moveDown(Object target){
		// The cast expects target to be a row of this table, that is, a WCAgentGroup.
		getDocument().moveDownAgentGroup((WCAgentGroup)target);
	}

	/**
	 * {@inheritDoc}
	 * @param target {@inheritDoc}
	 */
	protected void moveUp(Object target){
		getDocument().moveUpAgentGroup((WCAgentGroup)target);
	}

}
