/*
 * Converts an SDRootStateMachine into the XML-bound XRootStateMachine tree that SDXMLInput reads
 * back. process resets its fields, writes the state machines recursively, and only then writes the
 * transitions collected while visiting states, because each transition refers to its source and
 * target by ids assigned during that walk. Events, guard conditions and actions are written
 * through getId: each is given an id and appended to the root's list on first reference and reused
 * afterwards. idMap, the root and the transition set are shared by the helpers during one call.
 */
package ralnodor.model.serialize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

import ralnodor.RalnoDorException;
import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDElement;
import ralnodor.model.SDEvent;
import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDInternalAction;
import ralnodor.model.SDInternalEvent;
import ralnodor.model.SDInternalGuardCondition;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTemplateAction;
import ralnodor.model.SDTemplateEvent;
import ralnodor.model.SDTemplateGuardCondition;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;
import ralnodor.model.xml.IRNode;
import ralnodor.model.xml.IStateDiagramFactory;
import ralnodor.model.xml.StateDiagramFactory;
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
import ralnodor.model.xml.XTransitionLabel;

import trier.util.EIdMap;

public class SDXMLOutput {

	private IStateDiagramFactory factory = null;
	/**
	 * Maps model objects to the ids assigned in this call; putObject creates an id, while getId
	 * and containtsKey look one up.
	 */
	private EIdMap idMap = null;
	private XRootStateMachine root = null;
	/**
	 * Outgoing transitions of every visited state; the linked set drops a transition seen twice
	 * and keeps the order in which states were visited, which becomes the order written.
	 */
	private Set transitions = null;
	
	private void initialize() {
		this.factory = StateDiagramFactory.getFactory();
		idMap = new EIdMap ();
		root = createEmptyXRootStateMachine();
		transitions = new LinkedHashSet();
	}
	
	/**
	 * Synchronized because the fields are reset and mutated per call; the state tree is written
	 * first so all state ids exist before processTransitions runs.
	 */
	public synchronized XRootStateMachine process(SDRootStateMachine sdRoot) {
		
		initialize();
		root.setStateMachine(createXStateMachine(sdRoot));
		processTransitions();
		
		return root;
	}

	private void processTransitions() {
		for (Iterator i = transitions.iterator(); i.hasNext();) {
			SDTransition transition = (SDTransition)i.next();			
			createXTransition(transition);
		}
	}
	
	/**
	 * Dispatch order matters: SDCompositeState is tested before the general SDState branch, so any
	 * other state becomes a special state; null yields null.
	 */
	private IRNode createXElement(SDElement sdElement) {
		if (sdElement == null)
			return null;
		
		if (sdElement instanceof SDCompositeState)
			return createXCompositeState((SDCompositeState)sdElement);
		else if (sdElement instanceof SDState)
			return createXSpecialState((SDState)sdElement);
		else if (sdElement instanceof SDTransition) {
			return createXTransition((SDTransition)sdElement);
		} 
		else if (sdElement instanceof SDEvent) {
			return createXEvent((SDEvent)sdElement);
		}
		else if (sdElement instanceof SDGuardCondition) {
			return createXGuardCondition((SDGuardCondition)sdElement);
		}
		else if (sdElement instanceof SDAction) {
			return createXAction((SDAction)sdElement);
		}
		else {
			throw new RalnoDorException("illegal element for XML");
		}
	}
	
	private List createXElements(List sdElements) {
		List xElements = new ArrayList();
		Iterator i = sdElements.iterator();
		while (i.hasNext()) 
			xElements.add(createXElement((SDElement)i.next()));
		return xElements;
	}
	
	/**
	 * The default event and guard map to the sentinels AUTO and EVERY, which SDXMLInput skips. Any
	 * other element without an id is created now, which also appends it to the root lists; for
	 * example an action shared by two states is written once, when the first state asks for it,
	 * and the second gets the same id.
	 */
	private String getId(SDElement sdElement) { 
		if (sdElement == SDTransition.defaultEvent) return "AUTO";
		if (sdElement == SDTransition.defaultGuardCondition) return "EVERY";
		if (!idMap.containtsKey(sdElement)) createXElement(sdElement);
		assert idMap.containtsKey(sdElement);
		return idMap.getId(sdElement);
	}
	
	/**
	 * Returns ids in list order, one per element, creating any element not yet written.
	 */
	private String [] getIds(List sdElements) {
		int len = sdElements.size();
		String ids[] = new String[len];
		for (int i = 0; i < len; i++) 
			ids[i] = getId((SDElement)sdElements.get(i));
		return ids;
	}
	
