/*
 * Two-column table of an instance's variables, showing each name and the name of its value. The
 * content provider ignores the viewer input and reads the variables straight from the edited
 * TInstance on every call. Cell edits go through VariableModifier, which routes name changes to
 * modifyElementName and value changes to modifyElementValue on the owning
 * ODVariableTableEditComposite, then refreshes the changed row.
 */
package trier.objectdiagram.edit.property;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import trier.classdiagram.edit.property.CDModelElementTableEditor;
import trier.classdiagram.edit.property.CDModelElementTableEditorComposite;
import trier.model.core.TElement;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;

/**
 * TVariableのテーブルを提供するコンポジットです
 */
public class ODVariableTableEditor extends CDModelElementTableEditor {
  
  /**
   * ODVariableTableEditorを生成します
   * @param composite テーブルエディタを埋め込むテーブルエディタコンポジット
   * @param instance テーブルで編集対象とするTInstance 
   */
  public ODVariableTableEditor(CDModelElementTableEditorComposite composite, TElement instance) {
    super(composite, instance);
  }

  /**
   * インスタンスを返します
   * @return インスタンス
   */
  private TInstance getInstance() {
    // The element handed to the constructor must be a TInstance, or this cast fails.
    return (TInstance)getTElement();
  }

  /**
   * variable編集オブジェクトを返します
   * @return variable編集オブジェクト
   */
  private ODVariableTableEditComposite getVariableEditComposite() {
    // Valid only when the editor was built by an ODVariableTableEditComposite, as that class's
    // initializeTableEditor does.
    return (ODVariableTableEditComposite) getTableEditorComposite();
  }

  protected String[] getColumnNames() {
    // These names are also what the cell modifier compares its property argument against, so
    // renaming a column changes which branch getValue and modify take.
    String[] columnNames = {"Name","Value"};
    return columnNames;
  }
  protected int[] getColumnWidth() {
    int[] columnWidths = { 150, 150};
    return columnWidths;
  }

  protected Object getElements() {
    return getInstance().getVariables();
  }

  protected CellEditor[] getCellEditors() {
    Table table = getTableViewer().getTable();
    // One text cell editor per column, in column order, both built on the viewer's table.
    CellEditor[] editors = new CellEditor[] {
        new TextCellEditor(table),
        new TextCellEditor(table)
      };

    return editors;
  }
  protected ICellModifier getCellModifiers() {
    return new VariableModifier();
  }
  protected IBaseLabelProvider getLabelProvider() {
    return new VariableLabelProvider();
  }
  protected IContentProvider getContentProvider() {
    IContentProvider contentProvider
      = new IStructuredContentProvider() {

          public Object[] getElements(Object inputElement) {
            // Rebuilds the array from the model each time, so the table reflects added or removed
            // variables on refresh.
            return getInstance().getVariables().toArray();
          }

          public void dispose() {
          }

          public void inputChanged(Viewer viewer, Object oldInput,
              Object newInput) {
          }

      };

      return contentProvider;
  }

  /**
   * 属性を変更するプロバイダ
   */
  class VariableModifier implements ICellModifier {

    public boolean canModify(Object element, String property) {
      // Both columns are always editable.
      return true;
    }

    public Object getValue(Object element, String property) {
      TInstanceVariable attribute = (TInstanceVariable) element;
      // JFace passes the variable itself here, but passes the TableItem in modify, which is why
      // that method unwraps getData.
      if (property.equals(getColumnNames()[0])) {
        return attribute.getName();
      } else if (property.equals(getColumnNames()[1])) {
        // The value column shows the name of the variable's value object, not a raw string.
        return attribute.getValue().getName();
      }

      return null;
    }

    /**
     * キーの添字を返します
     * @param key
     * @param from
     * @return
     */
    private int getSelectionIndex(String key, String[] from) {
      for (int i = 0 ; i < from.length ; i++) {
        if (from[i].equals(key)) return i;
      }

      return 0;      
    }

    public void modify(Object element, String property, Object value) {
      TInstanceVariable attribute = (TInstanceVariable) ((TableItem)element).getData();

      if (property.equals(getColumnNames()[0])) {
        String valueStr = (String) value;
        getVariableEditComposite().modifyElementName(attribute, valueStr);
      } else if (property.equals(getColumnNames()[1])) {
        String valueStr = (String) value;
        getVariableEditComposite().modifyElementValue(attribute, valueStr);
      } else if (property.equals(getColumnNames()[2])) {
      }

      // A null property list makes the viewer refresh every column of this row.
      getTableViewer().update(attribute, null);
    }

  }

  /**
   * TVaribleのプロバイダ
   */
  class VariableLabelProvider
      extends LabelProvider
      implements ITableLabelProvider {
    
    public String getColumnText(Object element, int index) {
      TInstanceVariable attribute = (TInstanceVariable)element;
      // Indexes match getColumnNames: 0 is the name, 1 the value's name; any other index gets no
      // text.
      switch (index) {
        case 0:
          return attribute.getName();
        case 1:
          return attribute.getValue().getName();
        default:
          return null;
      }
    }

    public Image getColumnImage(Object elemnt, int index) {
      // No column shows an image.
      return null;
    }

  }
}
