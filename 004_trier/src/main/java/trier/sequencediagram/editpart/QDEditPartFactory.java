/*
 * Maps each model object to a sequence-diagram edit part and falls back to the class-diagram
 * factory for any other kind. The document is matched on the wrapper object itself. The rest are
 * matched on the wrapped model from getTModel, tested in the order shown.
 */
package trier.sequencediagram.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;

import trier.classdiagram.editpart.CDEditPartFactory;
import trier.diagrameditor.model.EElement;
import trier.model.sequence.TActor;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.model.sequence.TSequenciableObject;
import trier.sequencediagram.model.QDDocument;

public class QDEditPartFactory extends CDEditPartFactory {

    private static final Logger logger = Logger.getLogger(QDEditPartFactory.class);

    public EditPart createEditPart(EditPart context, Object model) {
        logger.debug(model);
        // The cast runs before any type check, so every model passed in must be an EElement, the
        // document included.
        EElement eModel = (EElement) model;
        EditPart editPart = null;
        if (model instanceof QDDocument) {
            editPart = new QDDocumentEditPart();
        } else if (eModel.getTModel() instanceof TActor) {
            editPart = new QDActorEditPart();
        } else if (eModel.getTModel() instanceof TSequenciableObject) {
            editPart = new QDSequenciableObjectEditPart();
        } else if (eModel.getTModel() instanceof TMessage) {
            editPart = new QDMessageEditPart();
        } else if (eModel.getTModel() instanceof TMessageLabel) {
            editPart = new QDMessageLabelEditPart();
        } else {
            // Returned directly, so the setModel call below applies only to parts made here.
            return super.createEditPart(context, model);
        }
        editPart.setModel(model);
        return editPart;
    }
}
