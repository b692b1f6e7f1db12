/*
 * Message edit part for the communication designer whose property editor is a
 * CESequenceEditDialog, built from the edit domain and this part's element on each call.
 */
package org.jalretra.componentbuilder.communicationdesigner.editpart;

import org.jalretra.componentbuilder.communicationdesigner.edit.property.CESequenceEditDialog;
import org.eclipse.jface.dialogs.Dialog;

import trier.sequencediagram.editpart.QDMessageEditPart;

public class CEMessageEditPart extends QDMessageEditPart {

    protected void showPropertyEditor() {
        Dialog dialog = new CESequenceEditDialog(getEditDomain(), this.getElement());
        dialog.open();
    }
}
