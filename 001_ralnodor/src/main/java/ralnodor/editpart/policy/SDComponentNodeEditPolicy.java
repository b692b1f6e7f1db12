/*
 * Decides whether a state can start, end or be reconnected to a transition, and builds the
 * matching commands. Creating a connection takes two clicks: the first stores the source state in
 * a holder command on the request, and the second reads it back and asks the edit domain to add a
 * new transition between the two states. Which ends a state may take depends on its kind.
 */
package ralnodor.editpart.policy;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import ralnodor.SDEditDomain;
import ralnodor.figure.SDFigureFactory;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDState;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;

public class SDComponentNodeEditPolicy extends GraphicalNodeEditPolicy {
private static final Logger logger = Logger.getLogger(SDComponentNodeEditPolicy.class);

    /**
     * Null when this state can't start a transition, which refuses the first click.
     */
    protected Command getConnectionCreateCommand(final CreateConnectionRequest request) {
        if (!canBeSource()) {
            return null;
        } else {
            SourceHoldCommand command = new SourceHoldCommand();
            command.source = getState();
            // The holder command carries the source state to getConnectionCompleteCommand.
            request.setStartCommand(command);
            return command;
        }
    }

    protected Command getConnectionCompleteCommand(final CreateConnectionRequest request){
        if (!canBeTarget()) {
            return null;
        } else {
            SourceHoldCommand command = (SourceHoldCommand) request.getStartCommand();
            // Dragging back onto the source state yields no command; self transitions are instead
            // created by the container layout policy.
            if ( command.source == this.getState()) {
                return null;
            } else {
                return getDomain().AddTransitionCommand(new SDTransition(), command.source, getState());
            }
        }
    }

    protected Command getReconnectSourceCommand(final ReconnectRequest request) {
        if (!canBeSource()) {
            return null;
        } else {
            SDTransition transition = this.getTransition(request);
            // Null stands for the end that stays unchanged: here the target is kept and only the
            // source moves to this state.
            return getDomain().ReconnectTransitionCommand(transition, this.getState(), null);
        }
    }

    protected Command getReconnectTargetCommand(final ReconnectRequest request) {
        if (!canBeTarget()) {
            return null;
        } else {
            SDTransition transition = this.getTransition(request);
            return getDomain().ReconnectTransitionCommand(transition, null, this.getState());
        }
    }

    protected Connection createDummyConnection(Request req) {
        // Feedback line drawn while the user drags out a new transition.
        return SDFigureFactory.createTransitionFigure();
    }

    /**
     * Composite states can always be a source; an initial state only while it has no outgoing
     * transition; terminal and history states never. Any other state kind throws.
     */
    private boolean canBeSource () {
        SDState state = getState();
        if(state instanceof SDCompositeState) {
            return true;
        } else if (state instanceof SDInitialState) {
            return state.getSourceTransitions().isEmpty();
        } else if (state instanceof SDTerminalState) {
            return false;
        } else if (state instanceof SDHistoryState) {
            return false;
        } else {
            throw new RuntimeException("illegal state");
        }
    }

    /**
     * Any state but an initial one can be a target; an unknown kind throws.
     */
    private boolean canBeTarget () {
        SDState state = getState();
        if(state instanceof SDCompositeState) {
            return true;
        } else if (state instanceof SDInitialState) {
            return false;
        } else if (state instanceof SDTerminalState) {
            return true;
        } else if (state instanceof SDHistoryState) {
            return true;
        } else {
            throw new RuntimeException("illegal state");
        }
    }

    private SDEditDomain getDomain () {
        return (SDEditDomain) getHost().getRoot().getViewer().getEditDomain();
    }

    private SDState getState () {
        return (SDState) getHost().getModel();
    }

    private SDTransition getTransition(ReconnectRequest req) {
        return (SDTransition) req.getConnectionEditPart().getModel();
    }

    /**
     * Holds the source state between the two clicks; it adds no behavior of its own.
     */
    class SourceHoldCommand extends Command {
        SDState source;
    }

}
