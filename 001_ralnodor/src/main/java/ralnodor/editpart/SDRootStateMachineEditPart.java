/*
 * Acts as the controller for the diagram's top-level state machine. It adds the root component
 * policy and an XY layout policy, and it turns background drags into marquee selection. On
 * activation it installs a connection router on the connection layer.
 */
package ralnodor.editpart;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.AutomaticRouter;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FanRouter;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.gef.tools.MarqueeDragTracker;

import ralnodor.editpart.policy.SDContainerXYLayoutEditPolicy;

/**
 * ステートマシンを表すコントローラクラス
 */
public class SDRootStateMachineEditPart extends SDElementEditPart {

    /** ロガー */
    private static final Logger logger = Logger.getLogger(SDRootStateMachineEditPart.class);

    /**
     * {@inheritDoc}
     */
    public void activate() {
        // The router is set after super.activate, once the part is attached to a viewer whose
        // layers can be looked up.
        super.activate();
        this.initializeRouter();
    }

    /**
     * {@inheritDoc}
     */
    protected void createEditPolicies() {
        super.createEditPolicies();
        super.installEditPolicy("ComponentEditPolicy", new RootComponentEditPolicy());
        super.installEditPolicy("LayoutEditPolicy", new SDContainerXYLayoutEditPolicy());
    }
    
    /**
     * {@inheritDoc}
     */
    public DragTracker getDragTracker(Request req) {
        // Dragging on the empty diagram draws a selection rectangle instead of trying to move the
        // root.
        return new MarqueeDragTracker();
    }
    
    /**
     * コネクション用のルーターの初期化<br/>
     * -ConnectionLayerを取得します。<br/>
     * -FanRouter（次のルーターはBendpointConnectionRouter）を設定します。<br/>
     */
    private void initializeRouter() {
        logger.debug("in");
        ConnectionLayer cLayer = (ConnectionLayer)super.getLayer(LayerConstants.CONNECTION_LAYER);
        // FanRouter spreads apart connections that share the same endpoints, and hands routing to
        // the BendpointConnectionRouter set as its next router.
        AutomaticRouter router = new FanRouter();
        router.setNextRouter(new BendpointConnectionRouter());
        cLayer.setConnectionRouter(router);
    }
}
