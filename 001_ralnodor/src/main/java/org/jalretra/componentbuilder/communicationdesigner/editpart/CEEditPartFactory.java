/*
 * Chooses the GEF edit part for a diagram element from the kind of its underlying T model. Message
 * labels and messages get the communication-designer edit parts defined alongside, and every other
 * element goes to the sequence-diagram parent factory.
 */
package org.jalretra.componentbuilder.communicationdesigner.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;

import trier.diagrameditor.model.EElement;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.sequencediagram.editpart.QDEditPartFactory;

/** 
 * CEEditPartFactory provides factory methods for creating all CEEditParts
 * from Model Elements.
 */
public class CEEditPartFactory extends QDEditPartFactory {

    private static final Logger logger = Logger.getLogger(CEEditPartFactory.class.getName());

    /**
     * Return an EditPart from the model object.
     */
    public EditPart createEditPart(EditPart context, Object model) {
        logger.debug(model);
        // The model must be an EElement; any other object makes this cast throw a
        // ClassCastException before the parent factory is reached.
        EElement eModel = (EElement) model;
        EditPart editpart = null;
        
        // The label test runs first, so an object passing both instanceof tests gets the label
        // edit part.
        if (eModel.getTModel() instanceof TMessageLabel){
        	editpart = new CEMessageLabelEditPart();
        } else if (eModel.getTModel() instanceof TMessage) {
            editpart =  new CEMessageEditPart();
        } else {
            return super.createEditPart(context, model);
        }
            
        editpart.setModel(model);
        
        return editpart;
    }
}
