/*
 * Sends a "$goodsize" request to each selected edit part through performRequest, and each part
 * does its own resizing. The action is enabled when every selected object is an EditPart that
 * understands the request; an empty selection also counts as enabled.
 */
package trier.diagrameditor.action;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 適切なサイズにフィットするアクション
 *
 */
public class EGoodSizeAction extends SelectionAction {
	/** アクションID */
	public static final String ID = "goodsize"; //$NON-NLS-1$

	/** リクエストID */
	public static final String REQ_GOOD_SIZE = "$goodsize"; //$NON-NLS-1$

	/** アクションに関するテキスト */
	public static final String DISPLAY_TEXT = "Good Size"; //$NON-NLS-1$

	/** アクションに関するツールチップテキスト */
	public static final String TOOLTIP_TEXT = "Good Size"; //$NON-NLS-1$

	private Request request = new Request(REQ_GOOD_SIZE);

	public EGoodSizeAction(IWorkbenchPart part) {
		super(part);
	}

	protected void init() {
		super.init();
		setText(DISPLAY_TEXT);
		setToolTipText(TOOLTIP_TEXT);
		setId(ID);
	}

	/**
	 * Returns the good-size request, which calculateEnabled checks each part against.
	 */
	private Request getDeleteModelRequest() {
		return request;
	}

	protected boolean calculateEnabled() {
		Iterator i = getSelectedObjects().iterator();
		Object o;
		while (i.hasNext()) {
			o = i.next();
			if (!(o instanceof EditPart))
				return false;
			if (!(((EditPart) o).understandsRequest(getDeleteModelRequest())))
				return false;
		}
		return true;
	}

	public void run() {
		try {
			// Requests are performed directly on the parts and do not go through this action's
			// command stack here.
			Iterator i = getSelectedObjects().iterator();
			while (i.hasNext()) {
				Object o = i.next();
				((EditPart) o).performRequest(request);
			}
		} catch (ClassCastException e) {
			// A selected object that is not an EditPart fails the cast and only produces a beep.
			Display.getCurrent().beep();
		} catch (IndexOutOfBoundsException e) {
			Display.getCurrent().beep();
		}
	}

}
