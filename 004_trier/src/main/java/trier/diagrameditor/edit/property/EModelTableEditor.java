/*
 * Builds a JFace table inside a composite for editing the rows of a model element, with each
 * subclass supplying the columns, widths, cell editors, cell modifier, content provider, label
 * provider and input. createControl must be called once before the viewer is used. It creates the
 * viewer and wires the providers, adds one column per name, sets the input and refreshes.
 * Selection changes are passed to the owning EModelEditTableComposite so it can update its
 * buttons, and updateTable lets callers redraw after the rows change.
 */
package trier.diagrameditor.edit.property;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import trier.model.core.TElement;
import trier.model.core.TVisibilityKind;

abstract public class EModelTableEditor {
	private EModelEditTableComposite tableEditorComposite;
	private TableViewer tableViewer;
	/**
	 * Visibility kinds as strings, built once per instance, for subclasses to offer as choices in
	 * a cell editor.
	 */
	protected final String[] VISIBILITIES = (String[]) TVisibilityKind.getAllVisibilityKindAsString().toArray(new String[0]);
	private TElement element;

	/**
	 * コンストラクタ
	 * @param composite 
	 * @param element 
	 */
	public EModelTableEditor(EModelEditTableComposite composite, TElement element) {
		tableEditorComposite = composite;
		this.element = element;
	}

	/**
	 * コントロールを作成する。
	 * @param parent 
	 */
	public void createControl(Composite parent) {
		// The order matters: the viewer must exist before columns are added, and the providers
		// must be set before the input, because setInput asks the content provider for the rows.
		initializeTable(parent, SWT.MULTI|SWT.FULL_SELECTION|SWT.BORDER);
		initializeTableHeader();
		initializeTableItem();
		tableViewer.refresh(true);
	}

	/**
	 * テーブルを初期化する。
	 * @param composite 
	 * @param style このテーブルに適用するスタイルビット
	 */
	private void initializeTable(Composite composite, int style) {
		tableViewer = new TableViewer(composite, style);		
		// Hash lookup makes JFace map elements to table items through a hash table, so row objects
		// need consistent equals and hashCode.
		tableViewer.setUseHashlookup(true);
		
		// The column names also serve as the property names that JFace passes to the cell
		// modifier.
		tableViewer.setColumnProperties(getColumnNames());		
		tableViewer.setCellEditors(getCellEditors());
		tableViewer.setCellModifier(getCellModifiers());		
		tableViewer.setContentProvider(getContentProvider());
		tableViewer.setLabelProvider(getLabelProvider());
		
		ISelectionChangedListener selectionAdapter =  new ISelectionChangedListener(){
				public void selectionChanged(SelectionChangedEvent e) {
					tableSelectionChanged();
				}
		};
		tableViewer.addSelectionChangedListener(selectionAdapter);

		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	/**
	 * テーブルヘッダーを初期化する。
	 */
	private void initializeTableHeader() {
		String[] columns = getColumnNames();
		int[] columnWidth = getColumnWidth(); 
		
		// getColumnWidth must return at least as many entries as getColumnNames, or this loop
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < columns.length; i++) {						
			TableColumn column = new TableColumn(tableViewer.getTable(),SWT.LEFT);
			column.setWidth(columnWidth[i]);			
			column.setText(columns[i]);
		}
	}

	/**
	 * テーブルにアイテムを追加する。
	 */
	private void initializeTableItem(){
		getTableViewer().setInput(getElements());
	}
	
	/**
	 * テーブルビューアを返す。
	 * @return テーブルビューア
	 */
	protected TableViewer getTableViewer() {
		return tableViewer;
	}

	/** 
	 * テーブルを更新する。
	 */
	public void updateTable(){
		// refresh(true) also updates the labels of rows that already exist, not only added or
		// removed rows.
		getTableViewer().refresh(true);
	}

	/**
	 * テーブルの選択状態が変わった場合に呼び出される。<br>
	 * サブクラスでオーバーライドして修正ボタンやテーブルの行をアップ/ダウンボタンを基底クラスに
	 * 再実装する必要がある。
	 */
	protected void tableSelectionChanged(){
		// By default this only updates the composite's button state; subclasses may override it to
		// do more.
		tableEditorComposite.changeButtonState();		
	}

	/**
	 * コンポジットクラス {@link EModelEditTableComposite} を返す。
	 * @return EModelEditTableComposite コンポジットクラス
	 */
	protected EModelEditTableComposite getTableEditorComposite() {
		return tableEditorComposite;
	}
	
	public TElement getTElement(){
		return element;
	}

	////////////////////////////////////////////////////////////////////////////
	//テーブルエディタのレイアウト、テーブルのスキーマを設定するための抽象メソッド
	/**
	 * テーブルヘッダーの文字列を返す。
	 * @return テーブルヘッダーの文字列の配列
	 */
	protected abstract String[] getColumnNames();	
	/**
	 * テーブルのスキーマ情報であるテーブルに表示するオブジェクトの配列を返す。
	 * @return テーブルに表示するオブジェクトの配列
	 */
	protected abstract Object getElements();	
	/**
	 * テーブルヘッダーの幅を返す。
	 * @return テーブルヘッダーの幅の配列
	 */
	protected abstract int[] getColumnWidth();
	/**
	 * 各カラムのセルエディタ（コンボボックス、チェックボックスなど）を返す。
	 * @return 各カラムのセルエディタの配列
	 */
	protected abstract CellEditor[] getCellEditors();
	/**
	 * セルエディタのモディファイアを返す。
	 * @return セルエディタのモディファイア
	 */
	protected abstract ICellModifier getCellModifiers();
	/**
	 * コンテントプロバイダを返す。
	 * @return コンテントプロバイダ
	 */
	protected abstract IContentProvider getContentProvider();
	/**
	 * テーブルの各セルのラベルやアイコンを表示するラベルプロバイダを返す。
	 * @return ラベルプロバイダ
	 */
	protected abstract IBaseLabelProvider getLabelProvider();
}
