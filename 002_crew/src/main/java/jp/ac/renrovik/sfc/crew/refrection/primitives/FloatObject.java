/*
 * Holds one float with the NumberObject operations. add and subtract take only another
 * FloatObject, widen the float result to double, and rebuild it through
 * PrimitiveObject.createObject from its decimal text. compareTo and equals reject other numeric
 * kinds by throwing IllegalArgumentException or returning false.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public class FloatObject extends NumberObject {
	
	private float value;
	
	static Class cachedType;
	
	public FloatObject(){
	}
	
	public FloatObject(Float value){
		this.value = value.floatValue();
	}
	
	public FloatObject(float value){
		this.value = value;
	}

	public Class getType() {
		return float.class;
	}
	
	public Object getValue(){
		return new Float(value);
	}
	
	public void setValueFromString(String value){
		// new Float(String) parses decimal text, including forms such as "NaN". Ill-formed text
		// throws NumberFormatException.
		this.value = new Float(value).floatValue();
	}
	
	public NumberObject add(NumberObject number){
		if(number instanceof FloatObject){
			// The two floats are added in float and then widened to double. Example: 1.5 plus 2.25
			// gives 3.75, passed as "3.75" with float.class.
			double sum = this.value + ((FloatObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sum));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for add (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public NumberObject subtract(NumberObject number){
		if(number instanceof FloatObject){
			double sub = this.value - ((FloatObject)number).value;
			return (NumberObject) PrimitiveObject.createObject(this.getType(),String.valueOf(sub));
		}else{
			throw new IllegalArgumentException(
					"Illegal argument for substract (type:"+number.getClass().getName()+
					" value:"+number.getValueAsString());
		}
	}
	
	public int compareTo(Object object){
		if(object instanceof FloatObject){
			FloatObject number = (FloatObject)object;
			double thisValue = this.value;
			double anotherValue = number.value;
			// When either value is NaN, none of the three branches returns, so the method throws
			// IllegalArgumentException even for a FloatObject.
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
		if(number instanceof FloatObject){
			return (this.value == ((FloatObject)number).value);
		}else{
			return false;
		}
	}
	
}
