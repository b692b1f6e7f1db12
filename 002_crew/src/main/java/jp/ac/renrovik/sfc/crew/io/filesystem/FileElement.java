package jp.ac.renrovik.sfc.crew.io.filesystem;

/**
 * 　ファイル及びディレクトリの直親を表します。
 * 
 */
public class FileElement {

    private java.io.File javaFile;

    /**
     * コンストラクタ。
     * 
     * 　TODO: コンストラクタのアクセス許可を設定する。
     * 
     * @param  javaFile 構築元のファイル・ディレクトリ
     */
    protected FileElement(java.io.File javaFile) {

        this.javaFile = javaFile;

    }

    /**
     * ファイル・ディレクトリを取得します。
     * 
     * @return ファイル・ディレクトリ
     */
    protected java.io.File getJavaFile() {

        return javaFile;

    }

    /**
     * ファイル・ディレクトリを設定します。
     * 
     * 　TODO: ファイル・ディレクトリのポータブル性を向上させる。
     * 
     * @param javaFile ファイル・ディレクトリ
     */
    protected void setJavaFile(java.io.File javaFile) {

        this.javaFile = javaFile;

    }

}
