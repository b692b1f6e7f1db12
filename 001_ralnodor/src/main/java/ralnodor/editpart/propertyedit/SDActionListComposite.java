/*
 * Abstract composite that shows an ordered action list with Up and Dn buttons, and Add and Remove
 * buttons beside it. Subclasses implement reordering, removal and adding. It pairs with an
 * SDAvaliableActionListComposite given through setAvailableActions, which receives this list and
 * the Add button and handles Add clicks. Selecting here clears that composite's selection and
 * refreshes both sets of buttons, so setAvailableActions must be called before the user can select
 * anything. Commands handed to addActionCommand are gathered in one CompoundCommand for callers to
 * fetch.
 */
package ralnodor.editpart.propertyedit;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ralnodor.SDEditDomain;
import ralnodor.model.SDAction;
import ralnodor.util.ObjectList;

public abstract class SDActionListComposite extends Composite{
	private SDEditDomain domain;
	/**
	 * Collects commands from addActionCommand; nothing in this class executes them.
	 */
	private CompoundCommand actionCommands;

	private SDAvaliableActionListComposite availableActions;

	private ObjectList actionList;

	private Button buttonUp;
	private Button buttonDown;
	private Button buttonRemove;
	private Button buttonAdd;
	private Label label;
	
	public SDActionListComposite(Composite parent, int style, List actions, SDEditDomain domain) {
		super(parent, style);
		this.actionCommands = new CompoundCommand();
		this.domain = domain;
		init(actions);
	}

	private void init(List actions) {
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		layout.spacing = 8;
		this.setLayout(layout);

		label = new Label(this, SWT.NONE);

		Composite cMain = new Composite(this, SWT.NONE);
		RowLayout rowLayout = new RowLayout(SWT.HORIZONTAL);
		// With pack off, RowLayout gives the list panel and the button panel the same size.
		rowLayout.pack = false;
		cMain.setLayout(rowLayout);

		Composite cLeft = new Composite(cMain, SWT.BORDER);
		cLeft.setLayout(SDDialogProperties.createNonMarginGridLayout(2, false));

		// Multi-select lets Remove act on several actions, while Up and Dn are offered only for
		// exactly one selected action.
		actionList = new ObjectList(cLeft, SWT.MULTI | SWT.H_SCROLL);
		actionList.setObjects(actions);
		actionList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectActionList(e);
			}
		});
		// The default size is 120 by 100; subclasses may change it with setActionListSize.
		setActionListSize(120, 100);

		Composite cUpDownButtons = new Composite(cLeft, SWT.NONE);
		cUpDownButtons.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		cUpDownButtons.setLayout(new FillLayout(SWT.VERTICAL));
		buttonUp = new Button(cUpDownButtons, SWT.NONE);
		buttonUp.setEnabled(false);
		buttonUp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pushUpButton(e);
			}
		});
		buttonUp.setText("Up");

		buttonDown = new Button(cUpDownButtons, SWT.NONE);
		buttonDown.setEnabled(false);
		buttonDown.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pushDownButton(e);
			}
		});
		buttonDown.setText("Dn");

		Composite cRight = new Composite(cMain, SWT.NONE);
		cRight.setLayout(new GridLayout());
		buttonAdd = new Button(cRight, SWT.NONE);
		buttonAdd.setText("<=Add");
		// Add starts disabled and gets its listener only in setAvailableActions.
		buttonAdd.setEnabled(false);
		buttonAdd.setLayoutData(SDDialogProperties.createCenteringGridData(GridData.END));

		buttonRemove = new Button(cRight, SWT.NONE);
		buttonRemove.setText("Remove=>");
		buttonRemove.setEnabled(false);
		buttonRemove.setLayoutData(SDDialogProperties.createCenteringGridData(GridData.BEGINNING));
		buttonRemove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pushRemoveButton(e);
			}
		});
	}

	protected abstract void pushDownButton(SelectionEvent e);

	protected abstract void pushUpButton(SelectionEvent e);

	protected abstract void pushRemoveButton(SelectionEvent e);

	private void selectActionList(SelectionEvent e) {
		actionList.getSelectionCount();
		// Clearing the available list keeps the selection on one side, so both button sets are
		// refreshed afterwards.
		availableActions.deselectAll();
		availableActions.refreshButtons();
		refreshButtons();
	}

	protected abstract void addActions(List actions);

	protected abstract void addAction(SDAction action);

	protected CompoundCommand getActionCommands() {
		return actionCommands;
	}

	protected void addActionCommand(Command command) {
		actionCommands.add(command);
	}

	protected void deselectAll() {
		getActionList().deselectAll();
	}

	protected void setActionListSize(int w, int h) {
		actionList.setSize(w, h);
	}

	protected void setLabelText(String labelText) {
		label.setText(labelText);
	}

	protected void setAvailableActions(SDAvaliableActionListComposite availableActions) {
		this.availableActions = availableActions;
		// The available-actions composite receives this list and the Add button, and it also
		// becomes the button's listener, so it handles Add clicks.
		this.availableActions.addActionList(this, buttonAdd);
		buttonAdd.addSelectionListener(this.availableActions);

	}

	/**
	 * Example with three items: only index 0 selected enables Remove and Dn but not Up; only index
	 * 2 enables Remove and Up but not Dn; two selected enables Remove only; none disables all
	 * three.
	 */
	protected void refreshButtons() {
		int count = actionList.getSelectionCount();
		if (count > 0) {
			buttonRemove.setEnabled(true);
		} else {
			buttonRemove.setEnabled(false);
		}
		if (count == 1) {
			if (actionList.getSelectionIndex() != 0) {
				buttonUp.setEnabled(true);
			} else {
				buttonUp.setEnabled(false);
			}
			if (actionList.getSelectionIndex() != actionList.getItemCount() - 1) {
				buttonDown.setEnabled(true);
			} else {
				buttonDown.setEnabled(false);
			}
		} else {
			buttonUp.setEnabled(false);
			buttonDown.setEnabled(false);
		}
	}

	protected ObjectList getActionList() {
		return actionList;
	}

	protected SDEditDomain getDomain() {
		return domain;
	}

}
