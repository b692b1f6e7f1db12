/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A named state that holds states of its own and entry / do / exit actions.
 */
public class CompositeState extends State {

	private String name;
	private List states = new ArrayList();
	private State initialState;
	private List terminalStates = new ArrayList();
	private State historyState;
	private List entryActions = new ArrayList();
	private List doActions = new ArrayList();
	private List exitActions = new ArrayList();

	public CompositeState(String name) {
		this.name = name;
	}

	public void addState(State state) {
		states.add(state);
	}

	public void setInitialState(State state) {
		initialState = state;
	}

	public void addTerminalState(State state) {
		terminalStates.add(state);
	}

	public void setHistoryState(State state) {
		historyState = state;
	}

	public void addEntryAction(Action action) {
		entryActions.add(action);
	}

	public void addDoAction(Action action) {
		doActions.add(action);
	}

	public void addExitAction(Action action) {
		exitActions.add(action);
	}
}
