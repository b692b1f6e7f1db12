/*
 * Dialog for one instance variable with an Array Variable check box and a size field. Toggling the
 * box runs a command that turns the variable into an array or back, and the size field's enabled
 * state then follows the model. Each edit of the size field reruns the array command with the new
 * size, after which the field is rewritten with the model's actual number of array elements.
 */
package trier.objectdiagram.edit.property;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.model.EElement;
import trier.model.object.TInstanceVariable;

/**
 * インスタンス変数のプロパティを設定するエディタダイアログを実装します
 */
public class ODInstanceVariableEditDialog extends EEditDialog implements ModifyListener {

  /** 配列タイプを選択するボタン */
  private Button arrayButton;

  /** 配列サイズ */
  private Text sizeText;

  /**
   * ODInstanceVariableEditDialogを生成します
   * @param parentDialog 親のダイアログ
   * @param element 編集対象とするEElement
   */
  public ODInstanceVariableEditDialog(EEditDialog parentDialog, EElement element) {
    super(parentDialog, element);
  }

  /**
   * 属性編集ダイアログにコントロールを生成します
   * @param parent 親Composite
   * @return composite DialogArea用コンポジット
   */
  protected Control createDialogArea(Composite parent) {
    getShell().setText("InstanceVariable Specification");

    Composite composite = (Composite) super.createDialogArea(parent);
    GridLayout layout = new GridLayout(1, false);
    composite.setLayout(layout);

    initializeArrayCheckComposite(composite);
    initializeSizeComposite(composite);

    composite.pack();

    // These run after the controls exist; updateArraySize is also where this dialog first
    // registers itself as the size field's modify listener, so modifyText cannot fire while the
    // field is being built.
    updateIsArray();
    updateArraySize();
    return composite;
  }

  /**
   * 配列チェック用コンポジットを作成します
   * @param composite 親コンポジット
   */
  private void initializeArrayCheckComposite(Composite composite) {
    Composite arrayCheckComposite = new Composite(composite, SWT.NONE);
    arrayCheckComposite.setLayout(new RowLayout(SWT.HORIZONTAL));

    arrayButton = new Button(arrayCheckComposite, SWT.CHECK);
    if (getTInstanceVariable().isArray()) arrayButton.setSelection(true);
    arrayButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        arrayButtonSeletcted(e);
      }
    });
    Label label = new Label(arrayCheckComposite, SWT.NONE);
    label.setText("Array Variable");
  }

  /**
   * サイズ入力欄用コンポジットを作成します
   * @param composite 親コンポジット
   */
  private void initializeSizeComposite(Composite composite) {
    Composite sizeComposite = new Composite(composite, SWT.NONE);
    sizeComposite.setLayout(new RowLayout(SWT.HORIZONTAL));

    Label label = new Label(sizeComposite, SWT.NONE);
    label.setText("size:");

    sizeText = new Text(sizeComposite, SWT.BORDER);
    sizeText.setLayoutData(new RowData(40, 12));
  }

  /**
   * 配列サイズの取得
   * @return サイズ 0が入力された場合1になる上に10を超える入力の場合は
   *        10にリプレイスされる
   */  
  private int getSize() {
    try {
      // Any parse failure, including an empty field, falls through to 1; parsed values are clamped
      // into 1 to 10, so 25 becomes 10 and 0 or -3 become 1.
      int size = Integer.parseInt(sizeText.getText());
      size = Math.min(size, 10); /* 最大10*/
      size = Math.max(size, 1);  /* 最小値1 */
      return size;
    } catch (Exception e) {
    }
    return 1;
  }

  /**
   * 配列ボタンがクリックされました時のリスナーを実装するメソッド
   * @param e イベントリスナ
   */
  private void arrayButtonSeletcted(SelectionEvent e) {
    boolean isArray = arrayButton.getSelection();
    if (isArray) {
      super.executeCommand(getTInstanceVariable().toArrayCommand(getSize()));
    } else if (getTInstanceVariable().isArray()) {
      super.executeCommand(getTInstanceVariable().deleteArrayCommand());
    }
    updateIsArray();
  }

  /**
   * サイズチェック用リスナ
   * @param e イベントリスナ
   */
  public void modifyText(ModifyEvent e) {
    // Every text change reruns the array command with the clamped size, then the field is
    // rewritten from the model, so typing 25 leaves the field showing the element count the model
    // holds afterwards.
    super.executeCommand(getTInstanceVariable().toArrayCommand(getSize()));

    updateArraySize();
  }

  /**
   * 変数のサイズを更新します
   */
  private void updateArraySize() {
    //無限ループ防止のためリスナを一時的に外す
    sizeText.removeModifyListener(this);

    //サイズをテキストにセットする
    int size = getTInstanceVariable().getArrayVariables().size();
    // setText fires a ModifyEvent, so without removing the listener first this would call
    // modifyText again and loop.
    sizeText.setText(Integer.toString(size));

    //リスナを再接続する
    sizeText.addModifyListener(this);    
  }

  /**
   * 非配列型、配列型の切替時に呼ばれ、サイズの有効、無効を切り替えます
   */
  private void updateIsArray() {
    // Called after every check box change, so the field's enabled state follows the model rather
    // than the box.
    boolean isArray = getTInstanceVariable().isArray();
    if (isArray) {
      sizeText.setEnabled(true);
    } else {
      sizeText.setEnabled(false);
    }
  }

  /**
   * 編集対象とするTInstanceVariableを返します
   * @return 編集対象のTInstanceVariable
   */
  private TInstanceVariable getTInstanceVariable() {
    // The edited EElement must wrap a TInstanceVariable, or this cast fails.
    return (TInstanceVariable) getTModel();
  }
}
