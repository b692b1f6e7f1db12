/*
 * Builds the Action group of the transition edit dialog: a left column with the transition's
 * current action list and, beside it, the available actions. The two lists are wired both ways.
 * The current list is told about the available list, and the available list uses the current list
 * as the target for newly created actions. The commands recording the user's edits are read back
 * through getChangeActionCommands.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import ralnodor.SDEditDomain;

public class SDEditActionGroup {

	private SDTransitionEditDialog parent;
	
	private SDActionListComposite actionList;

	private SDAvaliableActionListComposite availableActionList;
	
	
	public SDEditActionGroup(SDTransitionEditDialog parent){
		this.parent = parent;
	}
	
	public CompoundCommand getChangeActionCommands(){
		// The cast requires the current list to gather its edits in a CompoundCommand;
		// addActionGroup must have run first, or actionList is still null.
		return (CompoundCommand)actionList.getActionCommands();
	}
	
	public void addActionGroup(Composite parent){
		
		Group actionGroup = new Group(parent, SWT.NONE);
		actionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		actionGroup.setText("Action");
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		actionGroup.setLayout(layout);
		
		
		// The group has two columns: this composite is the first cell and the available list the
		// second.
		Composite cLeft = new Composite(actionGroup, SWT.NONE);
		cLeft.setLayout(new FillLayout(SWT.VERTICAL));
		cLeft.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		// The available list is created before the current list because initializeActionComposite
		// hands it to the new list; reversing the order would pass null.
		availableActionList = new SDAvaliableActionListComposite(actionGroup, getDomain());
		GridData data;
		data = new GridData(GridData.FILL_BOTH);
		data.heightHint = SDDialogProperties.transitionActionListHeight;
		availableActionList.setLayoutData(data);

		actionList = initializeActionComposite(cLeft);
		
		
		actionList.setActionListSize(SDDialogProperties.actionListWidth, SDDialogProperties.actionListHeight);

		availableActionList.setAddTragetList(actionList);
		

	}

	private SDActionListComposite initializeActionComposite(Composite parent){
		// The transition and domain come from the owning dialog, not from the composite passed in.
		SDActionListComposite actionListComposite = new SDTransitionActionListComposite(parent, SWT.NONE, this.parent.getTransition(), this.parent.getDomain());
		actionListComposite.setLabelText("current action");

		actionListComposite.setAvailableActions(availableActionList);
		return actionListComposite;
	}

	public SDEditDomain getDomain(){
		return this.parent.getDomain();
	}
}
