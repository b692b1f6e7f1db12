package trier.objectdiagram;

import org.eclipse.ui.INewWizard;

import trier.classdiagram.CDCreateWizardAction;

/**
 * 新規ウィザードアクション
 */
public class ODCreateWizardAction extends CDCreateWizardAction {

  /* コンストラクタ*/
  
  //ウィザードアクションの作成
  //@param label - アクションのラベル
  //@param acceptEmptySelection - 空の選択時にウィザードを開くかどうかを示すブール値
  public ODCreateWizardAction(String label, boolean acceptEmptySelection) {
    setText(label);
  }

  /**
   * ウィザードアクションの作成
   * @param label
   * @param activatedOnTypes
   * @param acceptEmptySelection
   */
  public ODCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
    setText(label);
  }

  public ODCreateWizardAction() {
    super();
  }

  /**
   * ウィザードの生成(AbstractOpenWizardAction#createWizard())を
   * オーバーライドしたメソッド
   */
  protected INewWizard createWizard() {
    return new ODCreateWizard();
  }

}
