/*
 * Asks for a name and, on OK, creates an internal action through the domain's document; the caller
 * reads it with getNewAction once open returns OK.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.EditDomain;

import ralnodor.model.SDAction;

public class SDCreateActionDialog extends SDElementCreateDialog {
	
	
	public SDCreateActionDialog (EditDomain domain){
		super(domain);
		super.setShellText("Create Internal Action");
		super.setLabelText("Name:");
		
		
	}


	private void templateSelected() {
		
	}
	
	private void internalSelected() {
		
	}
	
	private void changeText() {
		
	}
	
	protected SDAction getNewAction(){
		return (SDAction)super.getNewElement();
	}
	
	protected void okPressed() {
		
		// Creation must come before super.okPressed, which closes the dialog; OK is only enabled
		// while the name box is non-empty.
		super.setNewElement(super.getDomain().getDocument().createInternalAction(super.getTextBox().getText()));
		
		super.okPressed();

	}
}
