/*
 * Label edit part whose text is the name of the parent element of its TDecisionLabel model.
 */
package trier.activitydiagram.editpart;

import trier.diagrameditor.editpart.ELabelEditPart;
import trier.model.state.TDecisionLabel;

public class ADDecisionLabelEditPart extends ELabelEditPart {

	protected String createText() {
		TDecisionLabel decisionLabel = (TDecisionLabel) getElement().getTModel();
		return decisionLabel.getParent().getName();
	}
}
