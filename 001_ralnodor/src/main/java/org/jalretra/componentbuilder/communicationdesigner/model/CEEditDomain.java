/*
 * Extends QDEditDomain, keeping its editor-based construction and overriding only the factory
 * method, so that edit parts are created by CEEditPartFactory.
 */
package org.jalretra.componentbuilder.communicationdesigner.model;

import org.jalretra.componentbuilder.communicationdesigner.editpart.CEEditPartFactory;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorPart;

import trier.sequencediagram.model.QDEditDomain;

public class CEEditDomain extends QDEditDomain {
    
    public CEEditDomain(IEditorPart editorPart) {
        super(editorPart);
    }
    
    /**
     * get EditPartFactory which is responsible for creating all CEEditParts
     */
    public EditPartFactory createEditPartFactory() {
        // Each call builds a new factory instance.
        return (EditPartFactory) new CEEditPartFactory();
    }
}
