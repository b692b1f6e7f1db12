/*
 * Maps a parameter between the model document and its XML node in three passes. buildXML writes
 * the type id from the model, buildStructure adds nothing beyond the inherited pass, and
 * buildReference turns the stored type id back into a model element. That lookup needs every
 * element of the document to be registered already, so references must be built after structure.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TClassifier;
import trier.model.core.TDataType;
import trier.model.core.TDocument;
import trier.model.core.TParameter;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XParameter;
import trier.util.EIdMap;

public class TXParameterBridge extends TXModelElementBridge
{
	private static final Logger logger = Logger.getLogger(TXParameterBridge.class.getName());

	protected TXParameterBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	protected TXParameterBridge(TDocument doc, IRNode xml, EIdMap idMap, ITrierCoreFactory factory)
	{
		// Reading from XML, the model parameter is created in the document with the name and id of
		// the XML node.
		super(doc, doc.createParameter(((IXModelElement)xml).getName(), ((IXModelElement)xml).getId()), xml, idMap, factory);
	}

	protected TXParameterBridge(TDocument doc, Object tmp, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, tmp, factory.createXParameter(), idMap, factory);
	}
	
	public void buildXML()
	{
		super.buildXML();
		
		TParameter tParameter = getTParameter();
		XParameter xParameter = getXParameter();
		
		// A null-object type writes no type attribute, and buildReference reads that back as the
		// null data type.
		if(!tParameter.getType().isNull())
			xParameter.setType(tParameter.getType().getId());
	}

	public void buildStructure()
	{
		super.buildStructure();
	}

	public void buildReference()
	{
		super.buildReference();
		
		if(getXParameter().getType() == null)
			getDocument().setType(getTParameter(), (TDataType) getDocument().getModelCore().getTDataTypeClass().getNullObject());
		else {
			getDocument().setType(getTParameter(), (TClassifier) getDocument().getTElement(getXParameter().getType()));
		}
	}

	public XParameter getXParameter() 
	{
		return (XParameter) getXmlElement();
	}

	public TParameter getTParameter() 
	{
		return (TParameter) getModel();
	}
}
