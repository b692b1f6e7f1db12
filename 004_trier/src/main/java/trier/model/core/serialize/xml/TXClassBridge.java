package trier.model.core.serialize.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TMethod;
import trier.model.core.TModifier;
import trier.model.core.TVisibilityKind;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XAttribute;
import trier.model.core.xml.XClass;
import trier.model.core.xml.XMethod;
import trier.util.EIdMap;

public class TXClassBridge extends TXClassifierBridge {
	private static final Logger logger = Logger.getLogger(TXClassBridge.class);
	
	//-----------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------
	
	protected TXClassBridge (TDocument document, Object model, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, xmlModelElement, eidMap, coreFactory);
	}
	
	protected TXClassBridge (TDocument document, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, document.createClass(((IXModelElement)xmlModelElement).getName(),((IXModelElement)xmlModelElement).getId()), 
				xmlModelElement, eidMap, coreFactory);
	}
	
	protected TXClassBridge (TDocument document, Object model, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, coreFactory.createXClass(), eidMap, coreFactory);
	}	
	
	//-----------------------------------------------------------------------------
	// Bridge Builder Methods
	//-----------------------------------------------------------------------------	
	public void buildXML() {
		super.buildXML();
		
		TClass tClass = getTClass();
		XClass xClass = getXClass();
		
		//Copies the class modifiers and the interface flag onto the XClass
		TModifier theModifier = tClass.getModifier();;
		IXModifiedElement modifiedElement = (IXModifiedElement) getXClass();
		modifiedElement.setIsAbstract(theModifier.isAbstract());
		modifiedElement.setIsStatic(theModifier.isStatic());
		modifiedElement.setVisibility(theModifier.getVisibility().toString());
		modifiedElement.setIsFinal(theModifier.isFinal());
		xClass.setIsInterface(tClass.isInterface());
		
		//Iterates over each method, creates its corresponding TXMethodBridge and get the
		//generated XMethod node, adding it to the XClass
		Iterator methodIterator = tClass.getMethods().iterator();
		while (methodIterator.hasNext()) {
			TMethod method = (TMethod)methodIterator.next();
			TXMethodBridge methodBridge = (TXMethodBridge)super.create(method);
			methodBridge.buildXML();
			addMethod(methodBridge);
		}
		
		//Iterates over each attribute, creates its corresponding TXAttributeBridge and
		//get the generated XAttribute node, addind it to the XClass
		Iterator attributeIterator = tClass.getAttributes().iterator();
		while (attributeIterator.hasNext()) {
			TAttribute attribute = (TAttribute)attributeIterator.next();
			TXAttributeBridge attributeBridge = (TXAttributeBridge)super.create(attribute);
			attributeBridge.buildXML();
			addAttribute(attributeBridge);
		}
	}	
	
	public void buildStructure() {
		super.buildStructure();
		
		TClass theClass = getTClass();
		XClass xClass = getXClass();
		
		//Sets the following class modifiers within the caller TDocument: isAbstract, isStatic,
		//visibility, isFinal and isInterface
		getDocument().setAbstract(theClass, xClass.getIsAbstract());
		getDocument().setStatic(theClass, xClass.getIsStatic());
		TVisibilityKind visibility = TVisibilityKind.getVisibilityKind(xClass.getVisibility());
		getDocument().setVisibility(theClass, visibility);
		getDocument().setFinal(theClass, xClass.getIsFinal());
		getDocument().setInterface(theClass, xClass.getIsInterface());
		
		//Iterates over the XClass to create and build a new TXMethodBridge for each XMethod node
		//and to add the corresponding created TMethod to the caller TDocument (core document) 
		XMethod[] methods = xClass.getMethod();
		for (int i=0; i<methods.length; i++) {
			TXMethodBridge methodBridge = (TXMethodBridge)super.create(methods[i]);
			methodBridge.buildStructure();
			methodBridges.add(methodBridge);
			getDocument().addMethod(getTClass(), methodBridge.getTMethod());
		}
		
		//Iterates over the XClass to create and build a new TXAttributeBridge for each XAttribute node
		//and to add the corresponding created TAttribute to the caller TDocument (core document)
		XAttribute[] attributes = xClass.getAttribute();
		for (int i=0; i<attributes.length; i++) {
			TXAttributeBridge attributeBridge = (TXAttributeBridge)super.create(attributes[i]);
			attributeBridge.buildStructure();
			attributeBridges.add(attributeBridge);
			getDocument().addAttribute(getTClass(), attributeBridge.getTAttribute());
		}
	}	
	
	public void buildReference() {
		super.buildReference();
		
		List bridges = new ArrayList(methodBridges);
		bridges.addAll(attributeBridges);
		Iterator theIterator = bridges.iterator();
		while (theIterator.hasNext()) {
			TXModelElementBridge modelElementBridge = (TXModelElementBridge)theIterator.next();
			modelElementBridge.buildReference();
		}
	}	
	
	//-----------------------------------------------------------------------------
	// Helper Methods
	//-----------------------------------------------------------------------------
	
	/**
	 * This method adds the given TXMethodBridge method node to the XClass
	 * 
	 * @param methodBridge The TXMethodBridge to be added
	 */
	private void addMethod (TXMethodBridge methodBridge) {
		getXClass().addMethod(methodBridge.getXMethod());
	}
	
	/**
	 * This method adds the given TXAttributeBridge node to the XClass
	 * 
	 * @param attribute The TXAttributeBridge to be added
	 */
	private void addAttribute (TXAttributeBridge attribute) {
		getXClass().addAttribute(attribute.getXAttribute());
	}	
	
	//-----------------------------------------------------------------------------
	// Assign, Get and Set Methods section
	//-----------------------------------------------------------------------------	
	
	public XClass getXClass() {
		return (XClass)getXmlElement();
	}
	
	public TClass getTClass() {
		return (TClass)getModel();
	}
	
	//-----------------------------------------------------------------------------
	// Attribute Declaration section
	//-----------------------------------------------------------------------------	
	
	private List methodBridges = new ArrayList();
	private List attributeBridges = new ArrayList();
}
