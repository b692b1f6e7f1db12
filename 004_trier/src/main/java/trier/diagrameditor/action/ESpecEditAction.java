/*
 * Direct-edit action that sends a request of type "property edit" to the selected part.
 * DirectEditAction uses getDirectEditRequest both for enablement and for performing the edit, and
 * init sets the visible text, tooltip and "$property edit" id.
 */
package trier.diagrameditor.action;

import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 仕様編集アクション
 *
 */
public class ESpecEditAction extends DirectEditAction {

	/** リクエストID */
	public static final String REQ_SPEC_EDIT = "property edit"; //$NON-NLS-1$

	/** アクションID */
	public static final String ID = "$property edit"; //$NON-NLS-1$

	/** アクションに関するテキスト */
	public static final String DISPLAY_TEXT = "Specification"; //$NON-NLS-1$

	/** アクションに関するツールチップテキスト */
	public static final String TOOLTIP_TEXT = "Edit Specification"; //$NON-NLS-1$

	private Request specEditRequest = new Request(REQ_SPEC_EDIT);

	public ESpecEditAction(IEditorPart editor) {
		super((IWorkbenchPart) editor);
	}

	protected void init() {
		super.init();
		setText(DISPLAY_TEXT);
		setToolTipText(TOOLTIP_TEXT);
		setId(ID);
	}

	/**
	 * Overriding this swaps the request that DirectEditAction checks and performs.
	 */
	protected Request getDirectEditRequest() {
		return specEditRequest;
	}

}
