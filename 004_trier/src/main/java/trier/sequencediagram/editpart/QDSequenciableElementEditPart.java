/*
 * Base edit part for sequence-diagram elements that send and receive messages, and the keeper of
 * their anchor bookkeeping. For messages, the source end is pinned to an indexed anchor on the
 * figure. That index is computed from the pointer when a connection is created or reconnected,
 * stored as a QDSourceConstraint on the connection, and read back when anchoring. The target ends
 * of messages use the figure's target anchor. Other connections use the default anchor at both
 * ends. Dropping a connection element on the node makes a self-message, and the title label is
 * edited in place.
 */
package trier.sequencediagram.editpart;

import lannenex.model.DConnection;
import lannenex.model.DRelativePoint;

import lombok.SneakyThrows;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.EContainerXYLayoutEditPolicy;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.core.TModelElement;
import trier.model.sequence.TSequenciableElement;
import trier.sequencediagram.figure.QDSequenciableElementFigure;

public abstract class QDSequenciableElementEditPart extends ENodeEditPart {

    /**
     * Created once in the constructor and reused for each direct edit.
     */
    private QDSequenciableElementDirectEditManager directEditManager;

    @SneakyThrows
    public QDSequenciableElementEditPart() {
        directEditManager = new QDSequenciableElementDirectEditManager(this);
    }

