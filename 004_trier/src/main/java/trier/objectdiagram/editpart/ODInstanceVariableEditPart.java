/*
 * Handles one variable inside an instance, drawn as a flowing row of name label, " = " label and a
 * panel holding the value's child part. The figures are made in the constructor and put together
 * in createFigure. Only the name label can be direct-edited. There is no property dialog, and
 * there are no anchors or connections.
 */
package trier.objectdiagram.editpart;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Panel;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.model.object.TInstanceVariable;

public class ODInstanceVariableEditPart extends ENodeEditPart {

    private ODInstanceVariableDirectEditManager directEditManager;

    private Label label;

    private Label equalLabel;

    private Panel contentsPanel;

    private Panel valuePanel;

    public ODInstanceVariableEditPart() {
        super();

        label = new Label();
        equalLabel = new Label(" = ");
        contentsPanel = new Panel();
        valuePanel = new Panel();

    }

    /**
     * The manager is created when the part is activated, not when it is constructed, so
     * showDirectEditor needs activation to have run first. SneakyThrows passes on the
     * ClassNotFoundException from the manager's constructor.
     */
    @SneakyThrows
    protected void activateImpl() {
        super.activateImpl();
        directEditManager = new ODInstanceVariableDirectEditManager(this);
    }

    class ODInstanceVariableDirectEditPolicy extends ELabelDirectEditPolicy {
        protected Label getLabel() {
            return label;
        }
    }

    class ODInstanceVariableDirectEditManager extends
            EAbstractLabelDirectEditManager {
        public ODInstanceVariableDirectEditManager(GraphicalEditPart source)
                throws ClassNotFoundException {
            super(source);
        }

        protected Label getLabel() {
            return label;
        }

    }

    protected void installEditPolicies() {
        super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new ODInstanceVariableDirectEditPolicy());
    }

    protected void showDirectEditor() {
        directEditManager.show();
    }

    protected void showPropertyEditor() {
    }

    /**
     * There is exactly one child: the first element the document returns for the variable's value.
     * get(0) needs that lookup to return at least one element.
     */
    protected List getModelChildren() {
        return Collections.singletonList(getEditDomain().getDocument()
                .getElementsByTElementWithCreate(
                        getTInstanceVariable().getValue()).get(0));
    }

    /**
     * The row flows with default spacing. The value panel has no border and zero major and minor
     * spacing, so the value part sits flush after " = ".
     */
    protected IFigure createFigure() {
        contentsPanel.setLayoutManager(new FlowLayout());

        valuePanel.setBorder(null);
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setMajorSpacing(0);
        flowLayout.setMinorSpacing(0);

        valuePanel.setLayoutManager(flowLayout);

        contentsPanel.add(label);
        contentsPanel.add(equalLabel);
        contentsPanel.add(valuePanel);

        return contentsPanel;
    }

    /**
     * Child value parts are placed in the value panel, so they show to the right of " = ".
     */
    public IFigure getContentPane() {
        return valuePanel;
    }

    /**
     * Every anchor method returns null, and together with the empty connection lists below this
     * keeps connections off variables.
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

    protected TInstanceVariable getTInstanceVariable() {
        return (TInstanceVariable) getTElement();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if (evt.getPropertyName().equals("TModelElement changed")) {
            refreshChildren();
            refreshVisuals();
        }
    }

    /**
     * Only the name label is set here, and the superclass refresh is not called. The value text
     * comes from the child part.
     */
    protected void refreshVisuals() {
        String name = getTInstanceVariable().getName();

        label.setText(name);

    }

    /**
     * Empty lists mean no connection parts are ever created for this node.
     */
    protected List getModelSourceConnections() {
        return Collections.EMPTY_LIST;
    }

    protected List getModelTargetConnections() {
        return Collections.EMPTY_LIST;
    }

}
