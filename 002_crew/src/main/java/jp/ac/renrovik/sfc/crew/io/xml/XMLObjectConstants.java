package jp.ac.renrovik.sfc.crew.io.xml;

import java.lang.reflect.Modifier;

/**
 * 　このオブジェクトのXML表記における定数を表すインターフェースです。
 * 
 */
public interface XMLObjectConstants {

    // 冗長モード。
    public static final boolean VERBOSE = true;

    // IDの予約語。nullを表す。
    public static final String ID_NULL = "null";

    // IDの解決失敗を表す。
    public static final String ID_CANNOT_RESOLVE_REFERENCE = "*cannot resolve reference*";

    //
    // エスケープ関係
    //

    // 参照指定子。
    public static final String SIGN_REFERENCE = "$";

    // 改行文字エスケープ文字列。
    public static final String CR_ESCAPE = "&cr;";

    // 改行文字。特定のプラットフォームに依存しないようするため（おそらくunix
    // "\n"でも問題なさそう）。
    public static final String CR = System.getProperty("line.separator");

    //
    // Javaモデル関係
    //

    // 非フィールドを表す修飾子
    public static final int NON_TARGET_MODIFIER = Modifier.STATIC | Modifier.FINAL | Modifier.TRANSIENT;

    //
    // タグ
    //

    // 基本値のタグ
    public final static String TAG_NAME_PRIMITIVE = "Primitive";

    // オブジェクトを表すタグ
    public final static String TAG_NAME_OBJECT = "Object";

    // オブジェクトの参照を表すタグ
    public final static String TAG_NAME_OBJECT_REFERENCE = "ObjectReference";

    // 「null」オブジェクトを表すタグ
    public final static String TAG_NAME_NULL_OBJECT = "NullObject";

    // 配列を表すタグ
    public final static String TAG_NAME_ARRAY = "Array";

    // コレクションを表すタグ
    public final static String TAG_NAME_COLLECTION = "Collection";

    // マップを表すタグ
    public final static String TAG_NAME_MAP = "Map";

    //
    // アトリビュートのKey
    //

    // オブジェクトのIDを表す属性
    public final static String ATTRIBUTE_KEY_OBJECT_ID = "_id";

    // オブジェクトの名前を表す属性
    public final static String ATTRIBUTE_KEY_NAME = "_name";

    // オブジェクトをクラスを表す属性
    public final static String ATTRIBUTE_KEY_CLASS = "_class";

    // オブジェクトの参照を表す属性
    public final static String ATTRIBUTE_KEY_OBJECT_ID_REFERENCE = "idref";

    // 値のアトリビュートのKey
    public final static String ATTRIBUTE_KEY_VALUE = "value";

    // サイズのアトリビュートのKey
    public final static String ATTRIBUTE_KEY_SIZE = "size";

    //
    // メソッド名
    //

    /**
     * オブジェクトを書き出すメソッドの名前。
     * 
     * 　このメソッドが存在した場合、XMLオブジェクト化しないでこのメソッドを使用する。
     */
    public final static String METHOD_NAME_WRITE_OBJECT = "writeObject";

    /**
     * オブジェクトを読み取るメソッドの名前。
     * 
     * 　このメソッドが存在した場合、XMLオブジェクト化しないこのメソッドを使用する。
     */
    public final static String METHOD_NAME_READ_OBJECT = "readObject";

}