    protected void installEditPolicies() {
        super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
        super.installEditPolicy(EditPolicy.LAYOUT_ROLE, new QDNodeXYLayoutEditPolicy());
        // Registered under its own role key string rather than a standard EditPolicy constant.
        super.installEditPolicy("GraphicalNodeEditPolciy", new QDSequenciableElementNodeEditPolicy());
        super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ENodeHighlightEditPolicy());
        super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new QDSequenciableElementDirectEditPolicy());
    }

    protected void showDirectEditor() {
        directEditManager.show();
    }

    protected void showPropertyEditor() {
    // no property editor
    }

    protected QDSequenciableElementFigure getSequenciableFigure() {
        return (QDSequenciableElementFigure) getNodeFigure();
    }

    /**
     * Reads the stored source constraint. An index saved by the node policy or the bendpoint
     * policy selects one of the figure's anchors. Any other constraint, null included, falls back
     * to the default anchor.
     */
    public ConnectionAnchor getSourceConnectionAnchor(final ConnectionEditPart connEditPart) {
        final DConnection conn = (DConnection) ((EElement) connEditPart.getModel()).getDModel();
        // Checked only when assertions are enabled.
        assert getDNode().getSourceConnections().contains(conn);
        if (conn.getSourceConstraint() instanceof QDSourceConstraint) {
            int index = ((QDSourceConstraint) conn.getSourceConstraint()).getIndex();
            return getSequenciableFigure().getConnectionAnchor(index);
        } else {
            return getSequenciableFigure().getDefaultConnectionAnchor();
        }
    }

    /**
     * Serves requests while a connection is being created or reconnected. For a message, the
     * pointer is converted to figure-relative coordinates and the anchor for that point is
     * returned.
     */
    public ConnectionAnchor getSourceConnectionAnchor(final Request request) {
        if (isMessageRequest(request)) {
            // The location is copied so that translating it does not change the request's own
            // point.
            Point loc = new Point(getLocation(request));
            getFigure().translateToRelative(loc);
            return getSequenciableFigure().getConnectionAnchor(loc);
        } else {
            return getSequenciableFigure().getDefaultConnectionAnchor();
        }
    }

    public ConnectionAnchor getTargetConnectionAnchor(final ConnectionEditPart connEditPart) {
        final DConnection conn = (DConnection) ((EElement) connEditPart.getModel()).getDModel();
        assert getDNode().getTargetConnections().contains(conn);
        // The connection counts as a message here when it has a QDSourceConstraint, the same test
        // the source side uses.
        if (conn.getSourceConstraint() instanceof QDSourceConstraint) {
            return getSequenciableFigure().getTargetConnectionAnchor();
        } else {

            return getSequenciableFigure().getDefaultConnectionAnchor();
        }
    }

    public ConnectionAnchor getTargetConnectionAnchor(final Request request) {
        if (isMessageRequest(request)) {
            return getSequenciableFigure().getTargetConnectionAnchor();
        } else {
            return getSequenciableFigure().getDefaultConnectionAnchor();
        }
    }

    /**
     * A request counts as a message when it creates an object of type "Message" or reconnects a
     * QDMessageEditPart. Every other request gets default anchors and no constraint.
     */
    private boolean isMessageRequest(final Request request) {
        if (request instanceof CreateConnectionRequest) {
            Object type = ((CreateConnectionRequest) request).getNewObjectType();
            if (type.equals("Message")) {
                return true;
            }
        } else if (request instanceof ReconnectRequest
                && ((ReconnectRequest) request).getConnectionEditPart() instanceof QDMessageEditPart) {

            return true;
        }
        return false;
    }

    /**
     * Returns null for other request kinds. Callers use it only after isMessageRequest, which
     * admits just these two kinds.
     */
    private Point getLocation(final Request request) {
        if (request instanceof CreateConnectionRequest) {
            return ((CreateConnectionRequest) request).getLocation();
        } else if (request instanceof ReconnectRequest) {
            return ((ReconnectRequest) request).getLocation();
        } else {
            return null;
        }

    }

    /**
     * The figure is updated from the model after the inherited refresh.
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        ((QDSequenciableElementFigure) getFigure()).updateVisual((TSequenciableElement) getElement().getTModel());
    }

    /**
     * Any connection type may start or end on these elements, whatever the source element is.
     */
    class QDSequenciableElementNodeEditPolicy extends ENodeEditPolicy {

        protected boolean isSource(final String connectionType) {
            return true;
        }

        protected boolean isTarget(final String connectionType, final TElement sourceElement) {
            return true;
        }

        /**
         * Computes the anchor index once, at creation or reconnection, and stores it with the
         * connection so that getSourceConnectionAnchor finds the same anchor later. Connections
         * that are not messages keep a null constraint.
         */
        protected Object getSourceConstraint(final Request request) {

            if (isMessageRequest(request)) {
                Point loc = new Point(getLocation(request));
                getFigure().translateToRelative(loc);
                return new QDSourceConstraint(getSequenciableFigure().getConnectionAnchorIndex(loc));

            } else {
                return null;
            }
        }

        /**
         * Target ends carry no constraint; they resolve through getTargetConnectionAnchor instead.
         */
        protected Object getTargetConstraint(final Request request) {
            return null;
        }
    }

    class QDSequenciableElementDirectEditPolicy extends ELabelDirectEditPolicy {

        protected Label getLabel() {
            return ((QDSequenciableElementFigure) getFigure()).getTitleLabel();
        }
    }

    /**
     * Turns a connection element dropped onto the node into a self-message; any other element is
     * refused with null.
     */
    class QDNodeXYLayoutEditPolicy extends EContainerXYLayoutEditPolicy {

        protected Command createAddNodeCommandImpl(final EElement element, final Rectangle r) {

            if (!(element instanceof EConnectionDelayEElement)) {
                return null;
            }
            // The drop rectangle's center is treated as an offset from the figure's top-left,
            // which is added before the index lookup. For example, a center of (20, 40) on a
            // figure at (100, 0) gives (120, 40).
            Point clickPoint = r.getCenter();
            Point parent = getSequenciableFigure().getBounds().getTopLeft();
            clickPoint.x += parent.x;
            clickPoint.y += parent.y;
            QDSourceConstraint constraint = new QDSourceConstraint(getSequenciableFigure().getConnectionAnchorIndex(clickPoint));

            // Source and target are both set to this node before the element is rebuilt against
            // the document.
            EConnectionDelayEElement eCon = (EConnectionDelayEElement) element;
            eCon.setSource(getDNode());
            eCon.setTarget(getDNode());
            eCon.recreateElement(QDSequenciableElementEditPart.this.getDocument());

            DRelativePoint sourceLoc = new DRelativePoint(new Dimension(30, 0), new Dimension(30, 0));
            DRelativePoint targetLoc = new DRelativePoint(new Dimension(30, 10), new Dimension(30, 10));

            EElement newConnection = eCon;

            // One compound command does all the steps. It relates the model element to this
            // element at both ends under the diagram owner, adds the edit and diagram elements,
            // and copies the document's connection type. It also stores the same index constraint
            // at both the source and the target end.
            CompoundCommand commands = new CompoundCommand();
            commands.add(new ECommand(getDomain().getTCommandFactory().createRelateCommand(
                    (TModelElement) QDSequenciableElementEditPart.this.getDocument().getDiagramOwner(),
                    eCon.getTModel(), getTElement(), getTElement())));
            commands.add(getDomain().getECommandFactory().createAddEElementCommand(newConnection));
            commands.add(getDomain().getDCommandFactory().createAddElementCommand(newConnection.getDModel()));
            commands.add(getDomain().getDCommandFactory().createSetConnectionTypeCommand(
                    (DConnection) newConnection.getDModel(),
                    QDSequenciableElementEditPart.this.getDocument().getDDocument().getConnectionType()));

            commands.add(getDomain().getDCommandFactory().createSetSourceConnectionConstraintCommand(
                    (DConnection) newConnection.getDModel(), constraint));
            commands.add(getDomain().getDCommandFactory().createSetTargetConnectionConstraintCommand(
                    (DConnection) newConnection.getDModel(), constraint));
            return commands;

        }
    }

    /**
     * Edits the figure's title label in place.
     */
    class QDSequenciableElementDirectEditManager extends EAbstractLabelDirectEditManager {

        public QDSequenciableElementDirectEditManager(final GraphicalEditPart source) throws ClassNotFoundException {
            super(source);
        }

        protected Label getLabel() {
            return ((QDSequenciableElementFigure) getFigure()).getTitleLabel();
        }
    }

}
