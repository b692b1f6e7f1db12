/*
 * Converts a composite state between the core state model and its XML node, in both directions. On
 * export, buildXML walks the model's states and transitions, builds a child bridge for each and
 * attaches each child's XML node under the matching typed list of this node. On import,
 * buildStructure reads each typed child array of the XML node, builds a child bridge per entry,
 * registers the resulting model element with the document and keeps the bridge in childBridges.
 * buildReference then visits only those saved bridges, so it has work to do only after
 * buildStructure has run on this instance.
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
import trier.model.core.xml.XTransition;
import trier.model.state.TCompositeState;
import trier.model.state.TFinalState;
import trier.model.state.TInitialState;
import trier.model.state.TState;
import trier.model.state.TTransition;
import trier.util.EIdMap;

public class TXCompositeStateBridge extends TXStateBridge {
	private static final Logger logger = Logger.getLogger(TXCompositeStateBridge.class);
	
	//-----------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------
	
	protected TXCompositeStateBridge (TDocument document, Object model, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, xmlModelElement, eidMap, coreFactory);
	}
	
	/**
	 * Import constructor: creates a fresh composite state in the document, reusing the id read
	 * from the XML element, so the model keeps the identity it had in the file.
	 */
	protected TXCompositeStateBridge (TDocument document, IRNode xmlModelElement, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, document.createCompositeState(((IXModelElement)xmlModelElement).getId()), xmlModelElement, eidMap, coreFactory);
	}
	
	/**
	 * Export constructor: pairs an existing model with a newly created, empty XCompositeState that
	 * buildXML fills.
	 */
	protected TXCompositeStateBridge (TDocument document, Object model, EIdMap eidMap, ITrierCoreFactory coreFactory) {
		super(document, model, coreFactory.createXCompositeState(), eidMap, coreFactory);
	}	
	
	//-----------------------------------------------------------------------------
	// Bridge Builder Methods
	//-----------------------------------------------------------------------------		
	public void buildXML() {
		super.buildXML();
		
		TCompositeState source = getTCompositeState();
		
		// Each child state goes through the generic create, so nested composites get their own
		// bridge and recurse through this same method.
		Iterator stateIter = source.getAllStates().iterator();
		while (stateIter.hasNext()) {
			TState theState = (TState)stateIter.next();
			TXElementBridge stateBridge = super.create(theState);
			stateBridge.buildXML();
			// The child's XML node is filed by its runtime type, because the XML node keeps
			// separate lists per state kind.
			addStateElement(stateBridge.getXmlElement());
		}
		
		// Transitions are handled after every state, in their own loop, and go into the transition
		// list of this node.
		Iterator transitionIterator = source.getAllTransitions().iterator();
		while (transitionIterator.hasNext()) {
			TTransition transition = (TTransition)transitionIterator.next();
			TXElementBridge transitionBridge = super.create(transition);
			transitionBridge.buildXML();
			this.getXCompositeState().addTransition((XTransition)transitionBridge.getXmlElement());
		}
	}	
	
	public void buildStructure() {
		super.buildStructure();
		
		XCompositeState target = getXCompositeState();
		TCompositeState parent = getTCompositeState();
		
		// Child kinds are read in a fixed order: activity, composite, initial, final, decision,
		// then transitions. Each bridge is saved in childBridges, so calling this method twice on
		// one bridge saves every child twice.
		XActivityState[] states = target.getActivityState();
		for (int i=0; i<states.length; i++) {
			XActivityState state = states[i];
			TXElementBridge stateBridge = super.create(state);
			stateBridge.buildStructure();
			childBridges.add(stateBridge);
			getDocument().addState(parent, (TState)stateBridge.getModel());
		}
		
		XCompositeState[] composites = target.getCompositeState();
		for (int i=0; i<composites.length; i++){
			XCompositeState composite = composites[i];
			TXElementBridge compositeBridge = super.create(composite);
			compositeBridge.buildStructure();
			childBridges.add(compositeBridge);
			getDocument().addState(parent, (TState)compositeBridge.getModel());
		}
		
		// Initial states are handed to setInitialState rather than addState; the loop still runs
		// once per XInitialState entry.
		XInitialState[] initials = target.getInitialState();
		for (int i=0; i<initials.length; i++){
			XInitialState initial = initials[i];
			TXElementBridge initialBridge = super.create(initial);
			initialBridge.buildStructure();
			childBridges.add(initialBridge);
			getDocument().setInitialState(parent, (TInitialState)initialBridge.getModel());
		}
		
		XFinalState[] finals = target.getFinalState();
		for (int i=0; i<finals.length; i++){
			XFinalState finaL = finals[i];
			TXElementBridge finalBridge = super.create(finaL);
			finalBridge.buildStructure();
			childBridges.add(finalBridge);
			getDocument().addFinalState(parent, (TFinalState)finalBridge.getModel());
		}
		
		XDecision[] decisions = target.getDecision();
		for (int i=0; i<decisions.length; i++){
			XDecision decision = decisions[i];
			TXElementBridge decisionBridge = super.create(decision);
			decisionBridge.buildStructure();
			childBridges.add(decisionBridge);
			getDocument().addState(parent, (TState)decisionBridge.getModel());
		}
		
		// Transitions are created after all sibling states; their links are resolved later, when
		// buildReference visits the saved bridges.
		XTransition[] transitions = target.getTransition();
		for (int i=0; i<transitions.length; i++){
			XTransition transition = transitions[i];
			TXElementBridge transitionBridge = super.create(transition);
			transitionBridge.buildStructure();
			childBridges.add(transitionBridge);
			getDocument().addTransition(parent, (TTransition)transitionBridge.getModel());
		}
	}	
	
	public void buildReference() {
		super.buildReference();
		
		// Visits children in the order buildStructure saved them, so references resolve after the
		// whole structure of this subtree exists.
		Iterator childIterator = childBridges.iterator();
		while (childIterator.hasNext()) {
			TXModelElementBridge theBridge = (TXModelElementBridge)childIterator.next();
			theBridge.buildReference();
		}	
	}	
	
	/**
	 * Dispatches on the node's runtime type, testing the initial type first; a node matching none
	 * of the five types is ignored without error.
	 */
	private void addStateElement(IRNode stateElement) {
		if (stateElement instanceof XInitialState)
			getXCompositeState().addInitialState((XInitialState)stateElement);
		else if (stateElement instanceof XFinalState)
			getXCompositeState().addFinalState((XFinalState)stateElement);
		else if (stateElement instanceof XActivityState)
			getXCompositeState().addActivityState((XActivityState)stateElement);
		else if (stateElement instanceof XCompositeState)
			getXCompositeState().addCompositeState((XCompositeState)stateElement);
		else if (stateElement instanceof XDecision)
			getXCompositeState().addDecision((XDecision)stateElement);
	}
	
	//-----------------------------------------------------------------------------
	// Assign, Get and Set Methods section
	//-----------------------------------------------------------------------------	
	
	public XCompositeState getXCompositeState() {
		// Cast fails with ClassCastException if the bridge was built around a node of another
		// type.
		return (XCompositeState) getXmlElement(); 
	}
	
	public TCompositeState getTCompositeState() {
		return (TCompositeState)getModel();
	}
	
	//-----------------------------------------------------------------------------
	// Attribute Declaration section
	//-----------------------------------------------------------------------------
	List childBridges = new ArrayList();
}
