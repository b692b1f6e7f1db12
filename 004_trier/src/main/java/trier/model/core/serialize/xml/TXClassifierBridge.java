/*
 * Abstract XML bridge layer for classifier model objects. It passes the document, model object,
 * XML node, id map and factory straight to the namespace bridge, and adds only a typed view of the
 * model.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.util.EIdMap;

public abstract class TXClassifierBridge extends TXNamespaceBridge {
	private static final Logger logger = Logger.getLogger(TXClassifierBridge.class);
	
	//-----------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------
	
	public TXClassifierBridge (TDocument document, Object model, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, xmlModelElement, eidMap, coreFactory);
	}
	
	//-----------------------------------------------------------------------------
	// Bridge Builder Methods
	//-----------------------------------------------------------------------------
	public void buildXML() {
		super.buildXML();
	}
	
	//-----------------------------------------------------------------------------
	// Assign, Get and Set Methods section
	//-----------------------------------------------------------------------------
	
	public TClassifier getTClassifier() {
		// The cast throws ClassCastException if the bridge was built around a model object that is
		// not a TClassifier. A null model passes through as null.
		return (TClassifier)getModel();
	}
}
