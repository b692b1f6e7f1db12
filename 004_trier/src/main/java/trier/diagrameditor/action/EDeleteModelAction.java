/*
 * Deletes the model elements behind the selected edit parts from the model itself, not just from
 * one diagram. The action is enabled only while each selected object is an EditPart that
 * understands the "$delete model" request. run visits each open EEditor on the active page and
 * asks its edit domain for a remove command for every selected element that appears in that
 * editor's document. All of these commands then run as one compound command. If no editor shows
 * any of the elements, the active editor removes them instead. Cast and index errors end in a
 * beep.
 */
package trier.diagrameditor.action;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

import trier.TrierPlugin;
import trier.diagrameditor.EEditor;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;

/**
 * モデル削除アクション
 *
 */
public class EDeleteModelAction extends SelectionAction {

	private static final Logger logger = Logger.getLogger(EDeleteModelAction.class);

	/** アクションID */
	public static final String ID = "delete model";//$NON-NLS-1$

	//リクエストID
	/** 削除リクエストを表す文字列 */
	public static final String REQ_DELETE_MODEL = "$delete model";//$NON-NLS-1$

	/** 削除アクションに関するテキスト */
	public static final String DISPLAY_TEXT = "Delete Model";//$NON-NLS-1$

	/** 削除アクションに関するツールチップテキスト */
	public static final String TOOLTIP_TEXT = "Delete Model"; //$NON-NLS-1$

	private Request deleteModelRequest = new Request(REQ_DELETE_MODEL);

	/**
	 * コンストラクタ
	 *
	 * @param part IWorkbenchPart
	 *
	 */
	public EDeleteModelAction(IWorkbenchPart part) {
		super(part);
	}

	//Overrides method to allow deletion of selected objects
	protected boolean calculateEnabled() {
		// An empty selection passes the loop and leaves the action enabled.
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

	protected Request getDeleteModelRequest() {
		return deleteModelRequest;
	}

	public void run() {
		try {
			IEditorReference[] editors = TrierPlugin.getDefault().getActivePage().getEditorReferences();
			CompoundCommand commands = new CompoundCommand();
			for (int i = 0; i < editors.length; i++) {
				// Passing false means editors that are not yet restored return null; null fails
				// the instanceof check and is skipped.
				IEditorPart editorPart = editors[i].getEditor(false);
				if (editorPart instanceof EEditor) {
					EEditor cdEditor = (EEditor) editorPart;
					Iterator iterator = getSelectedObjects().iterator();
					while (iterator.hasNext()) {
						EditPart part = (EditPart) iterator.next();
						//delete only available tmodel
						EElement eElement = null;
						if (part.getModel() instanceof EElement) {
							eElement = (EElement) part.getModel();
						} else {
							//モデルがTElementの場合はEElementで包む
							eElement = new EElement((TElement) part.getModel(), null);
						}
						// A command is added once for each editor whose document shows the
						// element, so an element drawn in two editors contributes two remove
						// commands.
						if (!cdEditor.getEEditDomain().getDocument().getElementsByTElement(eElement.getTModel()).isEmpty()) {
							Command command = cdEditor.getEEditDomain().createRemoveEElementFromModelCommand(eElement.getTModel());
							commands.add(command);
						}
					}
				}
			}

			if (!commands.isEmpty()) {
				// All removals go to the command stack as one compound command, so one undo
				// restores them together.
				getCommandStack().execute(commands);
			} else {
				//どのエディタの図にも存在しない場合はアクティブエディタから削除する
				IWorkbenchPage page = TrierPlugin.getDefault().getActivePage();
				// If the active editor is not an EEditor, this cast throws ClassCastException,
				// which ends in the beep below.
				EEditor editor = (EEditor) page.getActiveEditor();
				Iterator iterator = getSelectedObjects().iterator();
				while (iterator.hasNext()) {
					EditPart part = (EditPart) iterator.next();

					EElement eElement = new EElement((TElement) part.getModel(), null);
					Command command = editor.getEEditDomain().createRemoveEElementFromModelCommand(eElement.getTModel());
					commands.add(command);
				}
				getCommandStack().execute(commands);
			}
		} catch (ClassCastException e) {
			logger.warn("Delete Model Failed", e);
			Display.getCurrent().beep();
		} catch (IndexOutOfBoundsException e) {
			Display.getCurrent().beep();
		}
	}

	/**
	 * Replaces the request that calculateEnabled checks each selected part against.
	 */
	public void setDeleteModelRequest(Request deleteRequest) {
		this.deleteModelRequest = deleteRequest;
	}

	protected void init() {
		super.init();
		setText(DISPLAY_TEXT);
		setToolTipText(TOOLTIP_TEXT);
		setId(ID);

	}

}
