/*
 * Configures the sequence diagram editor's edit domain by overriding two factory hooks, so it gets
 * the sequence-diagram edit part factory and the sequence-diagram connection figure factory.
 */
package trier.sequencediagram.model;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorPart;

import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.diagrameditor.model.EEditDomain;
import trier.sequencediagram.editpart.QDEditPartFactory;
import trier.sequencediagram.figure.QDConnectionFigureFactory;

public class QDEditDomain extends EEditDomain {

	public QDEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		return new QDEditPartFactory();
	}

	@Override
	public EConnectionFigureFactory createConnectionFigureFactory() {
		return new QDConnectionFigureFactory();
	}	
}
