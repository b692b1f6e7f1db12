/*
 * Handles a value, drawn as a plain Label showing the TValue's name. Direct editing changes that
 * label. There are no anchors or connections, and there is no property editor.
 */
package trier.objectdiagram.editpart;

import java.util.Collections;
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
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.model.object.TValue;

public class ODValueEditPart extends ENodeEditPart {

    private ODValueDirectEditManager directEditManager;

    /**
     * SneakyThrows passes on the ClassNotFoundException declared by the manager's constructor. The
     * manager asks for the label on each use, so it can be built before the figure exists.
     */
    @SneakyThrows
    public ODValueEditPart() {
        super();
        directEditManager = new ODValueDirectEditManager(this);
    }

    /**
     * The policy and the manager both use the figure itself as the label to edit.
     */
    class ODValueDirectEditPolicy extends ELabelDirectEditPolicy {
        protected Label getLabel() {
            return getValueLabel();
        }
    }

    class ODValueDirectEditManager extends EAbstractLabelDirectEditManager {
        public ODValueDirectEditManager(GraphicalEditPart source)
                throws ClassNotFoundException {
            super(source);
        }

        protected Label getLabel() {
            return getValueLabel();
        }

    }

    protected void installEditPolicies() {
        super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new ODValueDirectEditPolicy());
    }

    protected void showDirectEditor() {
        directEditManager.show();
    }

    protected void showPropertyEditor() {
    }

    protected IFigure createFigure() {
        return new Label();
    }

    /**
     * The cast holds because createFigure returns a Label.
     */
    protected Label getValueLabel() {
        return (Label) getFigure();
    }

    /**
     * Every anchor is null, and with the empty connection lists below no connection can attach to
     * a value.
     */
    public ConnectionAnchor getSourceConnectionAnchor(
            ConnectionEditPart connEditPart) {
        return null;
    }

    public ConnectionAnchor getSourceConnectionAnchor(Request request) {
        return null;
    }

    public ConnectionAnchor getTargetConnectionAnchor(
            ConnectionEditPart connEditPart) {
        return null;
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request request) {
        return null;
    }

    protected TValue getTValue() {
        return (TValue) getTElement();
    }

    /**
     * The label text is set from the value's name, and the superclass refresh is not called.
     */
    protected void refreshVisuals() {
        getValueLabel().setText(getTValue().getName());
    }

    /**
     * Empty lists mean no connection parts are created for a value.
     */
    protected List getModelSourceConnections() {
        return Collections.EMPTY_LIST;
    }

    protected List getModelTargetConnections() {
        return Collections.EMPTY_LIST;
    }
}
