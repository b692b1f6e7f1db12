/*
 * Wraps a caller's byte[] by reference, so writes through set change that array and getValue
 * returns it unchanged. Each read boxes the element into a ByteObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.ByteObject;

public class ByteArrayObject extends ArrayObject {
	
	private byte[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public ByteArrayObject(byte[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// The byte[] class is resolved once from "[B" and stored in the static cachedType, so
		// later calls skip Class.forName.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[B");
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
		return new ByteObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// set expects a java.lang.Byte, not the ByteObject that get returns. Any other type throws
		// ClassCastException.
		elements[index] = ((Byte)value).byteValue();
	}
	
	public Class getComponentType(){
		return byte.class;
	}
	
	public int size(){
		return elements.length;
	}

}
