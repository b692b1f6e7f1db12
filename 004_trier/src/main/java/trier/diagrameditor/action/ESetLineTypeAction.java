/*
 * Changes the line style of the selected parts by sending each one an ESetLooksRequest that
 * carries a looks type. Type 1 makes this a "Normal" action, and any other value makes it
 * "Manhattan"; that name serves as both id and text. Enablement needs every selected object to be
 * an EditPart that understands the request.
 */
package trier.diagrameditor.action;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

public class ESetLineTypeAction extends SelectionAction {
	
	/** Manhattanのアクションを表すID */
	public static final String MANHATTAN_ID = "Manhattan";
	
	/** Normalのアクションを表すID */
	public static final String NORMAL_ID = "Normal";
	
	/** ConnectionLineのタイプ編集リクエスト */
	public static final String REQ_LINE_TYPE = "$set line type"; //$NON-NLS-1$
	
	/** アクションに関するツールチップテキスト */
	public static final String TOOLTIP_TEXT = "Edit Line Type"; //$NON-NLS-1$
	
	/** ラインタイプの設定ターゲットへのリクエストを設定します。 */
	private ESetLooksRequest setLineTypeRequest;
	
	/**
	 * コンストラクタ
	 *
	 * @param part <code>IWorkbenchPart</code>
	 * */
	public ESetLineTypeAction(IWorkbenchPart part, int type) {
		super(part);
		// The request must exist before setLineType reads its looks type. This runs after the
		// superclass constructor, which has already called init().
		setLineTypeRequest = new ESetLooksRequest(REQ_LINE_TYPE, type);
		setLineType();
	}

	//EditPart以外のもの、またはリクエストを扱えないものがある場合は不可
	protected boolean calculateEnabled() {
		Iterator i = getSelectedObjects().iterator();
		Object o;
		while (i.hasNext()) {
			o = i.next();
			if (!(o instanceof EditPart))
				return false;
			if (!(((EditPart) o).understandsRequest(getSetLineTypeRequest())))
				return false;
		}
		return true;
	}
	
	protected Request getSetLineTypeRequest() {
		return setLineTypeRequest;
	}

	/**
	 * ラインのタイプを設定します。
	 * 
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#run()
	 */
	public void run() {
		try {
			Iterator i = getSelectedObjects().iterator();
			while (i.hasNext()) {
				EditPart part = (EditPart) i.next();
				// Each part performs the request directly; nothing here goes through the command
				// stack.
				part.performRequest(getSetLineTypeRequest());
			}
		} catch (ClassCastException e) {
			Display.getCurrent().beep();
		} catch (IndexOutOfBoundsException e) {
			Display.getCurrent().beep();
		}
	}

	/**
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#init()
	 */
	protected void init() {
		super.init();
		setToolTipText(TOOLTIP_TEXT);
	}
	
	private void setLineType() {
		// Looks type 1 maps to the Normal id and every other value to Manhattan, so two instances
		// built with different non-1 types would share an id.
		if (setLineTypeRequest.getLooksType() == 1) {
			setId(NORMAL_ID);
		} else {
			setId(MANHATTAN_ID);
		}
		setText(getId());
	}
}
