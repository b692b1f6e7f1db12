/*
 * New-file wizard for reference diagrams. The workbench calls init first, which stores the
 * selection and sets the banner image, dialog settings and window title. addPages then builds the
 * single create page from that selection with the ".rdm" extension. performFinish hands file
 * creation to that page and returns its result.
 */
package trier.referencediagram;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import trier.TrierPlugin;
import trier.diagrameditor.ECreateFileWizardPage;

public class RDCreateWizard extends Wizard implements INewWizard 
{
    private static final String WIZARD_TITLE = "Reference Diagram";

    private static final String WIZARD_MAINPAGE_TITLE = "Reference Diagram";
    private static final String WIZARD_MAINPAGE_DESCRIPTION = "Create new Reference Diagram";

    private ECreateFileWizardPage createPage;
    private IStructuredSelection selection;
    private IWorkbench workbench;

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        this.selection = selection;
        setDefaultPageImageDescriptor(TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_REFERENCE_DIAGRAM));
        // The wizard borrows the Java development plugin's dialog settings store rather than
        // keeping its own.
        setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
        setWindowTitle(WIZARD_TITLE);
    }
    
    public void addPages()
    {
        createPage = new RDCreateWizardPage(
            selection, "NewReferenceDiagram", RDConstants.REFERENCE_DIAGRAM_EXTENSION);
        createPage.setTitle(WIZARD_MAINPAGE_TITLE);
        createPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);
        addPage(createPage);
    }
    
    public boolean performFinish()
    {
        // createPage is assigned only in addPages or setCreatePage, so finishing assumes one of
        // them has already run.
        return createPage.finish();
    }
    
    protected IStructuredSelection getSelection()
    {
        return selection;
    }
    
    protected IWorkbench getWorkbench()
    {
        return workbench;
    }

    public ECreateFileWizardPage getCreatePage()
    {
        return this.createPage;
    }

    /**
     * Replacing the page changes only what performFinish delegates to; a page already added
     * through addPage stays in the wizard.
     */
    public void setCreatePage(ECreateFileWizardPage page)
    {
        this.createPage = page;
    }
}
