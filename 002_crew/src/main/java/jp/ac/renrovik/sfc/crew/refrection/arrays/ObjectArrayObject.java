/*
 * Wraps a reference array as given. get returns elements without wrapping, and set stores values
 * without conversion.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;

public class ObjectArrayObject extends ArrayObject {
	
	private Object[] elements;
	
	static Class cachedType;
	
	public ObjectArrayObject(Object[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// getType always reports Object[], while getComponentType reads the runtime array. A
		// wrapped String[] therefore gives Object[] here but String.class below.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[Ljava.lang.Object;");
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
		return elements[index];
	}
	
	public void set(int index,Object value){
		// A value that the runtime array cannot hold throws ArrayStoreException, for example an
		// Integer stored into a String[].
		elements[index] = value;
	}
	
	public Class getComponentType(){
		return elements.getClass().getComponentType();
	}
	
	public int size(){
		return elements.length;
	}

}
