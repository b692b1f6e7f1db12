/*
 * Maps a model meta class to and from its XML node by the Java class name of its instances. A meta
 * class has no structure or references here, so only buildXML does work. When reading, the meta
 * class comes from the document's model core rather than from a document create call.
 */
package trier.model.core.serialize.xml;

import trier.model.core.TDocument;
import trier.model.core.TMetaClass;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XMetaClass;
import trier.util.EIdMap;

public class TXMetaClassBridge extends TXElementBridge {

	protected TXMetaClassBridge (TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
	}


	/**
	 * Reading form: asks the document's model core for the meta class matching the Java class name
	 * stored in the XML node.
	 */
	protected TXMetaClassBridge (TDocument document, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory)
	{
		super (document,document.getModelCore().getMetaClass(((XMetaClass)xmlElement).getJavaClass()),
						xmlElement,idMap,factory);
	}

	

	/**
	 * Writing form: wraps an existing meta class with a fresh XML node from the factory.
	 */
	protected TXMetaClassBridge (TDocument document, Object model, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,factory.createXMetaClass(),idMap,factory);
	}


	public void buildXML()
	{
		TMetaClass metaClass = (TMetaClass) getModel();
		setJavaClass(metaClass.getInstanceClass().getName());
	}


	public void buildStructure()
	{
	}
	
	
	public void buildReference()
	{}

	public void setCount(int count) {
		getXMetaClass().setCount(count);
	}
	
	public void setJavaClass(String className) {
		getXMetaClass().setJavaClass(className);
	}
	
	
	public XMetaClass getXMetaClass() {
		return (XMetaClass) getXmlElement ();
	}
	public TMetaClass getTMetaClass() {
	    return (TMetaClass) getModel ();
	}

}
