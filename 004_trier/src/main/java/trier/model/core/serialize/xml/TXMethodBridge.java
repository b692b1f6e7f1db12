/*
 * Converts a method and its parameters between the model and the XML tree. buildXML writes the
 * return type id and one XML node per parameter. buildStructure creates a parameter per XML node
 * and attaches it to the method through the document. buildReference then resolves the return type
 * and lets each parameter bridge resolve its own references.
 */
package trier.model.core.serialize.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.TMethod;
import trier.model.core.TParameter;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XMethod;
import trier.model.core.xml.XParameter;
import trier.util.EIdMap;

public class TXMethodBridge extends TXFeatureBridge {

	private static final Logger logger= Logger.getLogger (TXMethodBridge.class.getName ());

	/**
	 * Filled only by buildStructure, so buildReference visits parameters only on a bridge that was
	 * built from XML.
	 */
	private List parameterBridges= new ArrayList ();

	protected TXMethodBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
	}


	/**
	 * Reading form: the method model is created from the name and id held in the XML node.
	 */
	protected TXMethodBridge(TDocument document, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,document.createMethod (((IXModelElement)xmlElement).getName(),((IXModelElement) xmlElement).getId()),
				  xmlElement,idMap,factory);
	}

	

	protected TXMethodBridge(TDocument document, Object model,EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,factory.createXMethod(),idMap,factory);
	}


	public void buildXML() {
		super.buildXML();
		TMethod tMethod = getTMethod ();
		XMethod xMethod= getXMethod ();
		// A method without a type holds the null object, and then no type id is written;
		// buildReference reads that missing id back as the null object.
		if (!tMethod.getType().isNull()) {
		    xMethod.setType(tMethod.getType().getId());
		}
		Iterator i= tMethod.getParameters().iterator();
		while(i.hasNext()) {
			TParameter tParameter=(TParameter)i.next();
			// Each parameter gets its own bridge whose XML node is appended to this method's node
			// once built.
			TXParameterBridge parameterBridge = (TXParameterBridge)super.create(tParameter);
		    parameterBridge.buildXML();
		    addParameter(parameterBridge);
		}

	}


	public void buildStructure() {
		super.buildStructure();

		TMethod tMethod = getTMethod ();
		XMethod xMethod= getXMethod ();

		XParameter[] xParameters= xMethod.getParameter();
		for(int i=0;i<xParameters.length;i++) {
			TXParameterBridge parameterBridge = (TXParameterBridge) super.create(xParameters[i]);
			parameterBridge.buildStructure();
			parameterBridges.add(parameterBridge);
			getDocument().addParameter(tMethod, parameterBridge.getTParameter());
		}
	}

    public void buildReference() {
       super.buildReference();

       // No type id in the XML means no return type, so the data type class's null object is set
       // instead of leaving the type unset.
       if(getXMethod().getType() == null) {
    		getDocument().setType(getTMethod(),
    							(TClassifier) getDocument().getModelCore().getTDataTypeClass().getNullObject());
    	}
    	else {

        	getDocument().setType(getTMethod(),
        							(TClassifier) getDocument().getTElement(getXMethod().getType()));

    	}
        Iterator i=parameterBridges.iterator();
        while(i.hasNext()) {
            TXModelElementBridge bridge = (TXModelElementBridge)i.next();
            bridge.buildReference();
        }
    }


	private void addParameter(TXParameterBridge parameterBridge) {
		getXMethod().addParameter (parameterBridge.getXParameter());
	}

	public XMethod getXMethod() {
		return (XMethod) getXmlElement ();
	}
	public TMethod getTMethod() {
	    return (TMethod) getModel ();
	}

}
