/*
 * Acts as the top-level state machine. It hands storage of ordinary, initial and terminal states
 * to an SDStateMachineImpl and fires a "child" structure change after each change. It refuses
 * history states. It also owns the model-wide lists of internal events, guard conditions and
 * actions, which change only through the protected add and remove methods; SDDocument's create and
 * destroy methods call those.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * SDRootStateMachine
 */
public final class SDRootStateMachine extends SDElement
		implements SDStateMachine {
	private SDStateMachineImpl impl = new SDStateMachineImpl();

	/**
	 * Protected, so outside the package an instance is obtained through
	 * SDDocument.getRootStateMachine.
	 */
	protected SDRootStateMachine() {
	}

	public List getAllStates() {
		return impl.getAllStates();
	}

	/**
	 * This method only gets States directly, which is not InitialStates or TerminalStates.
	 * Attention : HistoryState cannot exist here.
	 */
	public List getStates() {
		return impl.getStates();
	}

	/**
	 * This method only adds States directly, which is not InitialStates or TerminalStates
	 */
	public void addState(SDState state) {
		impl.addState(state);
		// The change is fired after impl is updated, so listeners already see the new child list;
		// removals fire the same "child" property.
		super.fireStructureChange("child", state);
	}

	public void removeState(SDState state) {
		impl.removeState(state);
		super.fireStructureChange("child", state);
	}

	public SDInitialState getInitialState() {
		return impl.getInitialState();
	}

	public void setInitialState(SDInitialState initState) {
		impl.setInitialState(initState);
		// A null initState (as SDDocument passes when removing the initial state) is passed to
		// both impl and the change event unchanged.
		super.fireStructureChange("child", initState);
	}

	public List getTerminalStates() {
		return impl.getTerminalStates();
	}

	public void addTerminalState(SDTerminalState finalState) {
		impl.addTerminalState(finalState);
		super.fireStructureChange("child", finalState);
	}

	public void removeTerminalState(SDTerminalState finalState) {
		impl.removeTerminalState(finalState);
		super.fireStructureChange("child", finalState);
	}

	/**
	 * Root DStateMachine cannot have HState
	 */
	public SDHistoryState getHistoryState() {
		// Returns whatever impl holds; because setHistoryState always throws, nothing here ever
		// stores one.
		return impl.getHistoryState();
	}

	/**
	 * Root DStateMachine cannot have HState
	 */
	public void setHistoryState(SDHistoryState hState) {
		// Always throws, including for null, so SDDocument fails both when adding an
		// SDHistoryState to the root and when removing one from it.
		throw new RuntimeException("Root DStateMachine cannot have HState");
	}

	//
	//internal event
	//
	private List internalEvents = new ArrayList();
	protected void addInternalEvent(SDEvent event){
		internalEvents.add(event);
	}
	protected void removeInternalEvent(SDEvent event){
		internalEvents.remove(event);
	}
	public List getInternalEvents(){
		// Hands out a copy, so callers cannot change the stored list; the guard condition getter
		// does the same.
		return new ArrayList(internalEvents);
	}
	
	//
	//internal guard condition
	//
	private List internalGuardConditions = new ArrayList();
	protected void addInternalGuardCondition(SDGuardCondition gCondition) {
		internalGuardConditions.add(gCondition);
	}
	protected void removeInternalGuardCondition(SDGuardCondition gCondition) {
		internalGuardConditions.remove(gCondition);
	}
	public List getInternalGuardConditions() {
		return new ArrayList(internalGuardConditions);
	}
	
	//
	//internal action
	//
	private SDActionList internalActions = new SDActionList();
	protected void addInternalAction(SDAction action) {
		internalActions.addAction(action);
	}
	protected void removeInternalAction(SDAction action) {
		internalActions.removeAction(action);
	}
	public List getInternalActions() {
		// Returns what SDActionList.getActions returns, with no extra copy made here.
		return internalActions.getActions();
	}

} // SDRootStateMachine
