/*
 * Edit part for a message label; the text it shows is the name of the wrapped TMessageLabel model.
 */
package trier.sequencediagram.editpart;

import trier.diagrameditor.editpart.ELabelEditPart;
import trier.model.sequence.TMessageLabel;

public class QDMessageLabelEditPart extends ELabelEditPart {

    protected String createText() {
        TMessageLabel message = (TMessageLabel) getElement().getTModel();
        return message.getName();
    }

}
