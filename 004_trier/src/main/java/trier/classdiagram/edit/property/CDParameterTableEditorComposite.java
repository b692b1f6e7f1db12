/*
 * Hosts the parameter table in a method's edit dialog. It creates a CDParameterTableEditor bound
 * to the dialog's element and gives the base class two hooks: the text shown for a parameter, and
 * how a new row is built. getDefaultElement creates a parameter from the default expression and
 * types it as int.
 */
package trier.classdiagram.edit.property;

import org.eclipse.swt.widgets.Composite;

import trier.classdiagram.CDConstants;
import trier.diagrameditor.edit.property.EModelTableEditor;
import trier.model.core.TModelElement;
import trier.model.core.TParameter;

/**
 * メソッドのパラメタを表示・編集するテーブル。
 */
public class CDParameterTableEditorComposite extends CDModelElementTableEditorComposite {

	/**
	 * @param parent 親コンポジット
	 * @param parentDialog 親ダイアログ（メソッドの編集ダイアログ）
	 */
	public CDParameterTableEditorComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);
		createComposite(parent, "Parameters", false);
	}

	protected EModelTableEditor initializeTableEditor(Composite parent) {
		CDParameterTableEditor tableEditor = new CDParameterTableEditor(this, getTElement());
		tableEditor.createControl(parent);
		return tableEditor;
	}

	protected String getSignature(TModelElement modelElement) {
		// A parameter's signature is just its name.
		return modelElement.getName();
	}

	/**
	 * int 型の新しいパラメタ
	 */
	protected TModelElement getDefaultElement() {
		TParameter parameter = getTDocument().createParameter(CDConstants.DEFAULT_PARAMETER_EXPRESSION);
		// Requires the table editor to exist already. The result of looking up "int" is passed to
		// setType unchecked.
		getTDocument().setType(parameter, ((CDModelElementTableEditor) getTableEditor()).getClassifier("int"));
		return parameter;
	}
}
