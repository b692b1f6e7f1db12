/*
 * Generates a new class whose superclass is preset to TemplateAction, then opens it. addPages
 * builds one class page initialized from the current selection. When the wizard finishes,
 * finishPage has the page create the type, selects the resulting file and opens it in an editor.
 * getCreatedElement returns the type the page made.
 */
package org.jalretra.componentbuilder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewElementWizard;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;

/**
 * 新規テンプレートアクション生成ウィザードクラス
 * 
 */
public class CBCreateTemplateActionWizard extends NewElementWizard {
	
	private final static String WIZARD_TITLE = "Create Template Action";
    private final static String WIZARD_MAINPAGE_TITLE = "Create Template Action";
    private final static String WIZARD_MAINPAGE_DESCRIPTION = "Create Template Action for Boxed Economy";

    private NewClassWizardPage     fPage;

    public CBCreateTemplateActionWizard() {
        
        setDefaultPageImageDescriptor(CBPlugin.getDefault().getBannerImg("BigIcon_TemplateAction.gif"));
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
        setWindowTitle(WIZARD_TITLE);
    }

    /*
     * @see Wizard#addPages
     */
    public void addPages() {
        // Same name as CBPlugin.FQCN_TEMPLATE_ACTION.
        String superClass = "org.jalretra.besp.model.fmfw.behavior.TemplateAction";

        this.fPage = new NewClassWizardPage();
        this.addPage(this.fPage);
        
        this.fPage.setTitle(WIZARD_MAINPAGE_TITLE);
        this.fPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);

        // init fills the source folder and package defaults from the selection and also sets a
        // default superclass, so it must come before setSuperClass, or it would overwrite it.
        this.fPage.init(getSelection());
        // false makes the superclass field read-only for the user.
        this.fPage.setSuperClass(superClass, false);
    }

	/*
     * 終了処理
     */
    protected void finishPage(IProgressMonitor monitor)
                    throws InterruptedException, CoreException {
        this.fPage.createType(monitor);

        // getPrimary gives the primary compilation unit, whose resource is the file on disk.
        ICompilationUnit cu = fPage.getCreatedType().getCompilationUnit().getPrimary();

        if( cu!=null ){

            // 生成ファイルへのポインタの取得と生成オブジェクトの選択状態化
            IResource resource = cu.getResource();
            
            // クラスエディタで開く
            selectAndReveal(resource);
            // The cast holds because a compilation unit's resource is a file.
            openResource((IFile) resource);
	    }
    }

    /*
     * 生成したクラス
     */
    public IJavaElement getCreatedElement() {
        return this.fPage.getCreatedType();
    }

    /*
     * 終了処理 (型の生成とエディタで開くこと) は UI スレッドで行います
     */
    protected boolean canRunForked() {
        return false;
    }
}
