/*
 * Edit part for actors; it inherits all behaviour and only supplies a QDActorFigure.
 */
package trier.sequencediagram.editpart;

import org.eclipse.draw2d.IFigure;

import trier.sequencediagram.figure.QDActorFigure;

public class QDActorEditPart extends QDSequenciableElementEditPart {

    protected IFigure createFigure() {
        return new QDActorFigure();
    }
}
