/*
 * Converts a root state machine and all of its states and transitions between the model document
 * and XML. Writing goes state by state through a child bridge created by the base class, filing
 * each produced node into the XML list of its kind, then adds the transitions. Reading builds a
 * child bridge for each XML state and transition, attaches each model object to the machine, and
 * records the bridge in childBridges so that buildReference can later resolve every child's ids.
 * buildStructure must therefore run before buildReference on the same instance.
 */
package trier.model.core.serialize.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XActivityState;
import trier.model.core.xml.XCompositeState;
import trier.model.core.xml.XDecision;
import trier.model.core.xml.XFinalState;
import trier.model.core.xml.XInitialState;
import trier.model.core.xml.XRootStateMachine;
import trier.model.core.xml.XTransition;
import trier.model.state.TFinalState;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TState;
import trier.model.state.TTransition;
import trier.util.EIdMap;

public class TXRootStateMachineBridge extends TXNamespaceBridge
{
	private static final Logger logger = Logger.getLogger(TXRootStateMachineBridge.class.getName());

	protected TXRootStateMachineBridge(TDocument doc, Object obj, IRNode xml,
			EIdMap rootIdMap, ITrierCoreFactory factory) {
		super(doc, obj, xml, rootIdMap, factory);
	}

	protected TXRootStateMachineBridge(TDocument doc, IRNode xml, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, doc.createRootStateMachine(((IXModelElement)xml).getId()), xml, idMap, factory);
	}
	
	/**
	 * Child bridges made during buildStructure, in build order; buildReference walks them, so it
	 * finds nothing if called first.
	 */
	List childBridges = new ArrayList();

	protected TXRootStateMachineBridge(TDocument doc, Object tmp, EIdMap idMap, ITrierCoreFactory factory)
	{
		super(doc, tmp, factory.createXRootStateMachine(), idMap, factory);
	}
	
	public void buildXML()
	{
		super.buildXML();
		TRootStateMachine tRootStateMachine = getTRootStateMachine();
		
		// States are written before transitions, and each child bridge builds its own XML before
		// its node is attached.
		for (Iterator i = tRootStateMachine.getAllStates().iterator(); i.hasNext();) {
			TState tState = (TState) i.next();

			TXElementBridge childBridge = super.create(tState);
			childBridge.buildXML();
			addStateElement(childBridge.getXmlElement());
		}
		
		for (Iterator i = tRootStateMachine.getAllTransitions().iterator(); i.hasNext();) {
			TTransition tTransition = (TTransition) i.next();

			TXElementBridge childBridge = super.create(tTransition);
			childBridge.buildXML();
			getXRootStateMachine().addTransition((XTransition) childBridge.getXmlElement());
		}
	}

	/**
	 * Files a state node under the XML list matching its runtime type, checked in the order
	 * initial, final, activity, composite, decision; a node of none of these types is not
	 * attached.
	 */
	private void addStateElement(IRNode el) {
		
		if(el instanceof XInitialState)
			getXRootStateMachine().addInitialState((XInitialState) el);
		else if(el instanceof XFinalState)
			getXRootStateMachine().addFinalState((XFinalState) el);
		else if(el instanceof XActivityState)
			getXRootStateMachine().addActivityState((XActivityState) el);
		else if(el instanceof XCompositeState)
			getXRootStateMachine().addCompositeState((XCompositeState) el);
		else if(el instanceof XDecision)
			getXRootStateMachine().addDecision((XDecision) el);
			
	}

	public void buildStructure()
	{
		super.buildStructure();
		XRootStateMachine xRootStateMachine = getXRootStateMachine();
		TRootStateMachine tRootStateMachine = getTRootStateMachine();
		
		// Model states are created in a fixed order: activity, composite, initial, final,
		// decision, then transitions. Only structure is built here, so ids between children stay
		// unresolved until buildReference.
		XActivityState[] arrXActivityState = xRootStateMachine.getActivityState();
		for(int i=0; i<arrXActivityState.length;i++) {
			final XActivityState xActivityState = arrXActivityState[i];
			
			TXElementBridge childBridge = super.create(xActivityState);
			childBridge.buildStructure();
			childBridges.add(childBridge);
			
			super.getDocument().addState(tRootStateMachine, (TState) childBridge.getModel());
		}

		
		XCompositeState[] arrXCompositeState = xRootStateMachine.getCompositeState();
		for(int i=0; i<arrXCompositeState.length;i++) {
			final XCompositeState xCompositeState = arrXCompositeState[i];
			
			TXElementBridge childBridge = super.create(xCompositeState);
			childBridge.buildStructure();
			childBridges.add(childBridge);
			
			super.getDocument().addState(tRootStateMachine, (TState) childBridge.getModel());
		}

		
		XInitialState[] arrXInitialState = xRootStateMachine.getInitialState();
		for(int i=0; i<arrXInitialState.length;i++) {
			final XInitialState xInitialState = arrXInitialState[i];
			
			TXElementBridge childBridge = super.create(xInitialState);
			childBridge.buildStructure();
			childBridges.add(childBridge);
			
			// Initial states are set through setInitialState instead of addState, one call per XML
			// initial state.
			super.getDocument().setInitialState(tRootStateMachine,  (TInitialState)childBridge.getModel());
		}

		
		XFinalState[] arrXFinalState = xRootStateMachine.getFinalState();
		for(int i=0; i<arrXFinalState.length;i++) {
			final XFinalState xFinalState = arrXFinalState[i];
			
			TXElementBridge childBridge = super.create(xFinalState);
			childBridge.buildStructure();
			childBridges.add(childBridge);

			// Final states go through addFinalState; decisions below use addState like ordinary
			// states.
			super.getDocument().addFinalState(tRootStateMachine, (TFinalState) childBridge.getModel());
		}

		
		XDecision[] arrXDecision = xRootStateMachine.getDecision();
		for(int i=0; i<arrXDecision.length;i++) {
			final XDecision xDecision = arrXDecision[i];
			
			TXElementBridge childBridge = super.create(xDecision);
			childBridge.buildStructure();
			childBridges.add(childBridge);

			super.getDocument().addState(tRootStateMachine, (TState) childBridge.getModel());
		}

		
		// Transitions come last and are kept in childBridges, so their source and target ids are
		// resolved in buildReference once all states exist.
		XTransition[] arrXTransition = xRootStateMachine.getTransition();
		for(int i=0; i<arrXTransition.length;i++) {
			final XTransition xTransition = arrXTransition[i];
			
			TXElementBridge childBridge = super.create(xTransition);
			childBridge.buildStructure();
			childBridges.add(childBridge);
			
			super.getDocument().addTransition(tRootStateMachine, (TTransition) childBridge.getModel());
		}
	}

	public void buildReference()
	{
		// The machine's own references are resolved first, then each child's in the order recorded
		// by buildStructure.
		super.buildReference();
		
		for(Iterator i = childBridges.iterator();i.hasNext();) {
			TXModelElementBridge bridge =  (TXModelElementBridge)i.next();
			bridge.buildReference();
		}
		
	}

	public XRootStateMachine getXRootStateMachine() 
	{
		return (XRootStateMachine) getXmlElement();
	}

	public TRootStateMachine getTRootStateMachine() 
	{
		return (TRootStateMachine) getModel();
	}
}
