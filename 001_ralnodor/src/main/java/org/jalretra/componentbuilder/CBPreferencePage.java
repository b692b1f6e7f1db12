/*
 * Preference page with a single directory field for BESP_HOME. The field is filled from the
 * resolved variable when the page is built, and on OK the entered text is written back as the
 * classpath variable. Building the page calls getBespClasspathVariable(true), so opening the page
 * defines the default variable if none exists yet.
 */
package org.jalretra.componentbuilder;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * '(preference)' を編集する <code>CBPreferencePage</code> クラス
 *
 * 
 */
public class CBPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    /**
     * Created in createFieldEditors; performOk reads it and depends on that having run.
     */
    private DirectoryFieldEditor homeEditComposit;

    /**
     * 'CBPreferencePage' クラス コンストラクタ
     */
    public CBPreferencePage() {

        // GRID lays out the label, the text and the Browse button in columns.
        super( FieldEditorPreferencePage.GRID );

        // OK ボタン以外押せない
        this.noDefaultAndApplyButton() ;
    }

    public void init(IWorkbench workbench) {
    }

    /**
     * OKボタンが押された
     * @return OK成功
     */
    public boolean performOk() {

        // BESP_HOME 変数を設定
        CBPlugin.getDefault().setBespClasspathVariable( new Path(this.homeEditComposit.getStringValue()));

        return true;
    }

    /*
     * 画面要素を生成
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    protected void createFieldEditors() {

        // BESP_HOME 設定画面
        this.homeEditComposit =
            new DirectoryFieldEditor("BESP_HOME Preference",  //$NON-NLS-1$
                                     "BESP_HOME:", //$NON-NLS-1$
                                     this.getFieldEditorParent());

        // 空文字は設定不可
        this.homeEditComposit.setEmptyStringAllowed(false);

        // 設定値を取得
        String home = CBPlugin.getDefault().getBespClasspathVariable(true).toString();
        // The field shows the resolved directory, not the variable name, because the argument
        // above is true.
        this.homeEditComposit.setStringValue(home);

        // フィールドエディタを追加
        this.addField(this.homeEditComposit);
    }
}
