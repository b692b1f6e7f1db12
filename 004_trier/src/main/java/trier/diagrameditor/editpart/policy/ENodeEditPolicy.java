/*
 * Creates and reconnects connections between nodes. The first click on a source node stores that
 * node and its constraint in a SourceHoldCommand, set as the request's start command. The click on
 * the target reads it back, checks the connection type with the subclass's isSource or isTarget,
 * and rejects a node connected to itself. It then builds a compound command across the T, E and D
 * models. Reconnects set the new end and its constraint. Subclasses decide which connection types
 * a node accepts and may supply anchor constraints.
 */
package trier.diagrameditor.editpart.policy;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.core.TModelElement;

public abstract class ENodeEditPolicy extends GraphicalNodeEditPolicy {

	/**
	 * Keeps the source node and its constraint between the start and the completion
	 * of a connection creation.
	 */
	class SourceHoldCommand extends Command {
		DNode source;
		Object sourceConstraint;
	}

	private static final Logger logger = Logger.getLogger(ENodeEditPolicy.class);

    protected EEditDomain getDomain() {
		return (EEditDomain)getHost().getRoot().getViewer().getEditDomain();
	}

	protected DNode getNode() {
	    return (DNode)((EElement)getHost().getModel()).getDModel();
	}

	protected DConnection getConnection(ReconnectRequest req) {
		return (DConnection)((EElement)req.getConnectionEditPart().getModel()).getDModel();
	}

	protected EDocument getDocument() {
		return this.getDomain().getDocument();
	}
	
    protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
    	// A null result tells GEF this node cannot start a connection of this type.
    	if (this.isSource((String)request.getNewObjectType()) == false) {
    			return null;
		}
		SourceHoldCommand command = new SourceHoldCommand();
		command.source = this.getNode();
		command.sourceConstraint = this.getSourceConstraint(request);
		// Storing the command on the request makes it available again in
		// getConnectionCompleteCommand on the target node.
		request.setStartCommand(command);
		return command;
	}

	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		DNode source = ((SourceHoldCommand)request.getStartCommand()).source;
		Object sourceConstraint = ((SourceHoldCommand)request.getStartCommand()).sourceConstraint;
    		// Whether a node is a valid target depends on both the connection type and the
    		// source's T element.
    		if (this.isTarget((String)request.getNewObjectType(), this.getDocument().getElement(source).getTModel()) == false) {
    			return null;
		}
		DNode target = this.getNode();
		// The nodes are compared by identity, so a node cannot be connected to itself.
		if (source == target) {
			return null;
		}
		EConnectionDelayEElement newConnection = (EConnectionDelayEElement)request.getNewObject();
		newConnection.setSource(source);
		newConnection.setTarget(target);
		// Source and target are set before recreating, so the new element is built with both ends
		// known.
		newConnection.recreateElement(this.getDocument());
		CompoundCommand commands = new CompoundCommand();
		// The commands run in this order: relate the connection between the source and target T
		// elements under the diagram owner, then add its E element, then add its D element, then
		// apply the document's connection type and both end constraints.
		commands.add(new ECommand(this.getDomain().getTCommandFactory().createRelateCommand(
				(TModelElement)this.getDocument().getDiagramOwner(), 
				newConnection.getTModel(), 
				this.getDocument().getElement(source).getTModel(), 
				this.getDocument().getElement(target).getTModel()
			)));
		commands.add(this.getDomain().getECommandFactory().createAddEElementCommand(newConnection));
		commands.add(this.getDomain().getDCommandFactory().createAddElementCommand(newConnection.getDModel()));
		commands.add(this.getDomain().getDCommandFactory().createSetConnectionTypeCommand((DConnection)newConnection.getDModel(), this.getDocument().getDDocument().getConnectionType()));
        Object sourceConstraints = sourceConstraint;
        // The source constraint is the one captured at the first click, not read again now.
        commands.add(this.getDomain().getDCommandFactory().createSetSourceConnectionConstraintCommand((DConnection)newConnection.getDModel(), sourceConstraints));
        Object targetConstraints = this.getTargetConstraint(request);
        commands.add(this.getDomain().getDCommandFactory().createSetTargetConnectionConstraintCommand((DConnection)newConnection.getDModel(), targetConstraints));
        return commands;
	}

    protected Command getReconnectSourceCommand(ReconnectRequest request) {
        EElement connection = (EElement)request.getConnectionEditPart().getModel();
        EElement source = (EElement)this.getHost().getModel();
        // Only the connection type is checked for the new source; the existing target is not
        // checked again.
        if (this.isSource(connection.getType()) == false) {
            return null;
        }
        CompoundCommand command = new CompoundCommand();
        command.add(this.getDomain().createReconnectSourceCommand(connection, source));
        command.add(this.getDomain().getDCommandFactory().createSetSourceConnectionConstraintCommand((DConnection)connection.getDModel(), this.getSourceConstraint(request)));
        return command;
    }

    protected Command getReconnectTargetCommand(ReconnectRequest request) {
        EElement connection = (EElement)request.getConnectionEditPart().getModel();
        EElement target = (EElement)this.getHost().getModel();
		DElement sourceDElement = ((DConnection)connection.getDModel()).getSource();
		// The new target is checked against the T element of the connection's current source.
		if (this.isTarget(connection.getType(), this.getDocument().getElement(sourceDElement).getTModel()) == false) {
			return null;
		}
        CompoundCommand command = new CompoundCommand();
        command.add(this.getDomain().createReconnectTargetCommand(connection, target));
        command.add(this.getDomain().getDCommandFactory().createSetTargetConnectionConstraintCommand((DConnection)connection.getDModel(), this.getTargetConstraint(request)));
        return command;
    }

    /**
     * The feedback figure shown while dragging comes from the figure factory for the requested
     * connection type.
     */
    protected Connection createDummyConnection(Request request) {
		CreateConnectionRequest req = (CreateConnectionRequest)request;
        Connection connection = this.getDomain().getConnectionFigureFactory().createConnectionFigure((String)req.getNewObjectType());
        return connection;
    }
    
	/**
	 * By default there is no anchor constraint; subclasses can return one for either end.
	 */
	protected Object getSourceConstraint(Request request) {
		return null;
	}
	
	protected Object getTargetConstraint(Request request) {
		return null;
	}

    protected abstract boolean isSource(String connectionType);

    protected abstract boolean isTarget(String connectionType, TElement source);
}
