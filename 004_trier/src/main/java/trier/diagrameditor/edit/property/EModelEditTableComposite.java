/*
 * Base for an editable list of model elements shown in a table inside a titled group, with up/down
 * arrow buttons and add, optional modify and remove buttons. One shared listener sends each button
 * press to the matching abstract operation, then recomputes which buttons are enabled from the
 * table selection. Subclasses provide the table editor, element signatures and the add, modify,
 * remove and move operations; the signature helpers let them detect duplicates and make unique
 * names.
 */
package trier.diagrameditor.edit.property;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;

import trier.model.core.TModelElement;

/**
 * モデルTableCompositeクラス
 * @see trier.diagrameditor.edit.property.EEditComposite
 * 
 */
public abstract class EModelEditTableComposite extends EEditComposite {
	/** 定数 */
	private final static int MODIFY = 50;
	
	/** テーブルエディタ */
	private EModelTableEditor tableEditor;
	
	/** リスナークラス */
	private SelectionAdapter selectionAdapter = new SelectionAdapter() {
		// One listener is shared by all five buttons; buttonSelected tells them apart by comparing
		// the widget.
		public void widgetSelected(SelectionEvent e) {
			buttonSelected(e);
		}
	};
	
	/** 追加ボタン */
	private Button addButton;
	
	/** 修正ボタン */
	private Button modifyButton;
	
	/** 削除ボタン */
	private Button removeButton;
	
	/** アップボタン */
	private Button upButton;
	
	/** ダウンボタン */
	private Button downButton;
	
	/**
	 * コンストラクタ
	 * @param parentDialog DialogClass
	 */
	public EModelEditTableComposite(EEditDialog parentDialog) {
		super(parentDialog);
	}
	
	/**
	 * メインコンポジットを生成する
	 * @param parent 表示エリア
	 * @param title タイトル
	 * @param isExistModify 修正ボタンが必要かどうか
	 */
	protected void createComposite(Composite parent, String title, boolean isExistModify) {
		Group group = new Group(parent, 0);
		group.setText(title);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(gridData);
		
		// Must run before getTable, which reads through the table editor; the cast assumes the
		// table's layout data is a GridData.
		this.tableEditor = initializeTableEditor(group);
		// 高さはテーブルに指定する（グループに指定すると下のボタンが切れる）
		((GridData) getTable().getLayoutData()).heightHint = 120;
		
		// Creation order decides which cells of the two-column group these controls take.
		initializeMoveButton(group);
		initializeEditButtons(group, isExistModify);
	}
	
	private void initializeEditButtons(Composite methodGroup, boolean modify) {
		Composite buttonComposite = new Composite(methodGroup, 0);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 3;
		buttonLayout.marginHeight = 0;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		
		addButton = new Button(buttonComposite, SWT.BORDER);
		addButton.setText("add");
		addButton.addSelectionListener(selectionAdapter);
		
		// Without modify the button stays null, which changeButtonState checks and buttonSelected
		// tolerates because equals(null) is false.
		if (modify) {
			modifyButton = new Button(buttonComposite, SWT.BORDER);
			modifyButton.setText("modify");
			modifyButton.addSelectionListener(selectionAdapter);
			modifyButton.setEnabled(false);
		}
		
		removeButton = new Button(buttonComposite, SWT.BORDER);
		removeButton.setText("remove");
		removeButton.addSelectionListener(selectionAdapter);
		// Remove, modify, up and down start disabled since nothing is selected yet.
		removeButton.setEnabled(false);
	}		

