package org.jalretra.componentbuilder.modeldesigner;

import org.jalretra.componentbuilder.modeldesigner.editpart.tree.METreeEditPartFactory;
import org.eclipse.gef.EditPartViewer;

import trier.classdiagram.CDEditor;
import trier.classdiagram.CDTreeOutlinePage;
import trier.classdiagram.editpart.tree.CDTreeEditPartFactory;

/** 
 * Creates the part for the structural overview of a diagram for an outline view.
 */
public class METreeOutlinePage extends CDTreeOutlinePage {

    public METreeOutlinePage(EditPartViewer viewer, CDEditor editor) {
        super(viewer, editor);
    }
    
    protected CDTreeEditPartFactory createTreeEditPartFactory() {
    	return new METreeEditPartFactory();
    }
}
