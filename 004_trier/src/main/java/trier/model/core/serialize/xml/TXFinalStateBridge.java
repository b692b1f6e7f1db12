/*
 * Bridge between a final-state model object and its XFinalState node. It adds only constructors
 * and typed getters, and both build phases defer to TXStateBridge. Of the three constructors, one
 * wraps an existing model and node pair, one creates the model from a node's id, and one creates
 * an empty node from the factory.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XFinalState;
import trier.model.state.TFinalState;
import trier.util.EIdMap;

/**
 * Bridge TXFinalState.
 */
public class TXFinalStateBridge extends TXStateBridge {

    private static final Logger logger = Logger.getLogger(TXFinalStateBridge.class.getName());

    protected TXFinalStateBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {
        super(document, model, xmlElement, idMap, factory);
    }

    protected TXFinalStateBridge(TDocument document, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {
        // The new final state takes its id from the node, which must implement IXModelElement; no
        // name is passed.
        super(document, document.createFinalState(((IXModelElement) xmlElement).getId()),
                xmlElement, idMap, factory);
    }

    protected TXFinalStateBridge(TDocument document, Object model, EIdMap idMap,
            ITrierCoreFactory factory) {
        // The fresh node stays empty until buildXML fills it from the model.
        super(document, model, factory.createXFinalState(), idMap, factory);
    }

    /**
     * parsed Attribute des Knotens und damit des Model
     */
    public void buildXML() {
        super.buildXML();
    }

    /**
     * baut das Model aus den geparsten Infos im Knoten auf
     */

    public void buildStructure() {
        super.buildStructure();
    }

    /**
     * @return Returns the xFinalState.
     */
    public XFinalState getXFinalState() {
        return (XFinalState) this.getXmlElement();
    }

    /**
     * @return Returns the tFinalState.
     */

    public TFinalState getTFinalState() {
        return (TFinalState) this.getModel();

    }

}
