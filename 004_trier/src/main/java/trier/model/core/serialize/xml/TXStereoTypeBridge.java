/*
 * Pairs a stereotype in a TDocument model with its XML node and leaves the build passes to
 * TXModelElementBridge; the constructors either take both sides, derive the model stereotype from
 * an XML node, or create an empty XStereoType for a model object.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TStereoType;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XStereoType;
import trier.util.EIdMap;

public class TXStereoTypeBridge extends TXModelElementBridge
{
	private static final Logger logger = Logger.getLogger(TXStereoTypeBridge.class.getName());

	protected TXStereoTypeBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	protected TXStereoTypeBridge(TDocument doc, IRNode xml, EIdMap idMap, ITrierCoreFactory factory)
	{
		// The node must implement IXModelElement or the cast throws; its name and id seed the new
		// stereotype.
		super(doc, doc.createStereoType(((IXModelElement)xml).getName(), ((IXModelElement)xml).getId()), xml, idMap, factory);
	}

	protected TXStereoTypeBridge(TDocument doc, Object tmp, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, tmp, factory.createXStereoType(), idMap, factory);
	}
	
	public void buildXML()
	{
		super.buildXML();
		
	}

	public void buildStructure()
	{
		super.buildStructure();
		
	}

	public void buildReference()
	{
		super.buildReference();
		
	}

	public XStereoType getXStereoType() 
	{
		// Throws ClassCastException if the stored XML element is not an XStereoType.
		return (XStereoType) getXmlElement();
	}

	public TStereoType getTStereoType() 
	{
		return (TStereoType) getModel();
	}
}
