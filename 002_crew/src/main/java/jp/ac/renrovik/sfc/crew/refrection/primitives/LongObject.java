/*
 * Holds one long with the NumberObject operations. add and subtract accept only another
 * LongObject, compute in long, and rebuild the result through PrimitiveObject.createObject from
 * its decimal text. compareTo and equals reject other numeric kinds, by throwing
 * IllegalArgumentException or returning false.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class LongObject extends NumberObject {
	
	private long value;
	
	static Class cachedType;
	
	public LongObject(){
	}
	
	public LongObject(Long value){
		this.value = value.longValue();
	}
	
	public LongObject(long value){
		this.value = value;
	}

	public Class getType() {
		return long.class;
	}
	
	public Object getValue(){
		return new Long(value);
	}
	
	public void setValueFromString(String value){
		// Parses base-10 text into a long. Non-numeric text, or text outside the long range,
		// throws NumberFormatException.
		this.value = new Long(value).longValue();
	}
	
	public NumberObject add(NumberObject number){
		if(number instanceof LongObject){
			// Example: 7 minus nothing else; 7 plus 5 gives 12, passed on as "12" with long.class.
			long sum = this.value + ((LongObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sum));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for add (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public NumberObject subtract(NumberObject number){
		if(number instanceof LongObject){
			long sub = this.value - ((LongObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sub));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for substract (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public int compareTo(Object object){
		if(object instanceof LongObject){
			LongObject number = (LongObject)object;
			long thisValue = this.value;
			long anotherValue = number.value;
			// A non-LongObject argument skips this block and throws below. A null argument fails
			// at getClass with NullPointerException.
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
		if(number instanceof LongObject){
			return (this.value == ((LongObject)number).value);
		}else{
			return false;
		}
	}
	
}
