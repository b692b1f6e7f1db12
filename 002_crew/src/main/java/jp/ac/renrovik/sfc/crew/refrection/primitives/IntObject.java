/*
 * Holds one int with the NumberObject operations. add and subtract take only another IntObject and
 * rebuild their result through PrimitiveObject.createObject from its decimal text. compareTo and
 * equals reject other numeric kinds, by throwing IllegalArgumentException or returning false, so
 * for example an IntObject and a LongObject never compare.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class IntObject extends NumberObject {
	
	private int value;
	
	static Class cachedType;
	
	public IntObject(){
	}
	
	public IntObject(Integer value){
		this.value = value.intValue();
	}
	
	public IntObject(int value){
		this.value = value;
	}

	public Class getType() {
		return int.class;
	}
	
	public Object getValue(){
		return new Integer(value);
	}
	
	public void setValueFromString(String value){
		// Parses base-10 text into an int. Non-numeric text, or text outside the int range, throws
		// NumberFormatException.
		this.value = new Integer(value).intValue();
	}
	
	public NumberObject add(NumberObject number){
		if(number instanceof IntObject){
			// Both operands are int, so the addition is done in int before being widened to long.
			// Example: 2 plus 3 is passed on as "5" with int.class.
			long sum = this.value + ((IntObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sum));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for add (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public NumberObject subtract(NumberObject number){
		if(number instanceof IntObject){
			long sub = this.value - ((IntObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sub));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for substract (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public int compareTo(Object object){
		if(object instanceof IntObject){
			IntObject number = (IntObject)object;
			long thisValue = this.value;
			long anotherValue = number.value;
			// A non-IntObject argument skips this block and reaches the throw. A null argument
			// instead fails at getClass with NullPointerException.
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
		if(number instanceof IntObject){
			return (this.value == ((IntObject)number).value);
		}else{
			return false;
		}
	}
	
	
}
