/*
 * Picks the edit part for each model the viewer asks about. The object diagram document is matched
 * on the model itself, and instances, links, instance variables and values are matched on the
 * wrapped T model. Anything else goes to the class diagram factory.
 */
package trier.objectdiagram.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;

import trier.classdiagram.editpart.CDEditPartFactory;
import trier.diagrameditor.model.EElement;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TValue;
import trier.objectdiagram.model.ODDocument;

public class ODEditPartFactory extends CDEditPartFactory {
    private static final Logger logger = Logger
            .getLogger(ODEditPartFactory.class);

    public EditPart createEditPart(EditPart context, Object model) {
        logger.debug(model);
        EditPart editpart = null;

        // The cast runs before any check, so every model handed to this factory must be an
        // EElement.
        EElement eModel = (EElement) model;

        if (model instanceof ODDocument) {
            editpart = new ODDocumentEditPart();
        }

        else if (eModel.getTModel() instanceof TInstance) {
            editpart = new ODInstanceEditPart();
        }

        else if (eModel.getTModel() instanceof TLink) {
            editpart = new ODLinkEditPart();
        }

        else if (eModel.getTModel() instanceof TInstanceVariable) {
            editpart = new ODInstanceVariableEditPart();
        }

        else if (eModel.getTModel() instanceof TValue) {
            editpart = new ODValueEditPart();
        }

        else {
            // Returns at once, so setModel below is never applied to a part from the superclass
            // factory.
            editpart = super.createEditPart(context, model);
            return editpart;
        }

        // Only parts created in this method get their model set here.
        editpart.setModel(model);

        return editpart;
    }
}
