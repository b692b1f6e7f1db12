/*
 * Keeps a model class's ordered methods and attributes, the association ends and generalizations
 * that point at it, and its interface flag and modifier. Each mutator updates a list or flag and
 * then fires a TELEMENT_CHANGED property change. The list getters hand out copies. remove and
 * comeBack spread removal and restoration to owned members, associations and generalizations.
 * Hierarchy queries split referedGeneralizations by whether this class is the parent or a child,
 * then recurse to gather every super- or subclass.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Represents a class of the model.
 */
public class TClass extends TClassifier implements TModifiedElement {
	private static final Logger logger = Logger.getLogger(TClass.class);

	

	/**
	 * Constructor for TClass.
	 * @param metaClass
	 * @param id
	 */
	public TClass(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}
	/**
	 * Holds generalizations where this class is either the parent or one of the children;
	 * getGeneralizationsToChild and getGeneralizationsToParent tell the two roles apart.
	 */
	private List referedGeneralizations = new ArrayList();
	/**
	 * Ends of associations that reference this class; getReferedAssociations maps them to their
	 * associations.
	 */
	private List referedAssociationEnds = new ArrayList();
	private List methods = new ArrayList(); // of TMethod
	private List attributes = new ArrayList(); // of TAttribute
	private boolean isInterface = false;
	private TModifier modifier = new TModifier();

	/**
	 * The superclass removal runs first, then attributes, methods and associations are removed. A
	 * generalization the metaclass does not yet count as removed is removed whole; one already
	 * removed only has this class detached from its children. The loop walks a copy from
	 * getReferedGeneralizations, so it is unaffected if those calls edit the list.
	 */
	protected void remove() {
		super.remove();
		 removeElements(getAttributes());
		 removeElements(getMethods());
		 removeElements(getReferedAssociations());
		 for (Iterator it = getReferedGeneralizations().iterator();it.hasNext();){
		 	TGeneralization generalization = (TGeneralization)it.next();
			if (!generalization.getMetaClass().isRemoved(generalization)) {
				generalization.remove();
			}else {
				generalization.removeChildClass(this);
			}
		 }
	}
	
	/**
	 * Mirrors remove, but only generalizations still marked removed are brought back; one that was
	 * already removed when this class went away stays removed.
	 */
	protected void comeBack() {
		super.comeBack();
		comeBackElements(getAttributes());
		comeBackElements(getMethods());
		comeBackElements(getReferedAssociations());
		for (Iterator it = getReferedGeneralizations().iterator();it.hasNext();){
		 	TGeneralization generalization = (TGeneralization)it.next();
			if (generalization.getMetaClass().isRemoved(generalization)) {
				generalization.comeBack();
			}
		}
	}
	/**
	 * Flattens depth-first: each method followed by its own children, then each attribute
	 * likewise; association ends and generalizations are left out.
	 */
	public List getModelChildren(){
		List children = new ArrayList();
		for (Iterator it = methods.iterator(); it.hasNext();) {
			TModelElement e = (TModelElement) it.next();
			children.add(e);
			children.addAll(e.getModelChildren());
		}
		for (Iterator it = attributes.iterator(); it.hasNext();) {
			TModelElement e = (TModelElement) it.next();
			children.add(e);
			children.addAll(e.getModelChildren());
		}
		return children;
	}
	/**
	 * The namespace must not be null. Outside "default" the prefix comes from the namespace's
	 * toString, not getName, so the result is "a.b.C" only if that toString gives "a.b".
	 */
	public String getFQCN(){
		if (getNamespace().getName().equals("default")) {
			return getName();
		}else{
			return getNamespace() + "." + getName();
			
		}
		
		
	}
	
	public String getElementType(){
		return "Class";
	}

	/**
	 * Returns the modifier.
	 * @return TModifier
	 */
	public TModifier getModifier() {
		return modifier;
	}

	

	protected void addMethod(TMethod method) {
		methods.add(method);
		fireStructureChange(TClass.TELEMENT_CHANGED);
		
	}
	/**
	 * index must lie between 0 and the list size, or List.add throws IndexOutOfBoundsException
	 * before any event fires.
	 */
	protected void insertMethod(TMethod method, int index) {
		methods.add(index, method);
		fireStructureChange(TClass.TELEMENT_CHANGED);
		
	}
	

