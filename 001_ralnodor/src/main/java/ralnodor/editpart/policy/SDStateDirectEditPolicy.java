/*
 * Supports in-place renaming of a state: while the user types, the title label shows the current
 * text, and when the edit is committed the edit domain returns a command that sets the name on the
 * host's composite state.
 */
package ralnodor.editpart.policy;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

import ralnodor.SDEditDomain;
import ralnodor.figure.SDStateFigure;
import ralnodor.model.SDCompositeState;

public class SDStateDirectEditPolicy extends DirectEditPolicy {

    /**
     * The committed text becomes the state's new name through the domain's command.
     */
    protected Command getDirectEditCommand(DirectEditRequest edit) {
        String editText = (String) edit.getCellEditor().getValue();
        return getDomain().SetNameToStateCommand(this.getState(), editText);
    }

    protected void showCurrentEditValue(DirectEditRequest request) {
        String value = (String)request.getCellEditor().getValue();
        // Only the figure changes here; the model keeps its name until the command runs.
        this.getTitleLabel().setText(value);
        // Forces an immediate repaint so each keystroke appears at once.
        this.getHostFigure().getUpdateManager().performUpdate();
    }

    private SDEditDomain getDomain () {
        return (SDEditDomain) getHost().getRoot().getViewer().getEditDomain();
    }

    private Label getTitleLabel () {
        // Assumes the host figure is an SDStateFigure that has a title label.
        return ((SDStateFigure)this.getHostFigure()).getTitleLabel();
    }

    private SDCompositeState getState () {
        return (SDCompositeState) getHost().getModel();
    }

}
