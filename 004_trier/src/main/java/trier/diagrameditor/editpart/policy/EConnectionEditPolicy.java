/*
 * Handles deletion of a connection by asking the edit domain for a command that removes the host's
 * element. The host's model must be an element whose diagram model is a DConnection.
 */
package trier.diagrameditor.editpart.policy;

import lannenex.model.DConnection;

import org.apache.log4j.Logger;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

public class EConnectionEditPolicy extends ConnectionEditPolicy {

	private static final Logger logger = Logger.getLogger(EContainerXYLayoutEditPolicy.class);
    
    protected EEditDomain getDomain() {
		return (EEditDomain)this.getHost().getRoot().getViewer().getEditDomain();
    }
	
	protected DConnection getDConnection() {
	    EElement eElement = (EElement)this.getHost().getModel();
		return (DConnection)eElement.getDModel();
	}

	/**
	 * Connections are removed through the same domain call that removes components.
	 */
	protected Command getDeleteCommand(GroupRequest request) {
		EElement eElement = (EElement)this.getHost().getModel();
		return this.getDomain().createRemoveEElementCommand(eElement);
	}

}
