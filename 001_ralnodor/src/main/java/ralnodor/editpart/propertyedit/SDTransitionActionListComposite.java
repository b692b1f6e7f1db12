/*
 * Edits a transition's action list and records each change as a command. The visible list is
 * updated at the same time, so the screen shows the result before the commands run.
 */
package ralnodor.editpart.propertyedit;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

import ralnodor.SDEditDomain;
import ralnodor.model.SDAction;
import ralnodor.model.SDTransition;

/**
 * 遷移のアクションリストを編集するComposite．
 */
public class SDTransitionActionListComposite extends SDActionListComposite {
    private SDTransition transition;

    public SDTransitionActionListComposite(final Composite parent, final int style, final SDTransition transition,
            final SDEditDomain domain) {
        // The superclass receives the transition's current actions to fill the list, and this
        // class keeps the transition so it can build commands against it.
        super(parent, style, transition.getActions(), domain);
        this.transition = transition;
    }

    protected void addActions(final List list) {
        Iterator ite = list.iterator();
        while (ite.hasNext()) {
            SDAction action = (SDAction) ite.next();
            addAction(action);
        }
    }

    public void addAction(final SDAction action) {
        // The add command is recorded first, then the action is appended to the visible list, so
        // the list mirrors what the recorded commands will do.
        super.addActionCommand(super.getDomain().AddActionToTransitionCommand(transition, action));
        super.getActionList().add(action);
    }

    protected void pushRemoveButton(final SelectionEvent e) {
        int[] actionIndices = super.getActionList().getSelectionIndices();
        // Indices are processed from highest to lowest so that each removal does not shift the
        // positions still to be removed. For a selection of [1, 3], index 3 is removed first, then
        // index 1, and both remove commands use the indices as selected.
        for (int i = actionIndices.length - 1; i >= 0; i--) {
            super.addActionCommand(
                super.getDomain().RemoveActionFromTransitionCommand(transition, actionIndices[i]));
            super.getActionList().remove(actionIndices[i]);
        }
        super.deselectAll();
        super.refreshButtons();
    }

    protected void pushDownButton(final SelectionEvent e) {
        int index = super.getActionList().getSelectionIndex();
        super.getActionList().down(index);
        // The move command carries the old index and an offset of +1. The moved item is then
        // reselected at its new position, for example from 2 to 3.
        super.addActionCommand(super.getDomain().MoveActionInTransitionCommand(transition, index, 1));
        super.getActionList().select(index + 1);
        super.refreshButtons();
    }

    protected void pushUpButton(final SelectionEvent e) {
        int index = super.getActionList().getSelectionIndex();
        super.getActionList().up(index);
        // This mirrors pushDownButton with an offset of -1: an item at index 2 moves to 1 and
        // stays selected.
        super.addActionCommand(super.getDomain().MoveActionInTransitionCommand(transition, index, -1));
        super.getActionList().select(index - 1);
        super.refreshButtons();
    }
}
