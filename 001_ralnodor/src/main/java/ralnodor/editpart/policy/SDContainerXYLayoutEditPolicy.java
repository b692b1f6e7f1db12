/*
 * Handles layout requests inside a state machine or composite state figure. It turns creating,
 * adding, moving and orphaning states into edit-domain commands, creates self transitions on a
 * composite state, and turns a dragged transition label into a new relative point. Which state
 * kinds may be added depends on the host and on what it already holds, and a state created without
 * a size is given a default size for its kind.
 */
package ralnodor.editpart.policy;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

import ralnodor.SDEditDomain;
import ralnodor.SDPlugin;
import ralnodor.editpart.SDRootStateMachineEditPart;
import ralnodor.editpart.SDTransitionEditPart;
import ralnodor.editpart.SDTransitionLabelLocator;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDSelfTransition;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransitionLabel;

public class SDContainerXYLayoutEditPolicy extends XYLayoutEditPolicy {
private static final Logger logger = Logger.getLogger(SDContainerXYLayoutEditPolicy.class);

    /**
     * A transition label dropped here is treated as a label move; any other child is assumed to be
     * a state being added.
     */
    protected Command createAddCommand(EditPart childPart, Object constraint) {
        logger.debug("in");
        if(childPart.getModel() instanceof SDTransitionLabel) {
            return labelMoveImpl(childPart, (Rectangle) constraint);
        } else {
            return createAddStateImpl( (SDState) childPart.getModel(), (Rectangle) constraint);
        }
    }

    protected Command getCreateCommand(CreateRequest req) {
        logger.debug("in");
        // A self transition is created on the host itself; any other new object is assumed to be a
        // state, placed at the request's constraint.
        if(req.getNewObject() instanceof SDSelfTransition) {
            return createAddSelfTransitonImpl((SDSelfTransition) req.getNewObject());
        } else {
            Rectangle r = (Rectangle) this.getConstraintFor(req);
            return createAddStateImpl((SDState) req.getNewObject(), r);
        }
    }

    protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
        logger.debug("in");
        // Moving or resizing a state only updates its bounds.
        return createMoveStateImpl( (SDState)child.getModel(), (Rectangle) constraint);
    }

    protected Command getOrphanChildrenCommand(Request request) {
        logger.debug("in");
        return createOrphanStateImpl(((GroupRequest)request).getEditParts());
    }

    /**
     * States can be resized; other children, such as labels, can only be moved.
     */
    protected EditPolicy createChildEditPolicy(EditPart child) {
        if(child.getModel() instanceof SDState) {
            return new ResizableEditPolicy();
        } else {
            return new NonResizableEditPolicy();
        }
    }

    protected Command getDeleteDependantCommand(Request request) {
        logger.debug("in");
        // Returning null adds nothing here when dependants are deleted.
        return null;
    }

    private Command createAddStateImpl (SDState state, Rectangle r) {
        if (!isAddableState (state)) {
            return UnexecutableCommand.INSTANCE;
        } else {
            // A plain click without a drag gives an empty rectangle (zero width or height), so the
            // kind's default size is used; the location is kept.
            if (r.isEmpty()) {
                r.setSize(getDefaultStateSize(state));
            }
            Command add = getDomain().AddStateToStateMachineCommand(getStateMachine(), state);
            Command setBounds = getDomain().SetBoundsToStateCommand(state, r);
            // The state is added first and its bounds set after, in one chained command.
            return add.chain(setBounds);
        }
    }

    private Command createMoveStateImpl (SDState state, Rectangle r) {
        return getDomain().SetBoundsToStateCommand(state, r);
    }

    private Command createOrphanStateImpl (List children) {
        // Contains one removal per orphaned edit part; each part's model is assumed to be a state.
        CompoundCommand removes = new CompoundCommand("Orphan Command");
        for(Iterator i = children.iterator(); i.hasNext();) {
            SDState child = (SDState) ((EditPart)i.next()).getModel();
            SDStateMachine parent = getStateMachine();
            removes.add (getDomain().RemoveOrphanStateFromStateMachineCommand(parent, child));
        }
        return removes;
    }

    private Command createAddSelfTransitonImpl (SDSelfTransition transition) {
        // Only a composite state can hold a self transition; its source and target are both the
        // host state.
        if ( getStateMachine() instanceof SDCompositeState) {
            SDCompositeState state = (SDCompositeState) getStateMachine();
            return  getDomain().AddTransitionCommand(transition, state, state);
        } else {
            return UnexecutableCommand.INSTANCE;
        }
    }

    private Command labelMoveImpl (EditPart child, Rectangle r) {
        Point p = r.getLocation();
        // The drop location is made absolute so it is in the same frame as the connection ends
        // from the locator helpers.
        p = getAbsolutePoint(p);
        Point source = SDTransitionLabelLocator.getSourcePoint( getConnection(child) );
        Point target = SDTransitionLabelLocator.getTargetPoint( getConnection(child) );
        // The relative point is rebuilt from the new position and both connection ends, which lets
        // the label locator put the label back there.
        DRelativePoint rp = DRelativePoint.createInstance(p, source, target);
        SDTransitionLabel label = (SDTransitionLabel) child.getModel();
        return getDomain().MoveTransitionLabelCommand(label, rp);
    }

    private boolean isAddableState (SDState element) {
        if ( element instanceof SDCompositeState ) {
            return true;
        } else if (element instanceof SDInitialState) {
            // Only one initial state is allowed per state machine.
            if (getStateMachine().getInitialState() == null) {
                return true;
            }
            return false;
        } else if (element instanceof SDTerminalState) {
            return true;
        } else if (element instanceof SDHistoryState) {
            // A history state is allowed only in a composite state that has none yet.
            if (getStateMachine() instanceof SDCompositeState &&
                    getStateMachine().getHistoryState() == null) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Throws for kinds that have no default size; createAddStateImpl calls this only after
     * isAddableState has accepted the state.
     */
    private Dimension getDefaultStateSize (SDState element) {
        if ( element instanceof SDCompositeState ) {
            return SDPlugin.DEFAULT_STATE_SIZE;
        } else if (element instanceof SDInitialState) {
            return SDPlugin.DEFAULT_INITIALSTATE_SIZE;
        } else if (element instanceof SDTerminalState) {
            return SDPlugin.DEFAULT_FINALSTATE_SIZE;
        } else if (element instanceof SDHistoryState) {
            return SDPlugin.DEFAULT_HSTATE_SIZE;
        } else {
            throw new RuntimeException ("illegal default size");
        }
    }

    private SDEditDomain getDomain () {
        return (SDEditDomain) getHost().getRoot().getViewer().getEditDomain();
    }
    private SDStateMachine getStateMachine () {
        return (SDStateMachine) getHost().getModel();
    }
    private Connection getConnection( EditPart child ){
        // The label's parent edit part is the transition edit part, which supplies the connection
        // figure.
        return ((SDTransitionEditPart)child.getParent()).getConnectionFigure();
    }
    private Point getAbsolutePoint (Point point) {
        Point p = point.getCopy();
        EditPart editpart = getHost();
        IFigure figure = getHostFigure();
        figure.translateToAbsolute(p);
        // For any host other than the root state machine, the host figure's own location is added
        // as well, since the constraint is measured from that figure rather than from the root.
        if( ! ( editpart instanceof SDRootStateMachineEditPart ) ) {
            p.translate(figure.getBounds().getLocation());
        }
        return p;
    }

}
