/*
 * Exports the open diagram as an SVG file in the same folder as the edited file. The action is
 * enabled only when its editor is a RalnoDor. saveAsSVG builds the target path, then overwrites or
 * creates that file. The data comes from a stream that ExportSVGOperation renders from the
 * editor's viewer. Exceptions are printed rather than thrown, so a failed export leaves no sign in
 * the UI.
 */
package ralnodor;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.core.resources.ResourcesPlugin;

import trier.diagrameditor.svg.EExportSVGAction;
import trier.diagrameditor.svg.ExportSVGOperation;

public class SDExportSVGAction extends EExportSVGAction
{

  public SDExportSVGAction(IEditorPart editor)
  {
    super(editor);
  }

  protected boolean calculateEnabled()
  {
    return getEditorPart() instanceof RalnoDor;
  }

  protected void saveAsSVG(IProgressMonitor monitor)
  {
    try
    {
      if (!(getEditorPart() instanceof RalnoDor))
        return;
      RalnoDor editor = (RalnoDor) getEditorPart();
      // The target name appends ".svg" to the full file name: a file named "flow.sd" exports to
      // "flow.sd.svg".
      String filename = editor.getFile().getName() + ".svg";
      IContainer container = editor.getFile().getParent();
      IPath filePath = container.getFullPath().append("/" + filename);

      IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
      if (file.exists())
      {
        // An existing SVG is replaced with force true and without keeping history.
        file.setContents(getContents(editor), true, false, monitor);
      }
      else
      {
        // force is false here, so create fails if a resource out of sync with the file system
        // already sits at that path.
        file.create(getContents(editor), false, monitor);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  protected InputStream getContents(RalnoDor editor) throws Exception
  {
    // Each call renders a new stream from the viewer's current figures.
    ExportSVGOperation operation = new ExportSVGOperation(editor.getGraphicalViewer());
    return operation.createExportStream();
  }

}
