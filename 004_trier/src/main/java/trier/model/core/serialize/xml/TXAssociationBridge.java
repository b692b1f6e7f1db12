/*
 * Converts an association and its two ends between the model and XML. The association element
 * holds the source end as AssociationEnd1 and the target end as AssociationEnd2, and each end is
 * handled by its own TXAssociationEndBridge obtained through create. Writing builds both end
 * elements and then attaches them. Reading builds both end models in buildStructure, keeps their
 * bridges in fields and attaches them to the model association; buildReference then asks those
 * same bridges to resolve their references.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TAssociation;
import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XAssociation;
import trier.model.core.xml.XAssociationEnd;
import trier.util.EIdMap;

public class TXAssociationBridge extends TXModelElementBridge
{
    private final static Logger logger = Logger.getLogger(TXAssociationBridge.class.getName());
    
    /**
     * These fields are set only by buildStructure and used by buildReference, so buildStructure
     * must have run on this instance before buildReference, or these are still null.
     */
    private TXAssociationEndBridge sourceBridge = null;
    private TXAssociationEndBridge targetBridge = null;
    
    /**
     * bridges an existing model and XML element
     */
    protected TXAssociationBridge (
        TDocument document, Object model, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory)
    {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * creates the model from the XML element
     */
    protected TXAssociationBridge (
        TDocument document, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        // Associations are created from the id alone.
        super(document,
            document.createAssociation(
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
    protected TXAssociationBridge (
        TDocument document, Object model, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        super(document, model, factory.createXAssociation(), idMap, factory);
    }

    public void buildXML()
    {
        super.buildXML();
        TAssociation tAssociation = getTAssociation();
        XAssociation xAssociation = getXAssociation();
        
        // 1. SourceEnd
        TXAssociationEndBridge sourceEnd = (TXAssociationEndBridge)super.create(tAssociation.getSourceAssociationEnd());
        // The connection type is written into the end element itself, separately from its slot as
        // AssociationEnd1.
        sourceEnd.setConnectionType(TXAssociationEndBridge.SOURCE);
        sourceEnd.buildXML();

        // 2. TargetEnd
        TXAssociationEndBridge targetEnd = (TXAssociationEndBridge)super.create(tAssociation.getTargetAssociationEnd());
        targetEnd.setConnectionType(TXAssociationEndBridge.TARGET);
        targetEnd.buildXML();

        // Ends are attached only after both are fully built: source goes to AssociationEnd1 and
        // target to AssociationEnd2, the same slots that buildStructure reads back.
        setSourceAssociationEnd(sourceEnd);
        setTargetAssociationEnd(targetEnd);
    }
    
    public void buildStructure()
    {
        super.buildStructure();
        TAssociation tAssociation = getTAssociation();
        XAssociation xAssociation = getXAssociation();

        // SourceEnd
        sourceBridge = (TXAssociationEndBridge)super.create(getSourceAssociationEnd());
        sourceBridge.buildStructure();

        // TargetEnd
        targetBridge = (TXAssociationEndBridge)super.create(getTargetAssociationEnd());
        targetBridge.buildStructure();
        
        // Each end is attached to the model association only after it has built its own structure.
        getDocument().setSourceAssociationEnd(tAssociation, sourceBridge.getTAssociationEnd());
        getDocument().setTargetAssociationEnd(tAssociation, targetBridge.getTAssociationEnd());
    }

    public void buildReference()
    {
        // Resolution is handled entirely by the two end bridges, source first and then target.
        sourceBridge.buildReference();
        targetBridge.buildReference();
    }

    protected void setSourceAssociationEnd(TXAssociationEndBridge associationEnd)
    {
        getXAssociation().setAssociationEnd1(associationEnd.getXAssociationEnd());
    }

    protected void setTargetAssociationEnd(TXAssociationEndBridge associationEnd)
    {
        getXAssociation().setAssociationEnd2(associationEnd.getXAssociationEnd());
    }

    protected XAssociationEnd getSourceAssociationEnd()
    {
        return getXAssociation().getAssociationEnd1();
    }

    protected XAssociationEnd getTargetAssociationEnd()
    {
        return getXAssociation().getAssociationEnd2();
    }
    
    public XAssociation getXAssociation()
    {
        return (XAssociation)getXmlElement();
    }
    
    public TAssociation getTAssociation()
    {
        return (TAssociation)getModel();
    }
}
