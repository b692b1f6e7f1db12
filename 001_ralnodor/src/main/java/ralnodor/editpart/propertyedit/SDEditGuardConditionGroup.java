/*
 * Builds the Guard Condition group of the transition edit dialog at fixed coordinates. It holds a
 * read-only drop-down of guard conditions, a button that creates a new internal guard condition,
 * and a button that opens the available guard condition manager. The drop-down lists the default
 * guard condition, then the project's, then the root state machine's internal ones, and preselects
 * the transition's current one. A selection change or a newly created condition replaces the
 * stored set-guard-condition command, which is null until then.
 */
package ralnodor.editpart.propertyedit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDInternalGuardCondition;
import ralnodor.model.SDTransition;

public class SDEditGuardConditionGroup {

	private SDTransitionEditDialog parent;

	private Command changeGuardConditionCommand = null;

	private Combo guardConditionCombo = null;

	public SDEditGuardConditionGroup(SDTransitionEditDialog parent) {
		this.parent = parent;
	}

	public Command getChangeGuardConditionCommand() {
		return changeGuardConditionCommand;
	}

	public void addGuardGroup(Composite parent) {

		Group guardGroup = new Group(parent, SWT.NONE);
		guardGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		guardGroup.setText("Guard Condition");

		// This layout data replaces the FILL_HORIZONTAL data set just above, so the group instead
		// gets a width hint of 630 pixels.
		GridData data = new GridData();
		data.widthHint = SDDialogProperties.transitionDialogWidth;
		guardGroup.setLayoutData(data);
		// With a null layout, every child below needs an explicit setLocation and setSize, or it
		// stays at zero size.
		guardGroup.setLayout(null);

		guardConditionCombo = new Combo(guardGroup, SWT.READ_ONLY);
		guardConditionCombo.setLocation(15, 20);

		guardConditionCombo.setSize(SDDialogProperties.pullDownWidth, SDDialogProperties.actionListHeight);

		guardConditionCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				guardConditionChanged(e);
			}
		});

		initializeGuardConditionCombo();

		// The New button sits at (240, 20) and is 160 by 20 pixels, to the right of the 200-pixel
		// combo that starts at x 15.
		Button createButton = new Button(guardGroup, SWT.PUSH);
		createButton.setText("New Internal GuardCondition");
		createButton.setLocation(SDDialogProperties.newButtonLocationX, SDDialogProperties.newButtonLocationY);
		createButton.setSize(SDDialogProperties.newButtonWidth, SDDialogProperties.buttonHeight);
		createButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				createGuardCondition(e);
			}
		});

		// The manager button sits at (445, 30) and is 180 by 20 pixels; the combo is not rebuilt
		// when this dialog closes.
		Button managerButton = new Button(guardGroup, SWT.PUSH);
		managerButton.setText("Available GuardCondition Manager");
		managerButton.setLocation(SDDialogProperties.managerButtonLocationX, SDDialogProperties.managerButtonLocationY);
		managerButton.setSize(SDDialogProperties.managerButtonWidth, SDDialogProperties.buttonHeight);
		managerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				controlGuardCondition(e);
			}
		});

	}

	private void initializeGuardConditionCombo() {
		List guardConditions = new ArrayList();

		// This order fixes the combo indices: index 0 is the default guard condition, so with two
		// project conditions the first internal one lands at index 3.
		guardConditions.add(SDTransition.defaultGuardCondition);
		guardConditions.addAll(parent.getDomain().getProject().getGuardConditions());
		guardConditions.addAll(parent.getDomain().getRootStateMachine().getInternalGuardConditions());

		guardConditionCombo.removeAll();
		Iterator i = guardConditions.iterator();
		while (i.hasNext()) {
			SDGuardCondition guard = (SDGuardCondition) i.next();
			guardConditionCombo.add(guard.getName());
			// Keyed by name, so guardConditionChanged can look the shown text up; a repeated name
			// keeps the last object added under it.
			guardConditionCombo.setData(guard.getName(), guard);
		}

		// If the transition's guard condition is not in the list, indexOf gives -1, which SWT
		// ignores, and nothing is selected.
		int selectionIndex = guardConditions.indexOf(parent.getTransition().getGuardCondition());
		guardConditionCombo.select(selectionIndex);
	}

	private void controlGuardCondition(SelectionEvent e) {
		SDAvailableGuardConditionManager dialog = new SDAvailableGuardConditionManager(parent.getShell(), parent.getDomain());
		dialog.open();
	}

	private void createGuardCondition(SelectionEvent e) {
		SDCreateGuardConditionDialog dialog = new SDCreateGuardConditionDialog(parent.getDomain());
		int result = dialog.open();
		if (result == Dialog.OK) {
			// The cast requires the document to have returned an SDInternalGuardCondition.
			SDInternalGuardCondition guard = (SDInternalGuardCondition) dialog.getNewGuardCondition();
			// Rebuilds first so the new condition exists as an item, then stores its command and
			// selects it by name, since setText on a read-only combo picks the matching item.
			initializeGuardConditionCombo();
			changeGuardConditionCommand = parent.getDomain().SetGuardConditionToTransitionCommand(parent.getTransition(), guard);
			guardConditionCombo.setText(guard.getName());
		}
	}

	private void guardConditionChanged(ModifyEvent e) {
		// getData with the displayed text returns the object stored under that name when the combo
		// was filled; only the latest command is kept.
		SDGuardCondition guard = (SDGuardCondition) guardConditionCombo.getData(guardConditionCombo.getText());
		changeGuardConditionCommand = parent.getDomain().SetGuardConditionToTransitionCommand(parent.getTransition(), guard);
	}

}
