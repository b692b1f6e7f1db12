/*
 * Shows a role label whose text is the TRole's toString, read anew on each createText call.
 */
package trier.classdiagram.editpart;

import trier.diagrameditor.editpart.ELabelEditPart;
import trier.model.core.TRole;

/**
 * ロールのEditPart
 */
public class CDRoleEditPart extends ELabelEditPart {
	protected String createText() {
		TRole role = (TRole) getElement().getTModel();
		return role.toString();
	}
}
