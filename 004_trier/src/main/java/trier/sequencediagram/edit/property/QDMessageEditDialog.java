/*
 * Lets the user edit the text of a sequence-diagram message's label in a dialog, and applies each
 * change as a command through the edit domain. The dialog builds a two-column grid with one
 * caption and one text field. The field is filled from the message's current label. Each change to
 * the text does one of three things. Empty text removes the label element and its model. Otherwise
 * the existing label is renamed. When no diagram element yet shows the label, a new label model is
 * made, its diagram label is placed at a fixed relative point, and the element joining the two is
 * added.
 */
package trier.sequencediagram.edit.property;

import lannenex.model.DConnection;
import lannenex.model.DLabel;

import java.util.List;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.sequencediagram.QDConstants;

public class QDMessageEditDialog extends EEditDialog {

    /**
     * Created in initializeMessageComposite, so it stays null until the dialog area has been
     * built; getMessageText returns it as it is.
     */
    private Text messageText;

    public QDMessageEditDialog(EEditDomain editDomain, EElement target) {
        super(editDomain, target);
    }

    /**
     * The shell title is set before the base dialog area is created. The grid has two columns so
     * the caption and the text field sit side by side.
     */
    protected Control createDialogArea(final Composite parent) {
        getShell().setText("Message Specification");
        Composite composite = (Composite) super.createDialogArea(parent);

        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 10;
        composite.setLayout(layout);

        initializeMessageComposite(composite);

        composite.pack();
        return composite;

    }

    protected void initializeMessageComposite(Composite composite) {
        Label messageLabel = new Label(composite, SWT.NONE);
        messageLabel.setText("Message:");

        messageText = new Text(composite, SWT.BORDER);
        // The field is pre-filled only when the label model does not report isNull; otherwise it
        // starts empty.
        if (!getTMessageLabel().isNull()) {
            messageText.setText(getTMessageLabel().getName());
        }
        // The listener fires on every change, including each keystroke, so each edit becomes its
        // own command. setText above runs before the listener is added, so pre-filling the field
        // does not trigger a command.
        messageText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                messageChanged(e);
            }
        });
        GridData gridData = new GridData(GridData.FILL_BOTH);
        // FILL_BOTH lets the field grow with the dialog; widthHint gives it a starting width of
        // 200.
        gridData.widthHint = 200;
        messageText.setLayoutData(gridData);
    }

    protected void messageChanged(ModifyEvent e) {
        // Clearing the field removes both the diagram element and the label model in one compound
        // command.
        if (messageText.getText().length() == 0) {

            CompoundCommand removeCommand = new CompoundCommand();
            removeCommand.add(super.getEEditDomain().createRemoveEElementCommand(getEMessage()));
            removeCommand.add(new ECommand(super.getTCommandFactory().createRemoveTElementCommand(getTMessageLabel())));
            super.executeCommand(removeCommand);
        } else {

            CompoundCommand setMessageCommand = new CompoundCommand();

            // getEMessage is null when no element in the edit document maps to the label, so the
            // label has to be created first; otherwise only its name is set.
            if (getEMessage() == null) {
                setMessageCommand.add(createCreateMessageCommand(messageText.getText()));
            } else {
                setMessageCommand.add(new ECommand(getTCommandFactory().createSetNameCommand(getTMessageLabel(), messageText.getText())));
            }

            super.executeCommand(setMessageCommand);
        }
    }

    /**
     * Builds the commands that attach a new label to the message but does not execute them. The
     * label model and the diagram label are made by direct calls, not commands. Setting the
     * message's label, moving the diagram label to QDConstants.LABEL_RELATIVE_POINT and adding the
     * joined element are the queued steps.
     */
    protected CompoundCommand createCreateMessageCommand(String text) {
        CompoundCommand createMessageCommand = new CompoundCommand();

        TElement message = getTDocument().createMessageLabel(text);
        createMessageCommand.add(new ECommand(getTCommandFactory().createSetMessageLabelCommand(getTMessage(), (TMessageLabel) message)));

        // The message's diagram model is cast to DConnection, so this path needs an element whose
        // diagram model is a connection.
        DLabel label = super.getDDocument().createLabel(message.getId(), (DConnection)getEModel().getDModel());

        createMessageCommand.add(super.getDCommandFactory().createSetLocationCommand(label, QDConstants.LABEL_RELATIVE_POINT));

        EElement element = new EElement(message, label);
        createMessageCommand.add(getEEditDomain().createAddEElementCommand(element));

        return createMessageCommand;
    }

    protected TMessage getTMessage() {
        return (TMessage) getTModel();
    }

    protected TMessageLabel getTMessageLabel() {
        return getTMessage().getMessageLabel();
    }

    /**
     * Returns the first element found for the label, or null when there is none; any further
     * matches are ignored.
     */
    protected EElement getEMessage() {
        List eElements = super.getEDocument().getElementsByTElement(getTMessageLabel());

        if (eElements.isEmpty()) {
            return null;
        } else {
            return (EElement) eElements.get(0);
        }
    }

    public Text getMessageText() {
        return messageText;
    }
}
