/*
 * Wraps a caller's float[] by reference: writes through set land in that array and getValue
 * returns it. Each read is boxed into a FloatObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.FloatObject;

public class FloatArrayObject extends ArrayObject {
	
	private float[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public FloatArrayObject(float[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// "[F" is resolved to the float[] class once and kept in the static cachedType. A
		// ClassNotFoundException becomes NoClassDefFoundError.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[F");
				} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
				}
				cachedType = type;
				}
				return type;
	}
	
	public Object getValue(){
		return elements;
	}
	
	public Object get(int index){
		return new FloatObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// set casts to java.lang.Float, so a FloatObject or a Double throws ClassCastException,
		// and null throws NullPointerException.
		elements[index] = ((Float)value).floatValue();
	}
	
	public Class getComponentType(){
		return float.class;
	}
	
	public int size(){
		return elements.length;
	}

}