	/**
	 * Only the root's flat lists are created here; the state machine itself is set by process.
	 */
	private XRootStateMachine createEmptyXRootStateMachine() {
		XRootStateMachine xRoot = factory.createXRootStateMachine();
		xRoot.setEvents(factory.createXEvents());
		xRoot.setGuardConditions(factory.createXGuardConditions());
		xRoot.setActions(factory.createXActions());
		xRoot.setTransitions(factory.createXTransitions());
		return xRoot;
	}
	
	/**
	 * All four containers are created even when empty, since SDXMLInput dereferences them without
	 * null checks; the history state is written only for composite states, never for the root
	 * machine.
	 */
	private XStateMachine createXStateMachine(SDStateMachine sdStateMachine) {
		XStateMachine xStateMachine = factory.createXStateMachine();
		
		xStateMachine.setCompositeStates(factory.createXCompositeStates());
		xStateMachine.setTerminalStates(factory.createXTerminalStates());
		xStateMachine.setInitialState(factory.createXInitialState());
		xStateMachine.setHistoryState(factory.createXHistoryState());
		

		List xStateList = createXElements(sdStateMachine.getStates());
		// The typed array makes toArray return the XCompositeState[] the setter takes.
		XCompositeState[] xStateArray = new XCompositeState[xStateList.size()];
		xStateMachine.getCompositeStates().setCompositeState((XCompositeState[])xStateList.toArray(xStateArray));
		
		if (sdStateMachine.getInitialState() != null) 
			xStateMachine.getInitialState().setSpecialState(createXSpecialState(sdStateMachine.getInitialState()));
		
		List xFinalStateList = createXElements(sdStateMachine.getTerminalStates());
		XSpecialState[] xFinalStateArray = new XSpecialState[xFinalStateList.size()];
		xStateMachine.getTerminalStates().setSpecialState((XSpecialState[])xFinalStateList.toArray(xFinalStateArray));
		
		if (!(sdStateMachine instanceof SDRootStateMachine)) {
			SDCompositeState sdState = (SDCompositeState)sdStateMachine;
			SDHistoryState sdHState = sdState.getHistoryState();
			if ( sdHState != null)
				xStateMachine.getHistoryState().setSpecialState(createXSpecialState(sdHState));
		}
		return xStateMachine;
	}
	
	/**
	 * Queues the state's outgoing transitions for processTransitions and assigns its id;
	 * converting its actions through getIds may append new XAction entries to the root.
	 */
	private XState createXState(SDState sdState) {
		XState xState = factory.createXState();
		transitions.addAll(sdState.getSourceTransitions());
		
		String id = idMap.putObject(sdState);
		xState.setId(id);
		xState.setPoint(createXPoint(sdState.getLocation()));
		xState.setSize(createXSize(sdState.getSize()));
		xState.setEntryActions(getIds(sdState.getEntryActions()));
		xState.setDoActions(getIds(sdState.getDoActions()));
		xState.setExitActions(getIds(sdState.getExitActions()));
		
		return xState;
	}
	
	/**
	 * The state is registered before its nested machine is written, so an outer state's id is
	 * assigned before those of its children.
	 */
	private XCompositeState createXCompositeState(SDCompositeState sdState) {
		XCompositeState xCompositeState = factory.createXCompositeState();
		
		xCompositeState.setName(sdState.getName());
		xCompositeState.setState(createXState(sdState));
		xCompositeState.setStateMachine(createXStateMachine(sdState));
		
		return xCompositeState;
	}
	
	/**
	 * The type strings must match those SDXMLInput.createSDSpecialState tests; any other state
	 * class is rejected.
	 */
	private XSpecialState createXSpecialState(SDState sdSpecialState) {
		XSpecialState xSpecialState = factory.createXSpecialState();
		if (sdSpecialState instanceof SDInitialState)
			xSpecialState.setType("INITIALSTATE");
		else if (sdSpecialState instanceof SDTerminalState)
			xSpecialState.setType("TERMINALSTATE");
		else if (sdSpecialState instanceof SDHistoryState)
			xSpecialState.setType("HISTORYSTATE");
		else 
			throw new RalnoDorException("Illegal State Type for XML");
		xSpecialState.setState(createXState(sdSpecialState));
		return xSpecialState;
	}
	
