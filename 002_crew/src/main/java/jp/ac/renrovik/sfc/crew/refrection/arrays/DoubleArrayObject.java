/*
 * Wraps a caller's double[] by reference, so set writes straight into it and getValue returns the
 * same array. Reads come back boxed as DoubleObject.
 */
package jp.ac.renrovik.sfc.crew.refrection.arrays;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.DoubleObject;

public class DoubleArrayObject extends ArrayObject {
	
	private double[] elements;
	
	static Class cachedType;
	static Class cachedComponentType;
	
	public DoubleArrayObject(double[] elements){
		this.elements = elements;
	}

	public Class getType() {
		// The double[] class is found once through "[D" and then served from the static
		// cachedType.
		Class type=cachedType;
		if (type==null) {
			try {
				type = Class.forName("[D");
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
		return new DoubleObject(elements[index]);
	}
	
	public void set(int index,Object value){
		// The value must be a java.lang.Double. Passing the DoubleObject that get returns throws
		// ClassCastException.
		elements[index] = ((Double)value).doubleValue();
	}
	
	public Class getComponentType(){
		return double.class;
	}
	
	public int size(){
		return elements.length;
	}

}
