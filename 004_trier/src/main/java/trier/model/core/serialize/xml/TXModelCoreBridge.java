/*
 * Carries the model core's meta classes to and from XML. Writing walks every meta class of the
 * model core, builds its XML and adds it to the core node. Reading creates a meta class bridge per
 * XML node and runs its buildStructure, which for meta classes does nothing. No references are
 * resolved at this level.
 */
package trier.model.core.serialize.xml;

import java.util.Iterator;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TMetaClass;
import trier.model.core.TModelCore;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XMetaClass;
import trier.model.core.xml.XModelCore;
import trier.util.EIdMap;

public class TXModelCoreBridge extends TXElementBridge {

	private static final Logger logger= Logger.getLogger (TXModelCoreBridge.class.getName ());


	protected TXModelCoreBridge (TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
	}


	/**
	 * Reading form: binds to the document's existing model core instead of creating one.
	 */
	protected TXModelCoreBridge (TDocument document, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory)
	{
	   super (document,document.getModelCore(),xmlElement,idMap,factory);
	   

	}

	protected TXModelCoreBridge (TDocument document, Object model, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,factory.createXModelCore(),idMap,factory);
		
	}


	public void buildXML() {

		TModelCore modelCore= (TModelCore)getModel();

		Iterator iMetaClasses = modelCore.getAllMetaClasses().iterator();
				while (iMetaClasses.hasNext()) {
					TMetaClass metaClass= ( TMetaClass)iMetaClasses.next();

					// The bridge for each meta class is obtained through create and cast; its node
					// is added only after buildXML has filled in the class name.
					TXMetaClassBridge metaClassBridge = (TXMetaClassBridge) super.create (metaClass);
					metaClassBridge.buildXML();
					getXModelCore().addMetaClass (metaClassBridge.getXMetaClass());
				}

	}


	public void buildStructure()
	{
	   	XModelCore xModelCore = getXModelCore();
		TModelCore tModelCore = getTModelCore();
		
		XMetaClass[] xMetaClasses = xModelCore.getMetaClass();
		
		for(int i = 0; i < xMetaClasses.length; i++) {
			TXMetaClassBridge metaClassBridge = (TXMetaClassBridge) super.create (xMetaClasses[i]);
			metaClassBridge.buildStructure();
		}
		
	}
	
	public void buildReference()
	{
	    //Not Used
	    
	}
	
	public XModelCore getXModelCore() {
	    return (XModelCore) getXmlElement ();
	}
	/**
	 * Returns the document's model core, not the wrapped model object; they are the same object
	 * when the reading constructor was used.
	 */
	public TModelCore getTModelCore() {
	    return (TModelCore) getDocument().getModelCore();
	}

}
