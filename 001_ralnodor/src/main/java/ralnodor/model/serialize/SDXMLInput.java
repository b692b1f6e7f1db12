/*
 * Rebuilds an SDDocument from the XML-bound tree rooted at an XRootStateMachine. process resets
 * the id map and document, then walks the tree in a fixed order: events, guard conditions and
 * actions first, then the nested state machines, then transitions, so every id a later element
 * refers to has already been registered. Each created model object is stored in idMap under its
 * XML id, and states, actions and transitions are attached through SDDocument methods. Template
 * events, guards and actions are fetched from the SDProject by name.
 */
package ralnodor.model.serialize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import ralnodor.RalnoDorException;
import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDDocument;
import ralnodor.model.SDElement;
import ralnodor.model.SDEvent;
import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDProject;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;
import ralnodor.model.xml.IRNode;
import ralnodor.model.xml.XAction;
import ralnodor.model.xml.XCompositeState;
import ralnodor.model.xml.XEvent;
import ralnodor.model.xml.XGuardCondition;
import ralnodor.model.xml.XPoint;
import ralnodor.model.xml.XRelativePoint;
import ralnodor.model.xml.XRootStateMachine;
import ralnodor.model.xml.XSize;
import ralnodor.model.xml.XSpecialState;
import ralnodor.model.xml.XState;
import ralnodor.model.xml.XStateMachine;
import ralnodor.model.xml.XTransition;

import trier.util.EIdMap;

public class SDXMLInput {

	/**
	 * Maps XML id strings to the model objects created from them during one process call; a
	 * reference by id resolves only against entries put here earlier in that call.
	 */
	private EIdMap idMap = null; 
	private SDDocument doc = null;
	private SDProject project = null;
	
	public SDXMLInput (SDProject project) {
		this.project = project;
	}
	
	private void initialize() {
		idMap = new EIdMap();
		doc = new SDDocument();
	}
	
	/**
	 * Each call starts from a fresh map and document, so one instance can be reused, but ids from
	 * one call never resolve in another.
	 */
	public SDDocument process(XRootStateMachine xRoot) {
		initialize();
		setSDRootStateMachine(xRoot);
		return doc;
	}

	/**
	 * Dispatches on the node's runtime class; a null node yields null, and any exception from the
	 * creators, including the unknown-type one thrown here, is rewrapped as a parsing
	 * RalnoDorException.
	 */
	private SDElement createSDElement(IRNode xElement) {
		try {
			if (xElement == null)
				return null;
			if (xElement instanceof XCompositeState)
				return createSDCompositeState((XCompositeState)xElement);
			else if (xElement instanceof XSpecialState)
				return createSDSpecialState((XSpecialState)xElement);
			else if (xElement instanceof XEvent)
				return createSDEvent((XEvent)xElement);
			else if (xElement instanceof XGuardCondition)
				return createSDGuardCondition((XGuardCondition)xElement);
			else if (xElement instanceof XAction)
				return createSDAction((XAction)xElement);
			else if (xElement instanceof XTransition)
				return createSDTransition((XTransition)xElement);
			else
				throw new RalnoDorException("Illegal Element Type for XML to Model");
		} catch (Exception ex) {
			throw new RalnoDorException("Exception in parsing XML", ex);
		}
	}
	
	/**
	 * Returns the results in node order, one entry per node, with null for a null node.
	 */
	private List createSDElements(IRNode[] nodes) {
		List sdElements = new ArrayList();
		for (int i = 0; i < nodes.length; i++)
			sdElements.add(createSDElement(nodes[i]));
		return sdElements;
	}
	
	/**
	 * The result lists are discarded because the creators register their objects in idMap and the
	 * document as a side effect; this order keeps actions resolvable when states read their entry,
	 * do and exit ids, and states resolvable when transitions look up source and target.
	 */
	private void setSDRootStateMachine(XRootStateMachine xRoot) {
		createSDElements(xRoot.getEvents().getEvent());
		createSDElements(xRoot.getGuardConditions().getGuardCondition());
		createSDElements(xRoot.getActions().getAction());
		setSDStateMachine(doc.getRootStateMachine(), xRoot.getStateMachine());
		createSDElements(xRoot.getTransitions().getTransition());
	}
	
