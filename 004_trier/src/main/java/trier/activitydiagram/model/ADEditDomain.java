/*
 * Plugs the activity-diagram factories into the shared edit domain: edit parts come from
 * ADEditPartFactory and connection figures from ADConnectionFigureFactory, so transitions get
 * arrowheads while other types use the class-diagram figures.
 */
package trier.activitydiagram.model;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorPart;

import trier.activitydiagram.editpart.ADEditPartFactory;
import trier.activitydiagram.figure.ADConnectionFigureFactory;
import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.diagrameditor.model.EEditDomain;

public class ADEditDomain extends EEditDomain
{
    public ADEditDomain(IEditorPart  editorPart)
    {
        super(editorPart);
    }

    public EditPartFactory createEditPartFactory()
    {
        return new ADEditPartFactory();
    }
    
    public EConnectionFigureFactory createConnectionFigureFactory()
    {
        return new ADConnectionFigureFactory();
    }
}
