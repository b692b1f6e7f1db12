/*
 * Wraps a caller's int[] by reference, so set changes that array and getValue returns it as is.
 * Reads are boxed into IntObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.IntObject;

public class IntArrayObject extends ArrayObject {
	
	private int[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public IntArrayObject(int[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// The int[] class is obtained once from "[I" and cached in the static cachedType.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[I");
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
		return new IntObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// Only a java.lang.Integer is accepted. The IntObject returned by get, or a Long, throws
		// ClassCastException.
		elements[index] = ((Integer)value).intValue();
	}
	
	public Class getComponentType(){
		return int.class;
	}
	
	public int size(){
		return elements.length;
	}

}