	/**
	 * Fills an existing machine, recursing through createSDCompositeState for each nested
	 * composite state; the initial, terminal and history containers must be present even when
	 * empty because they are dereferenced without checks, and only the special state inside may be
	 * null.
	 */
	private void setSDStateMachine(SDStateMachine sdStateMachine, XStateMachine xStateMachine) {
		List states =  createSDElements(xStateMachine.getCompositeStates().getCompositeState());  
		for (Iterator i = states.iterator(); i.hasNext();) 
			sdStateMachine.addState((SDCompositeState)i.next());
		
		XSpecialState xInitialState = xStateMachine.getInitialState().getSpecialState();
		if (xInitialState != null) {
			SDInitialState sdInitialState = (SDInitialState)createSDSpecialState(xInitialState);
			sdStateMachine.setInitialState(sdInitialState);
		}
		
		List finalStates = createSDElements(xStateMachine.getTerminalStates().getSpecialState());  
		for (Iterator i = finalStates.iterator(); i.hasNext();) 
			sdStateMachine.addTerminalState((SDTerminalState)i.next());
		
		if (sdStateMachine instanceof SDCompositeState) {
			XSpecialState xHState = xStateMachine.getHistoryState().getSpecialState();
			if (xHState != null) {
				SDHistoryState sdHState = (SDHistoryState)createSDSpecialState(xHState);
				((SDCompositeState)sdStateMachine).setHistoryState(sdHState);
			}
		}
	}
	
	/**
	 * Sets bounds from the stored point and size, attaches actions by looked-up id, and registers
	 * the state's own id last so transitions read afterwards can find it.
	 */
	private SDState setSDState(SDState sdState, XState xState) {
		Rectangle r = new Rectangle (createPoint(xState.getPoint()) , createSize(xState.getSize()));
		doc.setBoundsToState((SDState)sdState, r);
		
		// action kinds: 1 = entry, 2 = do, 3 = exit
		String [] entryIds = xState.getEntryActions();
		for (int i = 0; i < entryIds.length; i++) {
			SDAction action = (SDAction)idMap.getObject(entryIds[i]);
			doc.addActionToState((SDState)sdState, 1, action);
		}
		
		String [] doIds = xState.getDoActions();
		for (int i = 0; i < doIds.length; i++) {
			SDAction action = (SDAction)idMap.getObject(doIds[i]);
			doc.addActionToState((SDState)sdState, 2, action);
		}
		
		String [] exitIds = xState.getExitActions();
		for (int i = 0; i < exitIds.length; i++) {
			SDAction action = (SDAction)idMap.getObject(exitIds[i]);
			doc.addActionToState((SDState)sdState, 3, action);
		}
		
		idMap.putObject(xState.getId(), sdState);
		return sdState;
	}
	
	/**
	 * The outer state's id is registered inside setSDState before its nested machine is built, so
	 * it is already in idMap while its children are created.
	 */
	private SDCompositeState createSDCompositeState(XCompositeState xCompositeState) {
		SDCompositeState sdState = new SDCompositeState();
		doc.setNameToState(sdState, xCompositeState.getName());
		setSDState((SDState)sdState, xCompositeState.getState());
		setSDStateMachine(sdState, xCompositeState.getStateMachine());
		return sdState;
	}
	
	/**
	 * The type string selects the class; the root machine's initial state reaches here directly
	 * from setSDStateMachine, outside createSDElement, so an unknown type there escapes without
	 * the parsing wrapper.
	 */
	private SDState createSDSpecialState(XSpecialState xSpecialState) {
		SDState sdState = null;
		if (xSpecialState.getType().equals("INITIALSTATE"))
			sdState = new SDInitialState();
		else if (xSpecialState.getType().equals("TERMINALSTATE"))
			sdState = new SDTerminalState();
		else if (xSpecialState.getType().equals("HISTORYSTATE"))
			sdState = new SDHistoryState();
		else
			throw new RalnoDorException("Illegal State Type for XML to Model");
		setSDState((SDState)sdState, xSpecialState.getState());
		return sdState;
	}
	
