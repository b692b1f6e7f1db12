/*
 * Wraps a Java array in a subclass chosen by its element type, giving index-based get and set,
 * size and component type. Callers can start from a ClassObject, from a component Class plus a
 * length, or from an existing array. All three paths end in the instanceof dispatch of the
 * single-argument factory.
 */
package jp.ac.renrovik.sfc.crew.refrection;

import java.lang.reflect.Array;

import jp.ac.renrovik.sfc.crew.refrection.arrays.BooleanArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.ByteArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.CharArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.DoubleArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.FloatArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.IntArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.LongArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.ObjectArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.arrays.ShortArrayObject;

/**
 * 配列オブジェクトを包むオブジェクト
 */
public abstract class ArrayObject extends WrapperObject {
    
    public static ArrayObject createObject(ClassObject type, int size) {
        return createObject(type.getType(), size);
    }
    
    public static ArrayObject createObject(Class type, int size) {
        // Array.newInstance builds an array of length size with that component, for example
        // int.class gives an int[] of zeros and String.class gives an array of nulls; a negative
        // size throws.
        Object object = Array.newInstance(type, size);
        return createObject(object);
    }
    
    public static ArrayObject createObject(Object object) {
        ArrayObject wrapper = null;
        // Primitive arrays are tested first; every reference array, including String[] or int[][],
        // falls through to ObjectArrayObject because it is an Object[].
        if(object instanceof short[]) {
            wrapper = new ShortArrayObject((short[]) object);
        } else if(object instanceof int[]) {
            wrapper = new IntArrayObject((int[]) object);
        } else if(object instanceof long[]) {
            wrapper = new LongArrayObject((long[]) object);
        } else if(object instanceof float[]) {
            wrapper = new FloatArrayObject((float[]) object);
        } else if(object instanceof double[]) {
            wrapper = new DoubleArrayObject((double[]) object);
        } else if(object instanceof byte[]) {
            wrapper = new ByteArrayObject((byte[]) object);
        } else if(object instanceof char[]) {
            wrapper = new CharArrayObject((char[]) object);
        } else if(object instanceof boolean[]) {
            wrapper = new BooleanArrayObject((boolean[]) object);
        } else if(object instanceof Object[]) {
            wrapper = new ObjectArrayObject((Object[]) object);
        } else {
            // A non-array argument ends here, and a null argument throws NullPointerException
            // while the message is built.
            throw new RuntimeException("cannot create ArrayWrapper object = " + object + "type = " + object.getClass().getComponentType());
        }
        return wrapper;
    }
    
    public abstract Object get(int index);
    public abstract void set(int index, Object value);
    public abstract int size();
    public abstract Class getComponentType();
}
