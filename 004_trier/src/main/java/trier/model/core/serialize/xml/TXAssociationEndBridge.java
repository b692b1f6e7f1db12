/*
 * Converts one end of an association between the model and XML, including its optional role and
 * multiplicity, its owning class, its aggregation kind and its navigability. An absent role or
 * multiplicity appears in the model as the null object from the model core and in XML as a missing
 * child element, and each direction translates between the two forms. Writing stores the owner as
 * an id. Reading sets role, multiplicity, aggregation and navigability in buildStructure, then
 * resolves the owner id in buildReference, where any role and multiplicity bridges kept from
 * buildStructure also resolve their own references.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TAggregationKind;
import trier.model.core.TAssociationEnd;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TMultiplicity;
import trier.model.core.TRole;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XAssociationEnd;
import trier.util.EIdMap;

public class TXAssociationEndBridge extends TXFeatureBridge
{
    private final static Logger logger = Logger.getLogger(TXAssociationEndBridge.class.getName());
    
    /**
     * TXAssociationBridge writes these values as the end's connection type to mark which side of
     * the association this end is on.
     */
    public static final String SOURCE = "source";
    public static final String TARGET = "target";

    /**
     * Filled only by buildStructure when the XML has a role, and null otherwise, which
     * buildReference checks.
     */
    private TXRoleBridge roleBridge;
    /**
     * Follows the same lifecycle as roleBridge, but for the multiplicity child.
     */
    private TXMultiplicityBridge multiplicityBridge;
    
    /**
     * bridges an existing model and XML element
     */
    protected TXAssociationEndBridge (
        TDocument document, Object model, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory)
    {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * creates the model from the XML element
     */
    protected TXAssociationEndBridge (
        TDocument document, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        super(document,
            document.createAssociationEnd(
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
    protected TXAssociationEndBridge (
        TDocument document, Object model, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        super(document, model, factory.createXAssociationEnd(), idMap, factory);
    }

    public void buildXML()
    {
        super.buildXML();
        TAssociationEnd tAssociationEnd = getTAssociationEnd();
        XAssociationEnd xAssociationEnd = getXAssociationEnd();
        
        // Role
        if (!tAssociationEnd.getRole().isNull()) {
            // This local bridge shadows the field, so writing never sets roleBridge.
            TXRoleBridge roleBridge = (TXRoleBridge)super.create(tAssociationEnd.getRole());
            roleBridge.buildXML();
            xAssociationEnd.setRole(roleBridge.getXRole());
        }
        
        // Multiplicity
        if (!tAssociationEnd.getMultiplicity().isNull()) {
            TXMultiplicityBridge multiplicityBridge =
                (TXMultiplicityBridge)super.create(tAssociationEnd.getMultiplicity());
            multiplicityBridge.buildXML();
            xAssociationEnd.setMultiplicity(multiplicityBridge.getXMultiplicity());
        }

        // ConnectionOwner
        xAssociationEnd.setConnectionOwner(tAssociationEnd.getOwner().getId());
        // The string form of the aggregation kind is read back with
        // TAggregationKind.getAggregationKind, so the two must stay consistent.
        xAssociationEnd.setAgggregation(tAssociationEnd.getAggregationKind().toString());
        xAssociationEnd.setNavigable(tAssociationEnd.isNavigable());
    }
    
    public void buildStructure()
    {
        super.buildStructure();
        TAssociationEnd tAssociationEnd = getTAssociationEnd();
        XAssociationEnd xAssociationEnd = getXAssociationEnd();

        // Role
        if (xAssociationEnd.getRole() != null) {
            roleBridge = (TXRoleBridge)super.create(xAssociationEnd.getRole());
            roleBridge.buildStructure();
            getDocument().setRole(tAssociationEnd, roleBridge.getTRole());
        }
        else {
            // A missing role becomes the shared null TRole rather than Java null, matching the
            // isNull check used when writing.
            getDocument().setRole(tAssociationEnd,
                (TRole)getDocument().getModelCore().getTRoleClass().getNullObject());
        }

        // Multiplicity
        if (xAssociationEnd.getMultiplicity() != null) {
            multiplicityBridge = (TXMultiplicityBridge)super.create(xAssociationEnd.getMultiplicity());
            multiplicityBridge.buildStructure();
            getDocument().setMultiplicity(tAssociationEnd, multiplicityBridge.getTMultiplicity());
        }
        else {
            // A missing multiplicity likewise becomes the shared null TMultiplicity object.
            getDocument().setMultiplicity(tAssociationEnd,
                (TMultiplicity)getDocument().getModelCore().getTMultiplicityClass().getNullObject());
        }

        // Aggregation, Navigable
        TAggregationKind aggregationKind = TAggregationKind.getAggregationKind(
            xAssociationEnd.getAgggregation()
        );
        getDocument().setAggregationKind(tAssociationEnd, aggregationKind);
        getDocument().setNavigable(tAssociationEnd, xAssociationEnd.getNavigable());
    }

    public void buildReference()
    {
        // The owner id must resolve to a TClass, or the cast throws ClassCastException.
        TClass owner = (TClass)getDocument().getTElement(getXAssociationEnd().getConnectionOwner());
        getDocument().setOwner(getTAssociationEnd(), owner);

        if (multiplicityBridge != null) {
            multiplicityBridge.buildReference();
        }
        else {
            // When the XML has no multiplicity, the end again receives the null multiplicity
            // object.
            getDocument().setMultiplicity(getTAssociationEnd(),
                (TMultiplicity)getDocument().getModelCore().getTMultiplicityClass().getNullObject());
        }

        if (roleBridge != null) {
            roleBridge.buildReference();
        }
        else {
            // When the XML has no role, the end again receives the null role object.
            getDocument().setRole(getTAssociationEnd(),
                (TRole)getDocument().getModelCore().getTRoleClass().getNullObject());
        }
    }

    protected void setConnectionType(String type)
    {
        getXAssociationEnd().setConnectionType(type);
    }

    public XAssociationEnd getXAssociationEnd()
    {
        return (XAssociationEnd)getXmlElement();
    }
    
    public TAssociationEnd getTAssociationEnd()
    {
        return (TAssociationEnd)getModel();
    }
}
