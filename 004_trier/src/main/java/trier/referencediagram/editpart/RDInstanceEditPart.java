/*
 * Shows an instance as a table-like container node whose rows are the edit parts of its instance
 * variables. The figure class depends on whether the instance is a table, and both kinds are
 * handled through the abstract container, which supplies the title label for in-place editing and
 * the anchor for every incoming and outgoing link. The node policy lets links end here but never
 * start here. A model change event rebuilds the rows and then refreshes the figure.
 */
package trier.referencediagram.editpart;

import lannenex.model.DConnection;

import java.beans.PropertyChangeEvent;
import java.util.List;

import lombok.SneakyThrows;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.ConnectionEditPart;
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
import trier.referencediagram.figure.RDAbstractTableContainerFigure;
import trier.referencediagram.figure.RDInstanceTableContainerFigure;
import trier.referencediagram.figure.RDTableTableContainerFigure;

public class RDInstanceEditPart extends ENodeEditPart {

    /**
     * Built in activateImpl, so it is still null if showDirectEditor runs before activation.
     */
    private RDInstanceDirectEditManager directEditManager;

    /**
     * Accepts connections of any type from any source as their target, but never lets one begin at
     * an instance.
     */
    class RDInstanceNodeEditPolicy extends ENodeEditPolicy {

        protected boolean isSource(String connType) {
            return false;
        }

        protected boolean isTarget(String connType, TElement source) {
            return true;
        }
    }

    class RDInstanceDirectEditManager extends EAbstractLabelDirectEditManager {
        public RDInstanceDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
            super(source);
        }

        protected Label getLabel() {
            return getTableContainerFigure().getTitleLabel();
        }
    }

    class RDInstanceDirectEditPolicy extends ELabelDirectEditPolicy {
        protected Label getLabel() {
            return getTableContainerFigure().getTitleLabel();
        }
    }

    /**
     * SneakyThrows rethrows the manager constructor's ClassNotFoundException unchecked, so
     * activation can fail with it although nothing is declared.
     */
    @SneakyThrows
    protected void activateImpl() {
        super.activateImpl();
        directEditManager = new RDInstanceDirectEditManager(this);
    }

    protected void installEditPolicies() {
        // Policies are keyed by plain strings, and installing a second policy under an existing
        // key replaces the first, as GEF's installEditPolicy does.
        super.installEditPolicy("ComponentEditPolicy", new EComponentEditPolicy());
        super.installEditPolicy("GraphicalNodeEditPolciy",
                new RDInstanceNodeEditPolicy());
        super.installEditPolicy("Selection Feedback",
                new ENodeHighlightEditPolicy());
        super.installEditPolicy("DirectEditPolicy",
                new RDInstanceDirectEditPolicy());
    }

    public boolean understandsRequest(Request request) {
        // Claims property-edit requests; every other request type is left to the parent's answer.
        if (request.getType().equals("property edit")) {
            return true;
        } else {
            return super.understandsRequest(request);
        }
    }

    protected void showDirectEditor() {
        directEditManager.show();
    }

    protected void showPropertyEditor() {
        // Reuses the object-diagram instance dialog on this part's element, within its edit
        // domain.
        EEditDialog dialog = new ODInstanceEditDialog(getEditDomain(),
                (EElement) getModel());
        dialog.open();
    }

    protected RDAbstractTableContainerFigure getTableContainerFigure() {
        // The cast holds only while every figure createFigure returns extends the abstract table
        // container.
        return (RDAbstractTableContainerFigure) this.getNodeFigure();
    }

    public IFigure getContentPane() {
        // Variable rows are added to the container's table layer, not to the container figure
        // itself.
        return getTableContainerFigure().getTableLayer();
    }

    protected IFigure createFigure() {
        // Decided once, when the figure is created; refreshVisuals only updates the existing
        // figure, so a later change of isTable does not swap it.
        if (getTInstance().isTable()) {
            return new RDTableTableContainerFigure();
        } else {
            return new RDInstanceTableContainerFigure();
        }
    }

    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart c) {
        DConnection conn = (DConnection) ((EElement) c.getModel()).getDModel();
        // Checked only with assertions enabled; the returned anchor is the same whichever
        // connection is asked about.
        assert getDNode().getSourceConnections().contains(conn);
        return getTableContainerFigure().getConnectionAnchor();
    }

    public ConnectionAnchor getSourceConnectionAnchor(Request rq) {
        return getTableContainerFigure().getConnectionAnchor();
    }

    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart c) {
        DConnection conn = (DConnection) ((EElement) c.getModel()).getDModel();
        assert getDNode().getTargetConnections().contains(conn);
        return getTableContainerFigure().getConnectionAnchor();
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request rq) {
        return getTableContainerFigure().getConnectionAnchor();
    }

    protected TInstance getTInstance() {
        return (TInstance) getTElement();
    }

    protected List getModelChildren() {
        // Children are the document elements for the instance's variables, created where they do
        // not exist yet.
        return getEditDomain().getDocument().getElementsByTElementsWithCreate(
                getTInstance().getVariables());
    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        // Only this event rebuilds rows and visuals; other properties go just to the parent
        // handler.
        if (evt.getPropertyName().equals("TModelElement changed")) {
            refreshChildren();
            refreshVisuals();
        }
    }

    protected void refreshVisuals() {
        super.refreshVisuals();

        // The instance is read from the element directly; invalidating the whole figure tree makes
        // its layout recompute after the update.
        getTableContainerFigure().updateVisual((TInstance) getElement().getTModel());
        getTableContainerFigure().invalidateTree();
    }
}
