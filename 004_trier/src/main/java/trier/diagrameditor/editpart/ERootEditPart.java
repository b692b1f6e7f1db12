/*
 * Defines the diagram's root edit part, which shows every node element of the document on a
 * transparent freeform layer. Activation and "connectionType" property changes both set the
 * connection layer's router from the document's connection type. A "node" property change rebuilds
 * the child edit parts. The custom "diagram setting" request is accepted and opens the property
 * editor.
 */
package trier.diagrameditor.editpart;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.MarqueeDragTracker;

import trier.diagrameditor.EConnectionRouterFactory;

public abstract class ERootEditPart extends EElementEditPart {

	private static final Logger logger = Logger.getLogger(ERootEditPart.class);
    
    /**
     * The router is set once on activation because the connection layer only exists once the edit
     * part is in a viewer.
     */
    protected void activateImpl() {
        super.activateImpl();
        this.refreshRouter();
    }
    
	/**
	 * Dragging on the diagram background starts a marquee selection rather than moving the root.
	 */
	public DragTracker getDragTracker(Request req) {
		return new MarqueeDragTracker();
	}
	
    /**
     * A freeform layer with freeform layout lets children sit at any coordinates, including
     * negative ones. The 5 pixel margin keeps nodes off the edge, and a transparent figure lets
     * layers beneath show through.
     */
    protected IFigure createFigure() {
    		IFigure figure = new FreeformLayer();
            figure.setLayoutManager(new FreeformLayout());
            figure.setBorder(new MarginBorder(5));
            figure.setOpaque(false);
            return figure;
    }

    /**
     * Property names other than "connectionType" and "node" are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    		String propName = evt.getPropertyName();
        if (propName.equals("connectionType")) {
            this.refreshRouter();
        }else if (evt.getPropertyName().equals("node")) {
			super.refreshChildren();
		}
    }

    public void performRequest(Request request) {
		if (request.getType().equals("diagram setting")) {
			this.showPropertyEditor();
		}
	}

	/**
	 * Returning true here makes GEF deliver "diagram setting" requests to performRequest.
	 */
	public boolean understandsRequest(Request request) {
		if (request.getType().equals("diagram setting")) {
			return true;
		} else {
			return super.understandsRequest(request);
		}
	}

    /**
     * Only node elements are model children; connections reach the viewer through their own source
     * and target edit parts.
     */
    protected List getModelChildren() {
    		List children = this.getDocument().getAllNodeElements();
		return children;
    }
	
    /**
     * The int connection type is mapped to a draw2d router, and that router is installed on the
     * whole connection layer.
     */
    private void refreshRouter() {
        ConnectionLayer cLayer = (ConnectionLayer)super.getLayer(LayerConstants.CONNECTION_LAYER);
        int connectionType = this.getDocument().getDDocument().getConnectionType();
        cLayer.setConnectionRouter(EConnectionRouterFactory.getConnectionRouter(connectionType));
    }

}
