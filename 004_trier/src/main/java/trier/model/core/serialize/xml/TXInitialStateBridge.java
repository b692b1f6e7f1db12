/*
 * Bridge between an initial-state model object and its XInitialState node. It adds only
 * constructors and typed getters, and both build phases defer to TXStateBridge. One constructor
 * wraps an existing pair, one creates the model from a node's id, and one creates an empty node
 * from the factory.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XInitialState;
import trier.model.state.TInitialState;
import trier.util.EIdMap;

/**
 * Bridge TXInitialState.
 */
public class TXInitialStateBridge extends TXStateBridge {
    private static final Logger logger = Logger.getLogger(TXInitialStateBridge.class.getName());

    protected TXInitialStateBridge(TDocument document, Object model, IRNode xmlElement,
            EIdMap idMap, ITrierCoreFactory factory) {
        super(document, model, xmlElement, idMap, factory);
    }

    protected TXInitialStateBridge(TDocument document, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {
        // The new initial state takes only its id from the node, with no name; the node must
        // implement IXModelElement or the cast fails.
        super(document, document.createInitialState(((IXModelElement) xmlElement).getId()),
                xmlElement, idMap, factory);
    }

    protected TXInitialStateBridge(TDocument document, Object model, EIdMap idMap,
            ITrierCoreFactory factory) {
        // The fresh node stays empty until buildXML copies the model's values onto it.
        super(document, model, factory.createXInitialState(), idMap, factory);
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
     * @return Returns the xInitialState.
     */
    public XInitialState getXInitialState() {
        return (XInitialState) this.getXmlElement();
    }

    /**
     * @return Returns the tInitialState.
     */

    public TInitialState getTInitialState() {
        return (TInitialState) this.getModel();
    }
}
