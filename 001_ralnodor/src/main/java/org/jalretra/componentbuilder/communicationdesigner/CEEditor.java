/*
 * Communication designer editor: a sequence diagram editor whose document, edit domain and palette
 * are the communication designer's own types. The superclass calls these factory methods while it
 * builds the editor.
 */
package org.jalretra.componentbuilder.communicationdesigner;

import lannenex.model.DDocument;

import org.eclipse.gef.palette.PaletteRoot;
import org.jalretra.componentbuilder.communicationdesigner.model.CEDocument;
import org.jalretra.componentbuilder.communicationdesigner.model.CEEditDomain;

import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TDocument;
import trier.sequencediagram.QDEditor;

/**
 * The communication designer: the sequence diagram of agents, behaviors and clocks whose messages carry a trade
 * stereotype, for *.communication files.
 */
public class CEEditor extends QDEditor {

    protected EDocument createEDocument(TDocument tDocument, DDocument dDocument) {
        CEDocument document = new CEDocument(tDocument, dDocument);
        // The edited file is set as the owning package before the sequence model is prepared.
        document.setOwnedPackage(getFile());
        document.prepareSequenceModel();
        return document;
    }

    protected EEditDomain createEEditDomain() {
        return new CEEditDomain(this);
    }

    protected PaletteRoot createPaletteRoot() {
        return CEPaletteFactory.createPaletteRoot(getEEditDomain());
    }
}
