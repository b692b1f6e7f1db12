/*
 * Reads text one line ahead. The constructor wraps the reader in a BufferedReader and loads the
 * first line. hasNext reports whether a line is held, getCurrent returns it without advancing, and
 * toNext replaces it with the following line. Callers loop on hasNext, getCurrent and toNext, then
 * call close, and IO exceptions are swallowed rather than passed on.
 */
package jp.ac.renrovik.sfc.crew.io.stream;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;

/**
 * 　文字列の入力ストリームを表します。
 * 
 * 　Javaにおいて文字列の入力ストリームを利用する場合、
 * BufferdReaderやStreamTokenizer等のクラスを利用するが、
 * それらは一回使うと必ず状態が変化してしまう。
 * このクラスの利得は、利用時に無駄な状態遷移や中間クラスの
 * インスタンス化が必要無いことにある。
 * 
 */
public class TextInputStream {

    private BufferedReader reader;

    // current line
    private String current;

    /**
     * コンストラクタ。
     * 
     * @param  reader リーダ
     */
    public TextInputStream(Reader reader) {

        try {

            this.reader = new BufferedReader(reader);
            initialize();

        } catch(Exception exception) {

        }

    }

    // initialize stream.
    public void initialize() {

        try {

            // Calling this again does not rewind; it reads the next line from the reader and
            // discards the held one.
            current = reader.readLine();

        } catch(Exception exception) {

            // 目的的にこの例外は無視してかまわない。

        }

    }

    // 現在の行が存在するかを判定します。
    public boolean hasNext() {

        // current becomes null when readLine reaches the end of input, which ends the caller's
        // loop.
        if(current != null)
            return true;
        else
            return false;

    }

    // toggle to next line.
    public void toNext() {

        try {

            current = reader.readLine();

        } catch(Exception exception) {

        }

    }

    // 現在の行を取得します。注意：これは固有の文字列を取得します。
    public String getCurrent() {

        return current;

    }

    public void close() {

        try {

            reader.close();

        } catch(Exception exception) {

        }

    }

    // main(for test) ( error.log.bak )
    public static void main(String[] argument) {

        try {

            // file reader.
            FileReader fileReader = new FileReader("error.log.bak");

            // test input stream.
            test(fileReader);

        } catch(Exception exception) {

            exception.printStackTrace();

        }

    }

    // test(for test)
    static void test(Reader reader) {

        // initialize.
        TextInputStream inputStream =
            new TextInputStream(new BufferedReader(reader));

        // buffered reading test.
        while(inputStream.hasNext()) {

            System.out.println(inputStream.getCurrent());
            // Printing twice shows that getCurrent returns the same line on each call until toNext
            // runs.
            System.out.println(inputStream.getCurrent());
            inputStream.toNext();

        }

    }

}
