/*
 * Gives one shared FileSystem, created on the first request, which wraps the working directory as
 * a Directory. main opens a file there and prints it line by line through TextInputStream.
 */
package jp.ac.renrovik.sfc.crew.io.filesystem;

import jp.ac.renrovik.sfc.crew.io.stream.TextInputStream;

/**
 * 　ファイルシステムを表します。
 * 
 * 　TODO: UNIXの様な抽象的なファイルシステムに関する実装を行う。
 * 
 */
public class FileSystem {

    private static FileSystem instance = null;

    /**
     * このクラスのインスタンスを取得します。
     * 
     * @return インスタンス
     */
    public static FileSystem getFileSystem() {

        if(instance == null)
            instance = new FileSystem();

        return instance;

    }

    /**
     * カレントディレクトリを取得します。
     * 
     * 　TODO: 実装方法を修正する。
     * 
     * @return カレントディレクトリ
     */
    public Directory getWorkingDirectory() {

        // The relative path "." resolves against the directory the JVM was started in, not against
        // a fixed location.
        java.io.File javaFile = new java.io.File(".");

        return new Directory(javaFile);

    }

    // main(debug).
    public static void main(String[] argument) {

        // get file.
        // これはファイルシステムの機能をデバッグのために利用したもの。
        FileSystem fs = FileSystem.getFileSystem();
        Directory directory = fs.getWorkingDirectory();
        File file = directory.getFile("error.log.bak");

        // test file.
        test(file);

    }

    // test(debug).
    static void test(File file) {

        // read.
        TextInputStream inputStream = file.openTextInputStream();

        // getCurrent must be read before toNext, because toNext replaces the held line; the loop
        // ends when a read returns null at the end of input.
        while(inputStream.hasNext()) {

            System.out.println(inputStream.getCurrent());
            inputStream.toNext();

        }

    }

}
