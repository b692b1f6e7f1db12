/*
 * Implements the document serializer for XML, and registers itself as the class that
 * TDocumentSerializer.createInstance builds once this class has been initialized. Writing converts
 * the model to an XDocument with TXMLOutput and prints that document as UTF-8 text. Reading parses
 * the stream into an XDocument obtained from the core factory, then converts it back into a
 * TDocument with TXMLInput.
 */
package trier.model.core.serialize.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

import trier.TrierException;
import trier.model.core.TDocument;
import trier.model.core.serialize.TDocumentSerializer;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.TrierCoreFactory;
import trier.model.core.xml.URelaxer;
import trier.model.core.xml.XDocument;

public class TDocumentXMLSerializer extends TDocumentSerializer
{
    private static final Logger logger = Logger.getLogger(TDocumentXMLSerializer.class.getName());
    
    static {
        // Runs when this class is initialized and makes it the serializer that createInstance
        // returns.
        serializerClass = TDocumentXMLSerializer.class;
    }
    
    /**
     * default constructor
     */
    public TDocumentXMLSerializer()
    {
        super();
    }

    public void serialize(TDocument document, OutputStream output)
    throws Exception
    {
        try {
            TXMLOutput xOut = new TXMLOutput();
            XDocument xDocument = xOut.process(document);
            OutputStreamWriter ow =  new OutputStreamWriter(output, "UTF-8");
            String print = URelaxer.doc2String4Print(
                xDocument.makeDocument(), "UTF-8");
            
            ow.write(print);
            // Flushing without closing pushes the text into the caller's stream while leaving that
            // stream open.
            ow.flush();
        } catch (Exception e) {
            // Any failure in conversion, printing or writing is logged at warn level and then
            // rethrown wrapped in a TrierException.
            logger.warn("serialize xml failed", e);
            throw new TrierException("serialize xml failed", e);
        }
    }

    public TDocument unSerialize(InputStream input)
    throws Exception
    {
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        XDocument root = factory.createXDocument();
        // Failures while parsing or converting are neither wrapped nor logged here; they reach the
        // caller exactly as thrown.
        root.setup(input);
        
        TXMLInput xIn = new TXMLInput();
        TDocument doc = xIn.process(root);
        return doc;
    }
}
