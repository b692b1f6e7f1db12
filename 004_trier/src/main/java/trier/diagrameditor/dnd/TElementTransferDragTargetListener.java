/*
 * Drag source listener for the outline tree. At drag start it allows the drag only when the
 * selection is non-empty and every selected edit part's model is a TElement. It then parks the
 * selection in the shared transfer singleton, and dragFinished clears it again.
 */
package trier.diagrameditor.dnd;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.AbstractTransferDragSourceListener;
import org.eclipse.swt.dnd.DragSourceEvent;

import trier.model.core.TElement;

/**
 * アウトラインのツリーで選ばれたUMLモデルの要素をドラッグする（ドラッグ元のリスナ）
 */
public class TElementTransferDragTargetListener extends AbstractTransferDragSourceListener {

	/**
	 * @param viewer アウトラインのツリー
	 */
	public TElementTransferDragTargetListener(EditPartViewer viewer) {
		super(viewer, TElementTransfer.getInstance());
	}

	public void dragStart(DragSourceEvent event) {
		List editParts = getViewer().getSelectedEditParts();
		for (Iterator i = editParts.iterator(); i.hasNext();) {
			// A single selected part whose model is not a TElement cancels the whole drag.
			if (!(((EditPart) i.next()).getModel() instanceof TElement)) {
				event.doit = false;
				return;
			}
		}
		// An empty selection passes the loop but still cancels the drag here.
		event.doit = !editParts.isEmpty();
		TElementTransfer.getInstance().setObject(editParts);
	}

	public void dragSetData(DragSourceEvent event) {
		event.data = getViewer().getSelectedEditParts();
	}

	public void dragFinished(DragSourceEvent event) {
		// The singleton is cleared at the end of every drag, so it keeps no reference to the edit
		// parts afterwards.
		TElementTransfer.getInstance().setObject(null);
	}
}
