/*
 * Builds the delete command for a component: the host's model element is handed to the edit
 * domain, which creates a command that removes that element.
 */
package trier.diagrameditor.editpart.policy;

import org.apache.log4j.Logger;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

public class EComponentEditPolicy extends ComponentEditPolicy {

	private static final Logger logger = Logger.getLogger(EComponentEditPolicy.class);
    
    protected EEditDomain getDomain() {
		// The edit domain is reached through the root's viewer, so the host must already be
		// attached to a viewer.
		return (EEditDomain)this.getHost().getRoot().getViewer().getEditDomain();
    }
	
	protected Command createDeleteCommand(GroupRequest req) {
		EElement eElement = (EElement) this.getHost().getModel();
		return this.getDomain().createRemoveEElementCommand(eElement);
	}

}
