/*
 * Holds one double with the NumberObject operations. add and subtract require another DoubleObject
 * and rebuild their result through PrimitiveObject.createObject from String.valueOf of the double.
 * compareTo and equals also reject other numeric kinds, so mixing kinds throws
 * IllegalArgumentException or yields false.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class DoubleObject extends NumberObject {
	
	private double value;
	
	static Class cachedType;
	
	public DoubleObject(){
	}
	
	public DoubleObject(Double value){
		this.value = value.doubleValue();
	}
	
	public DoubleObject(double value){
		this.value = value;
	}

	public Class getType() {
		return double.class;
	}
	
	public Object getValue(){
		return new Double(value);
	}
	
	public void setValueFromString(String value){
		// new Double(String) accepts text such as "1e3", "NaN" or "Infinity". Ill-formed text
		// throws NumberFormatException.
		this.value = new Double(value).doubleValue();
	}
	
	public NumberObject add(NumberObject number){
		if(number instanceof DoubleObject){
			// Example: 1.5 plus 2.25 gives 3.75, which is handed on as "3.75" with double.class.
			double sum = this.value + ((DoubleObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sum));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for add (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public NumberObject subtract(NumberObject number){
		if(number instanceof DoubleObject){
			double sub = this.value - ((DoubleObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sub));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for substract (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public int compareTo(Object object){
		if(object instanceof DoubleObject){
			DoubleObject number = (DoubleObject)object;
			double thisValue = this.value;
			double anotherValue = number.value;
			// If either value is NaN, equals is false and neither comparison holds, so control
			// falls through to the IllegalArgumentException below.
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
		if(number instanceof DoubleObject){
			// Primitive == makes 0.0 equal to -0.0 and makes NaN unequal even to itself.
			return (this.value == ((DoubleObject)number).value);
		}else{
			return false;
		}
	}
	
}
