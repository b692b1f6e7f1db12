/*
 * Bridges a state-machine decision model object and its XDecision XML node on top of the state
 * bridge. The three constructors mirror the data type bridge: both objects given, a decision
 * created in the document from the XML node's id alone, or a new XDecision node from the factory
 * for an existing model. Building is left to the inherited steps.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XDecision;
import trier.model.state.TDecision;
import trier.util.EIdMap;

public class TXDecisionBridge extends TXStateBridge {
	private static final Logger logger = Logger.getLogger(TXDecisionBridge.class);
	//-----------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------	
	
	protected TXDecisionBridge (TDocument document, Object model, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, xmlModelElement, eidMap, coreFactory);
	}
	
	protected TXDecisionBridge (TDocument document, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		// Unlike data types, a decision is created from the id only, and the node's name is not
		// read here. The node must implement IXModelElement.
		super(document, document.createDecision(((IXModelElement)xmlModelElement).getId()), xmlModelElement, eidMap, coreFactory);
	}
	
	protected TXDecisionBridge (TDocument document, Object model, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, coreFactory.createXDecision(), eidMap, coreFactory);
	}	
	
	//-----------------------------------------------------------------------------
	// Bridge Builder Methods
	//-----------------------------------------------------------------------------
	
	public void buildXML() {
		super.buildXML();
	}
	
	public void buildStructure() {
		super.buildStructure();
	}
	
	//-----------------------------------------------------------------------------
	// Assign, Get and Set Methods section
	//-----------------------------------------------------------------------------	
	
	public XDecision getXDecision() {
		return (XDecision) getXmlElement();
	}
	
	public TDecision getTDecision() {
		// This throws ClassCastException if the model is not a TDecision.
		return (TDecision) getModel();
	}
	
}
