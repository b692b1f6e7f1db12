/*
 * Adds nodes to the document itself. The subclass supplies default bounds, or null to refuse the
 * add. A compound command then attaches the element to the diagram owner and sets its size,
 * location and the document's current node type, in that order.
 */
package trier.diagrameditor.editpart.policy;

import lannenex.model.DNode;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EElement;
import trier.diagrameditor.model.ENodeDelayEElement;

public abstract class EDocumentXYLayoutEditPolicy extends EContainerXYLayoutEditPolicy {

	protected Command createAddNodeCommandImpl(EElement eElement, Rectangle r) {
		Rectangle defaultBounds = this.getDefaultBounds(eElement, r) ;
		// A null result makes the whole create or add request produce no command.
		if (defaultBounds == null) {
			return null;			
		}
		return this.createAddNodeCommand(eElement, defaultBounds);
	}

    protected CompoundCommand createAddNodeCommand(EElement eElement, Rectangle r) {
        // A delayed node element is recreated against the document before any commands read its D
        // model.
        if (eElement instanceof ENodeDelayEElement) {
            ((ENodeDelayEElement)eElement).recreateElement(this.getDocument());
        }
		CompoundCommand commands = new CompoundCommand();
        // The element is added before the size, location and type commands that refer to its D
        // model.
        commands.add(this.getDomain().createAddEElementCommand(this.getDomain().getDocument().getDiagramOwner(), eElement));
        commands.add(this.getDomain().getDCommandFactory().createSetSizeCommand((DNode)eElement.getDModel(), r.getSize()));
        commands.add(this.getDomain().getDCommandFactory().createSetLocationCommand((DNode)eElement.getDModel(), r.getLocation()));
        commands.add(this.getDomain().getDCommandFactory().createSetNodeTypeCommand((DNode)eElement.getDModel(), this.getDocument().getDDocument().getNodeType()));
        return commands;
    }

	protected abstract EDocument getDocument();

	protected abstract Rectangle getDefaultBounds(EElement eElement, Rectangle innerBounds);

}
