/*
 * Links an activity state in the model with its XML element and reuses the state bridge for all
 * conversion work. The three constructors cover the three starting points: pairing an existing
 * model and element, creating the model from XML, and creating an empty XML element for an
 * existing model. The overrides only delegate to the parent, so reading and writing behave exactly
 * as they do for a plain state.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XActivityState;
import trier.model.state.TActivityState;
import trier.util.EIdMap;

public class TXActivityStateBridge extends TXStateBridge
{
    private final static Logger logger = Logger.getLogger(TXActivityStateBridge.class.getName());
    
    /**
     * bridges an existing model and XML element
     */
    protected TXActivityStateBridge (
        TDocument document, Object model, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory)
    {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * creates the model from the XML element
     */
    protected TXActivityStateBridge (
        TDocument document, IRNode xmlElement, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        // The XML element must implement IXModelElement; its name and id become the name and id of
        // the new activity state.
        super(document,
            document.createActivityState(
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
    protected TXActivityStateBridge (
        TDocument document, Object model, EIdMap idMap, ITrierCoreFactory factory
    )
    {
        super(document, model, factory.createXActivityState(), idMap, factory);
    }

    @Override
    public void buildXML()
    {
        super.buildXML();
    }

    @Override
    public void buildStructure()
    {
        super.buildStructure();
    }

    public XActivityState getXActivityState()
    {
        // Throws ClassCastException when the bridged element is not an XActivityState, which the
        // first constructor does not check.
        return (XActivityState)getXmlElement();
    }
    
    public TActivityState getTActivityState()
    {
        return (TActivityState)getModel();
    }
}
