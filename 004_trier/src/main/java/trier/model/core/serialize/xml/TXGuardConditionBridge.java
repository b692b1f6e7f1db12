/*
 * Bridge between a guard-condition model object and its XGuardCondition node, built directly on
 * TXModelElementBridge rather than on the state bridge. Both build phases only call the inherited
 * ones. Its constructors either wrap an existing pair, create the model from a node, or create an
 * empty node through the factory.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XGuardCondition;
import trier.model.state.TGuardCondition;
import trier.util.EIdMap;

/**
 * Bridge TXGuardCondition.
 */
public class TXGuardConditionBridge extends TXModelElementBridge {

    private static final Logger logger = Logger.getLogger(TXGuardConditionBridge.class.getName());

    protected TXGuardConditionBridge(TDocument document, Object model, IRNode xmlElement,
            EIdMap idMap, ITrierCoreFactory factory) {
        super(document, model, xmlElement, idMap, factory);
    }

    protected TXGuardConditionBridge(TDocument document, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {
        // Unlike the state bridges, the model is created with both the node's name and its id, so
        // a reloaded guard condition keeps its name. The node must implement IXModelElement for
        // both casts.
        super(document, document.createGuardCondition(((IXModelElement) xmlElement).getName(), ((IXModelElement) xmlElement).getId()),
                xmlElement, idMap, factory);
    }

    protected TXGuardConditionBridge(TDocument document, Object model, EIdMap idMap,
            ITrierCoreFactory factory) {
        // Fresh empty node, filled from the model later by buildXML.
        super(document, model, factory.createXGuardCondition(), idMap, factory);
    }

    /**
     * Methode zur Elementverarbeitung
     */
    public void buildXML() {
        super.buildXML();
    }

    /**
     * Baut Beziehungen und Verknuepfungen auf.
     */
    public void buildStructure() {
        super.buildStructure();
    }

    /**
     * @return Returns the xGuardCondition.
     */
    public XGuardCondition getXGuardCondition() {
        return (XGuardCondition) this.getXmlElement();
    }

    /**
     * @return Returns the tGuardCondition.
     */
    public TGuardCondition getTGuardCondition() {
        return (TGuardCondition) this.getModel();
    }
}
