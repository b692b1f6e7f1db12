/*
 * Table composite listing an instance's variables, titled Variables. It supplies
 * ODVariableTableEditor as the table, new rows named newVariable, names as row signatures, a value
 * setter used by the table's cell modifier, and a per-row dialog for array settings.
 */
package trier.objectdiagram.edit.property;

import org.eclipse.swt.widgets.Composite;

import trier.classdiagram.edit.property.CDModelElementTableEditor;
import trier.classdiagram.edit.property.CDModelElementTableEditorComposite;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.edit.property.EModelTableEditor;
import trier.diagrameditor.model.EElement;
import trier.model.command.TCommand;
import trier.model.core.TModelElement;
import trier.model.object.TInstanceVariable;

public class ODVariableTableEditComposite extends CDModelElementTableEditorComposite {

  /**
   * ODVariableTableEditCompositeを生成します
   */
  public ODVariableTableEditComposite(Composite parent, EEditDialog dialog) {
    super(dialog);
    createComposite(parent, "Variables", true);
  }

  protected TModelElement getDefaultElement() {
    TInstanceVariable defaultElement = getTDocument().createInstanceVariable("newVariable");
    return defaultElement;
  }
  protected String getSignature(TModelElement modelElement) {
    return modelElement.getName();
  }

  protected EModelTableEditor initializeTableEditor(Composite composite) {
    ODVariableTableEditor tableEditor = new ODVariableTableEditor(this, getTElement());

    //コントロールの生成
    tableEditor.createControl(composite);
    return tableEditor;
  }

  protected void modifyElementValue(TInstanceVariable variable, String value) {
    TCommand modifyCommand =
        getTCommandFactory().createSetValueCommand(  variable, value);

    // The new value is applied as a set-value command run through executeCommand before
    // stateChanged is called.
    executeCommand(modifyCommand);
    stateChanged();
  }

  protected void modifyElement() {
    TModelElement[] methods = ((CDModelElementTableEditor)getTableEditor()).getSelectedElements();
    // The variable dialog opens only when exactly one row is selected; none or several selected
    // does nothing. The selected element is wrapped in an EElement with a null second argument.
    if (methods.length == 1) {
      EElement elem = new EElement(methods[0], null);
      EEditDialog dialog = new ODInstanceVariableEditDialog(getParentDialog(), elem);
      dialog.open();
    }
  }
}
