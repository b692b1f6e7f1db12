package jp.ac.renrovik.sfc.crew.io.filesystem;

import java.io.FileReader;

import jp.ac.renrovik.sfc.crew.io.IOInterface;
import jp.ac.renrovik.sfc.crew.io.stream.TextInputStream;

/**
 * 　ファイルを表します。
 * 
 */
public class File
    extends FileElement
    implements  IOInterface {

    /**
     * コンストラクタ。
     * 
     * 　TODO: アクセス許可を設定する。
     * 
     * @param  file 構築元のファイル
     */
    protected File(java.io.File file) {

        super(file);

    }

    /**
     * @see jp.ac.renrovik.sfc.crew.io.IOInterface#openTextInputStream()
     */
    public TextInputStream openTextInputStream() {

        try {

            FileReader reader = new FileReader(getJavaFile());
            TextInputStream textInputStream = new TextInputStream(reader);
            return textInputStream;

        } catch(Exception exception) {

            // if file is not found.
            // if file cannot be read.
            // etc.
            return null;

        }

    }

    /**
     * ファイル名を取得します。
     * 
     * @return ファイル名
     */
    public FileName getName() {

        return new FileName(getJavaFile().getName());

    }

    /**
     * ファイル名を設定します。
     * 
     * 　TODO: ファイル名を設定する操作をサポートすべきだが、まだ。
     * 
     * @param name ファイル名
     */
    public void setName(FileName name) {

        // ignore: ファイル名を設定する操作をサポートすべきだが、まだ。

    }

}