	private void initializeMoveButton(Composite parent) {
		Composite composite = new Composite(parent, 0);
		composite.setLayout(new GridLayout());
	
		upButton = new Button(composite, SWT.ARROW | SWT.UP | SWT.FLAT);
		upButton.addSelectionListener(selectionAdapter);
		upButton.setEnabled(false);
	
		// The empty label grabs the vertical space, pushing the down arrow to the bottom of its
		// column.
		Label space = new Label(composite, 0);
		space.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | 
				GridData.GRAB_VERTICAL));
	
		downButton = new Button(composite, SWT.ARROW | SWT.DOWN | SWT.FLAT);
		downButton.addSelectionListener(selectionAdapter);
		downButton.setEnabled(false);
	}
	
	protected boolean lastElementSelected() {
		// True when nothing is selected or the last selection index is the final row; with 5 rows,
		// selection {1, 4} gives true and {1, 3} gives false.
		int[] selectedIndices = getTable().getSelectionIndices();
		if (selectedIndices.length > 0 &&
				selectedIndices[selectedIndices.length - 1] != getTable().getItemCount() - 1) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 存在するシグネチャか判断する
	 * @param signature 対象シグネチャ
	 * @return 存在する場合 true
	 */
	protected boolean hasSignature(String signature) {
		// Linear scan by getSignature, so the subclass's signature format decides what counts as a
		// duplicate; a null signature would fail here.
		List list = (List)this.tableEditor.getElements();
		for (int i = 0; i < list.size(); ++i) {
			TModelElement tModel = (TModelElement)list.get(i);
			if (signature.equals(getSignature(tModel))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * ダミーのユニークなシグネチャを作り、それのための名称を取得する
	 * @param tModel TModelElement
	 * @return 名称
	 */
	protected String getUniqueSignatureName(TModelElement tModel) {
		// Tries suffixes 1, 2, and so on until signature plus suffix is unused; if "s1" is taken
		// and "s2" is free, it returns the name followed by 2. The returned name itself is never
		// checked.
		int uniqueID = 0;
		String uniqueSignature;
		do {
			uniqueID++;
			uniqueSignature = new StringBuffer()
					.append(getSignature(tModel)).append(uniqueID).toString();
		} while (hasSignature(uniqueSignature));
		return new StringBuffer().append(tModel.getName()).append(uniqueID).toString();
	}
	
	/**
	 * シグネチャがすでに重複しているダイアログを表示する
	 * @param message エラーメッセージ
	 * @return 選択したボタンのID
	 */
	protected int showSignatureDuplicateDialog(String message) {
		MessageBox box = new MessageBox(getParentDialog().getShell(), SWT.ICON_ERROR);
		box.setText("Signature Duplicated");
		box.setMessage(message);
		// Returns the ID of the button that closed the message box.
		return box.open();
	}
	
	private void buttonSelected(SelectionEvent event) {
		Button selectedButton = (Button)event.widget;
		if (selectedButton.equals(this.addButton)) {
			addNewElement();
		} else if (selectedButton.equals(this.modifyButton)) {
			modifyElement();
		} else if (selectedButton.equals(this.removeButton)) {
			removeElement();
		} else if (selectedButton.equals(this.upButton)) {
			moveUpElements();
		} else if (selectedButton.equals(this.downButton)) {
			moveDownElements();
		}
		// Button states are refreshed after every press, whatever the operation did to the
		// selection.
		changeButtonState();
	}
	
	/**
	 * ボタンの状態を変化させる
	 */
	protected void changeButtonState() {
		int selectionCount = getTable().getSelectionCount();
		// With no selection only add stays enabled.
		if (selectionCount <= 0) {
			this.removeButton.setEnabled(false);
			if (this.modifyButton != null) {
				this.modifyButton.setEnabled(false);
			}
			this.addButton.setEnabled(true);
			this.upButton.setEnabled(false);
			this.downButton.setEnabled(false);
		} else {
			this.removeButton.setEnabled(true);
			if (this.modifyButton != null) {
				this.modifyButton.setEnabled(true);
			}
			this.addButton.setEnabled(true);
			int[] indices = getTable().getSelectionIndices();
			// Up is off when the first selected index is row 0, and down is off when the last one
			// is the final row; with 4 rows and selection {0, 2}, up is off and down is on.
			if (indices[0] == 0) {
				this.upButton.setEnabled(false);
			} else {
				this.upButton.setEnabled(true);
			}
			int rawMaxIndex = getTable().getItemCount() - 1;
			int selectionLastIndex = indices[indices.length - 1];
			
			if (rawMaxIndex == selectionLastIndex) {
				this.downButton.setEnabled(false);
			} else {
				this.downButton.setEnabled(true);
			}
		}
		
		// A multiple selection disables add and modify, leaving remove and the arrows as set
		// above.
		if (selectionCount > 1) {
			this.addButton.setEnabled(false);
			if (this.modifyButton != null) {
				this.modifyButton.setEnabled(false);
			}
		}
	}
	
	/**
	 * モデルテーブルエディタを初期化する
	 * @param parent Composite
	 * @return モデルテーブルエディタ
	 */
	protected abstract EModelTableEditor initializeTableEditor(Composite parent);
     
	/**
	 * モデルのシグネチャを文字列にして取得する
	 * @param tModel TModelElement
	 * @return シグネチャの文字列
	 */
	protected abstract String getSignature(TModelElement tModel);
	
	/**
	 * 既定のModelElementを取得する
	 * @return モデル
	 */
	protected abstract TModelElement getDefaultElement();
	
	/**
	 * 新しい要素を追加する
	 */
	protected abstract void addNewElement();
	
	/**
	 * 要素を修正する
	 */
	protected abstract void modifyElement();

	/**
	 * 要素を削除する
	 */
	protected abstract void removeElement();
	
	/**
	 * 選択された要素を上へ移動する
	 */
	protected abstract void moveUpElements();
	
	/**
	 * 選択された要素を下へ移動する
	 */
	protected abstract void moveDownElements();
	
	/**
	 * テーブルエディタを取得する
	 * @return テーブルエディタ
	 */
	protected EModelTableEditor getTableEditor() { return tableEditor; }
	
	/**
	 * Tableを取得する
	 * @return テーブル
	 */
	protected Table getTable() {
		// Valid only after createComposite has set the table editor.
		return tableEditor.getTableViewer().getTable();
	}

}
