package jp.ac.renrovik.sfc.crew.io.xml;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import jp.ac.renrovik.sfc.crew.refrection.ObjectObject;
import jp.ac.renrovik.sfc.crew.refrection.WrapperObject;

/**
 * オブジェクトとそのIDに関する対応付けを行う。
 * 
 */
public class XMLObjectIDMapper implements XMLObjectConstants {

    // 現在のID。
    private int currentId = 0;

    // 現在の匿名オブジェクトのID
    private int currentAnonymousObjectId = 0;

    // IDとオブジェクトの対応。
    private Map objects = new HashMap();

    // オブジェクトとIDの対応。
    private Map IDs = new IdentityHashMap();

    /**
     * コンストラクタ。
     */
    public XMLObjectIDMapper() {

    }

    /**
     * オブジェクトに対するIDを求める。
     * 
     * @param object オブジェクト
     * @return 指定されたオブジェクトのID
     */
    public String getID(Object object) {

        if (object == null) return ID_NULL;

        // IDs is an IdentityHashMap, so lookup is by reference: two equal but distinct objects get
        // separate IDs.
        String id = (String) IDs.get(object);
        if (id == null) {

            return ID_CANNOT_RESOLVE_REFERENCE;

        } else {

            return id;

        }

    }

    /**
     * IDからオブジェクトを引くことができる。
     * 
     * @param id ID
     * @return 指定されたIDに対応するオブジェクト
     */
    public Object getObject(String id) {

        return objects.get(id);

    }

    /**
     * オブジェクトとそのIDを入れる。
     * 
     * @param object オブジェクト
     * @return オブジェクトのID
     */
    public String putObject(Object object) {

        // object が null の場合
        if (object == null) {

            // no ID.
            return ID_NULL;

        }

        // 既に対応が存在する場合
        if (IDs.containsKey(object)) {

            // An instance already registered keeps its first ID and is numbered only once.
            return getID(object);

        }

        // 少なくとも対称関係であることを保証する。

        // 新しくIDを生成
        String id = createId(object);

        return putObject(object, id);

    }

    /**
     * 新たなIDを生成する。
     * 
     * 　デフォルト動作は、オブジェクトの"getId()/0"メソッドの有無を確認し、IDを生成しようとする。
     * 存在しない場合は、新たにIDを生成する。
     * 
     * @param object オブジェクト
     * @return 生成されたID
     */
    private String createId(Object object) {

        // オブジェクトに"getId()/0"があれば利用する。
        String id = getObjectId(object);
        // An empty string from getId is later replaced by an anonymous ID in putObject.
        if (id != null) return id;

        // TODO: 成長システムを改善する。
        return Integer.toString(++currentId);

    }

    /**
     * 新たな匿名オブジェクトのIDを生成する。
     * 
     * @param object オブジェクト
     * @return 生成されたID
     */
    private String createAnonymousObjectId(Object object) {

        // オブジェクトに"getId()/0"があれば利用する。
        String id = getObjectId(object);
        if (id != null) return id;

        // Anonymous IDs count down from -1 ("-1", "-2", ...), so they never meet the positive
        // counter IDs.
        return Integer.toString(--currentAnonymousObjectId);

    }

    /**
     * オブジェクトに対してのデフォルトのIDを取得する。
     * 
     * @param object オブジェクト
     * @return デフォルトのID
     */
    private String getObjectId(Object object) {

        WrapperObject wrapper = WrapperObject.getInstance(object);

        if (wrapper instanceof ObjectObject) {

            ObjectObject objectobject = (ObjectObject) wrapper;

            String id = getIdByMethod(objectobject, "getId");
            if (id != null) {

                return id;
            }

            id = getIdByMethod(objectobject, "getID");
            if (id != null) {

                return id;
            }

        }

        return null;

    }

    /**
     * ラップされた（とりあえずそう考えてください）ObjectObjectからIDを引き出します。
     * 
     * @param objectobject オブジェクトの内部実現。
     * @param methodName 方法名。（例: getId)
     * @return 得られたID
     */
    private String getIdByMethod(ObjectObject objectobject, String methodName) {

        if (objectobject.hasMethod(methodName)) {

            Method method = objectobject.getMethod(methodName, new Class[] {

            });

            // Only a no-argument method returning String is used. A null result falls through to
            // the next name or to the counter.
            if (method.getReturnType().equals(String.class)) {

                String id = (String) objectobject.invokeMethod(methodName);
                return id;

            }

        }

        return null;

    }

    /**
     * オブジェクトとそのIDを入れる。
     * 
     * @param object オブジェクト
     * @param id ID
     * @return オブジェクトのID
     */
    public String putObject(Object object, String id) {

        // object が null の場合
        if (object == null) {

            // no ID.
            return ID_NULL;

        }

        // id が null, または長さが0の場合
        if (id == null || id.length() == 0) {

            // 匿名オブジェクトとしてIDを生成する。
            id = createAnonymousObjectId(object);

        }

        // IDが既に別のオブジェクトに使われている場合は新しくIDを生成する。
        Object existing = objects.get(id);
        // The requested ID already belongs to a different instance, so counter IDs are drawn until
        // one is free; re-putting the same instance keeps its ID. The loop also skips counter
        // values already taken by IDs from getId.
        if (existing != null && existing != object) {

            do {
                id = Integer.toString(++currentId);
            } while (objects.containsKey(id));

        }

        // Both maps are written together so that getID and getObject stay inverse to each other.
        objects.put(id, object);
        IDs.put(object, id);

        return id;

    }

}
