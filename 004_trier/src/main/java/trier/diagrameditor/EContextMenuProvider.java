/*
 * Builds the diagram editor's context menu each time it is shown. It first lays down empty named
 * groups, then fills them with actions fetched by id from the editor's action registry. Undo and
 * redo are appended directly, while every other action is added only if it is registered and
 * enabled at that moment. The alignment and line-type submenus are attached only when something
 * passed those checks. Subclasses overriding the steps must keep the group separators first,
 * because appendToGroup targets them.
 */
package trier.diagrameditor;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;

import trier.diagrameditor.action.EDiagramSettingAction;
import trier.diagrameditor.action.EEvenIntervalAction;
import trier.diagrameditor.action.EGoodSizeAction;
import trier.diagrameditor.action.ESetLineTypeAction;
import trier.diagrameditor.action.ESpecEditAction;

/**
 * EEditorのコンテキストメニュー。<br>
 * サブクラスはグループ "diagrameditor.edit", "diagrameditor.view" にアクションを加える。
 */
public abstract class EContextMenuProvider extends ContextMenuProvider {

	public static final String GROUP_UNDO = "diagrameditor.undo";
	public static final String GROUP_PROPERTY = "diagrameditor.property";
	public static final String GROUP_EDIT = "diagrameditor.edit";
	public static final String GROUP_VIEW = "diagrameditor.view";

	private static final String[] ALIGNMENT_IDS = {
		GEFActionConstants.ALIGN_LEFT, GEFActionConstants.ALIGN_CENTER,
		GEFActionConstants.ALIGN_RIGHT, GEFActionConstants.ALIGN_TOP,
		GEFActionConstants.ALIGN_MIDDLE, GEFActionConstants.ALIGN_BOTTOM,
		EEvenIntervalAction.ID_HORIZONAL, EEvenIntervalAction.ID_VERTICAL };

	/**
	 * Source of the action registry used for every lookup.
	 */
	private EEditor editor;

	public EContextMenuProvider(EditPartViewer viewer, EEditor editor) {
		super(viewer);
		this.editor = editor;
	}

	public void buildContextMenu(IMenuManager menu) {
		// The groups must exist before any action is appended to them.
		addDeclaredActionGroups(menu);
		addEditDomainContributions(menu);
		addEditPartViewerContributions(menu);
	}

	protected void addDeclaredActionGroups(IMenuManager menu) {
		menu.add(new Separator(GROUP_UNDO));
		menu.add(new Separator(GROUP_PROPERTY));
		menu.add(new Separator(GROUP_EDIT));
		menu.add(new Separator(GROUP_VIEW));
		// The workbench additions group comes after the editor's own groups.
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	/**
	 * 元に戻す、やり直し、図からの削除
	 */
	protected void addEditDomainContributions(IMenuManager menu) {
		// Undo and redo skip the registry and enabled checks that addIfEnabled applies.
		menu.appendToGroup(GROUP_UNDO, getRegistry().getAction(ActionFactory.UNDO.getId()));
		menu.appendToGroup(GROUP_UNDO, getRegistry().getAction(ActionFactory.REDO.getId()));
		addIfEnabled(menu, GROUP_EDIT, ActionFactory.DELETE.getId());
	}

	/**
	 * 選択された要素に対するアクション
	 */
	protected void addEditPartViewerContributions(IMenuManager menu) {
		addIfEnabled(menu, GROUP_PROPERTY, ESpecEditAction.ID);
		addIfEnabled(menu, GROUP_PROPERTY, GEFActionConstants.DIRECT_EDIT);
		addIfEnabled(menu, GROUP_PROPERTY, EDiagramSettingAction.ID);

		MenuManager submenu = new MenuManager("Alignment");
		for (int i = 0; i < ALIGNMENT_IDS.length; i++) {
			// A null group adds the action to the end of the submenu.
			addIfEnabled(submenu, null, ALIGNMENT_IDS[i]);
		}
		// A submenu is attached only when at least one of its actions passed the checks.
		if (!submenu.isEmpty()) {
			menu.appendToGroup(GROUP_VIEW, submenu);
		}

		submenu = new MenuManager("Line Type");
		addIfEnabled(submenu, null, ESetLineTypeAction.NORMAL_ID);
		addIfEnabled(submenu, null, ESetLineTypeAction.MANHATTAN_ID);
		if (!submenu.isEmpty()) {
			menu.appendToGroup(GROUP_VIEW, submenu);
		}

		addIfEnabled(menu, GROUP_VIEW, EGoodSizeAction.ID);
		// Referenced by a literal id, so the entry appears only if an action is registered under
		// exactly this string.
		addIfEnabled(menu, GROUP_VIEW, "$export svg");
	}

	/**
	 * 登録されていて使えるアクションをメニューに加える
	 * @param menu メニュー
	 * @param group グループ（null ならメニューの最後）
	 * @param id アクションID
	 */
	private void addIfEnabled(IMenuManager menu, String group, String id) {
		IAction action = getRegistry().getAction(id);
		// Unregistered or disabled actions are skipped without notice, so their entries simply do
		// not appear.
		if (action == null || !action.isEnabled()) {
			return;
		}
		if (group == null) {
			menu.add(action);
		} else {
			menu.appendToGroup(group, action);
		}
	}

	protected ActionRegistry getRegistry() {
		return editor.getActionRegistry();
	}
}
