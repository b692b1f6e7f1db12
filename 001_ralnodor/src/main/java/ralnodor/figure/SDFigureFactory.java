/*
 * Maps each model element to the draw2d figure that shows it: a freeform layer for the root state
 * machine, node figures for the state kinds, an arrowed polyline for transitions and a label for
 * transition labels. createFigure checks the element's runtime type in a fixed order and hands
 * transitions to createTransitionFigure, which callers can also use on its own. Any other element
 * raises RalnoDorException, so the method never returns null.
 */
package ralnodor.figure;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;

import ralnodor.RalnoDorException;
import ralnodor.SDPlugin;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDElement;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;
import ralnodor.model.SDTransitionLabel;

/**
 * Creates the figure that displays a given model element.
 */
public class SDFigureFactory {
	private	static final Logger logger =
		Logger.getLogger(SDFigureFactory.class.getName());
	                
    
    public static IFigure createFigure(SDElement model) {
        logger.debug("createFigure" + model);
        IFigure figure = null;
        if (model instanceof SDRootStateMachine) {
            // The root layer uses a freeform layout, so child figures sit at any coordinates, and
            // it is painted opaque with a 5-pixel margin inside its edge.
            figure = new FreeformLayer();
            figure.setLayoutManager(new FreeformLayout());
            figure.setBorder(new MarginBorder(5));
            figure.setOpaque(true);
        } else if (model instanceof SDCompositeState) {
            figure = new SDStateFigure();
        } else if (model instanceof SDInitialState) {
            figure = new SDInitialStateFigure();
        } else if (model instanceof SDTerminalState) {
            figure = new SDTerminalStateFigure();
        } else if (model instanceof SDHistoryState) {
            figure = new SDHistoryStateFigure();
        } else if (model instanceof SDTransition) {
            figure    = createTransitionFigure();
        } else if (model instanceof SDTransitionLabel) {
            figure = new Label();
            ((Label)figure).setForegroundColor(
                SDPlugin.DEFAULT_PEN_COLOR);
        } else {
            // A null model also ends here, because instanceof is false for null.
            throw new RalnoDorException("illegal model for figure");
        }
        
        return figure;
        
    }

    public static Connection createTransitionFigure() {
        PolylineConnection conn = new PolylineConnection();
		conn.setLineWidth(1);
		conn.setForegroundColor(SDPlugin.DEFAULT_STATE_PEN_COLOR);
		PolylineDecoration dec = new PolylineDecoration();
		// Scales the arrowhead template so it is 10 pixels long and reaches 3 pixels to each side
		// of the line.
		dec.setScale(10, 3);
		// As the target decoration, the arrowhead is drawn at the end where the transition
		// arrives.
		conn.setTargetDecoration(dec);
        return conn;
    }

    
}
