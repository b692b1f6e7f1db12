/*
 * Edits a table of model elements owned by another element. Each button press or cell change
 * becomes a command from the command factory and runs through executeCommand. Every operation ends
 * in elementChanged, which redraws the table and tells the dialog its state has changed. Name
 * clashes are checked with hasSignature before an element is added or renamed.
 */
package trier.classdiagram.edit.property;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.edit.property.EModelEditTableComposite;
import trier.model.core.TClassifier;
import trier.model.core.TModelElement;
import trier.model.core.TModifiedElement;
import trier.model.core.TTypedElement;
import trier.model.core.TVisibilityKind;

/**
 * 要素（属性・メソッド・パラメタ・変数）の表を編集するコンポジットの基底クラス。<br>
 * 表の操作は、表の持ち主の要素に対するコマンドとしてダイアログで実行される。
 */
public abstract class CDModelElementTableEditorComposite extends EModelEditTableComposite {

	/**
	 * @param parentDialog 親ダイアログ
	 */
	public CDModelElementTableEditorComposite(EEditDialog parentDialog) {
		super(parentDialog);
	}

	/**
	 * 既定の要素を表の最後に加える。シグネチャが重なるときは名前に番号をつける。
	 */
	protected void addNewElement() {
		TModelElement element = getDefaultElement();
		// A default element whose signature already exists is renamed with getUniqueSignatureName
		// before the add command runs.
		if (hasSignature(getSignature(element))) {
			getTDocument().setName(element, getUniqueSignatureName(element));
		}
		executeCommand(getTCommandFactory().createAddTElementCommand(getTElement(), element));
		elementChanged();
	}

	/**
	 * 選択された要素を削除する。
	 */
	protected void removeElement() {
		TModelElement[] elements = getSelectedElements();
		for (int i = 0; i < elements.length; i++) {
			executeCommand(getTCommandFactory().createRemoveTElementCommand(elements[i]));
		}
		elementChanged();
	}

	/**
	 * 選択された要素を一つ上へ移す（上のものから順に）。
	 */
	protected void moveUpElements() {
		TModelElement[] elements = getSelectedElements();
		for (int i = 0; i < elements.length; i++) {
			executeCommand(getTCommandFactory().createMoveUpTElementCommand(getTElement(), elements[i]));
		}
		elementChanged();
	}

	/**
	 * 選択された要素を一つ下へ移す（下のものから順に）。
	 */
	protected void moveDownElements() {
		TModelElement[] elements = getSelectedElements();
		// This runs from the last selected element back to the first, the reverse of
		// moveUpElements, assuming the selection comes in table order. With rows 2 and 3 selected,
		// row 3 moves down first, and row 2 then takes its old slot without swapping back with it.
		for (int i = elements.length - 1; i >= 0; i--) {
			executeCommand(getTCommandFactory().createMoveDownTElementCommand(getTElement(), elements[i]));
		}
		elementChanged();
	}

	/**
	 * 修正ボタンのある表のサブクラスが要素の編集ダイアログを開く。
	 */
	protected void modifyElement() {
	}

	/**
	 * 要素の名前を変える。シグネチャ（名前）が他の要素と重なるときは変えない。
	 * @param element 要素
	 * @param name 新しい名前
	 */
	public void modifyElementName(TModelElement element, String name) {
		// Keeping the same name skips the duplicate check, since the element would otherwise match
		// its own signature. A clash shows a dialog and leaves the name unchanged.
		if (!name.equals(element.getName()) && hasSignature(name)) {
			showSignatureDuplicateDialog(name);
			return;
		}
		executeCommand(getTCommandFactory().createSetNameCommand(element, name));
		elementChanged();
	}

	public void modifyElementVisibility(TModelElement element, TVisibilityKind visibility) {
		executeCommand(getTCommandFactory().createSetVisibilityCommand((TModifiedElement) element, visibility));
		elementChanged();
	}

	public void modifyElementType(TModelElement element, TClassifier type) {
		executeCommand(getTCommandFactory().createSetTypeCommand((TTypedElement) element, type));
		elementChanged();
	}

	private TModelElement[] getSelectedElements() {
		return ((CDModelElementTableEditor) getTableEditor()).getSelectedElements();
	}

	private void elementChanged() {
		getTableEditor().updateTable();
		stateChanged();
	}
}
