/*
 * Represents an operation of a TClass: a feature with an ordered parameter list and a return type
 * held by a TTypedElementAdapterImpl. remove and comeBack keep the owner's method list, the type's
 * typed-element list and the parameters in step with this method's removed state. The parameter
 * editors fire a structure change after each edit.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class TMethod extends TFeature implements TTypedElement {
	private static final Logger logger =
		Logger.getLogger(TMethod.class.getName());

	private List parameters = new ArrayList();

	private TTypedElementAdapterImpl typedElementAdapter =
		new TTypedElementAdapterImpl();

	protected TMethod(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}

	protected void remove() {
		super.remove();
		TClass owner = getOwner();
		// Detaches from the owner only while the owner is still live and still lists this method.
		if (!owner.isRemoved() && owner.getMethods().contains(this)) owner.removeMethod(this);
		getType().removeTypedElement(this);
		removeElements(getParameters());
	}
	
	protected void comeBack() {
		super.comeBack();
		TClass owner = getOwner();
		if (!owner.getMethods().contains(this)) owner.addMethod(this);
		getType().addTypedElement(this);
		comeBackElements(getParameters());
	}
	
	/**
	 * Like comeBack, but puts the method back at index in the owner's list so it keeps its earlier
	 * position.
	 */
	protected void comeBack(int index) {
		super.comeBack();
		TClass owner = getOwner();
		if (!owner.getMethods().contains(this)) owner.insertMethod(this, index);
		getType().addTypedElement(this);
		comeBackElements(getParameters());
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getVisibilityKind().getSign() + " ");
		buffer.append(getName());
		buffer.append(" (");
		for (Iterator i = getParameters().iterator(); i.hasNext();) {
			buffer.append(i.next().toString());
			if (i.hasNext()) buffer.append(", ");
		}
		buffer.append(")");
		// The output is the visibility sign, the name, and the parameters' toString joined by ", "
		// in brackets. " : " and the type name follow unless the type reports isNull. With no
		// parameters the brackets are empty.
		if (!getType().isNull()) buffer.append(" : " + getType().getName());
		return buffer.toString();
	}

	public List getModelChildren() {
		List children = new ArrayList();
		// Flattens depth first, so each parameter comes before its own model children.
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			TParameter parameter = (TParameter) i.next();
			children.add(parameter);
			children.addAll(parameter.getModelChildren());
		}
		return children;
	}

	protected void addParameter(TParameter parameter) {
		parameters.add(parameter);
		fireStructureChange("TModelElement changed");
	}
	
	protected void insertParameter(TParameter parameter, int index) {
		parameters.add(index, parameter);
		fireStructureChange("TModelElement changed");
	}

	protected void removeParameter(TParameter parameter) {
		parameters.remove(parameter);
		fireStructureChange("TModelElement changed");
	}

	protected void moveUpParameter(TParameter parameter) {
		moveParameter(parameter, -1);
		fireStructureChange("TModelElement changed");
	}

	protected void moveDownParameter(TParameter parameter) {
		moveParameter(parameter, 1);
		fireStructureChange("TModelElement changed");
	}
	
	/**
	 * Swaps the parameter with its neighbour; moving the first one up or the last one down gives
	 * an index out of range, and List.get throws.
	 */
	private void moveParameter(TParameter parameter, int direction) {
		int oldIndex = parameters.indexOf(parameter);
		int newIndex = oldIndex + direction;
		TParameter temp = (TParameter) parameters.get(newIndex);
		parameters.set(newIndex, parameter);
		parameters.set(oldIndex, temp);
	}

	public List getParameters() {
		return new ArrayList(parameters);
	}

	/** (non-Javadoc)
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
		return "Method";
	}

	public String getTagName() {
		return "Method";
	}
}
