/*
 * Lets a label's name be edited in place. Each keystroke is shown at once on the label, and
 * committing wraps a T model set-name command in an ECommand.
 */
package trier.diagrameditor.editpart.policy;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TModelElement;

public abstract class ELabelDirectEditPolicy extends DirectEditPolicy {

	private static final Logger logger = Logger.getLogger(EContainerXYLayoutEditPolicy.class);

    protected EEditDomain getDomain() {
		return (EEditDomain)this.getHost().getRoot().getViewer().getEditDomain();
    }

	protected Command getDirectEditCommand(DirectEditRequest request) {
		// The cell editor's value is cast to String, so the editor must produce text.
		String text = (String) request.getCellEditor().getValue();
		EElement eElement = (EElement)this.getHost().getModel();
		TModelElement tModelElement = (TModelElement)eElement.getTModel();
		ECommand command = new ECommand(this.getDomain().getTCommandFactory().createSetNameCommand(tModelElement, text));
		return command;
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
		String text = (String)request.getCellEditor().getValue();
		Label label = this.getLabel();
		label.setText(text);		
		// The update is forced right away, so the typed text shows while editing rather than on
		// the next repaint.
		this.getHostFigure().getUpdateManager().performUpdate();
	}

	protected abstract Label getLabel();

}
