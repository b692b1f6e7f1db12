/*
 * Edits one method's parameters in a dialog with a read-only signature line above a parameter
 * table composite. The dialog registers itself as the table's state listener, so every table
 * change rebuilds the signature text from the current model and enables OK. OK starts disabled in
 * createButtonsForButtonBar. openDialog blocks in open and then returns the commands held by the
 * edit domain's command stack, while restoreOldMethod reuses the base cancel handling.
 */
package trier.classdiagram.edit.property;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.edit.property.EStateChangeListener;
import trier.diagrameditor.model.EElement;
import trier.model.command.TCommand;
import trier.model.command.TCommandFactory;
import trier.model.core.TMethod;
import trier.model.core.TParameter;

/**
 * コンストラクタまたはメソッドを編集するダイアログ。
 */ 
public class CDMethodEditDialog extends CDEditDialog implements EStateChangeListener {

	// シグネチャを表示するテキスト。
	private Text signatureText;

	/**
	 * @param dialog 親ダイアログ
	 * @param eElement 編集対象となるeElement（TElementを直接使用しないこと：）
	 */
	public CDMethodEditDialog(EEditDialog dialog, EElement eElement) {
		super(dialog, eElement);
	}
	protected Control createDialogArea(Composite parent) {
		// The shell title is set first, then the signature group is built before the parameter
		// table, which puts it at the top of the single-column grid.
		getShell().setText("Method Parameters");
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout());
		initializeSignatureComposite(composite);
		initializeParamterComposite(composite);
		composite.pack();
		return composite;
	}

	private void initializeSignatureComposite(Composite composite) {
		Group signatureGroup = new Group(composite, SWT.NONE);
		
		signatureGroup.setLayout(new GridLayout());
		signatureGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		signatureGroup.setText("Signature");

		// シグネチャ用のテキストエリアを配置：読み込み専用
		signatureText = new Text(signatureGroup, SWT.FLAT);
		signatureText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		signatureText.setEditable(false);
		// The text is filled once here; later refreshes come from stateChanged.
		refreshSignatureLabel();
	}
	
	/**
	 * 現在のメソッドからシグネチャの表示を更新する。
	 */
	private void refreshSignatureLabel() {
		// The text is built as visibility, return type, name and parameters, for example "public
		// void run(int count, String name)".
		String visibility = getTMethod().getVisibilityKind().toString(); 
		String type = getTMethod().getType().getName();
		// A return type whose name starts with "NullObject" is shown as "void".
		if (type.startsWith("NullObject")) type = "void";
		String name = getTMethod().getName();
		StringBuffer parameters = new StringBuffer();
		parameters.append("(");
		List list = getTMethod().getParameters();
		for(int i=0; i<list.size(); i++) {
			// The separator is added before every parameter except the first, so no parameters
			// gives "()".
			if(i!=0) {
				parameters.append(", ");
			}
			TParameter parameter = (TParameter) list.get(i);
			String parameterType = parameter.getType().getName();
			String parameterName = parameter.getName();
			parameters.append(parameterType + " " + parameterName);
		}
		parameters.append(")");

		signatureText.setText(visibility + " " + type + " " + name + parameters.toString()); 
	}
	
	protected TMethod getTMethod() {
		return (TMethod)getTModel();
	}

	private void initializeParamterComposite(Composite composite) {
		CDParameterTableEditorComposite parameterTableEditorComposite =
			new CDParameterTableEditorComposite(composite, this);
		// Registering this dialog is what ties table edits to the signature refresh and the OK
		// button.
		parameterTableEditorComposite.addEStateChangeListener(this);
	}

	/**
	 * イベントの通知。
	 */
	public void stateChanged() {
		// シグネチャの表示を更新
		refreshSignatureLabel();
				
		// OKボタンを有効にする
		getButton(OK).setEnabled(true);
	}
	
	/**
	 * ダイアログを開き，コマンドスタックのコマンドの配列を返す．
	 */
	public TCommand[] openDialog() {
		super.open();
		// The cast assumes the command stack hands back an array of TCommand.
		return (TCommand[]) getCDEditDomain().getCommandStack().getCommands();
	}

	//メソッドの復旧
	public void restoreOldMethod() {
		// Restores the method by running the same path as the Cancel button.
		super.cancelPressed();
	}

	public TCommandFactory getTCommandFactory() {
		return super.getEEditDomain().getTCommandFactory();
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK stays disabled until the first stateChanged, so the dialog cannot be confirmed
		// without a parameter edit.
		getButton(OK).setEnabled(false);
	}
}
