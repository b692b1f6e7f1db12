/*
 * Maps a transition between the model document and XML, including its label and optional guard
 * condition as nested nodes handled by their own bridges. Source and target states are stored in
 * XML as ids. On reading they are resolved only in buildReference, since the states may not exist
 * yet while structure is being built.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XTransition;
import trier.model.state.TState;
import trier.model.state.TTransition;
import trier.util.EIdMap;

public class TXTransitionBridge extends TXModelElementBridge
{
	private static final Logger logger = Logger.getLogger(TXTransitionBridge.class.getName());

	protected TXTransitionBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	protected TXTransitionBridge(TDocument doc, IRNode xml, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, doc.createTransition(((IXModelElement)xml).getId()), xml, idMap, factory);
	}

	protected TXTransitionBridge(TDocument doc, Object tmp, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, tmp, factory.createXTransition(), idMap, factory);
	}

	public void buildXML()
	{
		super.buildXML();
		
		TTransition tTransition = getTTransition();
		XTransition xTransition = getXTransition();
		
		// Both endpoints are written as state ids, so the transition needs a source and a target
		// state at this point.
		xTransition.setSourceState(tTransition.getSourceState().getId());
		xTransition.setTargetState(tTransition.getTargetState().getId());

		
		// The label is always written with no null check, while the guard is written only when it
		// is not the null object.
		TXTransitionLabelBridge tlb_bridge = (TXTransitionLabelBridge) super.create(tTransition.getLabel());
		tlb_bridge.buildXML();
		xTransition.setTransitionLabel(tlb_bridge.getXTransitionLabel());
		
		if(!tTransition.getGuardCondition().isNull()) {
			TXGuardConditionBridge _bridge = (TXGuardConditionBridge) super.create(tTransition.getGuardCondition());
			_bridge.buildXML();
			xTransition.setGuardCondition(_bridge.getXGuardCondition());
		}
		
	}

	public void buildStructure()
	{
		super.buildStructure();

		TTransition tTransition = getTTransition();
		XTransition xTransition = getXTransition();
		
		// The label bridge is built from the XML label node, and its model label is attached to
		// the transition.
		TXTransitionLabelBridge tlb_bridge = (TXTransitionLabelBridge) super.create(xTransition.getTransitionLabel());
		tlb_bridge.buildStructure();
		getDocument().setTransitionLabel(tTransition, tlb_bridge.getTTransitionLabel());
		
		// A missing guard element means setGuardCondition is not called.
		if(xTransition.getGuardCondition() != null) {
			TXGuardConditionBridge _bridge = (TXGuardConditionBridge) super.create(xTransition.getGuardCondition());
			_bridge.buildStructure();
			getDocument().setGuardCondition(tTransition, _bridge.getTGuardCondition());
		}
		
	}

	public void buildReference()
	{
		super.buildReference();

		TTransition tTransition = getTTransition();
		XTransition xTransition = getXTransition();

		// Looks up both states by their stored ids, which needs the states already created by the
		// structure pass.
		getDocument().setTransitionSource(tTransition, (TState) getDocument().getTElement(xTransition.getSourceState()));
		getDocument().setTransitionTarget(tTransition, (TState) getDocument().getTElement(xTransition.getTargetState()));
		
	}

	public XTransition getXTransition() 
	{
		return (XTransition) getXmlElement();
	}

	public TTransition getTTransition() 
	{
		return (TTransition) getModel();
	}
}
