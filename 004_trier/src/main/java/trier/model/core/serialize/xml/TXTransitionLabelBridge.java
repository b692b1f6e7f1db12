/*
 * Maps a transition label between the model document and its XML node. Both build passes only
 * delegate to the base bridge, and the transition bridge reaches the two sides through the typed
 * getters.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XTransitionLabel;
import trier.model.state.TTransitionLabel;
import trier.util.EIdMap;

public class TXTransitionLabelBridge extends TXModelElementBridge
{
	private static final Logger logger = Logger.getLogger(TXTransitionLabelBridge.class.getName());

	protected TXTransitionLabelBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	protected TXTransitionLabelBridge(TDocument doc, IRNode xml, EIdMap idMap, ITrierCoreFactory factory)
	{
		// Reading from XML, the label is created in the document from the node id.
		super(doc, doc.createTransitionLabel(((IXModelElement)xml).getId()), xml, idMap, factory);
	}

	protected TXTransitionLabelBridge(TDocument doc, Object tmp, EIdMap idMap, ITrierCoreFactory factory)
	{
		// Writing to XML, the factory makes an empty label node for the given model label.
		super(doc, tmp, factory.createXTransitionLabel(), idMap, factory);
	}
	
	public void buildXML()
	{
		super.buildXML();
	}

	public void buildStructure()
	{
		super.buildStructure();
	}

	public XTransitionLabel getXTransitionLabel() 
	{
		return (XTransitionLabel) getXmlElement();
	}

	public TTransitionLabel getTTransitionLabel() 
	{
		return (TTransitionLabel) getModel();
	}
}
