/*
 * Edit part for message connections. A direct-edit or property request opens the message dialog,
 * and each visual refresh adds the sequence decoration. A self-message gets a fixed two-point
 * loop. The bendpoint policy does not add a bendpoint on a drag; it moves the message's source to
 * the anchor slot at the drag point. Deleting and moving bendpoints are refused.
 */
package trier.sequencediagram.editpart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.EConnectionEditPart;
import trier.sequencediagram.edit.property.QDMessageEditDialog;
import trier.sequencediagram.figure.QDConnectionFigureFactory;
import trier.sequencediagram.figure.QDRelativeBendpoint;
import trier.sequencediagram.figure.QDSequenciableElementFigure;

public class QDMessageEditPart extends EConnectionEditPart {

    /**
     * Accepting the "property edit" type here lets that request reach this part even where the
     * inherited check would turn it down.
     */
    public boolean understandsRequest(Request request) {
        if (request.getType().equals("property edit")) {
            return true;
        }
        return super.understandsRequest(request);
    }

    /**
     * Direct editing opens the same dialog as property editing.
     */
    protected void showDirectEditor() {
        showPropertyEditor();
    }

    protected void showPropertyEditor() {
        EEditDialog dialog = new QDMessageEditDialog(getEditDomain(), getElement());
        dialog.open();
    }

    protected void refreshVisuals() {
        // The decoration is applied before the inherited refresh runs.
        refreshFigure();
        super.refreshVisuals();
    }

    private void refreshFigure() {
        PolylineConnection connection = (PolylineConnection) getConnectionFigure();
        QDConnectionFigureFactory.addSequenceDecoration(connection);

    }

    protected void refreshBendpoints() {
        // With a Manhattan router the routing constraint is left as it is.
        if (getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter) {
            return;
        }
        // A message between two different elements is drawn without bendpoints, so any earlier
        // constraint is cleared.
        if (getSource() != getTarget()) {
            getDConnectionFigure().setRoutingConstraint(null);
            return;
        }
        // For a self-message, two bendpoints offset (50, 0) and (50, 10) from the source anchor
        // draw a small loop back into the same element.
        List constraint = new ArrayList();
        QDRelativeBendpoint bp1 = new QDRelativeBendpoint(getFigure(), getSourceConnectionAnchor(), new Dimension(50, 0));
        constraint.add(bp1);
        QDRelativeBendpoint bp2 = new QDRelativeBendpoint(getFigure(), getSourceConnectionAnchor(), new Dimension(50, 10));
        constraint.add(bp2);
        getDConnectionFigure().setRoutingConstraint(constraint);
    }

    protected void initializeBendpointEditPolicy() {
        installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new MessageBendpointEditPolicy());
    }

    class MessageBendpointEditPolicy extends BendpointEditPolicy {

        /**
         * The drag location is converted to the source figure's relative coordinates and mapped to
         * an anchor index. The resulting command stores that index as the connection's source
         * constraint, which moves the source end.
         */
        protected Command getCreateBendpointCommand(BendpointRequest request) {
            Point loc = request.getLocation();

            // The source part's figure must be a QDSequenciableElementFigure for this cast.
            QDSequenciableElementFigure fig = (QDSequenciableElementFigure) ((GraphicalEditPart) getSource()).getFigure();
            fig.translateToRelative(loc);

            int index = fig.getConnectionAnchorIndex(loc);

            QDSourceConstraint constraint = new QDSourceConstraint(index);

            return getEditDomain().getDCommandFactory().createSetSourceConnectionConstraintCommand(getDConnection(), constraint);

        }

        /**
         * Returning null gives GEF no command, so the delete is not allowed.
         */
        protected Command getDeleteBendpointCommand(BendpointRequest request) {
            // You can not delete
            return null;
        }

        /**
         * Returning null gives GEF no command, so the move is not allowed.
         */
        protected Command getMoveBendpointCommand(BendpointRequest request) {
            // You can not move
            return null;
        }

    }
}
