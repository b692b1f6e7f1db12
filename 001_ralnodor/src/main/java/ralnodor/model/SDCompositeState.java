/*
 * A state that is itself a state machine: every child query and change is forwarded to an
 * SDStateMachineImpl. After each change a "child" structure change carrying the affected state is
 * fired, so listeners can refresh the children. The name starts as "NewState", and renaming fires
 * a property change under the "rectangle" key with the old and new names.
 */
package ralnodor.model;

import java.util.List;

public final class SDCompositeState extends SDState implements SDStateMachine {
    protected SDStateMachineImpl impl = new SDStateMachineImpl();

    private String name = "NewState";
    
    public List getAllStates() {
        return impl.getAllStates();
    }

    public List getStates() {
        return impl.getStates();
    }

    public void addState(SDState state) {
        impl.addState(state);
        // The event fires after impl has changed, so listeners already see the updated children.
        super.fireStructureChange("child", state);
    }

    public void removeState(SDState targetState) {
        impl.removeState(targetState);
        super.fireStructureChange("child", targetState);
    }

    public SDInitialState getInitialState() {
        return impl.getInitialState();
    }

    public void setInitialState(SDInitialState newInitState) {
        // The event carries the new initial state, not the one it replaced.
        impl.setInitialState(newInitState);
        super.fireStructureChange("child", newInitState);
    }

    public List getTerminalStates() {
        return impl.getTerminalStates();
    }

    public void addTerminalState(SDTerminalState finalState) {
        impl.addTerminalState(finalState);
        super.fireStructureChange("child", finalState);
    }

    public void removeTerminalState(SDTerminalState targetFinalState) {
        impl.removeTerminalState(targetFinalState);
        super.fireStructureChange("child", targetFinalState);
    }

    public SDHistoryState getHistoryState() {
        return impl.getHistoryState();
    }

    public void setHistoryState(SDHistoryState historyState) {
        impl.setHistoryState(historyState);
        // As with the other setters, the event carries the state just set.
        super.fireStructureChange("child", historyState);
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        // Null names are rejected only while assertions are enabled.
        assert name != null;
        String oldName = this.name;
        this.name = name;
        super.firePropertyChange("rectangle", oldName, this.name);
    }
}
