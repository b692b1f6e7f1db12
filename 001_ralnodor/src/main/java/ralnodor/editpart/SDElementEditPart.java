/*
 * Serves as the base controller for every diagram element. While active it listens to its model's
 * property changes and turns each known property name into the matching refresh. The figure comes
 * from SDFigureFactory. Only state machine models report children, and those children are all of
 * their states.
 */
package ralnodor.editpart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import ralnodor.figure.SDFigureFactory;
import ralnodor.model.SDElement;
import ralnodor.model.SDStateMachine;

/**
 * SDModelの各要素を表すコントローラクラス
 */
public abstract class SDElementEditPart extends AbstractGraphicalEditPart 
                                        implements PropertyChangeListener {

    /** ロガー */
    private static final Logger logger = Logger.getLogger(SDElementEditPart.class);

    /**
     * モデルを取得します。
     * 
     * @return モデル
     */
    public SDElement getElement() {
        return (SDElement)this.getModel();
    }

    /**
     * {@inheritDoc}
     */
    public void activate() {
        // The guard keeps a repeated activate from registering this listener a second time.
        if (super.isActive()) {
            return;
        }
        logger.debug("activate");
        super.activate();
        // The listener is added only after GEF activation, so change events reach a fully active
        // part.
        this.getElement().addPropertyChangeListener(this);
    }

    /**
     * {@inheritDoc}
     */
    public void deactivate() {
        if (!this.isActive()) {
            return;
        }
        logger.debug("deactivate");
        super.deactivate();
        // The listener is removed on deactivation, so a removed part stops reacting to model
        // changes.
        this.getElement().removePropertyChangeListener(this);
    }

    /**
     * {@inheritDoc}
     */
    protected void createEditPolicies() {
        logger.debug("in");
    }

    /**
     * {@inheritDoc}
     */
    protected List getModelChildren() {
        // Only state machines have child parts; every other element returns the shared immutable
        // empty list.
        if (this.getElement() instanceof SDStateMachine) {
            return ((SDStateMachine)this.getElement()).getAllStates();
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    protected IFigure createFigure() {
        return SDFigureFactory.createFigure(this.getElement());
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // "rectangle" refreshes only this part's visuals, "child" rebuilds the child parts, and
        // "transition" refreshes both connection lists; any other property name is ignored.
        if (propName.equals("rectangle")) {
            this.refreshVisuals();
        }
        else if (propName.equals("child")) {
            this.refreshChildren();
        }
        else if (propName.equals("transition")) {
            this.refreshSourceConnections();
            this.refreshTargetConnections();
        }
    }
}