	/**
	 * Source and target are resolved through idMap, so every state must already be read. The
	 * strings AUTO and EVERY are the sentinels SDXMLOutput.getId writes for the default event and
	 * guard, and for them no setter is called.
	 */
	private SDTransition createSDTransition(XTransition xTransition) {
		SDState source = (SDState)idMap.getObject(xTransition.getSource());
		SDState target = (SDState)idMap.getObject(xTransition.getTarget());
		SDTransition sdTransition = doc.createTransition(source, target);
		
		String eventId = xTransition.getEvent();
		if (!eventId.equals("AUTO")) 
			doc.setEventToTransition(sdTransition, (SDEvent)idMap.getObject(eventId));
		
		String guardConditionId = xTransition.getGuardCondition();
		if (!guardConditionId.equals("EVERY"))
			doc.setGuardConditionToTransition(sdTransition, (SDGuardCondition)idMap.getObject(guardConditionId));  
		
		String [] actionIds = xTransition.getActions();
		for (int i = 0; i < actionIds.length; i++) 
			doc.addActionToTransition(sdTransition, (SDAction)idMap.getObject(actionIds[i]));
		
		// Each bendpoint is added with its list index, keeping the written order; for example
		// three points are added at positions 0, 1 and 2.
		XRelativePoint[] points = xTransition.getBendpoints().getRelativePoint();
		for (int i = 0; i < points.length; i++)
			doc.addBendpointToTransition(sdTransition, createRelativePoint(points[i]), i);
		
		doc.setLocationToTransitionLabel(sdTransition.getLabel(), createRelativePoint(xTransition.getTransitionLabel().getRelativePoint()));
		
		return sdTransition;
	}
	
	/**
	 * INTERNAL events are created in the document under their stored name; TEMPLATE events are
	 * looked up in the project by that name, which SDXMLOutput writes as the event type's FQCN.
	 * The project is dereferenced only on the TEMPLATE branch.
	 */
	private SDEvent createSDEvent(XEvent xEvent) throws ClassNotFoundException {
		SDEvent sdEvent = null;
		if (xEvent.getType().equals("INTERNAL")) {
			sdEvent =  doc.createInternalEvent(xEvent.getName());
		} else if (xEvent.getType().equals("TEMPLATE")) {
			sdEvent = project.getEvent(xEvent.getName());
		} else 
			throw new RalnoDorException("Illegal Event Type for XML to Model");
		idMap.putObject(xEvent.getId(), sdEvent);
		return sdEvent;
	}
	
	/**
	 * Follows the same INTERNAL and TEMPLATE split as createSDEvent, registering the result under
	 * its XML id.
	 */
	private SDGuardCondition createSDGuardCondition(XGuardCondition xGuardCondition) throws ClassNotFoundException {
		SDGuardCondition sdGuardCondition = null;
		if (xGuardCondition.getType().equals("INTERNAL")) {
			sdGuardCondition =  doc.createInternalGuardCondition(xGuardCondition.getName());
		} else if (xGuardCondition.getType().equals("TEMPLATE")) {
			sdGuardCondition = project.getGuardCondition(xGuardCondition.getName());
		} else 
			throw new RalnoDorException("Illegal GuardCondition Type for XML to Model");
		idMap.putObject(xGuardCondition.getId(), sdGuardCondition);
		return sdGuardCondition;
	}
	
	/**
	 * Same pattern for actions; states and transitions later fetch these by id, which is why
	 * actions are read before any state.
	 */
	private SDAction createSDAction(XAction xAction) throws ClassNotFoundException {
		SDAction sdAction = null;
		if (xAction.getType().equals("INTERNAL")) { 
			sdAction = doc.createInternalAction(xAction.getName());
		} else if (xAction.getType().equals("TEMPLATE")) {
			sdAction = project.getAction(xAction.getName());
		} else  
			throw new RalnoDorException("Illegal Action Type for XML to Model");
		idMap.putObject(xAction.getId(), sdAction);
		return sdAction;
	}
	
	private Point createPoint(XPoint xPoint) {
		return new Point(xPoint.getX(), xPoint.getY());
	}

	private Dimension createSize(XSize xSize) {
		return new Dimension(xSize.getWidth(), xSize.getHeight());
	}

	/**
	 * Rebuilds a relative point from its two sizes and weight, the inverse of
	 * SDXMLOutput.createXRelativePoint.
	 */
	private DRelativePoint createRelativePoint(XRelativePoint xPoint) {
		Dimension d1 = createSize(xPoint.getSize1());
		Dimension d2 = createSize(xPoint.getSize2());
		float weight = xPoint.getWeight();
		return new DRelativePoint(d1, d2, weight );
	}

}
