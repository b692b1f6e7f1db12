/*
 * Holds one boolean, false after the no-argument constructor. getValue returns a fresh Boolean on
 * each call.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class BooleanObject extends PrimitiveObject {
	
	private boolean value;
	
	static Class cachedType;
	
	public BooleanObject(){
	}
	
	public BooleanObject(Boolean value){
		this.value = value.booleanValue();
	}
	
	public BooleanObject(boolean value){
		this.value = value;
	}

	public Class getType() {
		return boolean.class;
	}
	
	public Object getValue(){
		return new Boolean(value);
	}
	
	public void setValueFromString(String value){
		// new Boolean(String) yields true only for "true" in any letter case; any other text, or
		// null, gives false.
		this.value = new Boolean(value).booleanValue();
	}
	
	
}
