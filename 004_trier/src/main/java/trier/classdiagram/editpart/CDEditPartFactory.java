/*
 * Builds the edit part for each E element of a class diagram by checking the element and its T
 * model type in a fixed order. The first matching branch picks the part, and the model is set on
 * the part only after it has been created.
 */
package trier.classdiagram.editpart;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TClass;
import trier.model.core.TDependency;
import trier.model.core.TGeneralization;
import trier.model.core.TMultiplicity;
import trier.model.core.TNote;
import trier.model.core.TPackage;
import trier.model.core.TRole;

public class CDEditPartFactory implements EditPartFactory {
	private static final Logger logger = Logger.getLogger(CDEditPartFactory.class);
		
	public EditPart createEditPart(EditPart context, Object model) {
		logger.debug(model);
		EElement eModel = (EElement) model;
		EditPart editpart = null;
		
		// This test comes first, so an element with no T model gets no edit part even if it is a
		// CDDocument.
		if (eModel.getTModel() == null) {
			//Diagram Manipulating Objects get no edit part
			return null;
		} else if (model instanceof CDDocument) {
			editpart = new CDDocumentEditPart();
		} else if (eModel.getTModel() instanceof TClass) {
			editpart = new CDClassEditPart();
		} else if (eModel.getTModel() instanceof TNote) {
			editpart = new CDNoteEditPart();
		} else if (eModel.getTModel() instanceof TAnchor) {
			// Dependencies get the same anchor edit part as anchors; that part adds its dependency
			// decoration when the model reports one.
			editpart = new CDAnchorEditPart();
		} else if (eModel.getTModel() instanceof TDependency) {
			editpart = new CDAnchorEditPart();
		} else if (eModel.getTModel() instanceof TPackage) {
			editpart = new CDPackageEditPart();
		} else if (eModel.getTModel() instanceof TAssociation) {
			editpart = new CDAssociationEditPart();
		} else if (eModel.getTModel() instanceof TGeneralization) {
			editpart = new CDGeneralizationEditPart();
		} else if (eModel.getTModel() instanceof TRole) {
			editpart = new CDRoleEditPart();
		} else if (eModel.getTModel() instanceof TMultiplicity) {
			editpart = new CDMultiplicityEditPart();
		} else {
			// Unknown T model types fail at once, and the message lists the E, T and D models to
			// help find the element.
			throw new RuntimeException("Illegal Model for create EditPart(EModel = " + eModel +", TModel = " + eModel.getTModel()+", DModel = "+eModel.getDModel()+")");
		}
		// Parts must not rely on the model in their constructor; CDNoteEditPart builds its direct
		// edit manager in setModel for this reason.
		editpart.setModel(model);
		
		return editpart;
	}

}
