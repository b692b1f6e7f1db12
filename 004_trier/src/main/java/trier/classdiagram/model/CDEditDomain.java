/*
 * Edit domain for the class-diagram editor. It supplies the class-diagram edit part factory and
 * connection figure factory to the base EEditDomain, and a new factory is created on each call.
 */
package trier.classdiagram.model;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorPart;

import trier.classdiagram.editpart.CDEditPartFactory;
import trier.classdiagram.figure.CDConnectionFigureFactory;
import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.diagrameditor.model.EEditDomain;

/**
 * クラス図エディタのEditDomain
 */
public class CDEditDomain extends EEditDomain {

	public CDEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}

	public EditPartFactory createEditPartFactory() {
		return new CDEditPartFactory();
	}

	public EConnectionFigureFactory createConnectionFigureFactory() {
		return new CDConnectionFigureFactory();
	}
}
