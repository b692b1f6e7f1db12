/*
 * Manages guard conditions: the internal list shows the root state machine's internal guard
 * conditions and the template list shows the project's. Remove asks for confirmation, then
 * destroys each selected guard through the document and removes it from the list. Rename prompts
 * for a validated name, stores it through the document and re-reads the list. Create opens a
 * creation dialog and appends its result.
 */
package ralnodor.editpart.propertyedit;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import ralnodor.SDEditDomain;
import ralnodor.model.SDInternalGuardCondition;

/**
 * ガード条件の編集ダイアログ
 */

public class SDAvailableGuardConditionManager extends SDAbstractAvailableManager {
	
	public SDAvailableGuardConditionManager(Shell shell, SDEditDomain domain){
		super(shell, domain);
	}

	protected void initializeDialog(){
		getShell().setText("Available Guard Condition Manager");
	}
	
	protected void initializeInternalList(){
		internalList.setObjects(domain.getRootStateMachine().getInternalGuardConditions());
	}
	
	protected void initializeTemplateList(){
		templateList.setObjects(domain.getProject().getGuardConditions());
	}
	
	protected void removePushed(SelectionEvent e){
		boolean isOK = MessageDialog.openQuestion(this.getShell(), "ガード条件の削除",
			"本当に削除していいですか？");
		if (isOK) {
			Iterator ite = internalList.getSelectionObjects().iterator();
			while(ite.hasNext()){
				SDInternalGuardCondition guard = (SDInternalGuardCondition)ite.next();
				
				domain.getDocument().destroyInternalGuardCondition(guard);
				// Each guard is removed from the displayed list as it is destroyed, so the list is
				// not reloaded from the state machine.
				internalList.remove(guard);
			}
		}
	}

	protected void renamePushed(SelectionEvent e){
		SDInternalGuardCondition guard = (SDInternalGuardCondition)internalList.getSelectionObject();

		InputDialog dialog = new InputDialog(getShell(), "Change Name", "Input new name.", guard.getName(), new SDGuardConditionNameValidator());
		int result = dialog.open();
		if(result == IDialogConstants.OK_ID){
			domain.getDocument().setNameToInternalGuardCondition(guard, dialog.getValue());
			// The list is re-read so the entry shows the new name.
			initializeInternalList();
		}
	}

	protected void createPushed(SelectionEvent e){
		SDCreateGuardConditionDialog dialog = new SDCreateGuardConditionDialog(domain);
		
		int result = dialog.open();
		if(result == IDialogConstants.OK_ID){
			// The dialog's result is cast to SDInternalGuardCondition, so any other type returned
			// by getNewGuardCondition would throw here.
			SDInternalGuardCondition guard = (SDInternalGuardCondition)dialog.getNewGuardCondition();
			internalList.add(guard);
		}
	}
}
