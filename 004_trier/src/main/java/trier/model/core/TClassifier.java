/*
 * Abstract base for model types that tracks the typed elements using it as their type. On removal
 * it switches those elements to a null-object type, and comeBack points them back to this
 * classifier.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * represents classifiers of the model; typed elements refer to a classifier
 * as their type
 */
public abstract class TClassifier extends TNamespace {
	private static final Logger logger = Logger.getLogger(TClassifier.class);

	public TClassifier(TMetaClass metaClass, String id){
		super(metaClass,id);
	}

	/**
	 * Holds the elements whose type is this classifier; each change through addTypedElement or
	 * removeTypedElement fires a TELEMENT_CHANGED structure change.
	 */
	private List typedElements = new ArrayList(); // of TTypedElement

	
	protected void remove(){
		super.remove();
		// typed elements referring to this classifier get the null object as type
		for (Iterator it = getTypedElements().iterator();it.hasNext();){
			TTypedElement typedElement = (TTypedElement)it.next();
			
			// Only parameters, attributes and methods are retyped, each to the null object of the
			// metaclass of its current type. The loop runs over the copy from getTypedElements, so
			// changes to typedElements during setType don't disturb it.
			if (typedElement instanceof TParameter) {
				((TParameter)typedElement).setType((TClassifier)typedElement.getType().getMetaClass().getNullObject());
			}else if(typedElement instanceof TAttribute){
				((TAttribute)typedElement).setType((TClassifier)typedElement.getType().getMetaClass().getNullObject());
			}else if (typedElement instanceof TMethod) {
				((TMethod)typedElement).setType((TClassifier)typedElement.getType().getMetaClass().getNullObject());
			}
		}
	}
	
	protected void comeBack(){
		super.comeBack();
		for (Iterator it = getTypedElements().iterator();it.hasNext();){
			TTypedElement typedElement = (TTypedElement)it.next();
			if (typedElement instanceof TParameter) {
				((TParameter)typedElement).setType(this);
			}else if(typedElement instanceof TAttribute){
				((TAttribute)typedElement).setType(this);
			}else if (typedElement instanceof TMethod) {
				((TMethod)typedElement).setType(this);
			}
		}
	}


	
	protected void addTypedElement(TTypedElement typedElement){
		typedElements.add(typedElement);
		fireStructureChange(TClassifier.TELEMENT_CHANGED);
	}
	protected void removeTypedElement(TTypedElement typedElement){
		typedElements.remove(typedElement);
		fireStructureChange(TClassifier.TELEMENT_CHANGED);
	}
	/**
	 * Returns a fresh copy, so callers can't change the list held here.
	 */
	public  List getTypedElements(){
		return new ArrayList(typedElements);
	}
	
}
