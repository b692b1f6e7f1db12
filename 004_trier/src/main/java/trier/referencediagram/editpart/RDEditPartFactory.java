/*
 * Chooses the reference-diagram edit part for a diagram element by the runtime type of the model
 * object it wraps, and hands any other kind to the object-diagram factory it extends.
 */
package trier.referencediagram.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;

import trier.diagrameditor.model.EElement;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TValue;
import trier.objectdiagram.editpart.ODEditPartFactory;

public class RDEditPartFactory extends ODEditPartFactory {

	private static final Logger logger = Logger.getLogger(RDEditPartFactory.class);

	public EditPart createEditPart(EditPart context, Object model) {

		logger.debug(model);

		// Every model passed in must be an EElement, or this cast throws ClassCastException before
		// any branch runs.
		EElement eModel = (EElement) model;
		EditPart editpart = null;

		if (eModel.getTModel() instanceof TInstance) {
			editpart = new RDInstanceEditPart();
		} else if (eModel.getTModel() instanceof TLink) {
			editpart = new RDReferenceEditPart();
		} else if (eModel.getTModel() instanceof TInstanceVariable) {
			editpart = new RDInstanceVariableEditPart();
		} else if (eModel.getTModel() instanceof TValue) {
			editpart = new RDValueEditPart();
		} else {
			// Unmatched kinds return straight from the parent factory, so the setModel call below
			// is skipped for them.
			return super.createEditPart(context, model);
		}

		editpart.setModel(model);

		return editpart;
	}
}
