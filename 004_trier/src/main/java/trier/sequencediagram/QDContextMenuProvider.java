/*
 * Context menu provider for the sequence editor that adds nothing to the shared diagram-editor
 * menu and only passes the viewer and editor on.
 */
package trier.sequencediagram;

import org.eclipse.gef.EditPartViewer;

import trier.diagrameditor.EContextMenuProvider;
import trier.diagrameditor.EEditor;

public class QDContextMenuProvider extends EContextMenuProvider  {

	public QDContextMenuProvider(EditPartViewer viewer, EEditor editor) {
		super(viewer, editor);
	}
}
