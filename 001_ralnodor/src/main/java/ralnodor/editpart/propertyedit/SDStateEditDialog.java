/*
 * Builds the dialog for editing a composite state's name and its entry, do and exit action lists,
 * and turns the edits into one undoable command. createDialogArea sets the title, then
 * initializeComposite builds the name group and the action group, in that order. While the dialog
 * is open, typing in the name field updates the pending name and enables or disables OK. Each
 * action list records its own commands as the user edits. getCommand later gathers those commands
 * and the name into a single CompoundCommand.
 */
package ralnodor.editpart.propertyedit;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import ralnodor.model.SDCompositeState;

/**
 * 状態編集ダイアログのクラス．
 */
public class SDStateEditDialog extends SDEditDialog {
    private static final Logger logger = Logger.getLogger(SDStateEditDialog.class.getName());

    private SDCompositeState state;
    private Text nameText;
    private SDActionListComposite doActionList;
    private SDActionListComposite entryActionList;
    private SDActionListComposite exitActionList;
    private SDAvaliableActionListComposite availableActionList;
    /**
     * Pending name for the state, first copied from the model in the constructor. It is
     * overwritten only by a non-empty entry in nameText, so it always holds the last non-empty
     * text typed.
     */
    private String name;

    /**
     * 指定のEditDomainと状態で初期化する．
     * 
     * @param domain EditDomain
     * @param state 編集対象の状態
     */
    public SDStateEditDialog(final EditDomain domain, final SDCompositeState state) {
        super(domain);
        this.state = state;
        this.name = this.state.getName();
    }

    /**
     * コンストラクタ（EditDomain, Shellを指定）．
     * 
     * @param shell Shell
     * @param domain EditDomain
     * @param state 編集対象の状態
     */
    public SDStateEditDialog(final Shell shell, final EditDomain domain, final SDCompositeState state) {
        super(shell, domain);
        this.state = state;
        this.name = this.state.getName();
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        getShell().setText("State Specification");
        // The cast relies on the superclass returning a Composite; the dialog's own groups are
        // then added to that composite.
        Composite composite = (Composite) super.createDialogArea(parent);
        initializeComposite(composite);
        return composite;
    }

    /**
     * ダイアログの中身のcompositeの初期化を行う．
     * 
     * @param composite Composite
     */
    protected void initializeComposite(final Composite composite) {
        composite.setSize(200, 200);
        composite.setLayout(new GridLayout());
        initializeNameGroup(composite);
        initializeActionGroup(composite);
        composite.pack();
    }

    /**
     * 名前groupを表示する．
     * 
     * @param composite Composite
     */
    private void initializeNameGroup(final Composite composite) {
        Group nameGroup = new Group(composite, SWT.NONE);
        nameGroup.setText("Name");
        nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // A null layout means absolute positioning, which is why the text field below is placed
        // with setLocation and setSize instead of layout data.
        nameGroup.setLayout(null);
        nameText = new Text(nameGroup, SWT.BORDER);
        nameText.setLocation(20, 20);
        nameText.setSize(200, 20);
        nameText.setText(state.getName());
        // Every keystroke runs changeText, so the OK button's state and the pending name follow
        // the field live.
        nameText.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                changeText();
            }
        });
    }

    /**
     * action groupを表示する．
     * 
     * @param composite Composite
     */
    private void initializeActionGroup(final Composite composite) {
        Group actionGroup = new Group(composite, SWT.NONE);
        actionGroup.setText("Action");
        RowLayout layout = new RowLayout(SWT.HORIZONTAL);
        // With pack set to false, RowLayout gives every child the same size, taken from the
        // largest preferred width and height. The left column of lists and the available-action
        // list therefore line up.
        layout.pack = false;
        actionGroup.setLayout(layout);

        Composite cLeft = new Composite(actionGroup, SWT.NONE);
        cLeft.setLayout(new FillLayout(SWT.VERTICAL));

        // This must be created before the three lists below, because initializeEachActionComposite
        // passes it to each list through setAvailableActions; created later, the lists would
        // receive null.
        availableActionList = new SDAvaliableActionListComposite(actionGroup, this.getDomain());

        // 1: entry, 2: do, 3: exit
        entryActionList = initializeEachActionComposite(cLeft, "EntryAction", 1);
        doActionList = initializeEachActionComposite(cLeft, "DoAction", 2);
        exitActionList = initializeEachActionComposite(cLeft, "ExitAction", 3);
    }

    /**
     * Actionの各リストを生成する．
     * 
     * @param parent 親Composite
     * @param labelText 表示するラベルのテキスト
     * @param type アクションのタイプ（どのActionを表すか）
     * @return 生成したSDActionListComposite
     */
    private SDActionListComposite initializeEachActionComposite(final Composite parent, final String labelText,
            final int type) {
        // Each list is a state-specific composite bound to the same state, so its edits become
        // commands against that state; the type code picks which of the state's action lists it
        // edits.
        SDActionListComposite actionListComposite =
                new SDStateActionListComposite(parent, SWT.NONE, state, type, super.getDomain());
        actionListComposite.setLabelText(labelText);
        actionListComposite.setAvailableActions(availableActionList);

        return actionListComposite;
    }

    @Override
    protected Command getCommand() {
        // The do, exit and entry list commands are added in that order, and each is added only
        // when it recorded at least one command. The rename command is always added last, even
        // when the name did not change.
        CompoundCommand command = new CompoundCommand("state edit");

        if (doActionList.getActionCommands().size() != 0) {
            command.add(doActionList.getActionCommands());
        }
        if (exitActionList.getActionCommands().size() != 0) {
            command.add(exitActionList.getActionCommands());
        }
        if (entryActionList.getActionCommands().size() != 0) {
            command.add(entryActionList.getActionCommands());
        }

        command.add(super.getDomain().SetNameToStateCommand(state, name));

        return command;
    }

    /**
     * nameTextに文字が入力された時のリスナ．
     */
    private void changeText() {
        // An empty field disables OK and leaves the pending name unchanged. For example, typing
        // "A", then deleting it, leaves name as "A" while OK stays disabled until text is entered
        // again.
        if (nameText.getText().equals("")) {
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else {
            getButton(IDialogConstants.OK_ID).setEnabled(true);
            name = nameText.getText();
        }
    }
}
