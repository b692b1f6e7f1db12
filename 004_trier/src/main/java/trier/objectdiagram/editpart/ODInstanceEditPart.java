/*
 * Handles an instance node drawn as an ODInstanceFigure. Its variables become child parts inside
 * the figure's variables layer. The title label is the target of direct editing, and every
 * connection end uses the figure's single anchor. A "TModelElement changed" event rebuilds the
 * children and then the visuals.
 */
package trier.objectdiagram.editpart;

import lannenex.model.DConnection;

import java.beans.PropertyChangeEvent;
import java.util.List;

import lombok.SneakyThrows;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.object.TInstance;
import trier.objectdiagram.edit.property.ODInstanceEditDialog;
import trier.objectdiagram.figure.ODInstanceFigure;

public class ODInstanceEditPart extends ENodeEditPart {

    private ODInstanceDirectEditManager directEditManager;

    /**
     * SneakyThrows lets the ClassNotFoundException declared by the manager's constructor pass
     * through without being declared here.
     */
    @SneakyThrows
    public ODInstanceEditPart() {
        super();
        // The manager is built before any figure exists, so its getLabel looks up the title label
        // on each call rather than holding it.
        directEditManager = new ODInstanceDirectEditManager(this);
    }

    /**
     * The policy and the manager both return the same title label, so the edit request and the
     * editor act on the same text.
     */
    class ODInstanceDirectEditPolicy extends ELabelDirectEditPolicy {
        protected Label getLabel() {
            return getInstanceFigure().getTitleLabel();
        }
    }

    class ODInstanceDirectEditManager extends EAbstractLabelDirectEditManager {
        public ODInstanceDirectEditManager(GraphicalEditPart source)
                throws ClassNotFoundException {
            super(source);
        }

        protected Label getLabel() {
            return getInstanceFigure().getTitleLabel();
        }

    }

    /**
     * Every connection type is accepted as a source, and every type from any source element is
     * accepted as a target.
     */
    class ODInstanceNodeEditPolicy extends ENodeEditPolicy {
        protected boolean isSource(String connectionType) {
            return true;
        }

        protected boolean isTarget(String connectionType, TElement sorceTElement) {
            return true;
        }
    }

    protected void installEditPolicies() {
        super.installEditPolicy(EditPolicy.COMPONENT_ROLE,
                new EComponentEditPolicy());
        // The role is a plain string key, so any lookup must use exactly this text.
        super.installEditPolicy("GraphicalNodeEditPolciy",
                new ODInstanceNodeEditPolicy());
        super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
                new ENodeHighlightEditPolicy());
        super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new ODInstanceDirectEditPolicy());
    }

    /**
     * A request of type "property edit" is always claimed. Every other type is left to the
     * superclass.
     */
    public boolean understandsRequest(Request request) {
        if (request.getType().equals("property edit")) {
            return true;
        }
        return super.understandsRequest(request);
    }

    protected void showDirectEditor() {
        directEditManager.show();
    }

    protected void showPropertyEditor() {
        EEditDialog dialog = new ODInstanceEditDialog(getEditDomain(),
                (EElement) getModel());
        dialog.open();
    }

    /**
     * The cast depends on the node figure being the ODInstanceFigure that createFigure returns.
     */
    protected ODInstanceFigure getInstanceFigure() {
        return (ODInstanceFigure) getNodeFigure();
    }

    /**
     * Child figures, which are the variables, go into the variables layer rather than onto the
     * whole figure.
     */
    public IFigure getContentPane() {
        return getInstanceFigure().getVariablesLayer();
    }

    protected IFigure createFigure() {
        return new ODInstanceFigure();
    }

    /**
     * The assert checks that the connection is one of this node's source connections, and only
     * when assertions are enabled. The anchor is the same either way.
     */
    public ConnectionAnchor getSourceConnectionAnchor(
            ConnectionEditPart connEditPart) {
        DConnection conn = (DConnection) ((EElement) connEditPart.getModel())
                .getDModel();
        assert (getDNode().getSourceConnections().contains(conn));

        return getInstanceFigure().getConnectionAnchor();
    }

    /**
     * While a connection is being created, the request gets the same single anchor.
     */
    public ConnectionAnchor getSourceConnectionAnchor(Request request) {
        return getInstanceFigure().getConnectionAnchor();
    }

    public ConnectionAnchor getTargetConnectionAnchor(
            ConnectionEditPart connEditPart) {
        DConnection conn = (DConnection) ((EElement) connEditPart.getModel())
                .getDModel();
        assert (getDNode().getTargetConnections().contains(conn));

        return getInstanceFigure().getConnectionAnchor();
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request request) {
        return getInstanceFigure().getConnectionAnchor();
    }

    protected TInstance getTInstance() {
        return (TInstance) getTElement();
    }

    /**
     * The children are the document's elements for the instance's variable list, looked up through
     * the edit domain.
     */
    protected List getModelChildren() {
        return getEditDomain().getDocument().getElementsByTElementsWithCreate(
                ((TInstance) getTInstance()).getVariables());
    }

    /**
     * The superclass handles the event first. Children are refreshed before visuals so the figure
     * is updated with the current variable parts present.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if (evt.getPropertyName().equals("TModelElement changed")) {
            refreshChildren();
            refreshVisuals();
        }
    }

    /**
     * The superclass refresh runs first, and then the figure redraws itself from the wrapped
     * TInstance.
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        EElement model = (EElement) getElement();

        ODInstanceFigure fig = getInstanceFigure();
        fig.updateVisual((TInstance) model.getTModel());
    }
}
