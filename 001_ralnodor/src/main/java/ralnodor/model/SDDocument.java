/*
 * Applies every edit to the state-machine model through one set of methods: adding and removing
 * states, actions, transitions, bendpoints and label positions, and creating the internal events,
 * guard conditions and actions held by the root machine. Special states go to their own slots in
 * the parent instead of its ordinary state list. A transition is linked when it appears in its
 * source state's source list and in its target state's target list; addTransition and
 * removeTransition keep both lists in step. removeStateFromStateMachine returns the transitions it
 * detached, in a form that the three-argument addStateToStateMachine accepts again.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lannenex.model.DRelativePoint;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * SDDocument
 *
 */
public class SDDocument {
	static private final Logger logger
			= Logger.getLogger(SDDocument.class.getName());

	//
	//actionWhere
	//
	public static final int ENTRY = 1;
	/**
	 * Values for the where argument of the action methods; any other value makes them throw
	 * IllegalArgumentException.
	 */
	public static final int DO = 2;
	public static final int EXIT = 3;

	//
	//move direction
	//
	public static final int UP = -1;
	/**
	 * Direction values; moveActionInState passes its move argument through to the state unchanged.
	 */
	public static final int DOWN = 1;

	//
	//root state machine
	//
	private SDRootStateMachine rootStateMachine = new SDRootStateMachine();

	public SDRootStateMachine getRootStateMachine() {
		return this.rootStateMachine;
	}

	//
	//child
	//
	public void addStateToStateMachine(SDStateMachine parent, SDState state) {
		// Initial and history states replace a single slot in the parent, while terminal states
		// are added to a list; on the root machine, setHistoryState throws.
		if (state instanceof SDInitialState) {
			parent.setInitialState((SDInitialState) state);
		} else if (state instanceof SDTerminalState) {
			parent.addTerminalState((SDTerminalState) state);
		} else if (state instanceof SDHistoryState) {
			parent.setHistoryState((SDHistoryState) state);
		} else {
			parent.addState(state);
		}
	}

	public void addStateToStateMachine(
			SDStateMachine parent,
			SDState state,
			List transitions) {
		// The state is attached before its transitions are relinked, so each transition's
		// endpoints are already in the model when addTransition registers them.
		addStateToStateMachine(parent, state);
		for (Iterator i = transitions.iterator(); i.hasNext();) {
			SDTransition transition = (SDTransition) i.next();
			addTransition(transition);
		}
	}

	public void removeOrphanStateFromStateMachine(
			SDStateMachine parent,
			SDState state) {
		logger.debug(parent + "," + state.getName());
		if (state instanceof SDInitialState) {
			parent.setInitialState(null);
		} else if (state instanceof SDTerminalState) {
			parent.removeTerminalState((SDTerminalState) state);
		} else if (state instanceof SDHistoryState) {
			parent.setHistoryState(null);
		} else {
			parent.removeState(state);
		}
	}

	/**
	 * Detaches every transition touching the state or any state nested inside it, then removes the
	 * state itself, and returns those transitions as a new list.
	 */
	public List removeStateFromStateMachine(
			SDStateMachine parent,
			SDState state) {
		logger.debug(parent + "," + state.getName());
		// The set also covers transitions of nested states, so a transition from a child to a
		// state outside the composite is detached too; the set keeps each transition only once.
		Set transitions = getAllTransitions(state);
		transitions.addAll(state.getTargetTransitions());
		transitions.addAll(state.getSourceTransitions());

		for (Iterator i = transitions.iterator(); i.hasNext();) {
			SDTransition transition = (SDTransition) i.next();
			removeTransition(transition);
		}
		// Runs after the transitions are detached, so no remaining state still points through a
		// transition at the removed one.
		removeOrphanStateFromStateMachine(parent, state);
		return new ArrayList(transitions);
	}

