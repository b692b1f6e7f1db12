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
public class TXMLOutput {

    private static final Logger logger = Logger.getLogger(TXMLOutput.class.getName());

    private ITrierCoreFactory factory = null;

    private EIdMap idMap = null;

    private void initialize() {
        this.factory = TrierCoreFactory.getFactory();
        this.idMap = new EIdMap();

    }

    /**
     * Erzeugt aus dem Dokument die XML Struktur.
     * 
     * @param tDocument
     * @return Returns the XML document.
     */
    public XDocument process(TDocument tDocument) {
        this.initialize();

        //Baue die XML Struktur aus dem Dokument auf
        TXDocumentBridge documentBridge = new TXDocumentBridge(tDocument, tDocument, this.idMap,
                this.factory);
        documentBridge.buildXML();

        return documentBridge.getXDocument();
    }
}
