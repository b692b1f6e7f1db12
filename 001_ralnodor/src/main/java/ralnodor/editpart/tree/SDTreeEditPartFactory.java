/*
 * Chooses the tree edit part for a model object by its runtime type: composite states, transitions
 * and transition labels each get their own part. Any other object falls back to the generic
 * element part.
 */
package ralnodor.editpart.tree;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import ralnodor.model.SDCompositeState;
import ralnodor.model.SDTransition;
import ralnodor.model.SDTransitionLabel;

/**
 * ツリー表示用のEditPartを生成するファクトリ．
 */

public class SDTreeEditPartFactory implements EditPartFactory {
    private static final Logger logger = Logger.getLogger(SDTreeEditPartFactory.class.getName());

    public EditPart createEditPart(final EditPart context, final Object model) {
        logger.debug(model);
        if (model instanceof SDCompositeState) {
            return new SDTreeStateEditPart(model);
        } else if (model instanceof SDTransition) {
            return new SDTreeTransitionEditPart(model);
        } else if (model instanceof SDTransitionLabel) {
            return new SDTreeTransitionLabelEditPart(model);
        }
        // The fallback covers every model type not matched above, including the state machine
        // itself.
        return new SDTreeElementEditPart(model);
    }
}
