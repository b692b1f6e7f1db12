/*
 * Maps each diagram model object to a new edit part chosen by its class. Initial, terminal and
 * history states all share SDSpecialStateEditPart, and composite states get SDStateEditPart. Any
 * model type not listed throws RalnoDorException, so a new model class needs a branch here.
 */
package ralnodor.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import ralnodor.RalnoDorException;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransitionLabel;

/**
 * SDEditPartを作成するEditPartFactoryです。<br/>
 */
public class SDEditPartFactory implements EditPartFactory {

    /** ロガー */
    private static final Logger logger = Logger.getLogger(SDEditPartFactory.class);
    
    /**
     * {@inheritDoc}
     */
    public EditPart createEditPart(EditPart context, Object model) {
        // Every model passed in is logged at debug level before dispatch.
        logger.debug(model);
        EditPart editpart = null;
        if (model instanceof SDRootStateMachine) {
            editpart = new SDRootStateMachineEditPart();
        }
        else if (model instanceof SDCompositeState) {
            editpart = new SDStateEditPart();
        }
        else if (model instanceof SDInitialState) {
            editpart = new SDSpecialStateEditPart();
        }
        else if (model instanceof SDTerminalState) {
            editpart = new SDSpecialStateEditPart();
        }
        else if (model instanceof SDHistoryState) {
            editpart = new SDSpecialStateEditPart();
        }
        else if (model instanceof SDTransitionLabel) {
            editpart = new SDTransitionLabelEditPart();
        }
        else {
            throw new RalnoDorException("illegal model for editpart");
        }
        // The model is attached before returning, so the new part can read it as soon as GEF
        // begins building its figure and children.
        editpart.setModel(model);
        return editpart;
    }
}
