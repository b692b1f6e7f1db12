/*
 * Edits the attribute and method lists of a TClass and the links around them. Adding or inserting
 * registers the element with the document's model core, records it on its stereotype, puts it in
 * the owner's list and then sets its owner, while the move methods shift one element by a single
 * place. Assertions check the preconditions and resulting positions; with assertions disabled,
 * only the check against an element owned by a different class remains, raised as
 * IllegalArgumentException.
 */
package trier.model.core;

import org.apache.log4j.Logger;

/**
 * Provides operations for class of the model
 */
public class TClassDocumentHelper extends TDocumentHelper {
	private static final Logger logger = Logger.getLogger(TClassDocumentHelper.class);

	/**
	 * Constructor for TClassDocumentHelper.
	 */
	protected TClassDocumentHelper(TDocument document) {
		// The superclass keeps the document, which supplies the model core used by
		// addInstanceToModelCore.
		super(document);
	}

	/**
	 * Expects an attribute that has no owner and that the owner doesn't yet list. The steps run
	 * model core, stereotype, owner list and then the back link, so at the end both directions of
	 * the owner link agree.
	 */
	public void addAttribute(TClass owner, TAttribute attribute) {
		assert attribute.getOwner() == null;
		assert !owner.getAttributes().contains(attribute);
		if (attribute.getOwner() != null && attribute.getOwner() != owner) {
			throw new IllegalArgumentException("Illegal Attribute for add :" + attribute.getId());
		}
		this.addInstanceToModelCore(attribute);
		// The contains check keeps the stereotype's element list free of duplicates when the
		// attribute is already recorded there.
		if (!attribute.getStereoType().getStereoTypedElements().contains(attribute)) {
			attribute.getStereoType().addStereoTypedElements(attribute);
		}
		owner.addAttribute(attribute);
		attribute.setOwner(owner);

		assert owner.getAttributes().contains(attribute);
		assert attribute.getOwner() == owner;

	}
	
	/**
	 * Index 0 fails the assertion because the first attribute can't move up; an attribute at index
	 * 2 ends at 1.
	 */
	public void moveUpAttribute(TClass owner, TAttribute attribute) {
		int index = owner.getAttributes().indexOf(attribute);
		assert(index > 0);
		owner.moveUpAttribute(attribute);
		assert( owner.getAttributes().indexOf(attribute) == index -1 );
	}
	public void moveDownAttribute(TClass owner, TAttribute attribute) {
		
		int index = owner.getAttributes().indexOf(attribute);
		assert(index < owner.getAttributes().size()-1);
		owner.moveDownAttribute(attribute);
		assert( owner.getAttributes().indexOf(attribute) == index + 1 );
	}
	

	public void addMethod(TClass owner, TMethod method) {
		assert (method.getOwner() == null);
		assert !owner.getMethods().contains(method);
		if(method.getOwner() != null && method.getOwner() != owner ) throw new IllegalArgumentException("Illegal Method for add :" + method.getId());
		this.addInstanceToModelCore(method);
		if (!method.getStereoType().getStereoTypedElements().contains(method)) {
			method.getStereoType().addStereoTypedElements(method);
		}
		owner.addMethod(method);
		method.setOwner(owner);

		assert owner.getMethods().contains(method);
		assert method.getOwner() == owner;

	}
	public void moveUpMethod(TClass owner, TMethod method) {
		int index = owner.getMethods().indexOf(method);
		assert(index > 0);
		owner.moveUpMethod(method);
		assert( owner.getMethods().indexOf(method) == index - 1 );
	}
	/**
	 * Unlike addMethod, a method already owned by this same class is allowed. An index equal to
	 * the list size appends, and the final assertion expects the method at exactly that index.
	 */
	public void insertMethod(TClass owner, TMethod method, int index){
		assert (index <= owner.getMethods().size());
		
		if(method.getOwner() != null && method.getOwner() != owner ) throw new IllegalArgumentException("Illegal Method for add :" + method.getId());
		this.addInstanceToModelCore(method);
		if (!method.getStereoType().getStereoTypedElements().contains(method)) {
			method.getStereoType().addStereoTypedElements(method);
		}
		owner.insertMethod(method,index);
		method.setOwner(owner);

		assert owner.getMethods().indexOf(method) == index;
	}
	public void moveDownMethod(TClass owner, TMethod method) {
		int index = owner.getMethods().indexOf(method);
		assert(index < owner.getMethods().size()-1);
		owner.moveDownMethod(method);
		assert( owner.getMethods().indexOf(method) == index + 1 );
	}

	/**
	 * sets isInterface of the given class
	 *  
	 */
	public void setInterface(TClass clazz, boolean isInterface){
		assert (clazz != null);
		clazz.setInterface(isInterface);
		assert (clazz.isInterface() == isInterface);
	}
	public void insertAttribute(TClass owner, TAttribute attribute, int index) {
		assert (index <= owner.getAttributes().size());
		
		if(attribute.getOwner() != null && attribute.getOwner() != owner ) throw new IllegalArgumentException("Illegal Attribute for add :" + attribute.getId());
		this.addInstanceToModelCore(attribute);
		if (!attribute.getStereoType().getStereoTypedElements().contains(attribute)) {
			attribute.getStereoType().addStereoTypedElements(attribute);
		}
		owner.insertAttribute(attribute, index);
		attribute.setOwner(owner);

		assert owner.getAttributes().indexOf(attribute) == index;
	}

}
