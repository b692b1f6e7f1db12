/*
 * Abstract base for the numeric wrappers. It adds add and subtract to PrimitiveObject, and
 * subclasses must implement raw Comparable's compareTo.
 */
package jp.ac.renrovik.sfc.crew.refrection.primitives;

import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

public abstract class NumberObject extends PrimitiveObject implements
		Comparable {
	
	public abstract NumberObject add(NumberObject number);
	public abstract NumberObject subtract(NumberObject number);
}
