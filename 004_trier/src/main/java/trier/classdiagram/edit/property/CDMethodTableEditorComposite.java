/*
 * Holds a class's method table and guards edits against duplicate signatures. A signature is the
 * name plus comma-separated parameter type names, for example "add(int,String)". modifyElement
 * opens CDMethodEditDialog for a single selected method and restores it through restoreOldMethod
 * when the new signature matches another method. modifyElementName refuses a rename whose
 * signature already exists. Accepted changes run commands through the base class and then call
 * stateChanged.
 */
package trier.classdiagram.edit.property;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

import trier.classdiagram.CDConstants;
import trier.diagrameditor.edit.property.EModelTableEditor;
import trier.diagrameditor.model.EElement;
import trier.model.command.TCommand;
import trier.model.core.TClass;
import trier.model.core.TMethod;
import trier.model.core.TModelElement;
import trier.model.core.TParameter;
import trier.model.core.TVisibilityKind;

/**
 * コンストラクタまたはメソッドを表示するテーブル。
 */
public class CDMethodTableEditorComposite extends CDModelElementTableEditorComposite {
    
    /**
     * @param parent 親コンポジット。
     * @param parentDialog 親ダイアログ。
     */
    public CDMethodTableEditorComposite(Composite parent, CDEditDialog parentDialog) {
        super(parentDialog);
        createComposite(parent, "Methods", true);
    }
    
    /**
     * メソッドのテーブルエディタを生成する。
     */
    protected EModelTableEditor initializeTableEditor(Composite parent) {
        // The editor receives this composite so that its cell modifier can call modifyElementName
        // and the other modify methods.
        CDMethodTableEditor tableEditor = new CDMethodTableEditor(this, getTClass());
        tableEditor.createControl(parent);
        return tableEditor;
    }
    
    /**
     * 選択されたメソッドを編集ダイアログで変更する。シグネチャが重複した場合は元に戻す。
     */
    protected void modifyElement() {
        TModelElement[] selectedMethods = ((CDModelElementTableEditor)getTableEditor()).getSelectedElements();
        // Only a single selection opens the dialog; zero or several selected rows do nothing.
        if(selectedMethods.length == 1) {
            // The old signature is captured before the dialog can change the method.
            String oldSignature = getSignature(selectedMethods[0]);
            EElement newEElement = new EElement(selectedMethods[0], null);
            CDMethodEditDialog methodEditDialog = new CDMethodEditDialog(getParentDialog(), newEElement);
            int result = methodEditDialog.open();
            if(result==CDEditDialog.OK) {
                
                // シグネチャを再構築
                String newSignature = getSignature(methodEditDialog.getTMethod());
                
                // シグネチャの変更が行われたかチェック
                if(!newSignature.equals(oldSignature)) {
                    // シグネチャが以前と同じでない場合
                    
                    List methods = getTClass().getMethods();
                    // The count includes the edited method itself, which already carries the new
                    // signature, so a count above 1 means another method shares it; changing
                    // foo(int) to bar(int) while bar(int) exists gives 2.
                    int count = 0;
                    for(int i=0; i<methods.size();i++){
                        if(getSignature((TMethod)methods.get(i)).equals(newSignature)) {
                            count++;
                        }
                    }
                    if(count > 1) {
                        // シグネチャの重複があった場合
                        showSignatureDuplicateDialog(getSignature(methodEditDialog.getTMethod()));
                        //以前のメソッドに戻す
                        methodEditDialog.restoreOldMethod();
                    }
                }
                // The table refresh and stateChanged run whether or not the method was restored.
                getTableEditor().updateTable();
                stateChanged();
            }
        }
    }
    
    public void modifyElementName(TModelElement modifiedElement, String value) {
        String newName = value;
        //メソッドの現在の名前を取得
        String oldName = modifiedElement.getName();
        
        //新しいシグネチャを作成する
        String signature = newName + "(";
        // The format matches getSignature; an element that is not a TMethod gets "name()".
        if(modifiedElement instanceof TMethod) {
            List parameterList = ((TMethod)modifiedElement).getParameters();
            for(int i=0; i<parameterList.size(); i++) {
                TParameter parameter = (TParameter) parameterList.get(i);
                String type = parameter.getType().getName();
                if(i!=0) signature += ",";
                signature += type;
            }
        }
        signature += ")";
        
        //同じシグネチャがないかチェック
        if(!newName.equals(oldName) && hasSignature(signature)) {
            showSignatureDuplicateDialog(newName);
            return;
        }
        
        //名前を変更するコマンドを実行する
        TCommand modifyCommand = getTCommandFactory().createSetNameCommand(modifiedElement, value);
        // The command carries value, which equals newName.
        executeCommand(modifyCommand);
        stateChanged();
    }
    
    protected String getSignature(TModelElement method) {
        TMethod m = (TMethod)method;
        String name = m.getName();
        String parameterString = "(";
        List parameters = m.getParameters();
        for(int i=0; i<parameters.size(); i++) {
            TParameter parameter = (TParameter)parameters.get(i);
            String type = parameter.getType().getName();
            if(i!=0) {
                parameterString += ",";
            }
            parameterString += type;
        }
        parameterString += ")";
        // A method run with parameters int and String gives "run(int,String)"; parameter names are
        // not part of the signature.
        return name + parameterString;
    }
    
    private TClass getTClass() {
        return (TClass)super.getTElement();
    }
    
    protected TModelElement getDefaultElement() {
        // Each new method is created from the default expression and then made public.
        TMethod method = getTDocument().createMethod(CDConstants.DEFAULT_METHOD_EXPRESSION);
        getTDocument().setVisibility(method, TVisibilityKind.getVisibilityKind("public"));
        return method;
    }
}
