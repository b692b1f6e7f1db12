/*
 * Holds one char, returned boxed as a new Character, and can be set from text that is exactly one
 * character long.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class CharObject extends PrimitiveObject {
	
	private char value;
	
	static Class cachedType;
	
	public CharObject(){
	}
	
	public CharObject(Character value){
		this.value = value.charValue();
	}
	
	public CharObject(char value){
		this.value = value;
	}

	public Class getType() {
		return char.class;
	}
	
	public Object getValue(){
		return new Character(value);
	}
	
	public void setValueFromString(String value){
		// Empty text or longer text such as "ab" throws IllegalArgumentException. A null argument
		// throws NullPointerException at length().
		if(value.length() != 1){
			throw new IllegalArgumentException("Invalid char value:"+value);
		}
		this.value = value.charAt(0);
	}
	
	
}
