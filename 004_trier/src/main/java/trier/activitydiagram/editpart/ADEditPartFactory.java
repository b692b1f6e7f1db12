/*
 * Maps diagram models to activity-diagram edit parts, building on the class-diagram factory. The
 * document gets the root part. Other models are treated as EElements and chosen by the type of
 * their wrapped T-model. Anything not matched is passed to the class-diagram factory.
 */
package trier.activitydiagram.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;

import trier.activitydiagram.model.ADDocument;
import trier.classdiagram.editpart.CDEditPartFactory;
import trier.diagrameditor.model.EElement;
import trier.model.state.TActivityState;
import trier.model.state.TDecision;
import trier.model.state.TFinalState;
import trier.model.state.TInitialState;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

/**
 * ADEditPartFactory
 */
public class ADEditPartFactory extends CDEditPartFactory {
	private static final Logger logger = Logger.getLogger(ADEditPartFactory.class);
	
	/**
	 * createEditPart
	 * @param context context
	 * @param model model
	 * @return EditPart
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		logger.debug(model);
		
		// State
		EElement eModel = (EElement) model;
		EditPart editpart = null;
		// Each branch only picks the part type; setModel is applied once below for whichever
		// branch matched.
		if( model instanceof ADDocument ) {
			editpart = new ADDocumentEditPart();
		} else if( eModel.getTModel() instanceof TActivityState ) {
			editpart = new ADActivityStateEditPart();
		} else if( eModel.getTModel() instanceof TInitialState ) {
			editpart = new ADInitialStateEditPart();
		} else if( eModel.getTModel() instanceof TFinalState ) {
			editpart = new ADFinalStateEditPart();
		} else if( eModel.getTModel() instanceof TDecision ) {
			editpart = new ADDecisionEditPart();
		} else if( eModel.getTModel() instanceof TTransition ) {
			editpart = new ADTransitionEditPart();
		} else if( eModel.getTModel() instanceof TTransitionLabel ) {
			editpart = new ADTransitionLabelEditPart();
		} else {
			// Unmatched models return the parent factory's part directly and skip the setModel
			// below.
			return super.createEditPart(context, model);
		}
		editpart.setModel(model);
		return editpart;
	}
}
