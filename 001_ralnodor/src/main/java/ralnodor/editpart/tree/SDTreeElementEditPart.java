/*
 * Shows state machine model elements as tree nodes and keeps them in step with property changes.
 * activate and deactivate add and remove this part as a listener on its element. propertyChange
 * decides whether to refresh the node's text or its children. getModelChildren gives a state
 * machine's states, a state's outgoing transitions and a transition's label. refreshVisuals builds
 * each node's text, using createLabelText for transition labels.
 */
package ralnodor.editpart.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.widgets.Tree;

import ralnodor.model.SDAction;
import ralnodor.model.SDElement;
import ralnodor.model.SDEvent;
import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTransition;
import ralnodor.model.SDTransitionLabel;

/**
 * SDElementをTreeModelに翻訳するクラス．
 */
public class SDTreeElementEditPart extends AbstractTreeEditPart implements PropertyChangeListener {
    private static final Logger logger = Logger.getLogger(SDTreeElementEditPart.class.getName());

    /**
     * コンストラクタ．
     * 
     * @param model Model
     */
    public SDTreeElementEditPart(final Object model) {
        super(model);
    }

    /**
     * モデルとしてのSDElementを返す．
     * 
     * @return SDElement
     */
    public SDElement getElement() {
        return (SDElement) getModel();
    }

    public void activate() {
        // Returning early on an active part keeps the property listener from being registered
        // twice.
        if (super.isActive()) {
            return;
        }
        logger.debug("activate");
        super.activate();
        getElement().addPropertyChangeListener(this);
    }

    public void deactivate() {
        if (!isActive()) {
            return;
        }
        logger.debug("deactivate");
        super.deactivate();
        getElement().removePropertyChangeListener(this);
    }

    protected void createEditPolicies() {
        logger.debug("in");
    }

    protected List getModelChildren() {
        List children = new ArrayList();
        // These checks are separate ifs, not else-ifs, so an element that is an instance of
        // several of these types gets all matching children combined.
        if (getElement() instanceof SDStateMachine) {
            children.addAll(((SDStateMachine) getElement()).getAllStates());
        }
        if (getElement() instanceof SDState) {
            children.addAll(((SDState) getElement()).getSourceTransitions());
        }
        if (getElement() instanceof SDTransition) {
            children.add(((SDTransition) getElement()).getLabel());
        }
        return children;
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // A "rectangle" change refreshes only the node text. A "child" or "transition" change
        // rebuilds the child nodes, and any other property is ignored.
        if (propName.equals("rectangle")) {
            refreshVisuals();
        } else if (propName.equals("child")) {
            refreshChildren();
        } else if (propName.equals("transition")) {
            refreshChildren();
        }
    }

    protected void refreshVisuals() {
        logger.debug("in");
        // The root part's widget is the Tree itself rather than a tree item, so it has no text to
        // set.
        if (getWidget() instanceof Tree) {
            return;
        }
        if (getElement() instanceof SDState) {
            super.setWidgetText(((SDState) getElement()).getName());
        } else if (getElement() instanceof SDTransition) {
            super.setWidgetText("Transition");
        } else if (getElement() instanceof SDTransitionLabel) {
            super.setWidgetText(createLabelText((SDTransitionLabel) getElement()));
        } else {
            super.setWidgetText(getModel().toString());
        }
    }

    /**
     * Builds text of the form event[guard]/action1,action2, leaving out any part that is absent.
     * For example, event "e", guard "g" and actions "a" and "b" give "e[g]/a,b", while with no
     * event or guard and one action "a" the result is "/a".
     */
    public String createLabelText(final SDTransitionLabel label) {
        StringBuffer buffer = new StringBuffer();
        SDEvent event = label.getEvent();
        // Default event and guard objects are detected by identity, not by equality, and are left
        // out of the text.
        if (event != SDTransition.defaultEvent) {
            buffer.append(event.getName());
        }
        SDGuardCondition guard = label.getGuardCondition();
        if (guard != SDTransition.defaultGuardCondition) {
            buffer.append("[");
            buffer.append(guard.getName());
            buffer.append("]");
        }
        List actions = label.getActions();
        int len = actions.size();
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                buffer.append("/");
            } else {
                buffer.append(",");
            }
            SDAction action = (SDAction) actions.get(i);
            buffer.append(action.getName());
        }
        return buffer.toString();
    }
}
