package org.jalretra.componentbuilder.worldcomposer.editor;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCValuedExpression;

/**
 * Cell editor of a value (WCValuedExpression): its button opens WCValuedExpressionDialog.
 */
public class WCValuedExpressionDialogCellEditor extends DialogCellEditor {

	/** WCDocument of the edited value. */
	private WCDocument document;

	/**
	 * Constructor of this class.
	 * @param parent The parent (the table).
	 * @param style The style of the cell editor.
	 * @param document WCDocument of the edited value.
	 */
	public WCValuedExpressionDialogCellEditor(Composite parent, int style, WCDocument document) {
		super(parent, style);
		this.document = document;
	}

	/**
	 * Open the dialog on the current value.
	 * @param cellEditorWindow {@inheritDoc}
	 * @return The new value, or null when the dialog is cancelled.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		WCValuedExpressionDialog dialog = new WCValuedExpressionDialog(cellEditorWindow.getShell(), document,
				(WCValuedExpression) getValue());
		if (dialog.open() != IDialogConstants.OK_ID)
			return null;
		return dialog.getValue();
	}
}
