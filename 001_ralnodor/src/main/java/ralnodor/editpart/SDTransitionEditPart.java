/*
 * Connects a state-machine transition model to a draw2d polyline connection and keeps the figure
 * in step with it. Activation registers the edit part as a listener on the model, and figure
 * activation registers it on the figure for connection-router changes, so one propertyChange
 * handler serves both sources. Router changes swap the bendpoint policy, and both router and
 * geometry changes re-apply bendpoints from the model. The transition's label is the only model
 * child, so it gets its own child edit part. Open or "property edit" requests open a dialog that
 * edits the transition.
 */
package ralnodor.editpart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

import ralnodor.editpart.policy.SDTransitionBendpointEditPolicy;
import ralnodor.editpart.policy.SDTransitionEditPolicy;
import ralnodor.editpart.propertyedit.SDTransitionEditDialog;
import ralnodor.figure.SDFigureFactory;
import ralnodor.model.SDElement;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDTransition;

/**
 * Edit part for one transition, listening to both its model and its figure.
 */
public class SDTransitionEditPart
        extends AbstractConnectionEditPart implements PropertyChangeListener {
private static final Logger logger = Logger.getLogger(SDTransitionEditPart.class);

    public SDElement getElement () {
        return (SDElement) this.getModel();
    }

    public SDTransition getTransition () {
        return (SDTransition) this.getModel();
    }

    protected PolylineConnection getTransitionFigure () {
        return (PolylineConnection) getFigure();
    }

    /**
     * Activate.
     * @see org.eclipse.gef.EditPart#activate()
     */
    public void activate() {
        // The guard keeps a second activate call from adding the same listener to the model twice.
        if(super.isActive()) {
            return;
        }
        super.activate();
        this.getElement().addPropertyChangeListener(this);
    }

    /**
     * Deactivate.
     * @see org.eclipse.gef.EditPart#deactivate()
     */
    public void deactivate() {
        // Returning early when inactive keeps removal paired with the earlier registration in
        // activate.
        if(!this.isActive()) {
            return;
        }
        super.deactivate();
        this.getElement().removePropertyChangeListener(this);
    }

    /**
     * Activate figure.
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#activateFigure()
     */
    public void activateFigure() {
        super.activateFigure();
        // Only router changes on the figure are delivered here, and propertyChange re-chooses the
        // bendpoint policy for them.
        this.getFigure().addPropertyChangeListener(
                Connection.PROPERTY_CONNECTION_ROUTER,this);
    }

    /**
     * Deactivate figure.
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#deactivateFigure()
     */
    public void deactivateFigure() {
        // Removed before the superclass call, in the reverse order of activateFigure.
        this.getFigure().removePropertyChangeListener(
                Connection.PROPERTY_CONNECTION_ROUTER,this);
        super.deactivateFigure();
    }

   protected void createEditPolicies() {

       // Policy by which a transition can be deleted.
       super.installEditPolicy(
           EditPolicy.CONNECTION_ROLE,new SDTransitionEditPolicy());

       // Policy by which Reconnect transitions is executed.
       super.installEditPolicy(
           EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());

       // Policy by which Change transitions's ControlPoint is executed.
       initializeBendpointEditPolicy();
   }

   /**
    * Installs no bendpoint policy while a Manhattan router is in use, so bendpoints can't be
    * dragged there; any other router gets the transition bendpoint policy. It runs again whenever
    * the figure reports a router change.
    */
   private void initializeBendpointEditPolicy() {
       if (getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter) {
           this.installEditPolicy(
                   EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
           logger.debug("Editpolicy initialized for manhattan Router");
       } else {
           this.installEditPolicy(
                   EditPolicy.CONNECTION_BENDPOINTS_ROLE, new SDTransitionBendpointEditPolicy());
           logger.debug("Editpolicy initialized for bendpoint Router");
       }
   }

    /**
     *
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        // The figure type comes from the factory and is chosen from the element;
        // getTransitionFigure assumes it is a PolylineConnection.
        return SDFigureFactory.createFigure(getElement());
    }

    /**
     * 遷移ラベル を、子要素として取得する。
     * @return List 子要素モデルを含むList
     */
    protected List getModelChildren() {
        // Always exactly one child: the transition's label, whose edit part reads this part back
        // as its parent.
        List child = new ArrayList ();
        child.add( this.getTransition().getLabel());
        return child;
    }

    /**
     * propertyChange.
     * @param evt
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Router change: the bendpoint policy must be re-selected before bendpoints are refreshed,
        // because refreshBendpoints skips Manhattan routing.
        if (Connection.PROPERTY_CONNECTION_ROUTER.equals(propName)) {
            initializeBendpointEditPolicy();
            this.refreshVisuals();
        }
        // A "rectangle" change refreshes the children too, so the label edit part recomputes its
        // text and position.
        if(propName.equals("rectangle")) {
            this.refreshVisuals();
            this.refreshChildren();
        }
    }

    /**
     * refreshVisuals.
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        // Bendpoints are part of this part's visuals, so they are rebuilt on every visual refresh.
        this.refreshBendpoints();
    }

    private void refreshBendpoints() {
        // With a Manhattan router the model bendpoints are not applied and the current routing
        // constraint is left as it is.
        if (getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter) {
            return;
        }
        List bendpoints = this.getTransition().getBendpoints();
        List constraint = new ArrayList();
        // Each model point becomes a RelativeBendpoint: the two dimensions are offsets from the
        // source and target ends, and the weight sets how far along the line the point sits.
        for (Iterator i = bendpoints.iterator(); i.hasNext(); ) {
            DRelativePoint p = (DRelativePoint) i.next();
            RelativeBendpoint bp =  new RelativeBendpoint(this.getTransitionFigure());
            bp.setRelativeDimensions( p.getD1(),p.getD2() );
            bp.setWeight( p.getWeight() );
            constraint.add(bp);
        }
        // Order follows the model list, so bendpoints are drawn in the order the model stores
        // them.
        this.getTransitionFigure().setRoutingConstraint(constraint);
    }


    public void performRequest(Request request) {
        // A double-click (REQ_OPEN) or a "property edit" request opens the dialog; any other
        // request is ignored here.
        if(request.getType() == RequestConstants.REQ_OPEN ||
                request.getType() == "property edit") {
            this.showPropertyDialog();
        }
    }

    public boolean understandsRequest(Request request) {
        // Claims both request types so that the viewer sends them to performRequest.
        if(request.getType() == RequestConstants.REQ_OPEN ||
                request.getType() == "property edit") {
            return true;
        }
        return super.understandsRequest(request);
    }


    /**
     * showPropertyDialog.
     */
    private void showPropertyDialog() {
        // The dialog gets the viewer's edit domain together with the transition it edits.
        SDTransitionEditDialog dialog =
            new SDTransitionEditDialog(
                    this.getViewer().getEditDomain(),(SDTransition)this.getModel());
        dialog.show();
    }

}
