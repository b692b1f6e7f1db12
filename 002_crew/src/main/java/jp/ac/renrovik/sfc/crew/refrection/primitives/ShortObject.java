/*
 * Wraps a primitive short as a NumberObject that can be parsed from text, added, subtracted,
 * compared and tested for equality, each only against another ShortObject. Arithmetic results are
 * turned into text and handed to PrimitiveObject.createObject with the short type, so a result
 * comes back as whatever object that factory makes.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class ShortObject extends NumberObject {
	private short value;

	public ShortObject() {
	}
	public ShortObject(Short value) {
		// A null Short throws NullPointerException when it is unboxed here.
		this.value = value.shortValue();
	}
	public ShortObject(short value) {
		this.value = value;
	}
	public Class getType() {
		return Short.TYPE;
	}
	public Object getValue() {
		return new Short(this.value);
	}
	public void setValueFromString(String value) {
		// Parses decimal text; anything non-numeric or outside -32768 to 32767 throws
		// NumberFormatException.
		this.value = new Short(value).shortValue();
	}
	public NumberObject add(NumberObject number) {
		if(number instanceof ShortObject) {
			// The shorts are added as ints, so 32767 + 1 gives 32768 rather than wrapping before
			// it is turned into text.
			long sum = this.value + ((ShortObject)number).value; 
			return (NumberObject)PrimitiveObject.createObject(getType(),String.valueOf(sum));
		} 
		throw new IllegalArgumentException("Illegal argument for add (type:"+number.getClass().getName()+" value:"+number.getValueAsString());
	}
	public NumberObject subtract(NumberObject number) {
		if(number instanceof ShortObject) {
			long sub = this.value - ((ShortObject)number).value; 
			return (NumberObject)PrimitiveObject.createObject(getType(),String.valueOf(sub));
		}
		throw new IllegalArgumentException("Illegal argument for substract (type:"+number.getClass().getName()+" value:"+number.getValueAsString());
	}

	public int compareTo(Object object) {
		if(object instanceof ShortObject) {
			ShortObject number = (ShortObject)object;
			long thisValue =  this.value; 
			long anotherValue = ((ShortObject)object).value;
			// Equal values return 0; an argument of any other type falls through to the
			// IllegalArgumentException below.
			if (this.equals(number)) {
				return 0;
			}
			else if (thisValue < anotherValue) {
				return -1;
			}
			else if (thisValue > anotherValue) {
				return 1;
			}
		}
		throw new IllegalArgumentException("Illegal argument for compare (type:"+object.getClass().getName()+" object:"+object.toString());
	}
	public boolean equals(Object number) {
		if (number instanceof ShortObject) {
			if (this.value == ((ShortObject)number).value) return true;
			else return false;
		} 
		else return false;
	}
}
