/*
 * Holds a file name as one string and splits it at its last dot into a body and an extension. The
 * two-argument constructor joins a body and an extension with that dot. Equality compares only the
 * stored string.
 */
package jp.ac.renrovik.sfc.crew.io.filesystem;

/**
 * 　ファイル名を表します。
 * 
 * 　TODO: 国際化対応する。
 * 
 */
public class FileName {

    // 拡張子区切り文字列
    public static final String EXTENSION_DELIMITER = ".";

    /**
     * This is the full name, including any extension, and every getter works from this one string;
     * a null name makes the split methods throw NullPointerException.
     */
    private String name;

    // コンストラクタ
    public FileName(String name) {

        this.name = name;

    }

    // コンストラクタ
    public FileName(String nameOfBody, String extension) {

        name = new StringBuffer()
            .append(nameOfBody)
            .append(FileName.EXTENSION_DELIMITER)
            .append(extension)
            .toString();

    }

    // ファイル名を取得します。
    public String getName() {

        return name;

    }

    // ファイルの本体の名前を取得します。
    public String getNameOfBody() {

        int delimiterIndex = name.lastIndexOf(EXTENSION_DELIMITER);

        // The index must be above zero, so a dot in the first position does not count: ".svg"
        // keeps ".svg" as its body, while "hoge.svg.svg" splits at index 8 into the body
        // "hoge.svg".
        if(delimiterIndex > 0)
            return name.substring(0, delimiterIndex);
        else
            return name;

    }

    // ファイルの拡張子を取得します。
    public String getExtension() {

        int delimiterIndex = name.lastIndexOf(EXTENSION_DELIMITER);

        // This follows the same rule as getNameOfBody, so the body and the extension always agree;
        // a trailing dot, as in "hoge.", gives an empty extension.
        if(delimiterIndex > 0)
            return name.substring(delimiterIndex + 1);
        else
            return "";

    }

    //
    // Object
    //

    // 文字列表記を提供します。
    public String toString() {

        return name;

    }

    // このインスタンスと他のインスタンスの同値判断を行います。
    public boolean equals(Object another) {

        // Only another FileName can be equal; "a.txt" built from one string equals the name built
        // from "a" and "txt".
        if(another instanceof FileName)
            return this.name.equals(((FileName)another).name);
        else
            return false;

    }

    // main(debug).
    public static void main(String[] argument) {

        test("hoge.svg");
        test("hoge.svg.svg");
        test("hoge.");
        test(".svg");
        test(".svg.svg");

    }

    // test(debug).
    static void test(String name) {

        FileName fileName = new FileName(name);

        System.out.println(
            new StringBuffer()
                .append("Test Of ")
                .append(name)
                .toString()
        );

        System.out.println(
            new StringBuffer()
                .append("FullName: ")
                .append(fileName.getName())
                .toString()
        );

        System.out.println(
            new StringBuffer()
                .append("Body: ")
                .append(fileName.getNameOfBody())
                .toString()
        );

        System.out.println(
            new StringBuffer()
                .append("Extension: ")
                .append(fileName.getExtension())
                .toString()
        );

        System.out.println();

    }

}
