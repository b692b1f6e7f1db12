/*
 * Shows the actions a user can pick from in a multi-select list: the root state machine's internal
 * actions first, then the project's actions. It also offers a button that creates a new internal
 * action and one that opens the available-actions manager, and both dialogs end by reloading the
 * list from the domain. Action list composites register through addActionList, each paired with
 * its Add button. widgetSelected finds the target list from the event source, so it serves any
 * registered button that has this object as its selection listener.
 */
package ralnodor.editpart.propertyedit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ralnodor.SDEditDomain;
import ralnodor.model.SDAction;
import ralnodor.util.ObjectList;

public class SDAvaliableActionListComposite extends Composite implements SelectionListener{


	private SDEditDomain domain = null;
	
	/**
	 * Maps each registered Add button (key) to the action list composite it fills (value);
	 * registering the same button again keeps only its latest target.
	 */
	private HashMap button_ListMap = new HashMap();
		
	/**
	 * Receives an action created with the New Internal Action button; while null, a new action
	 * only shows up in the available list.
	 */
	private SDActionListComposite addTragetList = null;

	private ObjectList actionList;

	
	
	public SDAvaliableActionListComposite(Composite parent, SDEditDomain domain){
		super(parent, 0);

		this.domain = domain;
		init();
	}

	private void init(){
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		setLayout(layout);
		
		
		Composite comp = new Composite(this, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
		
		Label label = new Label(comp, SWT.NONE);
		label.setText("Available Actions");
		
		
		Button newButton = new Button(comp, SWT.PUSH);
		newButton.setText("New Internal Action");
		newButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				pushNewButton(e);
			}
		});
		newButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END|GridData.GRAB_HORIZONTAL));

		
		// Child of this composite rather than of the header row, so the list spans the full width
		// below the label and the New button.
		actionList = new ObjectList(this, SWT.V_SCROLL|SWT.BORDER|SWT.MULTI);
		
		actionList.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				selectActionList(e);
			}
		});
		initializeActionList();
		actionList.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		
		
		Button managerButton = new Button(this, SWT.PUSH);
		managerButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				pushManagerButton(e);
			}
		});
		managerButton.setText("Available Actions Manager");
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.widthHint = 180;
		managerButton.setLayoutData(data);
		
	}
	
	
	
	private void initializeActionList(){
		List actions = new ArrayList();
		// Internal actions come before project actions, so list positions follow that order; an
		// action present in both sources is added twice.
		actions.addAll(domain.getRootStateMachine().getInternalActions());
		actions.addAll(domain.getProject().getActions());
		
		// Called again after each dialog so the list matches the domain's current actions.
		actionList.setObjects(actions);
	}
	
	protected void deselectAll(){
		actionList.deselectAll();
	}
	
	protected void refreshButtons(){
		Iterator ite = button_ListMap.keySet().iterator();
		
		while(ite.hasNext()){
			Button addButton = (Button)ite.next();
			
			//the Add buttons are enabled only while something is selected in
			//the available list; the target lists lose their selection then
			if (actionList.getSelectionCount() != 0)
			{	
				((SDActionListComposite)button_ListMap.get(addButton)).deselectAll();
				addButton.setEnabled(true);	
			}
			else
			{
				addButton.setEnabled(false);	
			}
		}
	}
	
	public void addActionList(SDActionListComposite actionComp, Button addButton){
		button_ListMap.put(addButton, actionComp);
		
	}
	
	/**
	 * A selection here makes every registered target list drop its own selection and refresh its
	 * buttons, then enables this side's Add buttons, so only the available list holds a selection.
	 */
	protected void selectActionList(SelectionEvent e){

		Iterator ite = button_ListMap.keySet().iterator();
		
		while(ite.hasNext()){
			Button addButton = (Button)ite.next();
			SDActionListComposite composite = (SDActionListComposite)button_ListMap.get(addButton);
			composite.deselectAll();
			composite.refreshButtons();
			
		}
		refreshButtons();
	}
	
	
	private void pushManagerButton(SelectionEvent e){
		// The list is reloaded however the manager dialog was closed, since the manager may have
		// added or removed actions.
		SDAbstractAvailableManager dialog = new SDAvailableActionManager(this.getShell(), domain);
		dialog.open();
		
		initializeActionList();
	}
	
	private void pushNewButton(SelectionEvent e){
		SDCreateActionDialog dialog = new SDCreateActionDialog(domain);
		int result = dialog.open();
		// Only an OK result adds the action; cancelling leaves both lists as they were.
		if (result == Dialog.OK){
			SDAction action = (SDAction)dialog.getNewAction();
			
			if (addTragetList != null)
				addTragetList.addAction(action);
			initializeActionList();
		}
	}

	

	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * For example, clicking the Add button registered for a transition's action list copies every
	 * selected available action into that list through addActions.
	 */
	public void widgetSelected(SelectionEvent e) {
		
		SDActionListComposite actionComposite = (SDActionListComposite)button_ListMap.get(e.getSource());
		actionComposite.addActions(actionList.getSelectionObjects());
	}
	
		
	public void setAddTragetList(SDActionListComposite addTragetList){
		this.addTragetList = addTragetList;


	}

}
