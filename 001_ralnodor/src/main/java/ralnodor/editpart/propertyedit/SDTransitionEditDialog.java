/*
 * Builds the dialog for editing a transition's event, guard condition and actions, and merges each
 * group's changes into one command. The three groups are created with the dialog itself, and
 * createDialogArea adds them in event, guard and action order. When getCommand is called, it
 * collects only the group results that are present. getTransition exposes the edited transition.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ralnodor.model.SDTransition;

/**
 * 遷移編集ダイアログのクラス．
 */
public class SDTransitionEditDialog extends SDEditDialog {
    private SDTransition transition;
    /**
     * The groups are created during field initialization, before any constructor body runs, so at
     * that point getTransition still returns null.
     */
    private SDEditEventGroup eventGroup = new SDEditEventGroup(this);
    private SDEditGuardConditionGroup guardConditionGroup = new SDEditGuardConditionGroup(this);
    private SDEditActionGroup actionGroup = new SDEditActionGroup(this);

    /**
     * 指定のEditDomainで初期化する．
     * 
     * @param domain EditDomain
     */
    public SDTransitionEditDialog(final EditDomain domain) {
        // This constructor leaves transition null.
        super(domain);
    }

    /**
     * コンストラクタ．
     * 
     * @param domain EditDomain
     * @param transition 編集対象のtransition
     */
    public SDTransitionEditDialog(final EditDomain domain, final SDTransition transition) {
        super(domain);
        this.transition = transition;
    }

    /**
     * EditDomain, Shell, transitionを指定して生成する．
     * 
     * @param shell Shell
     * @param domain EditDomain
     * @param transition 編集対象のtransition
     */
    public SDTransitionEditDialog(final Shell shell, final EditDomain domain, final SDTransition transition) {
        super(shell, domain);
        this.transition = transition;
    }

    /**
     * グループをセットする．
     * 
     * @param parent 親Composite
     */
    private void setGroup(final Composite parent) {
        eventGroup.addEventGroup(parent);
        guardConditionGroup.addGuardGroup(parent);
        actionGroup.addActionGroup(parent);
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        getShell().setText("Transition Specification");
        Composite composite = (Composite) super.createDialogArea(parent);
        composite.setLayout(new GridLayout());

        setGroup(composite);

        composite.pack();

        return composite;
    }

    @Override
    protected Command getCommand() {
        CompoundCommand command = new CompoundCommand("transition edit");

        // A group that returns null for its command is left out, and so is an empty action command
        // list. With no changes at all, the result is an empty CompoundCommand named "transition
        // edit".
        if (guardConditionGroup.getChangeGuardConditionCommand() != null) {
            command.add(guardConditionGroup.getChangeGuardConditionCommand());
        }
        if (eventGroup.getChangeEventCommand() != null) {
            command.add(eventGroup.getChangeEventCommand());
        }
        if (actionGroup.getChangeActionCommands().size() != 0) {
            command.add(actionGroup.getChangeActionCommands());
        }
        return command;
    }

    public SDTransition getTransition() {
        return transition;
    }
}
