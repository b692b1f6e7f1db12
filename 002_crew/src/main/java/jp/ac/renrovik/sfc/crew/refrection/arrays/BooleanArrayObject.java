/*
 * Wraps a caller's boolean[] by reference, so writes through set show up in that array and
 * getValue hands back the same array. Reads box each element into a BooleanObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.BooleanObject;

public class BooleanArrayObject extends ArrayObject {
	
	private boolean[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public BooleanArrayObject(boolean[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// The boolean[] class is looked up once by its JVM name "[Z" and kept in the static
		// cachedType for later calls.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[Z");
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
		return new BooleanObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// The value must be a java.lang.Boolean: a BooleanObject, such as one returned by get,
		// throws ClassCastException, and null throws NullPointerException.
		elements[index] = ((Boolean)value).booleanValue();
	}
	
	public Class getComponentType(){
		return boolean.class;
	}
	
	public int size(){
		return elements.length;
	}

}
