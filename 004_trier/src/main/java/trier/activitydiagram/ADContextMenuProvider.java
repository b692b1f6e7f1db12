/*
 * Context menu provider for the activity diagram editor; every menu behaviour comes from
 * EContextMenuProvider, which receives the viewer and editor.
 */
package trier.activitydiagram;

import org.eclipse.gef.EditPartViewer;

import trier.diagrameditor.EContextMenuProvider;
import trier.diagrameditor.EEditor;

public class ADContextMenuProvider extends EContextMenuProvider {
	
	public ADContextMenuProvider(EditPartViewer viewer, EEditor editor) {
		super(viewer, editor);
	}
}
