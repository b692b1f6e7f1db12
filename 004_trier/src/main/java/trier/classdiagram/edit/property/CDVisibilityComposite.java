package trier.classdiagram.edit.property;

import java.util.List;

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
import trier.model.core.TVisibilityKind;

/**
 * 要素の可視性を選ぶコンポジット。
 */
public class CDVisibilityComposite extends EEditComposite {

	public CDVisibilityComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);

		List kinds = TVisibilityKind.getAllVisibilityKind();
		Group group = new Group(parent, SWT.NONE);
		group.setText("Visibility:");
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(kinds.size(), false));

		for (int i = 0; i < kinds.size(); i++) {
			final TVisibilityKind kind = (TVisibilityKind) kinds.get(i);
			Button radio = new Button(group, SWT.RADIO);
			radio.setText(kind.toString());
			radio.setSelection(kind.equals(getTModifiedElement().getVisibilityKind()));
			radio.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (((Button) e.widget).getSelection()) {
						visibilitySelected(kind);
					}
				}
			});
		}
	}

	protected boolean isValid() {
		return true;
	}

	private void visibilitySelected(TVisibilityKind kind) {
		super.executeCommand(getTCommandFactory().createSetVisibilityCommand(getTModifiedElement(), kind));
		stateChanged();
	}

	private TModifiedElement getTModifiedElement() {
		return (TModifiedElement) super.getTElement();
	}
}