	/**
	 * The transition is appended to the root before its fields are filled. Source and target are
	 * read with idMap.getId, not the lazy getId, so no state is created here and both must have
	 * been registered during the state walk; the event and guard go through getId so a first
	 * reference writes them.
	 */
	private XTransition createXTransition(SDTransition sdTransition) {
		XTransition xTransition = factory.createXTransition();
		xTransition.setBendpoints(factory.createXBendpoints());
		root.getTransitions().addTransition(xTransition);

		String sourceId = idMap.getId(sdTransition.getSourceState());
		xTransition.setSource(sourceId);
		String targetId = idMap.getId(sdTransition.getTargetState());
		xTransition.setTarget(targetId);
		
		xTransition.setEvent(getId(sdTransition.getEvent()));
		xTransition.setGuardCondition(getId(sdTransition.getGuardCondition()));
		xTransition.setActions(getIds(sdTransition.getActions()));
		
		// Bendpoints are written in iteration order, which SDXMLInput restores by index.
		for (Iterator i = sdTransition.getBendpoints().iterator(); i.hasNext();) {
			DRelativePoint bPoint = (DRelativePoint) i.next();
			xTransition.getBendpoints().addRelativePoint(createXRelativePoint(bPoint));
		}
		
		XTransitionLabel label = factory.createXTransitionLabel();
		label.setRelativePoint(createXRelativePoint(sdTransition.getLabel().getLocation()));
		xTransition.setTransitionLabel(label);
		
		return xTransition;
	}
	
	/**
	 * The id is assigned and the XEvent appended before the type is checked. A template event
	 * stores its type's FQCN as its name, the key SDXMLInput passes to the project.
	 */
	private XEvent createXEvent(SDEvent sdEvent) {
		String key = idMap.putObject(sdEvent);
		
		XEvent xEvent = factory.createXEvent();
		xEvent.setId(key);
		root.getEvents().addEvent(xEvent);
		
		if (sdEvent instanceof SDInternalEvent) {
			xEvent.setType("INTERNAL");
			xEvent.setName(sdEvent.getName());
		} else if (sdEvent instanceof SDTemplateEvent) {
			xEvent.setType("TEMPLATE");
			xEvent.setName(((SDTemplateEvent)sdEvent).getType().getFQCN());
		}  else {
			throw new RalnoDorException("Illegal Event type for XML");
		}
		return xEvent;
	}
	
	/**
	 * Mirrors createXEvent for guard conditions.
	 */
	private XGuardCondition createXGuardCondition(SDGuardCondition sdGuardCondition) {
		String key = idMap.putObject(sdGuardCondition);	
		XGuardCondition xGuardCondition = factory.createXGuardCondition();
		xGuardCondition.setId(key);
		root.getGuardConditions().addGuardCondition(xGuardCondition);
		
		if (sdGuardCondition instanceof SDInternalGuardCondition) {
			xGuardCondition.setType("INTERNAL");
			xGuardCondition.setName(sdGuardCondition.getName());
		} else if (sdGuardCondition instanceof SDTemplateGuardCondition) {
			xGuardCondition.setType("TEMPLATE");
			xGuardCondition.setName(((SDTemplateGuardCondition)sdGuardCondition).getType().getFQCN());
		} else {
			throw new RalnoDorException("Illegal GuardCondition Type for XML");
		}

		return xGuardCondition;
	}

	/**
	 * Mirrors createXEvent for actions; reached through getIds for state and transition actions.
	 */
	private XAction createXAction(SDAction sdAction) {
		String key = idMap.putObject(sdAction);
		XAction xAction = factory.createXAction();
		xAction.setId(key);
		root.getActions().addAction(xAction);

		if (sdAction instanceof SDInternalAction) {
			xAction.setType("INTERNAL");
			xAction.setName(sdAction.getName());
		} else if (sdAction instanceof SDTemplateAction) {
			xAction.setType("TEMPLATE");
			xAction.setName(((SDTemplateAction)sdAction).getType().getFQCN());
		} else {
			throw new RalnoDorException("Illegal Action Type for XML");
		}
		return xAction;
	}
	
	private XPoint createXPoint(Point point) {
		XPoint xPoint = factory.createXPoint();
		xPoint.setX(point.x);
		xPoint.setY(point.y);
		return xPoint;
	}
	
	private XSize createXSize(Dimension d) {
		XSize xSize = factory.createXSize();
		xSize.setWidth(d.width);
		xSize.setHeight(d.height);
		return xSize;
	}

	/**
	 * Writes both sizes and the weight that SDXMLInput.createRelativePoint reads back.
	 */
	private XRelativePoint createXRelativePoint(DRelativePoint point) {
		XRelativePoint xPoint = factory.createXRelativePoint();
		XSize x1 = createXSize(point.getD1());
		XSize x2 = createXSize(point.getD2());
		xPoint.setSize1(x1);
		xPoint.setSize2(x2);
		xPoint.setWeight(point.getWeight());
		return xPoint;
	}
	
}
