/*
 * Holds one byte and gives it the NumberObject operations. add and subtract accept only another
 * ByteObject, compute in long, and build the result through PrimitiveObject.createObject from the
 * result's decimal text. compareTo and equals also accept only ByteObject, so mixing numeric kinds
 * throws IllegalArgumentException or yields false.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class ByteObject extends NumberObject {
	
	private byte value;
	
	static Class cachedType;
	
	public ByteObject(){
	}
	
	public ByteObject(Byte value){
		this.value = value.byteValue();
	}
	
	public ByteObject(byte value){
		this.value = value;
	}

	public Class getType() {
		return byte.class;
	}
	
	public Object getValue(){
		return new Byte(value);
	}
	
	public void setValueFromString(String value){
		// Parses base-10 text. Values outside -128..127, such as "200", or non-numeric text throw
		// NumberFormatException.
		this.value = new Byte(value).byteValue();
	}
	
	public NumberObject add(NumberObject number){
		if(number instanceof ByteObject){
			// Example: 100 plus 27 gives 127, which is passed on as "127" together with
			// byte.class.
			long sum = this.value + ((ByteObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sum));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for add (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public NumberObject subtract(NumberObject number){
		if(number instanceof ByteObject){
			long sub = this.value - ((ByteObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sub));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for substract (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public int compareTo(Object object){
		if(object instanceof ByteObject){
			ByteObject number = (ByteObject)object;
			long thisValue = this.value;
			long anotherValue = number.value;
			// An argument that is not a ByteObject skips this block and reaches the throw below. A
			// null argument instead fails with NullPointerException at getClass.
			if(this.equals(number)){
				return 0;
			}else if(thisValue < anotherValue){
				return -1;
			}else if(thisValue > anotherValue){
				return 1;
			}
		}
		throw new IllegalArgumentException(
				"Illegal argument for compare (type:"+object.getClass().getName()+
				" object:"+object.toString());
	}
	
	public boolean equals(Object number){
		if(number instanceof ByteObject){
			return (this.value == ((ByteObject)number).value);
		}else{
			return false;
		}
	}
	
}
