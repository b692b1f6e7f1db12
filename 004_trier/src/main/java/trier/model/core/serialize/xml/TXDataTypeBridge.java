/*
 * Bridges a data type model object and its XDataType XML node. Each constructor pairs the two in a
 * different way. In the first, both are given. In the second, the model is created in the document
 * from the XML node's name and id. In the third, a fresh XML node is made by the factory for an
 * existing model. Build steps and storage stay in the inherited bridge chain.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDataType;
import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XDataType;
import trier.util.EIdMap;

public class TXDataTypeBridge extends TXClassifierBridge {
	private static final Logger logger = Logger.getLogger(TXDataTypeBridge.class);
	
	//-----------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------
	
	protected TXDataTypeBridge (TDocument document, Object model, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, xmlModelElement, eidMap, coreFactory);
	}
	
	protected TXDataTypeBridge (TDocument document, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		// The XML node must also implement IXModelElement. Otherwise the cast throws
		// ClassCastException before the superclass constructor runs.
		super(document, document.createDataType(((IXModelElement)xmlModelElement).getName(),((IXModelElement)xmlModelElement).getId()), 
				xmlModelElement, eidMap, coreFactory);
	}
	
	protected TXDataTypeBridge (TDocument document, Object model, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, coreFactory.createXDataType(), eidMap, coreFactory);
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
	
	public void buildReference() {
		super.buildReference();
	}
	//-----------------------------------------------------------------------------
	// Assign, Get and Set Methods section
	//-----------------------------------------------------------------------------
	
	public XDataType getXDataType() {
		// This fails with ClassCastException if the stored XML node is not an XDataType.
		return (XDataType)getXmlElement();
	}
	
	public TDataType getTDataType() {
		return (TDataType)getModel();
	}
}
