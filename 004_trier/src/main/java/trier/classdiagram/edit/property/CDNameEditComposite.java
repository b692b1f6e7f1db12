/*
 * Shows the element's current name in a text field and writes each edit back as a set-name
 * command. isValid gates the write, so blank text is never stored. stateChanged is called even
 * when nothing was written, so the dialog can react to the invalid state.
 */
package trier.classdiagram.edit.property;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

import trier.diagrameditor.edit.property.EEditComposite;
import trier.model.core.TModelElement;

/**
 * 要素の名前を編集するコンポジット。空の名前は受け付けない。
 */
public class CDNameEditComposite extends EEditComposite {

	private Text nameText;

	public CDNameEditComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);

		Group nameGroup = new Group(parent, SWT.NONE);
		nameGroup.setText("Name:");
		nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameGroup.setLayout(new GridLayout());

		nameText = new Text(nameGroup, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The text is set before the listener is attached, so filling in the initial name issues
		// no command.
		nameText.setText(getTModelElement().getName());
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				nameChanged();
			}
		});
	}

	protected boolean isValid() {
		// Trims before measuring. For example, "  " has length 0 and is invalid, while " a " is
		// valid and is stored untrimmed by nameChanged.
		return nameText.getText().trim().length() > 0;
	}

	private void nameChanged() {
		if (isValid()) {
			super.executeCommand(getTCommandFactory().createSetNameCommand(getTModelElement(), nameText.getText()));
		}
		stateChanged();
	}

	private TModelElement getTModelElement() {
		return (TModelElement) super.getTElement();
	}
}
