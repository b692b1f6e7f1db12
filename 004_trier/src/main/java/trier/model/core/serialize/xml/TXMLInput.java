package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.TrierCoreFactory;
import trier.model.core.xml.XDocument;
import trier.util.EIdMap;

/**
 * Ein universaler Serializer fuer XML Daten.
 */
public class TXMLInput {
    
    private static final Logger logger = Logger.getLogger(TXMLInput.class.getName());

    private ITrierCoreFactory factory = null;

    private EIdMap idMap = null;

    private void initialize() {
        this.factory = TrierCoreFactory.getFactory();
        this.idMap = new EIdMap();
    }
    
    /**
     * Verarbeite die Quelldaten, die im Stil des TrierUML XML Schema vorliegen.
     * 
     * @param root
     * @return Returns the document.
     */
    public TDocument process(XDocument root) {
        this.initialize();
        TDocument document = new TDocument();

        TXDocumentBridge documentBridge = new TXDocumentBridge(document, root, this.idMap,
                this.factory);

        //Bereite die Trier interne Struktur auf
        documentBridge.buildStructure();
        //Stelle die Referenzen her
        documentBridge.buildReference();
        return documentBridge.getDocument();
    }
}
