/*
 * New-file wizard for object diagrams. The workbench calls init first, which stores the selection
 * and sets the banner image, dialog settings and window title. addPages then builds a single
 * ODCreateWizardPage from that selection with the .odm extension. performFinish hands all file
 * creation to that page's finish method and returns its result.
 */
package trier.objectdiagram;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import trier.TrierPlugin;
import trier.diagrameditor.ECreateFileWizardPage;

/**
 * 新規作成ウィザード
 */
public class ODCreateWizard extends Wizard implements INewWizard {

  /*定数宣言*/
  private static final String WIZARD_TITLE            = "UML Object Diagram";
  private static final String WIZARD_MAINPAGE_TITLE = "UML Object Diagram";
  private static final String WIZARD_MAINPAGE_DESCRIPTION = "Create new UML Object Diagram";

  /*メンバ変数宣言*/
  /** 新規ファイル作成ページ */
  private ECreateFileWizardPage createPage;
  /** ウィザード選択オブジェクト*/
  private IStructuredSelection    selection;
  /** ワークベンチオブジェクト*/
  private IWorkbench              workbench;

  /**
   * 新規ウィザードの生成
   * @param workbench
   * @param selection
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    this.selection = selection;
    this.setDefaultPageImageDescriptor(TrierPlugin.getDefault().getBannerImg(
        ODConstants.ICON_OBJECT_DIAGRAM));
    // Dialog settings come from the JDT Java plugin rather than from TrierPlugin.
    this.setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
    this.setWindowTitle(WIZARD_TITLE);
  }

  /**
   * ウィザードページの追加
   */
  public void addPages() {
    // Relies on init having run, since the page is built from the stored selection;
    // NewObjectDiagram is passed as the resource name.
    createPage = new ODCreateWizardPage(selection, "NewObjectDiagram", ODConstants.OBJECT_DIAGRAM_EXTENSION);
    createPage.setTitle(WIZARD_MAINPAGE_TITLE);
    createPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);
    addPage(createPage);
  }

  /**
   * 編集の終了
   * @return
   */
  public boolean performFinish() {
    /*新規ファイル作成ページに処理を委譲*/
    return createPage.finish();
  }

  protected IStructuredSelection getSelection() {
    return selection;
  }

  protected IWorkbench getWorkbench() {
    return workbench;
  }

  /**
   * @return Returns the createPage.
   */
  public ECreateFileWizardPage getCreatePage() {
    return createPage;
  }

  /**
   * @param createPage The createPage to set.
   */
  public void setCreatePage(ECreateFileWizardPage createPage) {
    // Replacing the page after addPages changes which page performFinish delegates to.
    this.createPage = createPage;
  }
}
