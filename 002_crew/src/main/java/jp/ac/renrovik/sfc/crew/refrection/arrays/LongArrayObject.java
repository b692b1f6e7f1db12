/*
 * Wraps a caller's long[] by reference: set writes into it, getValue returns it, and get boxes one
 * element into a LongObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.LongObject;

public class LongArrayObject extends ArrayObject {
	
	private long[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public LongArrayObject(long[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// "[J" names long[]. It is resolved once and stored in the static cachedType for later
		// calls.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[J");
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
		return new LongObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// The value must be a java.lang.Long. An Integer or a LongObject throws
		// ClassCastException, and null throws NullPointerException.
		elements[index] = ((Long)value).longValue();
	}
	
	public Class getComponentType(){
		return long.class;
	}
	
	public int size(){
		return elements.length;
	}

}
