package jp.ac.renrovik.sfc.crew.io.filesystem;

/**
 * 　ファイルパスを表します。
 * 
 * 　TODO: 未完
 * 
 */
public class FilePath {

    private String path = null;

    /**
     * コンストラクタ。
     * 
     * 　TODO: コンストラクタの可視修飾子を設定する。
     * 
     * @param path パス（例f/o/o/bar/foo.svg）
     */
    public FilePath(String path) {

        this.path = path;

    }

}
