package org.jalretra.componentbuilder.worldcomposer.editor;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCValueFactory;
import org.jalretra.componentbuilder.worldcomposer.model.WCValuedExpression;

/**
 * Dialog to edit a value (WCValuedExpression): the expression of the value's type.
 */
public class WCValuedExpressionDialog extends WCDialog {

	/** The value: the edited one, the new one after OK. */
	private WCValuedExpression value;

	private Text valueText;

	/**
	 * Constructor of this class.
	 * @param parentShell parentShell of this Dialog.
	 * @param document WCDocument of the value.
	 * @param value The value to edit.
	 */
	public WCValuedExpressionDialog(Shell parentShell, WCDocument document, WCValuedExpression value) {
		super(parentShell, document);
		super.setDialogTitle("Value");
		this.value = value;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initializeComposite(Composite parent) {
		parent.setLayout(new GridLayout(2, false));

		Label label = new Label(parent, SWT.NONE);
		label.setText(value.getTypeName() + ":");

		valueText = new Text(parent, SWT.BORDER);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueText.setText(value.getValueAsString());
		valueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
	}

	/**
	 * OK is enabled when an expression is written.
	 */
	public void stateChanged() {
		getButton(IDialogConstants.OK_ID).setEnabled(valueText.getText().trim().length() > 0);
	}

	/**
	 * Make the new value of the written expression.
	 */
	protected void okPressed() {
		value = WCValueFactory.createValue(value.getTypeName(), valueText.getText().trim());
		super.okPressed();
	}

	/**
	 * Return the value.
	 * @return The new value after OK.
	 */
	public WCValuedExpression getValue() {
		return value;
	}

	protected int getHeight() {
		return 40;
	}

	protected int getWidth() {
		return 300;
	}
}
