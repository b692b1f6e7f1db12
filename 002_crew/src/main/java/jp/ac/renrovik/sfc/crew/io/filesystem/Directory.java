package jp.ac.renrovik.sfc.crew.io.filesystem;

/**
 * 　ファイルシステム内のディレクトリを表します。
 * 
 */
public class Directory extends FileElement {

    /**
     * コンストラクタ。
     * 
     * 　TODO: コンストラクタのアクセス許可を設定する。
     * 
     * @param  file 構築元のディレクトリ
     */
    protected Directory(java.io.File file) {

        super(file);

    }

    /**
     * ファイルを取得します。
     * 
     * @param name ファイル名
     * @return ファイルオブジェクト（見つからない場合「null」）
     */
    public File getFile(String name) {

        return getFile(new FileName(name));

    }

    /**
     * ファイルを取得します。
     * 
     * 　TODO: 検索方法を修正する（現在全データを読んでいるが、必要なデータだけ読むようにする）。
     * 
     * @param name ファイル名
     * @return ファイルオブジェクト（見つからない場合「null」）
     */
    public File getFile(FileName name) {

        java.io.File javaFile = getJavaFile();
        java.io.File[] files = javaFile.listFiles();

        for(int i = 0; i < files.length; i++) {

            if(files[i].getName().equals(name.getName()))
                return new File(files[i]);

        }

        return null;

    }

}
