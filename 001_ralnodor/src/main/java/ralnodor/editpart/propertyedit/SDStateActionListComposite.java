/*
 * Keeps the action list for one composite state and the slot given by where. Each user edit is
 * recorded as a domain command while the visible list changes to match. Adding, removing and
 * moving actions each queue a command through addActionCommand and update the list at once.
 */
package ralnodor.editpart.propertyedit;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

import ralnodor.SDEditDomain;
import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;

public class SDStateActionListComposite extends SDActionListComposite {


	private SDCompositeState state;
	private int where;
	

	public SDStateActionListComposite(Composite parent,int style ,SDCompositeState state, int where, SDEditDomain domain){
		// The initial list is read from the document for the same state and slot.
		super(parent, style, domain.getDocument().getActionsFromState(state, where), domain);
		
		this.state = state;
		this.where = where;
	}



	public SDCompositeState getState(){
		return state;
	}

	public int getWhere(){
		return where;
	}


	public void addActions(List list){
		Iterator ite = list.iterator();
		while(ite.hasNext()){
			SDAction action = (SDAction)ite.next();
			addAction(action);
		}
	}
	
	public void addAction(SDAction action){
		super.addActionCommand(getDomain().AddActionToStateCommand(state, action, where));
		super.getActionList().add(action);
	}


	protected void pushRemoveButton(SelectionEvent e){


		int actionIndices[] = super.getActionList().getSelectionIndices();
		
		// Walks the selection from its last entry to its first; with selected indices 1 and 3 in
		// that order, 3 is removed first so index 1 still points at the right action.
		for (int i = actionIndices.length - 1; i >= 0; i--){
			super.addActionCommand(getDomain().RemoveActionFromStateCommand(state, actionIndices[i], where));
			super.getActionList().remove(actionIndices[i]);
			
		}
		
		super.deselectAll();
		super.refreshButtons();
	}

	protected void pushDownButton(SelectionEvent e){
		// Moves the selected action one place down, queues a move with offset 1, and reselects it
		// at its new index, e.g. from 2 to 3.
		int index = super.getActionList().getSelectionIndex();
		
		super.getActionList().down(index);
		super.addActionCommand(super.getDomain().MoveActionInStateCommand(state, where, index, 1));
		super.getActionList().select(index + 1);
		
		super.refreshButtons();
	}

	protected void pushUpButton(SelectionEvent e){
		// Mirror of the down move: offset -1, and the action stays selected one place higher, e.g.
		// from 2 to 1.
		int index = super.getActionList().getSelectionIndex();

		super.getActionList().up(index);
		super.addActionCommand(super.getDomain().MoveActionInStateCommand(state, where, index, -1));
		super.getActionList().select(index - 1);
		
		super.refreshButtons();
	}

}
