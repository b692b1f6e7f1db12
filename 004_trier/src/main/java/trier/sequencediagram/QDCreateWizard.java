/*
 * New-file wizard for sequence diagrams. The workbench calls init, which stores the workbench and
 * selection and sets the banner image, dialog settings and window title. Then addPages builds the
 * single file page from that stored selection with the ".qdm" extension, and Finish delegates to
 * that page. init must therefore run before addPages, since the page reads the selection captured
 * there.
 */
package trier.sequencediagram;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import trier.TrierPlugin;
import trier.diagrameditor.ECreateFileWizardPage;

public class QDCreateWizard extends Wizard implements INewWizard {

	private static final String WIZARD_TITLE = "UML Sequence Diagram";
	private static final String WIZARD_MAINPAGE_TITLE = "UML Sequence Diagram";
	private static final String WIZARD_MAINPAGE_DESCRIPTION = "Create new UML sequence Diagram";

    private ECreateFileWizardPage createPage;

	private IStructuredSelection selection;

	private IWorkbench workbench;

	public QDCreateWizard() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;

		// Get the editors image
		setDefaultPageImageDescriptor(TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_SEQUENCE_DIAGRAM));
		// Reuses the Java tooling plugin's dialog settings, so values this wizard remembers are
		// kept with that plugin's settings.
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(WIZARD_TITLE);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		createPage = new QDCreateWizardPage(selection, "NewSequenceDiagram",  QDConstants.SEQUENCE_DIAGRAM_EXTENSION);
		createPage.setTitle(WIZARD_MAINPAGE_TITLE);
		createPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);
		addPage(createPage);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// The page's result is returned as is; false keeps the wizard open.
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
	
	public void setCreatePage(ECreateFileWizardPage createPage) {
		this.createPage = createPage;
	}
}
