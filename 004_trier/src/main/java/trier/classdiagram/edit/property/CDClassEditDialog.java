/*
 * Builds the class specification dialog as one column of controls. The definition composites
 * (name, stereotype, interface, package, visibility and modifiers) come first, then the attribute
 * table and the method table. The dialog registers itself as the state listener on every one of
 * them, so a change in any of them triggers stateChanged. Only the name composite's validity
 * decides whether OK is enabled.
 */
package trier.classdiagram.edit.property;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import trier.diagrameditor.edit.property.EStateChangeListener;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

public class CDClassEditDialog extends CDEditDialog implements
		EStateChangeListener {

	/**
	 * Kept as a field because stateChanged reads its validity; the other definition composites are
	 * referenced only while they are built.
	 */
	private CDNameEditComposite nameEditComposite;
	private CDAttributeTableEditorComposite attributeComposite;
	private CDMethodTableEditorComposite methodComposite;

	public CDClassEditDialog(EEditDomain eEditDomain, EElement eElement) {
		super(eEditDomain, eElement);
	}

	/**
	 * The title is set, the superclass area is taken, and the composites are added in a fixed
	 * order that gives their top-to-bottom order in the one-column grid. pack then sizes the area
	 * to their preferred sizes.
	 */
	protected Control createDialogArea(Composite parent) {
		getShell().setText("Class Specification");
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout());

		initializeClassDefinitionComposite(composite);

		initializeAttributeComposite(composite);
		initializeMethodComposite(composite);
		composite.pack();
		return composite;
	}

	protected void initializeClassDefinitionComposite(Composite composite) {
		nameEditComposite = new CDNameEditComposite(composite, this);
		nameEditComposite.addEStateChangeListener(this);

		CDStereotypeComposite stereotypeComposite = new CDStereotypeComposite(
				composite, this);
		stereotypeComposite.addEStateChangeListener(this);

		CDInterfaceSettingComposite interfaceComposite = new CDInterfaceSettingComposite(
				composite, this);
		interfaceComposite.addEStateChangeListener(this);

		CDPackageSettingComposite packageComposite = new CDPackageSettingComposite(
				composite, this);
		packageComposite.addEStateChangeListener(this);

		CDVisibilityComposite visibilityComposite = new CDVisibilityComposite(
				composite, this);
		visibilityComposite.addEStateChangeListener(this);

		CDModifierComposite modifierComposite = new CDModifierComposite(
				composite, this);
		modifierComposite.addEStateChangeListener(this);
	}

	protected void initializeAttributeComposite(Composite parent) {
		attributeComposite = new CDAttributeTableEditorComposite(parent, this);
		attributeComposite.addEStateChangeListener(this);
	}

	protected void initializeMethodComposite(Composite parent) {
		methodComposite = new CDMethodTableEditorComposite(parent, this);
		methodComposite.addEStateChangeListener(this);
	}

	/**
	 * Every registered composite calls back here, but only the name composite is checked. After an
	 * attribute or method edit, OK is therefore enabled exactly when the name is valid.
	 */
	public void stateChanged() {
		if (nameEditComposite.isValid()) {
			getButton(Dialog.OK).setEnabled(true);
		} else {
			getButton(Dialog.OK).setEnabled(false);
		}
	}

	protected CDNameEditComposite getNameEditComposite() {
		return nameEditComposite;
	}

	/**
	 * Replacing the field changes which composite stateChanged checks. This method does not
	 * register the new one as a listener.
	 */
	protected void setNameEditComposite(CDNameEditComposite composite) {
		this.nameEditComposite = composite;
	}

}
