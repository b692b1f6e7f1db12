/*
 * Wraps a caller's char[] by reference: set writes into that array, getValue returns it, and get
 * boxes one element into a CharObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.CharObject;

public class CharArrayObject extends ArrayObject {
	
	private char[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public CharArrayObject(char[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// "[C" is resolved to the char[] class on the first call and cached in the static
		// cachedType. A failed lookup is rethrown as NoClassDefFoundError.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[C");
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
		return new CharObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// Only a java.lang.Character is accepted. A CharObject from get throws ClassCastException,
		// and null throws NullPointerException.
		elements[index] = ((Character)value).charValue();
	}
	
	public Class getComponentType(){
		return char.class;
	}
	
	public int size(){
		return elements.length;
	}

}
