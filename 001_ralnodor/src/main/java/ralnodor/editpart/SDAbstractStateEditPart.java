/*
 * Serves as the GEF controller base for state nodes. It installs component, connection-creation
 * and highlight edit policies, gives GEF the state's outgoing and incoming transitions as
 * connection models, and uses the figure's single anchor for every connection end. It places the
 * figure in its parent using the model's bounds.
 */
package ralnodor.editpart;

import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

import ralnodor.editpart.policy.SDComponentEditPolicy;
import ralnodor.editpart.policy.SDComponentNodeEditPolicy;
import ralnodor.editpart.policy.SDStateHighlightEditPolicy;
import ralnodor.figure.SDNodeFigure;
import ralnodor.model.SDState;
import ralnodor.model.SDTransition;

/**
 * ステートを表すNodeEditPartの基底クラスです。
 */
public class SDAbstractStateEditPart extends SDElementEditPart implements NodeEditPart {

    /**
     * ステートモデルを取得します。
     * 
     * @return ステートモデル
     */
    public SDState getAbstractState() {
        return (SDState)this.getModel();
    }
    
    /**
     * フィギュアを取得します。
     * 
     * @return フィギュア
     */
    public SDNodeFigure getNodeFigure() {
        return (SDNodeFigure)this.getFigure();
    }
    
    /**
     * {@inheritDoc}
     */
    protected void createEditPolicies() {
        // The base policies are installed first, then the three state roles are added under their
        // string keys.
        super.createEditPolicies();
        super.installEditPolicy("ComponentEditPolicy", new SDComponentEditPolicy());
        super.installEditPolicy("GraphicalNodeEditPolciy", new SDComponentNodeEditPolicy());
        super.installEditPolicy("Selection Feedback", new SDStateHighlightEditPolicy());
    }

    /**
     * {@inheritDoc}
     */
    protected List getModelSourceConnections() {
        // GEF creates one connection edit part, through createConnection, for each transition in
        // these lists.
        return this.getAbstractState().getSourceTransitions();
    }
    
    /**
     * {@inheritDoc}
     */
    protected List getModelTargetConnections() {
        return this.getAbstractState().getTargetTransitions();
    }
    
    /**
     * {@inheritDoc}
     */
    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connEditPart) {
        // The assertion, checked only when assertions are enabled, requires the connection to be
        // one of this state's outgoing transitions.
        assert this.getAbstractState().getSourceTransitions().contains((SDTransition)connEditPart.getModel());
        // Source and target ends share one anchor from the node figure.
        return this.getNodeFigure().getConnectionAnchor();
    }

    /**
     * {@inheritDoc}
     */
    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connEditPart) {
        assert this.getAbstractState().getTargetTransitions().contains((SDTransition)connEditPart.getModel());
        return this.getNodeFigure().getConnectionAnchor();
    }

    /**
     * {@inheritDoc}
     */
    public ConnectionAnchor getSourceConnectionAnchor(Request request) {
        // The request variants are used for feedback while a connection is being drawn, before any
        // transition model exists.
        return this.getNodeFigure().getConnectionAnchor();
    }
    
    /**
     * {@inheritDoc}
     */
    public ConnectionAnchor getTargetConnectionAnchor(Request request) {
        return this.getNodeFigure().getConnectionAnchor();
    }
    
    /**
     * {@inheritDoc}
     */
    protected ConnectionEditPart createConnection(Object transition) {
        assert transition instanceof SDTransition;
        // Every transition gets an SDTransitionEditPart here, without going through the edit part
        // factory.
        ConnectionEditPart editpart = new SDTransitionEditPart();
        editpart.setModel(transition);
        return editpart;
    }
    
    protected void refreshVisuals() {
        // The model's bounds become this figure's layout constraint in the parent, so the parent
        // must be a GraphicalEditPart.
        Rectangle r = this.getAbstractState().getBounds();
        ((GraphicalEditPart)this.getParent()).setLayoutConstraint(this, this.getFigure(), r);
    }
}
