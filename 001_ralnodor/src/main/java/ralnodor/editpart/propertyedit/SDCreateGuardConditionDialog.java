/*
 * Asks for a name and, on OK, creates an internal guard condition through the domain's document;
 * callers fetch it with getNewGuardCondition after open returns OK.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.EditDomain;

import ralnodor.model.SDGuardCondition;

public class SDCreateGuardConditionDialog extends SDElementCreateDialog {
	
	public SDCreateGuardConditionDialog(EditDomain domain){
		super(domain);
		
		super.setShellText("Create Internal GuardCondition");
		super.setLabelText("Name:");
	}

	

	private void changeText() {
		
	}
	
	private void templateSelected() {
		
	}
	
	private void internalSelected() {
		
	}


	protected SDGuardCondition getNewGuardCondition() {
		return (SDGuardCondition)super.getNewElement();
	}
	
	protected void okPressed() {
		
		// Runs before super.okPressed closes the dialog, so the element exists once open returns;
		// a cancelled dialog leaves it null.
		super.setNewElement(super.getDomain().getDocument().createInternalGuardCondition(super.getTextBox().getText()));
		
		super.okPressed();

	}


}
