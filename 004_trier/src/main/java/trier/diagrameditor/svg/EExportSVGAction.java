/*
 * Editor action that writes the diagram as SVG next to the diagram file, named after it with .svg
 * appended. It is enabled only for file-backed editors that adapt to a GraphicalViewer. run opens
 * a progress dialog that calls saveAsSVG on the UI thread; saveAsSVG builds the stream with
 * ExportSVGOperation and then creates or overwrites the file.
 */
package trier.diagrameditor.svg;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * SVG 出力アクション。
 * 図のファイルと同じフォルダに「図のファイル名.svg」を書く（前のものは置き換える）。
 * 図のエディタ（EEditor）のビューアとファイルはエディタの GraphicalViewer アダプタと入力から得る。
 */
public class EExportSVGAction extends EditorPartAction {

	private static final Logger logger = Logger.getLogger(EExportSVGAction.class);

	/** アクションID */
	public static final String ID = "$export svg";//$NON-NLS-1$

	/** 表示テキスト */
	public static final String DISPLAY_TEXT = "Export SVG";//$NON-NLS-1$

	public EExportSVGAction(IEditorPart editor) {
		super(editor);
	}

	protected void init() {
		super.init();
		setId(ID);
		setText(DISPLAY_TEXT);
		setToolTipText(DISPLAY_TEXT);
	}

	protected boolean calculateEnabled() {
		return getEditorPart().getEditorInput() instanceof IFileEditorInput
				&& getEditorPart().getAdapter(GraphicalViewer.class) != null;
	}

	public void run() {
		try {
			// fork is false, so painting runs on the UI thread, where Display.getCurrent and the
			// SWT fonts used by the export are available; cancelling is turned off.
			new ProgressMonitorDialog(getEditorPart().getSite().getShell()).run(false, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					saveAsSVG(monitor);
				}
			});
		} catch (InvocationTargetException e) {
			logger.error("Export SVG failed", e.getTargetException());
		} catch (InterruptedException e) {
			logger.info("Export SVG interrupted");
		}
	}

	protected void saveAsSVG(IProgressMonitor monitor) {
		try {
			IFile diagram = ((IFileEditorInput) getEditorPart().getEditorInput()).getFile();
			// For a diagram named a.diagram, the output is a.diagram.svg in the same folder.
			IFile file = diagram.getParent().getFile(new Path(diagram.getName() + ".svg"));
			GraphicalViewer viewer = (GraphicalViewer) getEditorPart().getAdapter(GraphicalViewer.class);
			InputStream contents = new ExportSVGOperation(viewer).createExportStream();
			if (file.exists()) {
				file.setContents(contents, true, false, monitor);
			} else {
				file.create(contents, false, monitor);
			}
		} catch (Exception e) {
			// Failures are only logged; the user is not told.
			logger.error("Export SVG failed", e);
		}
	}
}
