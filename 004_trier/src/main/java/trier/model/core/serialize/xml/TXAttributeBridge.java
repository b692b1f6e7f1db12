/*
 * Converts an attribute between the model and XML, carrying its type as a reference by id. Writing
 * stores the type's id only when the attribute has a real type rather than the null object.
 * Reading leaves the type alone in buildStructure and sets it in buildReference: to the null data
 * type when the XML has no type, or otherwise to the element the document finds for that id.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TAttribute;
import trier.model.core.TClassifier;
import trier.model.core.TDataType;
import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XAttribute;
import trier.util.EIdMap;

public class TXAttributeBridge extends TXFeatureBridge
{
    private final static Logger logger = Logger.getLogger(TXAttributeBridge.class.getName());
    
    /**
     * bridges an existing model and XML element
     */
    protected TXAttributeBridge (
        TDocument document, Object model, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory)
    {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * creates the model from the XML element
     */
    protected TXAttributeBridge (
        TDocument document, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        // The name and id from the XML element become the name and id of the new attribute.
        super(document,
            document.createAttribute(
                ((IXModelElement)xmlElement).getName(),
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
    protected TXAttributeBridge (
        TDocument document, Object model, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        super(document, model, factory.createXAttribute(), idMap, factory);
    }

    public void buildXML()
    {
        super.buildXML();
        TAttribute tAttribute = getTAttribute();
        XAttribute xAttribute = getXAttribute();
        
        // Type
        if (!tAttribute.getType().isNull()) {
            xAttribute.setType(tAttribute.getType().getId());
        }
    }
    
    public void buildStructure()
    {
        super.buildStructure();
    }

    public void buildReference()
    {
        super.buildReference();
        // A missing type maps back to the shared null data type, so the model gets that object
        // rather than Java null.
        if (getXAttribute().getType() == null) {
            getDocument().setType(
                getTAttribute(), (TDataType)getDocument().getModelCore().getTDataTypeClass().getNullObject());
        }
        else {
            // The id must resolve to a TClassifier, or the cast throws ClassCastException.
            getDocument().setType(getTAttribute(),
                (TClassifier)getDocument().getTElement(getXAttribute().getType()));
        }
    }

    public XAttribute getXAttribute()
    {
        return (XAttribute)getXmlElement();
    }
    
    public TAttribute getTAttribute()
    {
        return (TAttribute)getModel();
    }
}
