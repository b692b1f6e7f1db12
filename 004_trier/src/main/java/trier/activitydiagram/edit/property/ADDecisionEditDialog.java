/*
 * Property dialog for a decision element; its constructor only hands the edit domain and element
 * to the EEditDialog base.
 */
package trier.activitydiagram.edit.property;

import org.eclipse.swt.widgets.Text;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

public class ADDecisionEditDialog extends EEditDialog {
	private Text decisionNameText;

	public ADDecisionEditDialog(EEditDomain domain, EElement element) {
		super(domain, element);
	}
}
