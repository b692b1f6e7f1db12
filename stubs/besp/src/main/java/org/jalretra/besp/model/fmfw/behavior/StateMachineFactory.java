/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * The state machine of a behavior: it creates the states and transitions, and as the outermost
 * composite state it holds the top-level states.
 */
public class StateMachineFactory extends CompositeState {

	public StateMachineFactory() {
		super("root");
	}

	public CompositeState createCompositeState(String name) {
		return new CompositeState(name);
	}

	public State createInitialState() {
		return new State();
	}

	public State createTerminalState() {
		return new State();
	}

	public State createHistoryState() {
		return new State();
	}

	public Transition createTransition() {
		return new Transition();
	}
}
