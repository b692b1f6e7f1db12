/*
 * Edit domain for reference diagrams that swaps in reference-diagram edit parts and connection
 * figures through the factory hooks of the shared edit domain, leaving all else to the superclass.
 */
package trier.referencediagram.model;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorPart;

import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.diagrameditor.model.EEditDomain;
import trier.referencediagram.editpart.RDEditPartFactory;
import trier.referencediagram.figure.RDConnectionFigureFactory;

public class RDEditDomain extends EEditDomain {

	public RDEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}
	
	public EditPartFactory createEditPartFactory() {
		return new RDEditPartFactory();
	}
	
	public EConnectionFigureFactory createConnectionFigureFactory() {
		return new RDConnectionFigureFactory();
	}
}
