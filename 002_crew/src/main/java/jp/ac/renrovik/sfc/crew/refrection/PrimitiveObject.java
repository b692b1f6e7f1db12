/*
 * Wraps a single primitive, boxed or String value in a subclass chosen by type. The value is
 * stored by turning it into text and handing that text to the subclass's setValueFromString.
 * createObject picks the subclass either from a given Class or from the value's runtime class. A
 * null value yields an empty StringObject without looking at the type. The boxed and String Class
 * objects are loaded by name once and cached in static fields.
 */
package jp.ac.renrovik.sfc.crew.refrection;

import jp.ac.renrovik.sfc.crew.refrection.primitives.BooleanObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.ByteObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.CharObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.DoubleObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.FloatObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.IntObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.LongObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.ShortObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.StringObject;

/**
 * Primitive 型 の オブジェクトを包み隠す Wrapper
 */
public abstract class PrimitiveObject extends WrapperObject {
    
    public static PrimitiveObject createObject(Object value) {
        if(value == null) {
            return new StringObject();
        }
        // The runtime class selects the subclass, for example an Integer 5 gives an IntObject that
        // receives the text "5" through setValueFromString.
        PrimitiveObject primitiveObject = createObject(value.getClass(), value);
        primitiveObject.setValue(value);
        return primitiveObject;
    }
    
    public static PrimitiveObject createObject(Class type, Object value) {
        if(value == null) {
            return new StringObject();
        }
        
        PrimitiveObject primitiveObject = createObject(type);
        primitiveObject.setValue(value);
        return primitiveObject;
    }
    
    public static PrimitiveObject createObject(Class type) {
        // Each branch accepts both the primitive Class and its boxed Class, so int.class and
        // Integer.class both give IntObject; the boxed Class is loaded on first use and cached.
        if(type.equals(short.class) || type.equals(wrapperShort == null ? (wrapperShort = class$("java.lang.Short")) : wrapperShort)) {
        return new ShortObject();
        } else if(type.equals(int.class) || type.equals(wrapperInteger == null ? (wrapperInteger = class$("java.lang.Integer")) : wrapperInteger)) {
            return new IntObject();
        } else if(type.equals(long.class) || type.equals(wrapperLong == null ? (wrapperLong = class$("java.lang.Long")) : wrapperLong)) {
            return new LongObject();
        } else if(type.equals(float.class) || type.equals(wrapperFloat == null ? (wrapperFloat = class$("java.lang.Float")) : wrapperFloat)) {
            return new FloatObject();
        } else if(type.equals(double.class) || type.equals(wrapperDouble == null ? (wrapperDouble = class$("java.lang.Double")) : wrapperDouble)) {
            return new DoubleObject();
        } else if(type.equals(byte.class) || type.equals(wrapperByte == null ? (wrapperByte = class$("java.lang.Byte")) : wrapperByte)) {
            return new ByteObject();
        } else if(type.equals(char.class) || type.equals(wrapperCharacter == null ? (wrapperCharacter = class$("java.lang.Character")) : wrapperCharacter)) {
            return new CharObject();
        } else if(type.equals(boolean.class) || type.equals(wrapperBoolean == null ? (wrapperBoolean = class$("java.lang.Boolean")) : wrapperBoolean)) {
            return new BooleanObject();
        } else if(type.equals(wrapperString == null ? (wrapperString = class$("java.lang.String")) : wrapperString)
                    || type.equals(wrapperString == null ? (wrapperString = class$("java.lang.String")) : wrapperString)) {
            return new StringObject();
        } else {
            // Any other type, such as Object or an array class, ends in an unchecked exception.
            throw new RuntimeException("cannot create PrimitiveWrapper type = " + type);
        }
    }
    
    /**
     * プリミティブ型の値をStringとして返す。
     * 引数はないものとする。
     * @return 値の文字列表現
     */
    public String getValueAsString() {
        return getValue().toString();
    }
    
    /**
     * プリミティブ型の値をStringとして指定する。値が格納されるものとする。
     * @param value 格納する値
     */
    public void setValue(Object value) {
        // Every assignment goes through toString, for example Integer 42 becomes "42" before the
        // subclass parses it; a null value throws NullPointerException here.
        setValueFromString(value.toString());
    }
    
    public abstract void setValueFromString(String value);
    
    /**
     * Cache for the Short Class, filled on first use by createObject; each static Class field
     * below does the same for its own type.
     */
    static Class wrapperShort; /* synthetic field */
    
    static Class wrapperInteger; /* synthetic field */
    
    static Class wrapperLong; /* synthetic field */
    
    static Class wrapperFloat; /* synthetic field */
    
    static Class wrapperDouble; /* synthetic field */
    
    static Class wrapperByte; /* synthetic field */
    
    static Class wrapperCharacter; /* synthetic field */
    
    static Class wrapperBoolean; /* synthetic field */
    
    static Class wrapperString; /* synthetic field */
    
    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError so that the
     * cached lookups need no checked handling.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
