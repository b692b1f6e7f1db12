/*
 * Dialog for editing an instance: it titles the shell, lays the base dialog area out in two
 * columns with 10 pixels between them, and fills it with an ODVariableTableEditComposite listing
 * the instance's variables.
 */
package trier.objectdiagram.edit.property;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

/**
 * Instanceを編集するウィンドウを実装します
 */
public class ODInstanceEditDialog extends EEditDialog {

  /** コンポジットクラス */
  private ODVariableTableEditComposite tableComposite;
  
  /**
   * 
   * @param domain
   * @param element 編集対象
   */
  public ODInstanceEditDialog(EEditDomain domain, EElement element) {
    super(domain,element);
  }

  /**
   * ダイアログエリアの作成
   * @param parent - 親コンポジット
   * @return 作成されたダイアログエリアコントロール
   */
  protected Control createDialogArea(Composite parent) {
    getShell().setText("Instance Specification");

    //親クラスのダイアログエリアを作成
    Composite composite = (Composite)super.createDialogArea(parent);

    //レイアウト
    GridLayout layout = new GridLayout(2, false);
    layout.horizontalSpacing = 10;
    composite.setLayout(layout);
    // The table composite is added after the layout is set, so it takes its place in the
    // two-column grid; pack then sizes the area to its contents.
    initializeTableComposite(composite);
    composite.pack();

    return composite;
  }

  /**
   * テーブルコンポジットの初期化
   * @param parent
   */
  protected void initializeTableComposite(Composite parent) {
    tableComposite = new ODVariableTableEditComposite(parent, this);
  }
}
