/*
 * Edits generalization links so that each change is made on both sides: the TGeneralization's
 * child and parent fields, and each TClass's list of refered generalizations. relateGeneralization
 * wires a new, unlinked generalization into the model. The other methods re-point an existing one,
 * unlinking the old classes before linking the new ones. Preconditions are checked with assert
 * only, and the trailing asserts state the two-sided links each method leaves behind.
 */
package trier.model.core;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import trier.TrierException;

public class TGeneralizationDocumentHelper extends TDocumentHelper {
	private static final Logger logger =
			Logger.getLogger(TGeneralizationDocumentHelper.class.getName());
	
	protected TGeneralizationDocumentHelper(TDocument document) {
		super(document);
	}
	
	public void relateGeneralization(TNamespace namespace, TGeneralization generalization, TClass child, TClass parent) {
    assert generalization.getChildClass() == null;
    assert generalization.getParentClass() == null;
    assert(child != null);
    assert(parent != null);
    
    // Rejects a second link between the same parent and child before anything is registered, so a
    // failed call leaves the model and the generalization unchanged.
    for (Iterator i=parent.getReferedGeneralizations().iterator(); i.hasNext(); ) {
			TGeneralization referedGeneralization = (TGeneralization)i.next();
			if (referedGeneralization.getParentClass().equals(parent) && referedGeneralization.getChildClasses().contains(child)) {
				throw new TrierException("same generalization can't connect.Parent:" + parent + "Child:" + child);
			}
		}
    
    // Registers the generalization in the model core, then adds it to its stereotype's element
    // list unless it is already there, so no duplicate entry is made.
    super.addInstanceToModelCore(generalization);
    if (!generalization.getStereoType().getStereoTypedElements().contains(generalization)) {
    	generalization.getStereoType().addStereoTypedElements(generalization);
    }
    
    generalization.setChildClass(child);
    child.addReferedGeneralization(generalization);

    generalization.setParentClass(parent);
    parent.addReferedGeneralization(generalization);

    generalization.setNamespace(namespace);
    namespace.addOwnedElement(generalization);

    assert child.getReferedGeneralizations().contains(generalization);
    assert parent.getReferedGeneralizations().contains(generalization);
    assert generalization.getParentClass() == parent;
    assert generalization.getChildClass() == child;
	}

	public void setChild(TGeneralization generalization, TClass childClass) {
		assert childClass != null;
		assert generalization.getChildClass() != null;
		assert generalization.getParentClass() != null;
		
		// getChildClasses returns a copy, so unlinking inside the loop does not disturb the
		// iteration; every old child is dropped, leaving childClass as the only child.
		List oldChildren = generalization.getChildClasses();
		for (Iterator i=oldChildren.iterator(); i.hasNext(); ) {
			TClass oldChild = (TClass)i.next();
			oldChild.removeReferedGeneralization(generalization);
			assert(!oldChild.getReferedGeneralizations().contains(generalization));
		}
    
    childClass.addReferedGeneralization(generalization);
    generalization.setChildClass(childClass);
    assert(childClass.getReferedGeneralizations().contains(generalization));
    assert(generalization.getChildClass() == childClass);
	}
  
  public void setChildren(TGeneralization generalization, List children) {
  	List oldChildren = generalization.getChildClasses();
		for (Iterator i=oldChildren.iterator(); i.hasNext(); ) {
			TClass oldChild = (TClass)i.next();
			oldChild.removeReferedGeneralization(generalization);
			assert(!oldChild.getReferedGeneralizations().contains(generalization));
		}
  	
  	// The caller's list is kept as the child list itself, not copied; an empty list leaves the
  	// generalization with no child.
  	List childClasses = children;
  	for (Iterator i = childClasses.iterator(); i.hasNext();) {
			TClass childClass = (TClass)i.next();
			childClass.addReferedGeneralization(generalization);
			assert(childClass.getReferedGeneralizations().contains(generalization));
		}
  	generalization.setChildClasses(childClasses);
  }
  
  public void setParent(TGeneralization generalization, TClass parentClass) {
		assert parentClass != null;
		
		TClass oldParent = generalization.getParentClass();
		// With the same parent, nothing is unlinked or relinked and no change fires; a null old
		// parent is allowed for a generalization not yet linked.
		if (oldParent != parentClass) {
			if (oldParent != null) {
				oldParent.removeReferedGeneralization(generalization);
			}
		  parentClass.addReferedGeneralization(generalization);
			generalization.setParentClass(parentClass);
		}
		
		assert(oldParent == null || !oldParent.getReferedGeneralizations().contains(generalization));
		assert(parentClass.getReferedGeneralizations().contains(generalization));
		assert(generalization.getParentClass() == parentClass);
	}
  
  public void addChild(TGeneralization generalization, TClass childClass) {
  	assert childClass != null;
		assert generalization.getParentClass() != null;
		
  	childClass.addReferedGeneralization(generalization);
  	generalization.addChildClass(childClass);
  	
  	assert(childClass.getReferedGeneralizations().contains(generalization));
  	assert(generalization.getChildClasses().contains(childClass));
  }
  
  public void removeChild(TGeneralization generalization, TClass childClass) {
  	assert childClass != null;
  	assert generalization.getChildClass() != null;
		assert generalization.getParentClass() != null;
		// At least two children are required, so removing one always leaves a child in place;
		// setChild is the way to replace the last child.
		assert generalization.getChildClasses().size() > 1;
		
  	childClass.removeReferedGeneralization(generalization);
  	generalization.removeChildClass(childClass);
		assert(!childClass.getReferedGeneralizations().contains(generalization));
  	assert(!generalization.getChildClasses().contains(childClass));
  }

	/**
	 * Throws when an interface would specialize a non-interface class; a class under an interface
	 * passes, and so does a call where either side is null. Example: an interface child with a
	 * concrete parent class throws.
	 */
	protected void checkIsValidGeneralization(TClass parent, TClass child) {
		if (parent != null && child != null) {
			if (child.isInterface() && !parent.isInterface()){
				throw new TrierException("Invalid parent and child." + "parent:" + parent.toString() + " child:" + child.toString());
			}
		}
	}
}
