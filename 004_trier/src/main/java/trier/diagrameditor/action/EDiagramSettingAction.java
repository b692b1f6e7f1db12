/*
 * Direct-edit action that sends a request of type "diagram setting" to the selected part instead
 * of GEF's standard direct-edit request. DirectEditAction takes this request from
 * getDirectEditRequest both to decide enablement and to perform the edit. The request type has no
 * "$" prefix, while the action id does.
 */
package trier.diagrameditor.action;

import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 図の設定アクション
 *
 */
public class EDiagramSettingAction extends DirectEditAction {

	//リクエストID
	/** 図の設定リクエストを表す文字列 */
	public static final String REQ_DIAGRAM_SETTING = "diagram setting";//$NON-NLS-1$

	/** アクションID */
	public static final String ID = "$diagram setting";//$NON-NLS-1$

	/** アクションに関するテキスト */
	public static final String DISPLAY_TEXT = "Diagram Setting";//$NON-NLS-1$

	/** アクションに関するツールチップテキスト */
	public static final String TOOLTIP_TEXT = "Edit Diagram Setting"; //$NON-NLS-1$

	private Request diagramSettingRequest = new Request(REQ_DIAGRAM_SETTING);

	/**
	 * コンストラクタ
	 *
	 * @param editor IEditorPart
	 */
	public EDiagramSettingAction(IEditorPart editor) {
		super((IWorkbenchPart) editor);
	}

	/* (同機能のJavadocを取得)
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#init()
	 */
	protected void init() {
		super.init();
		setText(DISPLAY_TEXT);
		setToolTipText(TOOLTIP_TEXT);
		setId(ID);
	}

	/**
	 * Overriding this is what swaps the request used by DirectEditAction's enablement check and
	 * run.
	 */
	protected Request getDirectEditRequest() {
		return diagramSettingRequest;
	}

}
