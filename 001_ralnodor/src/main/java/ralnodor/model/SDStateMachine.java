/*
 * Defines the operations on a state machine: ordinary and terminal states held in lists, at most
 * one initial state, at most one history state, and one combined view of all of them.
 */
package ralnodor.model;

import java.util.List;

public interface SDStateMachine {

	public List getStates();

	public List getAllStates();

	public void addState(SDState state);

	public void removeState(SDState state);

	public SDInitialState getInitialState();

	public void setInitialState(SDInitialState newInitialState);

	public List getTerminalStates();

	public void addTerminalState(SDTerminalState terminalState);

	public void removeTerminalState(SDTerminalState terminalState);

	public SDHistoryState getHistoryState();

	public void setHistoryState(SDHistoryState newHistoryState);
}
