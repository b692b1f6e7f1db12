/*
 * Builds a group of three check boxes that edit the abstract, final and static flags of the
 * dialog's element. Each box starts from the element's current flag. One shared selection listener
 * sends every toggle to modifierChanged. That method finds the box by identity and asks the
 * command factory for the matching set command, using the box's new checked state. It runs the
 * command through the inherited executeCommand, then calls stateChanged.
 */
package trier.classdiagram.edit.property;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import trier.diagrameditor.edit.property.EEditComposite;
import trier.model.core.TModifiedElement;

/**
 * 要素の修飾子（abstract, final, static）を設定するコンポジット。
 */
public class CDModifierComposite extends EEditComposite {

	private Button abstractCheck;
	private Button finalCheck;
	private Button staticCheck;

	public CDModifierComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);

		Group group = new Group(parent, SWT.NONE);
		group.setText("Modifiers:");
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three columns put the three boxes on a single row.
		group.setLayout(new GridLayout(3, false));

		SelectionAdapter listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				modifierChanged((Button) e.widget);
			}
		};
		abstractCheck = createCheck(group, "abstract", getTModifiedElement().isAbstract(), listener);
		finalCheck = createCheck(group, "final", getTModifiedElement().isFinal(), listener);
		staticCheck = createCheck(group, "static", getTModifiedElement().isStatic(), listener);
	}

	private Button createCheck(Composite parent, String text, boolean selection, SelectionAdapter listener) {
		Button check = new Button(parent, SWT.CHECK);
		check.setText(text);
		check.setSelection(selection);
		check.addSelectionListener(listener);
		return check;
	}

	/**
	 * Every combination of the three flags is accepted here.
	 */
	protected boolean isValid() {
		return true;
	}

	private void modifierChanged(Button check) {
		boolean value = check.getSelection();
		// Boxes are compared by reference because all three share one listener. A widget that is
		// none of them runs no command but still reaches stateChanged.
		if (check == abstractCheck) {
			super.executeCommand(getTCommandFactory().createSetAbstractCommand(getTModifiedElement(), value));
		} else if (check == finalCheck) {
			super.executeCommand(getTCommandFactory().createSetFinalCommand(getTModifiedElement(), value));
		} else if (check == staticCheck) {
			super.executeCommand(getTCommandFactory().createSetStaticCommand(getTModifiedElement(), value));
		}
		stateChanged();
	}

	/**
	 * The cast requires the dialog's element to implement TModifiedElement. Otherwise the
	 * constructor fails with a ClassCastException while reading the initial flags.
	 */
	private TModifiedElement getTModifiedElement() {
		return (TModifiedElement) super.getTElement();
	}
}
