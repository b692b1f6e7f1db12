package trier.model.command;

/**
 * モデル(TDocument)に対する編集命令.
 * GEFのCommandではなく、ECommandに包まれてコマンドスタックに積まれる.
 * (内部クラスのフィールド document, getDocument() を隠さないよう、
 * それらの名前のメンバは持たない)
 */
public abstract class TCommand {

	/**
	 * 編集操作を実行します。
	 */
	public abstract void execute();

	/**
	 * 編集操作を元に戻します。
	 */
	public abstract void undo();

	/**
	 * 元に戻した編集操作をやり直します。
	 */
	public void redo() {
		execute();
	}
}
