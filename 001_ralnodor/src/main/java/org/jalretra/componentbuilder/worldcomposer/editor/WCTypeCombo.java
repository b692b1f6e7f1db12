package org.jalretra.componentbuilder.worldcomposer.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jalretra.componentbuilder.util.ObjectCombo;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;

/**
 * Combo of the types (WCTypeModel) of the project, shown by name; one of them is chosen, none is typed in.
 */
public class WCTypeCombo extends ObjectCombo {

	/**
	 * Constructor of this class.
	 * @param parent The parent Composite.
	 * @param style The style of the Combo.
	 */
	public WCTypeCombo(Composite parent, int style) {
		super(parent, style | SWT.READ_ONLY);
	}

	/**
	 * Show the type by its name.
	 * @param o WCTypeModel.
	 * @return The name of the type.
	 */
	protected String representObject(Object o) {
		return ((WCTypeModel) o).getName();
	}
}
