/*
 * A class attribute whose type is kept in a typed-element adapter. remove and comeBack detach it
 * from, and reattach it to, both its owning class and its type's list of typed elements. The
 * no-argument comeBack puts it back at the end of the owner's attributes.
 */
package trier.model.core;

import org.apache.log4j.Logger;

/**
 * Represents an attribute of a class.
 */
public class TAttribute extends TFeature implements TTypedElement {
	private static final Logger logger =
		Logger.getLogger(TAttribute.class.getName());

	private TTypedElementAdapterImpl typedElementAdapter =
		new TTypedElementAdapterImpl();

	protected TAttribute(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}

	protected void remove() {
		super.remove();
		// The owner is dereferenced without a null check, so an attribute must have an owner
		// before it is removed or brought back.
		TClass owner = getOwner();
		// the attributes of a removed class stay with it for its comeBack
		if (!owner.isRemoved() && owner.getAttributes().contains(this)) owner.removeAttribute(this);
		getType().removeTypedElement(this);
	}

	protected void comeBack() {
		// Appends to the end: with three attributes left, the index is 3, the slot after the last
		// one.
		comeBack(getOwner().getAttributes().size());
	}

	protected void comeBack(int index) {
		super.comeBack();
		TClass owner = getOwner();
		// The contains check keeps an attribute that its owner still lists from being inserted a
		// second time.
		if (!owner.getAttributes().contains(this)) owner.insertAttribute(this, index);
		getType().addTypedElement(this);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getVisibilityKind().getSign() + " ");
		buffer.append(getName());
		// The type part is added only for a real type. For example, an attribute named count of
		// type int gives the visibility sign, a space, "count", then " : int".
		if (!getType().isNull()) buffer.append(" : " + getType().getName());
		return buffer.toString();
	}

	/**
	 * @see trier.model.core.TTypedElement#getType()
	 */
	public TClassifier getType() {
		return typedElementAdapter.getType();
	}

	protected void setType(TClassifier classifier) {
		TClassifier oldType = typedElementAdapter.getType();
		typedElementAdapter.setType(classifier);
		super.firePropertyChange("TModelElement changed", oldType, classifier);
	}

	public String getElementType() {
		return "Attribute";
	}

	public String getTagName() {
		return "Attribute";
	}
}
