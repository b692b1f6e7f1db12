/*
 * New-file wizard for activity diagrams. init stores the selection and sets the banner image,
 * dialog settings and window title; addPages builds one ADCreateWizardPage from the selection,
 * "NewActivityDiagram" and ".adm"; performFinish delegates to that page's finish. addPages must
 * run before performFinish, because the page is created only there.
 */
package trier.activitydiagram;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import trier.TrierPlugin;
import trier.diagrameditor.ECreateFileWizardPage;

public class ADCreateWizard extends Wizard implements INewWizard {
	private static final String WIZARD_TITLE = "UML Activity Diagram";
	private static final String WIZARD_MAINPAGE_TITLE = "UML Activity Diagram";
	private static final String WIZARD_MAINPAGE_DESCRIPTION = "Create new UML Activity Diagram";
	
	private ECreateFileWizardPage createPage;
	private IStructuredSelection selection;
	private IWorkbench workbench;
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		
		setDefaultPageImageDescriptor(TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_ACTIVITY_DIAGRAM));
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		
		setWindowTitle(WIZARD_TITLE);
	}
	
	public void addPages() {
		createPage = new ADCreateWizardPage(selection, "NewActivityDiagram", ".adm");
		createPage.setTitle(WIZARD_MAINPAGE_TITLE);
		createPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);
		addPage(createPage);
	}
	
	/**
	 * Returns the page's own result, so a false from finish keeps the wizard open.
	 */
	public boolean performFinish() {
		return createPage.finish();
	}

	protected IStructuredSelection getSelection() {
		return selection;
	}

	protected IWorkbench getWorkbench() {
		return workbench;
	}

	public ECreateFileWizardPage getCreatePage() {
		return createPage;
	}
	/**
	 * Replacing the page after addPages changes which page performFinish calls, but not the page
	 * already shown in the wizard.
	 */
	public void setCreatePage(ECreateFileWizardPage createPage) {
		this.createPage = createPage;
	}
}
