/*
 * Manages actions: the internal list shows the root state machine's internal actions and the
 * template list shows the project's actions. Remove asks for confirmation, destroys each selected
 * action through the document and then re-reads the list. Rename prompts for a name checked by a
 * validator and re-reads the list. Create opens a creation dialog and appends the new action.
 */
package ralnodor.editpart.propertyedit;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import ralnodor.SDEditDomain;
import ralnodor.model.SDAction;
import ralnodor.model.SDInternalAction;

/**
 * アクションの編集ダイアログ
 */

public class SDAvailableActionManager extends SDAbstractAvailableManager {

	public SDAvailableActionManager(Shell shell, SDEditDomain domain){
		super(shell, domain);
	}

	protected void initializeDialog(){
		getShell().setText("Available Action Manager");
	}
	
	protected void initializeInternalList(){
		internalList.setObjects(domain.getRootStateMachine().getInternalActions());
	}
	
	protected void initializeTemplateList(){
		templateList.setObjects(domain.getProject().getActions());
	}
	
	protected void removePushed(SelectionEvent e){
		boolean isOK = MessageDialog.openQuestion(getShell(), "アクションの削除",
				"本当に削除していいですか？");
		if (isOK) {
			Iterator ite = internalList.getSelectionObjects().iterator();
			while(ite.hasNext()){
				SDInternalAction action = (SDInternalAction)ite.next();

				// Every selected item must be an SDInternalAction, or the cast throws.
				domain.getDocument().destroyInternalAction(action);
			}
			// The list is re-read once after all deletions, instead of removing entries one by
			// one.
			initializeInternalList();
		}
	}

	protected void renamePushed(SelectionEvent e){
		SDInternalAction action = (SDInternalAction)internalList.getSelectionObject();

		// The name is checked by SDGuardConditionNameValidator, the same validator used for guard
		// condition names.
		InputDialog dialog = new InputDialog(getShell(), "Change Name", "Input new name.", action.getName(), new SDGuardConditionNameValidator());
		int result = dialog.open();
		if(result == IDialogConstants.OK_ID){
			domain.getDocument().setNameToInternalAction(action, dialog.getValue());
			initializeInternalList();
		}
	}

	protected void createPushed(SelectionEvent e){
		SDCreateActionDialog dialog = new SDCreateActionDialog(domain);
		
		int result = dialog.open();
		if(result == IDialogConstants.OK_ID){
			SDAction action = dialog.getNewAction();
			// The new action is appended to the displayed list directly; the list is not reloaded
			// from the state machine.
			internalList.add(action);
		}
	}

}
