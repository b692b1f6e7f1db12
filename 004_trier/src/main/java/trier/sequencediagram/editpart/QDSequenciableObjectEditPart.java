/*
 * Edit part for sequenciable objects; it inherits all behaviour and only supplies a
 * QDSequenciableObjectFigure.
 */
package trier.sequencediagram.editpart;

import org.eclipse.draw2d.IFigure;

import trier.sequencediagram.figure.QDSequenciableObjectFigure;

public class QDSequenciableObjectEditPart extends QDSequenciableElementEditPart {

    protected IFigure createFigure() {
        return new QDSequenciableObjectFigure();
    }
}
