/*
 * Supplies the delete command for a state: the host's model is removed from the state machine held
 * by the parent edit part's model. The edit domain builds the command.
 */
package ralnodor.editpart.policy;

import org.apache.log4j.Logger;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import ralnodor.SDEditDomain;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;

public class SDComponentEditPolicy extends ComponentEditPolicy {
private static final Logger logger = Logger.getLogger(SDComponentEditPolicy.class);

    /**
     * Assumes the host's model is an SDState and its parent edit part's model is an
     * SDStateMachine, otherwise the casts fail.
     */
    protected Command createDeleteCommand(GroupRequest req) {
        SDState state = (SDState) getHost().getModel();
        SDStateMachine parent = (SDStateMachine) getHost().getParent().getModel();
        return getDomain().RemoveStateFromStateMachineCommand(parent, state);
    }

    private SDEditDomain getDomain () {
        return (SDEditDomain) getHost().getRoot().getViewer().getEditDomain();
    }

}