	/**
	 * Removes the first equal entry; the change event fires even when the method was not in the
	 * list.
	 */
	protected void removeMethod(TMethod method) {
		methods.remove(method);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	/**
	 * Moving the first method up throws IndexOutOfBoundsException from move, and no event is
	 * fired.
	 */
	protected void moveUpMethod(TMethod method) {
		move(method, methods,-1);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	protected void moveDownMethod(TMethod method) {
		move(method, methods,+1);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	/**
	 * A copy, so edits by callers never reach the class or skip the change events.
	 */
	public List getMethods() {
		return new ArrayList(methods);
	}

	protected void addAttribute(TAttribute attribute) {
		attributes.add(attribute);	
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	
	protected void insertAttribute(TAttribute attribute, int index) {
		attributes.add(index, attribute);	
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	
	

	protected void removeAttribute(TAttribute attribute) {
		attributes.remove(attribute);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	protected void moveUpAttribute(TAttribute attribute) {
		move(attribute, attributes,-1);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	protected void moveDownAttribute(TAttribute attribute) {
		move(attribute, attributes,+1);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	
	public List getAttributes() {
		return new ArrayList(attributes);
	}

	

	/**
	 * Sends null as both old and new values, so listeners learn only that the structure changed,
	 * not what changed.
	 */
	protected void fireStructureChange(String propertyName){
		super.firePropertyChange(propertyName, null, null);
	}

	/**
	 * Returns true if this class represents a interface
	 * 
	 * @return boolean
	 */
	public boolean isInterface() {
		return isInterface;
	}

	/**
	 * Sets whether this class represents a interface.
	 */
	protected void setInterface(boolean isInterface) {
		boolean oldIsInterface = this.isInterface; 
		
		this.isInterface = isInterface;
		// Old and new flags are boxed as Boolean so listeners can compare the before and after
		// values.
		super.firePropertyChange(TClass.TELEMENT_CHANGED, new Boolean(oldIsInterface), new Boolean(this.isInterface));
	}

	/**
	 * Return true if this class represents a abstract class
	 */
	public boolean isAbstract() {
		return modifier.isAbstract();
	}

	/**
	 * sets abstract property of this class
	 */
	protected void setAbstract(boolean isAbstract) {
		// The old value is read before the modifier changes, so the event carries the true
		// previous state.
		boolean oldIsAbstract = modifier.isAbstract();
		modifier.setAbstract(isAbstract);
		super.firePropertyChange(TClass.TELEMENT_CHANGED, new Boolean(oldIsAbstract), new Boolean(isAbstract));
	}

	/**
	 * Returns true if this class is a final class
	 */
	public boolean isFinal() {
		return modifier.isFinal();
	}

	/**
	 * Sets final property of this class
	 */
	protected void setFinal(boolean isFinal) {
		boolean oldIsFinal = modifier.isFinal();
		modifier.setFinal(isFinal);
		this.firePropertyChange(TClass.TELEMENT_CHANGED, new Boolean(oldIsFinal), new Boolean(isFinal));
	}

	public boolean isStatic() {
		return modifier.isStatic();
	}

	protected void setStatic(boolean isStatic) {
		boolean oldIsStatic = modifier.isStatic();
		modifier.setStatic(isStatic);
		this.firePropertyChange(TClass.TELEMENT_CHANGED, new Boolean(oldIsStatic), new Boolean(isStatic));
	}

	/**
	 * returns the visibility of this class
	 */
	public TVisibilityKind getVisibilityKind() {
		return modifier.getVisibility();
	}

	/**
	 * sets the visibility of this class
	 * 
	 * @param visibilityKind
	 *            <b> visibilityKind should be
	 *            TVisibilityKind.PUBLIC/PROTECTED/PRIVATE/PACKAGED </b>
	 */
	protected void setVisibilityKind(TVisibilityKind visibilityKind) {
		TVisibilityKind oldVisibilityKind = modifier.getVisibility();
		modifier.setVisibility(visibilityKind);
		this.firePropertyChange(TModelElement.TELEMENT_CHANGED, oldVisibilityKind, visibilityKind);
	}
	protected void addReferedAssociationEnd(TAssociationEnd associationEnd){
		referedAssociationEnds.add(associationEnd);
		fireStructureChange(TClassifier.TELEMENT_CHANGED);
	}
	
	protected void removeReferedAssociationEnd(TAssociationEnd associationEnd){
		referedAssociationEnds.remove(associationEnd);
		fireStructureChange(TClassifier.TELEMENT_CHANGED);
	}
	
	/**
	 * The HashSet merges duplicates: a self-association with both ends on this class yields one
	 * association, not two.
	 */
	public Collection getReferedAssociations(){
		Set associations = new HashSet();
		for (Iterator it = referedAssociationEnds.iterator(); it.hasNext();) {
			TAssociationEnd associationEnd = (TAssociationEnd) it.next();
			associations.add(associationEnd.getAssociation());
		}
		return associations;		
	}

	protected List getReferedAssociatitonEnds(){
		return new ArrayList(referedAssociationEnds);
	}

	protected void addReferedGeneralization(TGeneralization generalization){
		referedGeneralizations.add(generalization);
		fireStructureChange(TClass.TELEMENT_CHANGED);
		
	}
	
	protected void removeReferedGeneralization(TGeneralization generalization){
		referedGeneralizations.remove(generalization);
		fireStructureChange(TClass.TELEMENT_CHANGED);
	}
	public Collection getReferedGeneralizations(){
		return new ArrayList(referedGeneralizations);// generalizations of this class 
	}
	/**
	 * Picks the generalizations whose parent is this class, which lead down to its children.
	 */
	public Collection getGeneralizationsToChild(){
		List generalizations = new ArrayList();
		for (Iterator it = referedGeneralizations.iterator(); it
				.hasNext();) {
			TGeneralization generalization = (TGeneralization) it.next();
			if (generalization.getParentClass().equals(this)) {
				generalizations.add(generalization);
			}
			
		}
		return generalizations;
	}
	/**
	 * Picks the generalizations that list this class among their children, which lead up to its
	 * parents.
	 */
	public Collection getGeneralizationsToParent(){
		List generalizations = new ArrayList();
		for (Iterator it = referedGeneralizations.iterator(); it
				.hasNext();) {
			TGeneralization generalization = (TGeneralization) it.next();
			if (generalization.getChildClasses().contains(this)) {
				generalizations.add(generalization);
			}
			
		}
		return generalizations;
	}
	/**
	 * @return set of TClass 
	 */
	public Collection getSubClassesRecursively() {

		// The result set is not checked before descending, so the recursion ends only when the
		// hierarchy below has no cycles; a class reached by two paths is walked twice but stored
		// once.
		Set subClasses = new HashSet();
		for (Iterator it = this.getGeneralizationsToChild().iterator(); it.hasNext();) {
			TGeneralization generalization = (TGeneralization) it.next();
			for (Iterator it2 = generalization.getChildClasses().iterator(); it2.hasNext();) {
				TClass subClass = (TClass) it2.next();
				subClasses.add(subClass);
				subClasses.addAll(subClass.getSubClassesRecursively());
			}
		}
		return subClasses;
	}
	/**
	 * @return set of TClass 
	 */
	public Collection getSuperClassesRecursively() {

		// Each parent is added and then asked for its own ancestors, so the same acyclic hierarchy
		// is needed here as for subclasses.
		Set superClasses = new HashSet();
		for (Iterator it = this.getGeneralizationsToParent().iterator(); it.hasNext();) {
			TGeneralization generalization = (TGeneralization) it.next();
			superClasses.add(generalization.getParentClass());
			superClasses.addAll(generalization.getParentClass().getSuperClassesRecursively());
		}
		return superClasses;
	}

	

	
	/**
	 * Swaps target with its neighbour at offset i. For [a,b,c] and move(c, list, -1): oldIndex 2,
	 * newIndex 1, temp b, giving [a,c,b]. At either end, list.get throws before any set, so the
	 * list is unchanged.
	 */
	private void move(Object target, List list, int i) {
		int oldIndex = list.indexOf(target);
		int newIndex = oldIndex+i;
		Object temp = list.get(newIndex);
		list.set(newIndex,target);
		list.set(oldIndex, temp);
	}
	
	public String getTagName() {
		return "Class";
	}

}
