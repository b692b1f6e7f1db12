/*
 * Base for events whose text form is the name each subclass supplies.
 */
package ralnodor.model;

/**
 * SDEvent
 */
public abstract class SDEvent extends SDElement {
	public abstract String getName();
	public String toString(){
		return getName();
	}
}
