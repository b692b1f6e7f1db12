/*
 * Holds a String as a PrimitiveObject typed String.class; it starts empty, and setValueFromString
 * stores the given text unchanged, null included.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class StringObject extends PrimitiveObject {
	private String value = "";
	
	public StringObject() {
		
	}
	public StringObject(String value) {
		this.value = value;
	}
	public Class getType() {
		return String.class;
	}
	public Object getValue() {
		return this.value;
	}
	public void setValueFromString(String value) {
		this.value = value;
	}
}
