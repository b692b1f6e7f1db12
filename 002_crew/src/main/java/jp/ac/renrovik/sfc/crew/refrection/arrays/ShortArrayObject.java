/*
 * Presents a short[] as an ArrayObject; reads return new ShortObject wrappers and writes unbox
 * Short values straight into the wrapped array.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.ShortObject;

public class ShortArrayObject extends ArrayObject {
	
	private short[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public ShortArrayObject(short[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// Resolves the short[] class once and shares it across instances through the static field.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[S");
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
		return new ShortObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// A value that is not a Short throws ClassCastException; an index out of range throws
		// ArrayIndexOutOfBoundsException.
		elements[index] = ((Short)value).shortValue();
	}
	
	public Class getComponentType(){
		return short.class;
	}
	
	public int size(){
		return elements.length;
	}

}
