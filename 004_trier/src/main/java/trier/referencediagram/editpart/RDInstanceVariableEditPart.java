/*
 * Shows one instance variable as a panel with an editable label and nested child parts. A plain
 * variable has a single child, the node for its value, which is found among the document's hidden
 * nodes by id or, the first time, created, stored as hidden and registered with the document. An
 * array variable instead gets the document elements for its entries as children. The panel offers
 * no anchors and has no model connections, so links attach to the value or entry nodes inside it
 * rather than to the variable.
 */
package trier.referencediagram.editpart;

import lannenex.model.DNode;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EElement;
import trier.model.object.TInstanceVariable;
import trier.model.object.TValue;
import trier.referencediagram.figure.RDInstanceVariablePanel;

public class RDInstanceVariableEditPart extends ENodeEditPart {

    private RDInstanceVariableDirectEditManager directEditManager;

    @SneakyThrows
    public RDInstanceVariableEditPart() {
        // Built in the constructor, unlike the instance part, and the manager's
        // ClassNotFoundException escapes unchecked through SneakyThrows.
        directEditManager = new RDInstanceVariableDirectEditManager(this);
    }

    /**
     * Only direct editing is installed here, with no node or selection-feedback policy.
     */
    protected void installEditPolicies() {
        super.installEditPolicy("DirectEditPolicy",
                new RDInstanceVariableDirectEditPolicy());
    }

    protected void showDirectEditor() {
        directEditManager.show();
    }

    /**
     * Left empty, so variables have no property dialog.
     */
    protected void showPropertyEditor() {
    }

    protected List getModelChildren() {

        EDocument doc = getEditDomain().getDocument();

        if (!getTInstanceVariable().isArray()) {
            TValue value = getTInstanceVariable().getValue();
            DNode targetNode = null;
            // look for an already existing hidden node of the value
            for (Iterator iter = doc.getDDocument().getAllHiddenNodes().iterator(); iter
                    .hasNext();) {
                DNode node = (DNode) iter.next();
                if (node.getId().equals(value.getId())) {
                    targetNode = node;
                    break;
                }
            }
            // Creating the node once and keeping it as hidden lets later refreshes find it by id
            // instead of adding a new value node each time.
            if (targetNode == null) {
                EElement eNew = doc.createNodeElement(value);
                targetNode = (DNode) eNew.getDModel();

                doc.getDDocument().addHiddenNode(targetNode);
                doc.addEElement(eNew);
            }

            // If no element is registered for the node, the parent's children are used instead.
            if (doc.getElement(targetNode) != null) {
                return Collections.singletonList(doc.getElement(targetNode));
            } else {
                return super.getModelChildren();
            }
        } else {
            // Array entries map to document elements the same way an instance's variables do,
            // created where missing.
            return getEditDomain().getDocument().getElementsByTElementsWithCreate(
                    getTInstanceVariable().getArrayVariables());
        }
    }

    protected IFigure createFigure() {
        return new RDInstanceVariablePanel();
    }

    public IFigure getContentPane() {
        return getInstanceVariablePanel().getContentPane();
    }

    public RDInstanceVariablePanel getInstanceVariablePanel() {
        return (RDInstanceVariablePanel) getFigure();
    }

    class RDInstanceVariableDirectEditPolicy extends ELabelDirectEditPolicy {
        protected Label getLabel() {
            return getInstanceVariablePanel().getLabel();
        }
    }

    class RDInstanceVariableDirectEditManager extends EAbstractLabelDirectEditManager {
        public RDInstanceVariableDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
            super(source);
        }

        protected Label getLabel() {
            return getInstanceVariablePanel().getLabel();
        }
    }

    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart c) {
        // Null for both ends and both overloads: the panel offers no anchor point for links.
        return null;
    }

    public ConnectionAnchor getSourceConnectionAnchor(Request rq) {
        return null;
    }

    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart c) {
        return null;
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request rq) {
        return null;
    }

    protected TInstanceVariable getTInstanceVariable() {
        return (TInstanceVariable) getTElement();
    }

    protected List getModelSourceConnections() {
        // Empty lists mean no connection parts are created with this node as source or target.
        return Collections.EMPTY_LIST;
    }

    protected List getModelTargetConnections() {
        return Collections.EMPTY_LIST;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        if (evt.getPropertyName().equals("TModelElement changed")) {
            refreshChildren();
            refreshVisuals();
        }
    }

    protected void refreshVisuals() {
        getInstanceVariablePanel()
                .refreshVisual(getTInstanceVariable());
        // The panel must already sit at least two levels deep in the figure tree; invalidating
        // that ancestor makes its layout recompute after the label changes.
        getInstanceVariablePanel().getParent().getParent().invalidateTree();
    }
}
