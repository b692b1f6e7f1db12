/*
 * Converts an anchor, a link between two model elements that may be marked as a dependency,
 * between the model and XML. Writing stores the source and target as element ids, together with
 * the dependency flag. Reading restores the flag in buildStructure. Only later, in buildReference,
 * are the stored ids turned back into elements through the document, so the referenced elements
 * must already be known to the document by then.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TAnchor;
import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XAnchor;
import trier.util.EIdMap;

public class TXAnchorBridge extends TXModelElementBridge
{
    private final static Logger logger = Logger.getLogger(TXAnchorBridge.class.getName());
    
    /**
     * bridges an existing model and XML element
     */
    protected TXAnchorBridge (
        TDocument document, Object model, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory)
    {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * creates the model from the XML element
     */
    protected TXAnchorBridge (
        TDocument document, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory)
    {
        // Anchors are created from the id alone; no name is taken from the XML.
        super(document,
            document.createAnchor(
                ((IXModelElement)xmlElement).getId()
            ),
            xmlElement,
            idMap,
            factory
        );
    }

    /**
     * creates a new XML element for the model
     */
    protected TXAnchorBridge (
        TDocument document, Object model, EIdMap idMap, ITrierCoreFactory factory)
    {
        super(document, model, factory.createXAnchor(), idMap, factory);
    }

    public void buildXML()
    {
        super.buildXML();
        
        TAnchor tAnchor = getTAnchor();
        XAnchor xAnchor = getXAnchor();
        
        // Source
        xAnchor.setSource(tAnchor.getSource().getId());

        // Target
        xAnchor.setTarget(tAnchor.getTarget().getId());

        // IsDependency
        xAnchor.setIsDependency(tAnchor.isDependency());
    }
    
    public void buildStructure()
    {
        super.buildStructure();
        
        TAnchor tAnchor = getTAnchor();
        XAnchor xAnchor = getXAnchor();
        // The dependency flag is applied through the document rather than directly on the anchor.
        getDocument().setDependency(tAnchor, xAnchor.getIsDependency()); 
    }

    public void buildReference()
    {
        super.buildReference();

        TAnchor tAnchor = getTAnchor();
        XAnchor xAnchor = getXAnchor();
        
        // Both ends are looked up by the ids that buildXML wrote, so a round trip keeps the same
        // endpoints as long as element ids are preserved.
        getDocument().reconnectSource(tAnchor, getDocument().getTElement(xAnchor.getSource()));
        getDocument().reconnectTarget(tAnchor, getDocument().getTElement(xAnchor.getTarget()));
    }

    public XAnchor getXAnchor()
    {
        return (XAnchor)getXmlElement();
    }
    
    public TAnchor getTAnchor()
    {
        return (TAnchor)getModel();
    }
}
