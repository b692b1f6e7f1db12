/*
 * Creates a file inside a workspace project and then writes caller-supplied contents into it. The
 * static createNewFile borrows a wizard file-creation page only for its file-creation helpers. It
 * runs them in a workspace-modify operation that first creates any missing parent folders, then
 * overwrites the new file with the given stream. Creation failures are shown in dialogs and give
 * null; a failure while writing the contents is only printed, and the handle is still returned.
 */
package org.jalretra.componentbuilder.util;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class CBCreateFileUtil {
  /**
   * Exposes a public createNewFile so the page's protected handle and file-creation helpers can
   * run without the wizard ever being shown.
   */
  private static class CBCreateBlankFilePage extends WizardNewFileCreationPage {
    public CBCreateBlankFilePage(String pageName, IStructuredSelection selection) {
      super(pageName, selection);
    }
    
    public IFile createNewFile(IPath path, IPath containerPath) {
      IPath newFilePath = containerPath.append(path);
      final IFile newFileHandle = createFileHandle(newFilePath);
      final InputStream initialContents = getInitialContents();

      // Operation which creates the container and file resources.
      WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
        protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
          try {
            // Progress totals 2000 units, with 1000 for generating missing folders along
            // containerPath and 1000 for creating the file, so each sub-monitor covers half.
            monitor.beginTask(IDEWorkbenchMessages.WizardNewFileCreationPage_progress, 2000); //$NON-NLS-1$
            ContainerGenerator generator = new ContainerGenerator(containerPath);
            generator.generateContainer(new SubProgressMonitor(monitor, 1000));

            createFile(newFileHandle, initialContents,
                new SubProgressMonitor(monitor, 1000));
          } finally {
            monitor.done();
          }
        }
      };

      // Run the operation containing the file creation.
      try {
        // No progress is displayed, but the folder and file creation still run together as one
        // workspace modification.
        op.run(new NullProgressMonitor());
      } catch (InterruptedException e) {
        // Cancellation gives null, which the static caller treats as no file created.
        return null;
      } catch (InvocationTargetException e) {
        if (e.getTargetException() instanceof CoreException) {
          // Core failures show their status in an error dialog with no parent shell.
          ErrorDialog.openError(null,
              IDEWorkbenchMessages.WizardNewFileCreationPage_errorTitle, null, // no special message //$NON-NLS-1$
              ((CoreException) e.getTargetException()).getStatus());
        } else {
          // CoreExceptions are handled above, but unexpected runtime exceptions and errors
          // may still occur.
          WorkbenchPlugin.log(MessageFormat.format("Exception in {0}.getNewFile(): {1}", new Object[] { //$NON-NLS-1$
              getClass().getName(), e.getTargetException() }));
          MessageDialog.openError(null,
              IDEWorkbenchMessages.WizardNewFileCreationPage_internalErrorTitle, //$NON-NLS-1$
              NLS.bind(IDEWorkbenchMessages.WizardNewFileCreationPage_internalErrorMessage, //$NON-NLS-1$
                  e.getTargetException().getMessage()));

        }
        return null;
      }

      return newFileHandle;
    }
  }

  /**
   * You cannot instantiate this class
   */
  private CBCreateFileUtil() {
  }

  public static IFile createNewFile(IProject container, IPath path, InputStream contents) {
    // An empty page name and null selection are enough, because the page only supplies
    // file-creation logic.
    CBCreateBlankFilePage page = new CBCreateBlankFilePage("", null);
    
    // The project's full workspace path is the container, so path is relative to the project; for
    // project P and path a/b.txt the file is /P/a/b.txt.
    IFile newFileHandle = page.createNewFile(path, container.getFullPath());
    if (newFileHandle == null) {
      return null;
    }
    
    
    try {
      // The freshly created file is overwritten with contents; the two flags force the write even
      // if the resource is out of sync, and keep its previous state in local history.
      newFileHandle.setContents(contents,true,true, new NullProgressMonitor());
    } catch (CoreException e) {
      // A write failure is only printed; the handle of the file already created is still returned.
      e.printStackTrace();
    }
    return newFileHandle;
   
  }

}
