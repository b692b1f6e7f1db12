/*
 * Builds the Event group of the transition edit dialog as a read-only drop-down. It lists the
 * default event followed by the project's events and preselects the transition's current event.
 * Each modification of the drop-down replaces the stored set-event command. The dialog collects
 * that command with getChangeEventCommand; it is null until the combo first reports a change.
 */
package ralnodor.editpart.propertyedit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import ralnodor.model.SDEvent;
import ralnodor.model.SDTransition;

public class SDEditEventGroup {
	
	private SDTransitionEditDialog parent;
	
	private Command changeEventCommand = null;

	private Combo eventCombo = null;
	
	public SDEditEventGroup(SDTransitionEditDialog parent){
		this.parent = parent;
	}
	
		
	public void addEventGroup(Composite parent){
				
		Group eventGroup = new Group(parent, SWT.NONE);
		eventGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		eventGroup.setText("Event");
		
		// With no layout manager, the combo needs the explicit location and size set below.
		eventGroup.setLayout(null);
		
		eventCombo = new Combo(eventGroup, SWT.READ_ONLY);
		eventCombo.setLocation(15, 20);
		
		eventCombo.setSize(SDDialogProperties.pullDownWidth, 100);
		
		eventCombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				eventChanged(e);
			}
		});
		
		initializeEventCombo();
		
		
	}
	
	public void initializeEventCombo(){
		List events = new ArrayList();
		
		events.add(SDTransition.defaultEvent);
		events.addAll(parent.getDomain().getProject().getEvents());
		
		eventCombo.removeAll();
		Iterator ite = events.iterator();
		while(ite.hasNext()){
			SDEvent event = (SDEvent)ite.next();
			eventCombo.add(event.getName());
			// Items are keyed by name so eventChanged can map the shown text back to its event;
			// two events with the same name share one key, and the later one wins.
			eventCombo.setData(event.getName(), event);
			
		}
		
		// indexOf compares with equals against the list built above; if the transition's event is
		// absent it returns -1, which SWT ignores, leaving nothing selected.
		int selectionIndex = events.indexOf(parent.getTransition().getEvent());
		eventCombo.select(selectionIndex);
	}


	
	private void eventChanged(ModifyEvent e){
		SDEvent event = (SDEvent)eventCombo.getData(eventCombo.getText());
		// A fresh command is built on every change and only the latest is kept; earlier ones are
		// dropped without running.
		changeEventCommand = parent.getDomain().SetEventToTransitionCommand(parent.getTransition(), event);
	}
	
	public Command getChangeEventCommand(){
		return changeEventCommand;
	}

}
