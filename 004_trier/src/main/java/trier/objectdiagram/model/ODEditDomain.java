/*
 * Gives the shared editing domain the object-diagram edit part factory and connection figure
 * factory, so object-diagram connection types are drawn with link figures.
 */
package trier.objectdiagram.model;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorPart;

import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.diagrameditor.model.EEditDomain;
import trier.objectdiagram.editpart.ODEditPartFactory;
import trier.objectdiagram.figure.ODConnectionFigureFactory;

public class ODEditDomain extends EEditDomain
{
    public ODEditDomain(IEditorPart editorPart)
    {
        super(editorPart);
    }

    public EditPartFactory createEditPartFactory()
    {
        return new ODEditPartFactory();
    }

    public EConnectionFigureFactory createConnectionFigureFactory()
    {
        return new ODConnectionFigureFactory();
    }
}
