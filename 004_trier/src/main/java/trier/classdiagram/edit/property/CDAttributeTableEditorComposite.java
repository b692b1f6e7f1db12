/*
 * Configures the attribute table of the class dialog. It builds a table editor bound to the edited
 * class and shows each row by the attribute's name alone. New rows start from the default
 * attribute expression, with a type and a visibility set by the document.
 */
package trier.classdiagram.edit.property;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

import trier.classdiagram.CDConstants;
import trier.diagrameditor.edit.property.EModelTableEditor;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TModelElement;
import trier.model.core.TVisibilityKind;

public class CDAttributeTableEditorComposite extends
		CDModelElementTableEditorComposite {

	public CDAttributeTableEditorComposite(Composite parent,
			CDEditDialog parentDialog) {
		super(parentDialog);
		createComposite(parent, "Attributes", false);
	}

	protected EModelTableEditor initializeTableEditor(Composite parent) {
		CDAttributeTableEditor tableEditor = new CDAttributeTableEditor(this,
				getTClass());
		tableEditor.createControl(parent);
		return tableEditor;
	}

	protected String getSignature(TModelElement modelElement) {
		TAttribute attribute = (TAttribute) modelElement;
		String name = attribute.getName();
		return name;
	}

	/**
	 * Creates the attribute through the document, then sets its type and visibility through the
	 * document as well, and returns it for the table to add.
	 */
	protected TModelElement getDefaultElement() {
		TAttribute attribute = getTDocument().createAttribute(CDConstants.DEFAULT_ATTRIBUTE_EXPRESSION);

		// set type
		List classifiersList = getTDocument().getAllClassifiers();
		// There is no break, so setType runs once for every classifier named "int" and the last
		// match wins. If none exists, the type stays as createAttribute left it.
		for (int i = 0; i < classifiersList.size(); i++) {
			TClassifier classifier = (TClassifier) classifiersList.get(i);
			if (classifier.getName().equals("int")) {
				getTDocument().setType(attribute, classifier);
			}
		}

		// set visibility
		getTDocument().setVisibility(attribute,
				TVisibilityKind.getVisibilityKind("private"));

		return attribute;
	}

	/**
	 * The dialog's element must be a TClass, or this cast throws ClassCastException.
	 */
	private TClass getTClass() {
		return (TClass) getTElement();
	}
}
