package org.jalretra.componentbuilder.communicationdesigner.edit.property;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jalretra.componentbuilder.communicationdesigner.model.CEDocument;

import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TStereoType;
import trier.sequencediagram.edit.property.QDMessageEditDialog;

/**
 * The message dialog of the communication designer: the message text, and the trade stereotype of the message
 * ("send goods", "send information", "time event"), which its label shows as an icon.
 */
public class CESequenceEditDialog extends QDMessageEditDialog {

    private Combo tradeTypeCombo;

    /** the stereotypes of CEDocument.getAllTradeTypes(), in the order of the combo */
    private List tradeTypes;

    public CESequenceEditDialog(EEditDomain editDomain, EElement target) {
        super(editDomain, target);
    }

    protected void initializeMessageComposite(Composite composite) {
        super.initializeMessageComposite(composite);

        Label tradeTypeLabel = new Label(composite, SWT.NONE);
        tradeTypeLabel.setText("Stereotype:");

        tradeTypeCombo = new Combo(composite, SWT.READ_ONLY);
        tradeTypes = ((CEDocument) getEDocument()).getAllTradeTypes();
        for (int i = 0; i < tradeTypes.size(); i++) {
            tradeTypeCombo.add(((TStereoType) tradeTypes.get(i)).getName());
        }
        int index = tradeTypes.indexOf(getTMessageLabel().getStereoType());
        if (index >= 0) {
            tradeTypeCombo.select(index);
        }
        tradeTypeCombo.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                tradeTypeChanged();
            }
        });
        tradeTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /** a label that the typed text makes again carries the stereotype that the combo shows */
    protected void messageChanged(ModifyEvent e) {
        boolean made = getEMessage() == null;
        super.messageChanged(e);
        if (made && getEMessage() != null && tradeTypeCombo.getSelectionIndex() >= 0) {
            tradeTypeChanged();
        }
    }

    /** the stereotype belongs to the message's label: a message without one gets it with the text as it stands */
    protected void tradeTypeChanged() {
        if (getEMessage() == null) {
            executeCommand(createCreateMessageCommand(getMessageText().getText()));
        }
        TStereoType tradeType = (TStereoType) tradeTypes.get(tradeTypeCombo.getSelectionIndex());
        executeCommand(getTCommandFactory().createSetStereoTypeCommand(getTMessageLabel(), tradeType));
    }
}
