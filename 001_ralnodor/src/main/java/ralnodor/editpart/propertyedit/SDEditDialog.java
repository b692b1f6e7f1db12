/*
 * Base for dialogs that run a command on the domain's command stack when closed with OK; each
 * subclass supplies that command through getCommand.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

import ralnodor.SDEditDomain;

public abstract class SDEditDialog extends Dialog{
	private SDEditDomain domain;
	
	
	
	public SDEditDialog(EditDomain domain){
		// The parent shell comes from the editor's site; the domain must be an SDEditDomain, or
		// the cast fails.
		this(((SDEditDomain)domain).getEditorPart().getSite().getShell(), domain);
	}
	
	public SDEditDialog(Shell shell, EditDomain domain){
		super(shell);
		this.domain = (SDEditDomain)domain;
		
	}
	
	public SDEditDomain getDomain(){
		return domain;
	}
	
	public void show(){
		int result = open();
		
		if (result == Dialog.OK){
			Command command = getCommand();
			// A null command means there is nothing to apply, so the command stack is left
			// untouched.
			if (command != null)
				domain.getCommandStack().execute(command);
		}
		
		
	}
	
	protected abstract Command getCommand();
	
	public int open(){
		return super.open();
	}
}
