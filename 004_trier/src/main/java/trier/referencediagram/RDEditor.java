/*
 * Object-diagram editor for reference diagrams that swaps in the reference document, edit domain
 * and palette while keeping the rest of the editor's behaviour.
 */
package trier.referencediagram;

import lannenex.model.DDocument;

import org.eclipse.gef.palette.PaletteRoot;

import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TDocument;
import trier.objectdiagram.ODEditor;
import trier.referencediagram.model.RDDocument;
import trier.referencediagram.model.RDEditDomain;

public class RDEditor extends ODEditor 
{
    
    protected EDocument createEDocument(TDocument tDocument, DDocument dDocument)
    {
        RDDocument rdDocument = new RDDocument(tDocument, dDocument);
        // The owning package comes from the edited file and is set first, because
        // prepareObjectModel reads the package to hold a newly created object model.
        rdDocument.setOwnedPackage(getFile());

        rdDocument.prepareObjectModel();

        return rdDocument;
    }

    protected EEditDomain createEEditDomain()
    {
        return new RDEditDomain(this);
    }

    protected PaletteRoot createPaletteRoot() {
        return RDPaletteFactory.createPaletteRoot(getEEditDomain());
    }
}
