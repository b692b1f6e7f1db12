/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition from a source state to a target state, fired by an event (a subclass of Event).
 */
public class Transition {

	private Class event;
	private GuardCondition guardCondition;
	private List actions = new ArrayList();
	private State sourceState;
	private State targetState;

	public void setEvent(Class event) {
		this.event = event;
	}

	public void setGuardCondition(GuardCondition guardCondition) {
		this.guardCondition = guardCondition;
	}

	public void addAction(Action action) {
		actions.add(action);
	}

	public void setSourceState(State state) {
		sourceState = state;
	}

	public void setTargetState(State state) {
		targetState = state;
	}
}
