/*
 * Keeps an ordered list of actions that only subclasses or package code can add to or insert into,
 * while any caller can remove, reorder or read a copy. Index arguments are checked only by
 * assertions; with assertions disabled, a bad index reaches the list's own
 * IndexOutOfBoundsException instead.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.List;

public class SDActionList {
    private List actions = new ArrayList();

    protected SDActionList() {
    }

    /**
     * @return a copy of the list of SDAction elements.
     */
    public List getActions() {
        return new ArrayList(actions);
    }

    protected void addAction(SDAction action) {
        assert action != null : "Added action is null";
        actions.add(action);
    }

    protected void addAction(SDAction action, int index) {
        assert index <= actions.size() && index >= 0 :
                "Index Out Of Bounds:" + "Added action ";
        actions.add(index, action);
    }

    public SDAction removeAction(int index) {
        assert index < actions.size() && index >= 0 :
                "Index Out Of Bounds:" + "remove action ";
        return (SDAction) actions.remove(index);
    }

    public boolean removeAction(SDAction action) {
        // Removes the first equal action and returns false when none is present.
        return actions.remove(action);
    }

    /**
     * move is a signed offset: the action is removed, then reinserted at index + move, so index 1
     * and move 2 turn [a, b, c, d] into [a, c, d, b].
     */
    public SDAction moveAction(int index, int move) {
        assert index >= 0;
        assert index < actions.size();
        assert move != 0;
        assert index + move >= 0;
        assert index + move < actions.size();
        SDAction action = (SDAction) actions.remove(index);
        int toIndex = index + move;
        actions.add(toIndex, action);
        return action;
    }

}
