/*
 * Shared null wrapper, reachable only through INSTANCE because the constructor is private; its
 * type and value are both null.
 */
package jp.ac.renrovik.sfc.crew.refrection;

/**
 * Nullオブジェクト
 */
public class NullObject extends WrapperObject {
    
    public static final NullObject INSTANCE = new NullObject();
    
    private NullObject(){
    }
    
    public Class getType() {
        return null;
    }
    
    public Object getValue() {
        return null;
    }
    
    public String toString() {
        return "null";
    }
}
