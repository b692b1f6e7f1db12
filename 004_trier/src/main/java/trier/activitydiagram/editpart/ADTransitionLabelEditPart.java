/*
 * Label edit part that shows its TTransitionLabel model's toString text; this is the label the
 * guard dialog creates.
 */
package trier.activitydiagram.editpart;

import trier.diagrameditor.editpart.ELabelEditPart;
import trier.model.state.TTransitionLabel;

/**
 * ADTransitionLabelEditPart
 */
public class ADTransitionLabelEditPart extends ELabelEditPart {
	protected String createText() {
		TTransitionLabel transitionLabel = (TTransitionLabel) getElement().getTModel();
		return transitionLabel.toString();
	}	
}