	/**
	 * Recursive: for a composite it walks getAllStates and merges each child's transitions. A
	 * transition between two children appears in both of their lists but is stored only once,
	 * because the result is a HashSet.
	 */
	private Set getAllTransitions(SDState state) {
		Set transitions = new HashSet();
		SDState current = state;
		transitions.addAll(state.getTargetTransitions());
		transitions.addAll(state.getSourceTransitions());
		if (current instanceof SDCompositeState) {
			for (Iterator i = ((SDCompositeState) current)
					.getAllStates()
					.iterator(); i.hasNext();) {
				SDState child = (SDState) i.next();
				transitions.addAll(getAllTransitions(child));
			}
			return transitions;
		} else {
			return transitions;
		}
	}

	//
	//state
	//
	public void setBoundsToState(SDState state, Rectangle r) {
		state.setBounds(r);
	}

	public void setNameToState(SDCompositeState state, String name) {
		state.setName(name);
	}

	//
	//state & action
	//
	public void addActionToState(SDState state, int where, SDAction action) {
		// Appending uses the current count as the index; with two entry actions already present,
		// the new one goes in at index 2.
		int index = getActionsFromState(state, where).size();
		addActionToState(state, where, action, index);
	}

	public void addActionToState(
			SDState state,
			int where,
			SDAction action,
			int index) {
		// The three branches differ only in which of the state's lists receives the action.
		switch (where) {
			case ENTRY :
				state.addEntryAction(action, index);
				return;
			case DO :
				state.addDoAction(action, index);
				return;
			case EXIT :
				state.addExitAction(action, index);
				return;
			default :
				throw new IllegalArgumentException(
						"illegal argument in where");
		}
	}

	public void removeActionFromState(SDState state, int where, int index) {
		switch (where) {
			case ENTRY :
				state.removeEntryAction(index);
				return;
			case DO :
				state.removeDoAction(index);
				return;
			case EXIT :
				state.removeExitAction(index);
				return;
			default :
				throw new IllegalArgumentException(
						"illegal argument in where");
		}
	}

	public void moveActionInState(
			SDState state,
			int where,
			int index,
			int move) {
		switch (where) {
			case ENTRY :
				state.moveEntryAction(index, move);
				return;
			case DO :
				state.moveDoAction(index, move);
				return;
			case EXIT :
				state.moveExitAction(index, move);
				return;
			default :
				throw new IllegalArgumentException(
						"illegal argument in where");
		}
	}

	/**
	 * Returns whatever list the state hands out for the chosen slot; addActionToState reads only
	 * its size.
	 */
	public List getActionsFromState(SDState state, int where) {
		switch (where) {
			case ENTRY :
				return state.getEntryActions();
			case DO :
				return state.getDoActions();
			case EXIT :
				return state.getExitActions();
			default :
				throw new IllegalArgumentException(
						"illegal argument in where");
		}
	}

	//
	//transition
	//
	public SDTransition createTransition(SDState source, SDState target) {
		// A plain SDTransition is created here, so the self-transition branch of
		// setStateToTransition is not taken.
		SDTransition transition = new SDTransition();
		setStateToTransition(transition, source, target);
		addTransition(transition);
		return transition;
	}

	public void setStateToTransition(
			SDTransition transition,
			SDState source,
			SDState target) {
		transition.setSourceState(source);
		transition.setTargetState(target);
		// This must come after both endpoints are set, because refreshBendpoints asserts that
		// source and target are the same state and reads that state's bounds.
		if (transition instanceof SDSelfTransition) {
			((SDSelfTransition) transition).refreshBendpoints();
		}
	}

	public void addTransition(SDTransition transition) {
		logger.debug(transition);
		// The asserts only run with assertions enabled; otherwise a null endpoint fails with a
		// NullPointerException on the lines below.
		assert transition.getSourceState() != null;
		assert transition.getTargetState() != null;
		// The contains checks make the call idempotent, so registering the same transition twice
		// leaves a single entry in each list.
		if (!transition
				.getSourceState()
				.getSourceTransitions()
				.contains(transition)) {
			transition.getSourceState().addSourceTransition(transition);
		}
		if (!transition
				.getTargetState()
				.getTargetTransitions()
				.contains(transition)) {
			transition.getTargetState().addTargetTransition(transition);
		}
	}

