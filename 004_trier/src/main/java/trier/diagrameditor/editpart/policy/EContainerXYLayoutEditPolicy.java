/*
 * Serves as the layout policy for containers that place children by rectangle. New elements and
 * elements added from elsewhere become nodes through the subclass's createAddNodeCommandImpl.
 * Connection labels dropped here are instead stored as a position relative to their connection's
 * end points. Moving or resizing a child sets the bounds of its DNode. Orphaning children removes
 * their model elements, and each child gets a resizable policy only if it is a node.
 */
package trier.diagrameditor.editpart.policy;

import lannenex.model.DElement;
import lannenex.model.DLabel;
import lannenex.model.DNode;
import lannenex.model.DRelativePoint;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.diagrameditor.editpart.ELabelLocator;
import trier.diagrameditor.editpart.ERootEditPart;
import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

public abstract class EContainerXYLayoutEditPolicy extends XYLayoutEditPolicy {

	private static final Logger logger = Logger.getLogger(EContainerXYLayoutEditPolicy.class);

    protected EEditDomain getDomain() {
		return (EEditDomain)this.getHost().getRoot().getViewer().getEditDomain();
    }

	/**
	 * Adds a child to this container; connection labels are moved instead of added.
	 **/
    protected Command createAddCommand(EditPart childPart, Object constraint) {
        EElement eElement = (EElement)childPart.getModel();
        // Delayed connection elements are excluded even if their model is a label, so they go
        // through the node path.
        if ((eElement instanceof EConnectionDelayEElement == false) && (eElement.getDModel() instanceof DLabel)) {
            return this.createMoveLabelCommandImpl(childPart, (Rectangle)constraint);
        }
        return this.createAddNodeCommandImpl(eElement, (Rectangle)constraint);
    }
    
    /**
     * Creates a command that adds the newly created element at the requested bounds.
     */
	protected Command getCreateCommand(CreateRequest req) {
		EElement eElement = (EElement)req.getNewObject();
        // The constraint is a Rectangle built from the request's location and size, in this
        // container's coordinates.
        Rectangle r = (Rectangle)this.getConstraintFor(req);
		return this.createAddNodeCommandImpl(eElement, r);	
	}

	protected abstract Command createAddNodeCommandImpl(EElement eElement, Rectangle r);

	
	/**
	 * Moves the childPart Figure (possibly with some specific style constraints) to a new location
	 **/
	protected Command createChangeConstraintCommand(EditPart childPart, Object constraint) {
        DElement dElement = ((EElement)childPart.getModel()).getDModel();
        // Only DNode children can be moved this way; any other model would fail the cast.
        return this.createMoveNodeCommandImpl((DNode)dElement, (Rectangle)constraint);
	}	

	protected Command createMoveNodeCommandImpl(DNode dNode, Rectangle r) {
		Command cmd = this.getDomain().getDCommandFactory().createSetBoundsCommand(dNode, r);
		return cmd;
	}

	protected Command getOrphanChildrenCommand(Request request) {
		List nodes = ((GroupRequest)request).getEditParts();
		return this.createOrphanChildrenImpl(nodes);
	}

	/**
	 * Returning null means this policy adds no command of its own for dependants being deleted.
	 */
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
	
	/**
	 * Builds one compound command holding a remove command for the T model of each orphaned edit
	 * part, in list order.
	 */
	protected Command createOrphanChildrenImpl(List nodes) {
		CompoundCommand removes = new CompoundCommand("Orphan Command");
		for (Iterator i = nodes.iterator(); i.hasNext();) {
            EElement child = (EElement)((EditPart)i.next()).getModel();
			removes.add(this.getDomain().createRemoveEElementFromModelCommand(child.getTModel()));
		}
		return removes;
	}

	
	/**
	 * Nodes get resize handles; any other element, such as a label, can be moved but not resized.
	 */
	protected EditPolicy createChildEditPolicy(EditPart childPart) {
        DElement dElement = ((EElement)childPart.getModel()).getDModel();
        if (dElement instanceof DNode) {
            return new ResizableEditPolicy();
        }else {
			return new NonResizableEditPolicy();
        }
    }

	/**
	 * Creates a command that moves a connection label; the label centre is stored
	 * relative to the end points of its connection.
	 * @param child the label edit part
	 * @param r the new bounds of the label
	 * @return the command setting the label location
	 */
	public Command createMoveLabelCommandImpl(EditPart child, Rectangle r) {
		// The label's top-left corner is turned into its centre using the label figure's current
		// size. Example: location (40,30) stays (40,30) in absolute terms when there is no scroll
		// or zoom; a 60 by 20 label then gives the centre (70,40). That centre is stored relative
		// to the connection's end points.
		Point p = r.getLocation();
		p = this.getAbsolutePoint(p);
		IFigure parentFigure = ((GraphicalEditPart)child).getFigure();
		p.x += parentFigure.getSize().width/2;
		p.y += parentFigure.getSize().height/2;
		Point source = ELabelLocator.getSourcePoint(this.getConnection(child));
		Point target = ELabelLocator.getTargetPoint(this.getConnection(child));
        DRelativePoint rp = DRelativePoint.createInstance(p, source, target);
        DLabel label =  (DLabel)((EElement)child.getModel()).getDModel();
        return this.getDomain().getDCommandFactory().createSetLocationCommand(label, rp);
	}

    /**
     * The label's parent edit part must be a connection edit part, whose figure is the connection.
     */
    private Connection getConnection(EditPart child) {
        return (Connection)((EConnectionEditPart)child.getParent()).getFigure();
    }

    protected Point getAbsolutePoint(Point point) {
        // The point is copied first, so the caller's rectangle is left unchanged.
        Point p = point.getCopy();
        EditPart editpart = this.getHost();
        IFigure figure = this.getHostFigure();
        figure.translateToAbsolute(p);
        // For hosts other than the root, the host figure's bounds origin is also added. Example:
        // (10,20) in a container at (100,50) becomes (110,70), before any scroll or zoom is
        // applied.
        if (!(editpart instanceof ERootEditPart)) {
            p.translate(figure.getBounds().getLocation());
        }
        return p;
    }    

}
