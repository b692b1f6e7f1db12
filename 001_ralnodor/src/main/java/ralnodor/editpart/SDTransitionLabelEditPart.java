/*
 * Shows a transition's label text beside its connection and places it with a locator built from
 * the model's relative point. The text is assembled from the label's event, guard condition and
 * actions, in that order. The part is a child of the transition edit part: it reads the parent's
 * connection figure when placing itself, and it forwards open and property-edit requests to that
 * parent.
 */
package ralnodor.editpart;

import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

import ralnodor.model.SDAction;
import ralnodor.model.SDEvent;
import ralnodor.model.SDGuardCondition;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDTransition;
import ralnodor.model.SDTransitionLabel;

/**
 * Edit part for the label that the transition edit part returns as its only model child.
 */
public class SDTransitionLabelEditPart
        extends SDElementEditPart {

    protected SDTransitionLabel getTransitionLabel () {
        return (SDTransitionLabel) this.getModel();
    }

    protected Label getTransitionLabelFigure () {
        return (Label) this.getFigure();
    }

    protected void createEditPolicies() {
        super.createEditPolicies();
        // The label can be dragged to a new place but can't be resized.
        super.installEditPolicy
            ( EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableEditPolicy() );
    }

    protected void refreshVisuals() {
        SDTransitionLabel model = this.getTransitionLabel();
        Label label = this.getTransitionLabelFigure();
        String text = this.createText();
        label.setText(text);

        // The parent cast holds because getModelChildren in the transition edit part is what
        // creates this part.
        Connection connection = ((SDTransitionEditPart)getParent()).getConnectionFigure();
        DRelativePoint rp = model.getLocation();
        // The locator recomputes the position from the connection's current ends whenever layout
        // runs, so the label follows the connection when its states move.
        SDTransitionLabelLocator locator = new SDTransitionLabelLocator( connection, rp );
        ((GraphicalEditPart)this.getParent()).setLayoutConstraint(this, getFigure(), locator);
    }

    /**
     * Builds "event[guard]/action1,action2". For example, event e, guard g and actions a, b give
     * "e[g]\n/a,b", while one action a gives "e[g]/a". The line break comes before the slash only
     * when there are two or more actions and some text already precedes them.
     */
    public String createText () {

        StringBuffer buffer = new StringBuffer();

        SDEvent event = this.getTransitionLabel().getEvent();
        // Identity comparison with the shared default: a label that still holds the default event
        // adds no event name.
        if( event != SDTransition.defaultEvent ) {
            buffer.append(event.getName());
        }

        SDGuardCondition guard = this.getTransitionLabel().getGuardCondition();
        // The guard name is bracketed only when it differs from the shared default guard condition
        // instance.
        if( guard != SDTransition.defaultGuardCondition ) {
            buffer.append("[");
            buffer.append(guard.getName());
            buffer.append("]");
        }

        List actions = this.getTransitionLabel().getActions();
        int len = actions.size();
        for(int i = 0 ; i < len ; i++) {
            if(i == 0) {
                if(len>1 && buffer.length()>0) {buffer.append("\n");}
                buffer.append("/");
            } else {
                buffer.append(",");
            }
            SDAction action = (SDAction) actions.get(i);
            buffer.append(action.getName());
        }
        return buffer.toString();
    }


 /**
  * The dialog belongs to the transition, so the request is passed to the parent edit part.
  */
 public void performRequest(Request request) {
        if(request.getType() == RequestConstants.REQ_OPEN ||
                request.getType() == "property edit") {
            getParent().performRequest(request);
        }
    }

    public boolean understandsRequest(Request request) {
        if(request.getType() == RequestConstants.REQ_OPEN ||
                request.getType() == "property edit") {
            // The answer for these requests is whatever the parent transition edit part answers.
            return getParent().understandsRequest(request);
        }
        return super.understandsRequest(request);
    }


}
