/*
 * Label edit part that shows the multiplicity ranges string of its T model as its text.
 */
package trier.classdiagram.editpart;

import trier.diagrameditor.editpart.ELabelEditPart;
import trier.model.core.TMultiplicity;

public class CDMultiplicityEditPart extends ELabelEditPart {

	protected String createText() {
		TMultiplicity multiplicity = (TMultiplicity) getElement().getTModel();
		return multiplicity.getMultiplicityRanges();
	}
}
