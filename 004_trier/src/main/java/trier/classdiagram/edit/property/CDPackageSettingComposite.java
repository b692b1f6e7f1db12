/*
 * Lets the user move the element to another package through a read-only combo. The combo lists
 * every package instance known to the model core and preselects the element's current namespace.
 * Choosing an entry issues a set-namespace command through the base class, then calls
 * stateChanged.
 */
package trier.classdiagram.edit.property;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import trier.diagrameditor.edit.property.EEditComposite;
import trier.model.core.TModelElement;
import trier.model.core.TNamespace;
import trier.util.ObjectCombo;

/**
 * 要素の所属するパッケージを選ぶコンポジット。
 */
public class CDPackageSettingComposite extends EEditComposite {

	/**
	 * Shown in place of a package whose string form is empty.
	 */
	private static final String DEFAULT_PACKAGE_LABEL = "(default package)";

	private ObjectCombo packageCombo;

	public CDPackageSettingComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);

		Group group = new Group(parent, SWT.NONE);
		group.setText("Package:");
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout());

		packageCombo = new ObjectCombo(group, SWT.READ_ONLY) {
			protected String representObject(Object o) {
				String name = o.toString();
				// For example, a package whose toString is "" is listed as "(default package)",
				// while "util" is listed as "util".
				return name.length() > 0 ? name : DEFAULT_PACKAGE_LABEL;
			}
		};
		packageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		packageCombo.setObjects(getTDocument().getModelCore().getTPackageClass().getAllInstances());
		packageCombo.select(getTModelElement().getNamespace());
		packageCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				packageSelected();
			}
		});
	}

	/**
	 * Any listed package is an acceptable choice.
	 */
	protected boolean isValid() {
		return true;
	}

	private void packageSelected() {
		// The chosen object is cast to TNamespace and no comparison with the current namespace is
		// made, so each selection event yields a command.
		TNamespace namespace = (TNamespace) packageCombo.getSelectionObject();
		super.executeCommand(getTCommandFactory().createSetNamespaceCommand(getTModelElement(), namespace));
		stateChanged();
	}

	private TModelElement getTModelElement() {
		return (TModelElement) super.getTElement();
	}
}
