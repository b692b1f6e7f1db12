/*
 * Shows and changes whether the edited model class is an interface, using two radio buttons in one
 * group. The constructor reads the current flag from the element to preselect one button. Both
 * buttons feed the same handler, which turns the state of the class button into a set-interface
 * command run through the base composite. isValid always accepts, since either choice is a legal
 * state.
 */
package trier.classdiagram.edit.property;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import trier.diagrameditor.edit.property.EEditComposite;
import trier.model.core.TClass;

public class CDInterfaceSettingComposite extends EEditComposite {
	
	private Button interfaceRadio;
	private Button classRadio;

	public CDInterfaceSettingComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);
		
		// The group is added to the given parent, not to this composite; two columns put the
		// buttons side by side.
		Group nameGroup = new Group(parent, SWT.NONE);
		nameGroup.setText("Class or Interface:");
		nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameGroup.setLayout(new GridLayout(2, false));
		
		classRadio = new Button(nameGroup, SWT.RADIO);
		classRadio.setText("Class");
		interfaceRadio = new Button(nameGroup, SWT.RADIO);
		interfaceRadio.setText("Interface");
		
		// Exactly one button starts selected, so the handler only needs to check classRadio to
		// know the choice.
		if(getTClass().isInterface()) interfaceRadio.setSelection(true);
		else classRadio.setSelection(true);
		
		// SWT also notifies the radio button that loses selection, so one click can reach
		// selectionChanged from both listeners; each call reads the same final button state.
		interfaceRadio.addSelectionListener(new SelectionAdapter(){

			public void widgetSelected(SelectionEvent e) {
				selectionChanged(e);
			}
			
		});
		
		classRadio.addSelectionListener(new SelectionAdapter(){

			public void widgetSelected(SelectionEvent e) {
				selectionChanged(e);
			}
			
		});
	}

	protected boolean isValid() {
		return true;
	}
	
	/**
	 * Class selected gives false and anything else gives true, so the command always matches the
	 * radio pair.
	 */
	private void selectionChanged(SelectionEvent e) {
		if(classRadio.getSelection())
		    super.executeCommand(getTCommandFactory().createSetInterfaceCommand(getTClass(), false));
		else
			super.executeCommand(getTCommandFactory().createSetInterfaceCommand(getTClass(), true));
	}
	
	private TClass getTClass() {
		// The cast assumes the edited element is a TClass.
		return (TClass)super.getTElement();
	}
}
