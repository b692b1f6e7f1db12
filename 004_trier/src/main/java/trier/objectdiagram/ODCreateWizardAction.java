package trier.objectdiagram;

import org.eclipse.jdt.internal.ui.wizards.AbstractOpenWizardAction;
import org.eclipse.jface.wizard.Wizard;

/**
 * 新規ウィザードアクション
 */
public class ODCreateWizardAction extends AbstractOpenWizardAction {

  /* コンストラクタ*/
  
  //ウィザードアクションの作成
  //@param label - アクションのラベル
  //@param acceptEmptySelection - 空の選択時にウィザードを開くかどうかを示すブール値
  public ODCreateWizardAction(String label, boolean acceptEmptySelection) {
    super(label, acceptEmptySelection);
  }

  /**
   * ウィザードアクションの作成
   * @param label
   * @param activatedOnTypes
   * @param acceptEmptySelection
   */
  public ODCreateWizardAction(String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
    super(label, activatedOnTypes, acceptEmptySelection);
  }

  public ODCreateWizardAction() {
    super();
  }

  /**
   * ウィザードの生成(AbstractOpenWizardAction#createWizard())を
   * オーバーライドしたメソッド
   */
  protected Wizard createWizard() {
    return new ODCreateWizard();
  }

}
