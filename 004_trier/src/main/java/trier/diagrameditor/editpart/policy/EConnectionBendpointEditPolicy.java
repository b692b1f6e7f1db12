/*
 * Turns bendpoint add, move and remove requests on a connection into commands from the domain's
 * command factory. Each new or moved bendpoint is stored as a relative point. That point is built
 * from the request location and the reference points of the connection's source and target anchors
 * at the moment of the request. The request's index picks which bendpoint is affected.
 */
package trier.diagrameditor.editpart.policy;

import lannenex.model.DConnection;
import lannenex.model.DRelativePoint;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

public class EConnectionBendpointEditPolicy extends BendpointEditPolicy {

	private static final Logger logger = Logger.getLogger(EContainerXYLayoutEditPolicy.class);
    
    protected EEditDomain getDomain() {
		return (EEditDomain)this.getHost().getRoot().getViewer().getEditDomain();
    }
	
	/**
	 * The host's model element must wrap a DConnection, otherwise the cast fails.
	 */
	protected DConnection getDConnection() {
	    EElement eElement = (EElement)this.getHost().getModel();
		return (DConnection)eElement.getDModel();
	}
	
	/**
	 * The index comes from the request and gives where the new bendpoint goes among the existing
	 * ones.
	 */
	protected Command getCreateBendpointCommand(BendpointRequest request) {
	    DConnection connection = this.getDConnection();
	    DRelativePoint p = this.createRelativePoint(request.getLocation());
	    int index = request.getIndex();
		return this.getDomain().getDCommandFactory().createAddBendpointCommand(connection, p, index);
	}

	protected Command getDeleteBendpointCommand(BendpointRequest request) {
	    DConnection connection = this.getDConnection();
	    int index = request.getIndex();
		return this.getDomain().getDCommandFactory().createRemoveBendpointCommand(connection, index);
	}

	protected Command getMoveBendpointCommand(BendpointRequest request) {
	    DConnection connection = this.getDConnection();
	    DRelativePoint p = this.createRelativePoint(request.getLocation());
	    int index = request.getIndex();
		// The factory's move method takes the index before the point, while the add method takes
		// the point before the index.
		return this.getDomain().getDCommandFactory().createMoveBendpointCommand(connection, index, p);
	}

    /**
     * Reads the current anchor reference points, so the relative point reflects where both ends of
     * the connection are right now.
     */
    private DRelativePoint createRelativePoint(Point p) {
		return DRelativePoint.createInstance(p, this.getSourcePoint(), this.getTargetPoint());
    }
    
    private Point getSourcePoint() {
        return this.getConnection().getSourceAnchor().getReferencePoint();
    }
    
    private Point getTargetPoint() {
        return this.getConnection().getTargetAnchor().getReferencePoint();
    }

}
