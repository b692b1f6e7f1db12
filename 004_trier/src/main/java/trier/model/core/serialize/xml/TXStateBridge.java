/*
 * Shared base for state bridges. When writing XML it records a state's outgoing and incoming
 * transitions as id-only entries, while the full transition nodes are written elsewhere. Reading
 * adds nothing beyond the inherited passes.
 */
package trier.model.core.serialize.xml;

import java.util.Iterator;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XSourceTransition;
import trier.model.core.xml.XTargetTransition;
import trier.model.state.TState;
import trier.model.state.TTransition;
import trier.util.EIdMap;

public class TXStateBridge extends TXModelElementBridge
{
	public TXStateBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	public void buildXML()
	{
		super.buildXML();

		TState tState = getTState();
		
		// Each source transition becomes a separate XSourceTransition node holding just the
		// transition id.
		for (Iterator i = tState.getSourceTransitions().iterator(); i.hasNext();) {
			TTransition tTransition = (TTransition) i.next();
			super.create(tTransition);

			XSourceTransition xSourceTransition = getFactory().createXSourceTransition();
			xSourceTransition.setId(tTransition.getId());
			
			getXState().addSourceTransition(xSourceTransition);
		}
		
		// Target transitions are written the same way, as XTargetTransition nodes.
		for (Iterator i = tState.getTargetTransitions().iterator(); i.hasNext();) {
			TTransition tTransition = (TTransition) i.next();
			super.create(tTransition);

			XTargetTransition xTargetTransition = getFactory().createXTargetTransition();
			xTargetTransition.setId(tTransition.getId());
			
			getXState().addTargetTransition(xTargetTransition);
		}
	}
	
	public void buildStructure()
	{
		super.buildStructure();
	}
	
	public void buildReference()
	{
		super.buildReference();
	}
	
	public TState getTState() 
	{
		return (TState) getModel();
	}
	
	/**
	 * The XML node is cast to IXState, so every concrete state node handled here must implement
	 * that interface.
	 */
	public IXState getXState() 
	{
		return (IXState) getXmlElement();
	}
}
