/*
 * Base for guard conditions whose text form is the subclass-supplied name.
 */
package ralnodor.model;

/**
 * SDGuardCondition
 */
public abstract class SDGuardCondition extends SDElement {
	public abstract String getName();
	public String toString(){
		return getName();
	}
}
