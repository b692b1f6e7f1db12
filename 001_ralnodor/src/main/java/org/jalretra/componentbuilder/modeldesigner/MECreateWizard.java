/*
 * New-file wizard for model diagrams. init adds a banner image, JDT dialog settings and a window
 * title on top of the class-diagram wizard. addPages supplies a single file creation page,
 * configured with the default name ModelDiagram and the .model extension, and registers it both as
 * the create page and as a wizard page.
 */
package org.jalretra.componentbuilder.modeldesigner;

import org.jalretra.componentbuilder.CBPlugin;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

import trier.classdiagram.CDCreateWizard;
import trier.classdiagram.CDCreateWizardPage;
import trier.diagrameditor.ECreateFileWizardPage;

public class MECreateWizard extends CDCreateWizard {

    private static final String WIZARD_TITLE = "Boxed Economy Model";
    private static final String WIZARD_MAINPAGE_TITLE = "Boxed Economy Model";
    private static final String WIZARD_MAINPAGE_DESCRIPTION = "Create new Boxed Economy Model";
    
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // Eclipse calls init before addPages, so the selection handed to super.init here comes
        // before the getSelection call in addPages.
        super.init(workbench, selection);
        this.setDefaultPageImageDescriptor(CBPlugin.getDefault().getBannerImg(MEConstants.ICON_MODELEDITOR_BIG));
        this.setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
        this.setWindowTitle(WIZARD_TITLE);
    }
    
    public void addPages() {
        ECreateFileWizardPage createPage
        	= new CDCreateWizardPage(
        	        getSelection(),
        	        MEConstants.DEFAULT_FILE_NAME,
        	        MEConstants.MODEL_FILE_EXTENSION);
        this.setCreatePage(createPage);
        createPage.setTitle(WIZARD_MAINPAGE_TITLE);
        createPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);
        this.addPage(createPage);
    }
}
