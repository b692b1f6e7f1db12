/*
 * Maps a role between the model document and its XML node, adding nothing to the inherited element
 * passes; the class fixes how each side is created and gives typed access to both.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TRole;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XRole;
import trier.util.EIdMap;

public class TXRoleBridge extends TXModelElementBridge
{
	private static final Logger logger = Logger.getLogger(TXRoleBridge.class.getName());

	protected TXRoleBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	protected TXRoleBridge(TDocument doc, IRNode xml, EIdMap idMap, ITrierCoreFactory factory)
	{
		// Reading from XML, the role is created from the node id alone, with no name passed.
		super(doc, doc.createRole(((IXModelElement)xml).getId()), xml, idMap, factory);
	}

	protected TXRoleBridge(TDocument doc, Object tmp, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, tmp, factory.createXRole(), idMap, factory);
	}
	
	public void buildXML()
	{
		super.buildXML();
	}

	/**
	 * Delegates to the inherited buildStructure.
	 */
	public void buidSructure()
	{
		super.buildStructure();
	}

	public XRole getXRole() 
	{
		return (XRole) getXmlElement();
	}

	public TRole getTRole() 
	{
		return (TRole) getModel();
	}
}