	public void removeTransition(SDTransition transition) {
		logger.debug(transition);
		// Each end is removed only if it is registered, so removing a transition that is already
		// unlinked does nothing.
		if (transition
				.getSourceState()
				.getSourceTransitions()
				.contains(transition)) {
			transition.getSourceState().removeSourceTransition(transition);
		}
		if (transition
				.getTargetState()
				.getTargetTransitions()
				.contains(transition)) {
			transition.getTargetState().removeTargetTransition(transition);
		}
	}

	public void reconnectTransition(
			SDTransition transition,
			SDState source,
			SDState target) {
		// A null argument leaves that end unchanged. For a non-null one, the old state's list
		// loses the transition before the new state's list gains it, so the transition is never
		// listed at both the old and the new end.
		if (source != null) {
			transition.getSourceState().removeSourceTransition(transition);
			transition.setSourceState(source);
			source.addSourceTransition(transition);
		}
		if (target != null) {
			transition.getTargetState().removeTargetTransition(transition);
			transition.setTargetState(target);
			target.addTargetTransition(transition);

		}
	}

	public void setEventToTransition(SDTransition transition, SDEvent event) {
		transition.setEvent(event);
	}

	public void setGuardConditionToTransition(
			SDTransition transition,
			SDGuardCondition guardCondition) {
		transition.setGuardCondition(guardCondition);
	}

	public void addActionToTransition(SDTransition transition, SDAction action) {
		int index = transition.getActions().size();
		addActionToTransition(transition, action, index);
	}

	public void addActionToTransition(
			SDTransition transition,
			SDAction action,
			int index) {
		transition.addAction(action, index);
	}

	public SDAction removeActionFromTransition(
			SDTransition transition,
			int index) {
		return transition.removeAction(index);
	}

	public void moveActionInTransition(
			SDTransition transition,
			int index,
			int move) {
		transition.moveAction(index, move);
	}

	//
	//bendpoint
	//
	public void addBendpointToTransition(
			SDTransition transition,
			DRelativePoint point,
			int index) {
		transition.addBendpoint(point, index);
	}

	public DRelativePoint removeBendpointFromTransition(
			SDTransition transition,
			int index) {
		return transition.removeBendpoint(index);
	}

	public void moveBendpointInTransition(
			SDTransition transition,
			int index,
			DRelativePoint bendpoint) {
		transition.moveBendpoint(index, bendpoint);
	}

	//
	//transition label
	//
	public void setLocationToTransitionLabel(
			SDTransitionLabel label,
			DRelativePoint point) {
		label.setLocation(point);
	}

	//
	//internal event
	//
	public SDInternalEvent createInternalEvent(String name) {
		// The event is registered on the root machine before it is returned, so callers receive an
		// event that is already listed there.
		SDInternalEvent event = new SDInternalEvent(name);
		getRootStateMachine().addInternalEvent(event);
		return event;
	}

	//
	//internal guard condition
	//
	public SDInternalGuardCondition createInternalGuardCondition(String name) {
		SDInternalGuardCondition guard = new SDInternalGuardCondition(name);
		getRootStateMachine().addInternalGuardCondition(guard);
		return guard;
	}

	public void destroyInternalGuardCondition(SDInternalGuardCondition guard) {
		getRootStateMachine().removeInternalGuardCondition(guard);
	}

	public void setNameToInternalGuardCondition(
			SDInternalGuardCondition guard,
			String name) {
		guard.setName(name);
	}

	//
	//internal action
	//
	public SDInternalAction createInternalAction(String name) {
		SDInternalAction action = new SDInternalAction(name);
		getRootStateMachine().addInternalAction(action);
		return action;
	}

	public void destroyInternalAction(SDInternalAction action) {
		getRootStateMachine().removeInternalAction(action);
	}

	public void setNameToInternalAction(SDInternalAction action, String name) {
		action.setName(name);
	}
} // SDDocument
