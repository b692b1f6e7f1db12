/*
 * Stores the state machine in plain lists and two single references. Add and remove rely on
 * assertions to reject nulls, duplicates and absent states. These checks run only when assertions
 * are enabled, and no listeners are notified.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.List;

public final class SDStateMachineImpl implements SDStateMachine {

	private SDInitialState initialState = null;
	private List states = new ArrayList();
	private List terminalStates = new ArrayList();
	private SDHistoryState historyState = null;

	public List getAllStates() {
		// A new list in a fixed order: the initial state, the ordinary states, the terminal
		// states, then the history state. The initial and history states are left out when they
		// are null.
		List allStates = new ArrayList();
		if (initialState != null)
			allStates.add(initialState);
		allStates.addAll(states);
		allStates.addAll(terminalStates);
		if (historyState != null)
			allStates.add(historyState);
		return allStates;
	}

	public List getStates() {
		return new ArrayList(states);
	}

	public void addState(SDState state) {
		assert state != null;
		assert !states.contains(state);
		states.add(state);
	}

	public void removeState(SDState state) {
		assert state != null;
		assert states.contains(state);
		states.remove(state);
	}

	public SDInitialState getInitialState() {
		return initialState;
	}

	public void setInitialState(SDInitialState initialState) {
		// Replacing one initial state with another fails the assertion; the old one must first be
		// cleared. For example, with A set, setInitialState(B) fails, while setInitialState(null)
		// followed by setInitialState(B) succeeds.
		assert (this.initialState == null) || (initialState == null);
		this.initialState = initialState;
	}

	public List getTerminalStates() {
		return new ArrayList(terminalStates);
	}

	public void addTerminalState(SDTerminalState terminalState) {
		assert terminalState != null;
		assert !terminalStates.contains(terminalState);
		terminalStates.add(terminalState);
	}

	public void removeTerminalState(SDTerminalState terminalState) {
		assert terminalState != null;
		assert terminalStates.contains(terminalState);
		terminalStates.remove(terminalState);
	}

	public SDHistoryState getHistoryState() {
		return historyState;
	}

	public void setHistoryState(SDHistoryState historyState) {
		assert (this.historyState == null) || (historyState == null);
		this.historyState = historyState;
	}

}
