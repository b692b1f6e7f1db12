package trier.model.core;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * Interface to be implemented by all model elements.
 */
public interface TElement extends Serializable {

	String TELEMENT_CHANGED = "TModelElement changed";
	String TELEMENT_CREATED = "TModelElement created";
	String TELEMENT_REMOVED = "TModelElement removed";

	/**
	 * @return String identifer of this element
	 */
	public String getId();

	/**
	 * returns element type of this element.
	 * 
	 * @return element type
	 */
	public String getElementType();

	/**
	 * initializes listeners
	 */
	public void initializeListeners();

	public void addModelEventListener(PropertyChangeListener l);

	public void removeModelEventListener(PropertyChangeListener l);

	/**
	 * Returns true if this model element is removed from a model.
	 * 
	 * @return boolean
	 */
	public boolean isRemoved();

}
