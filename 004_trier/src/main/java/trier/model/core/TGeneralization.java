/*
 * Models a generalization link from one or more child classes to a single parent class, and each
 * linked TClass lists it among its refered generalizations. Link changes go through
 * TGeneralizationDocumentHelper, which updates both this object and the classes. The setters here
 * change only this side and fire a structure change. remove and comeBack undo and redo the class
 * side, so a removed link can be restored.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class TGeneralization extends TModelElement {
    private static final Logger logger =
        Logger.getLogger(TGeneralization.class.getName());

    /**
     * Ordered list; its first entry is what getChildClass reports as the child.
     */
    private List childClasses = new ArrayList();

    private TClass parentClass;

    protected TGeneralization(TMetaClass metaClass, String id) {
        super(metaClass,id);
    }

    protected void remove() {
        super.remove();
        List referedClasses = new ArrayList();
        referedClasses.addAll(getChildClasses());
        referedClasses.add(getParentClass());
        // Unlinks this from the children and the parent, skipping classes that are already removed
        // and ones that no longer list it.
        for (Iterator i = referedClasses.iterator(); i.hasNext();) {
            TClass clazz = (TClass) i.next();
            if (!clazz.isRemoved() && clazz.getReferedGeneralizations().contains(this)) {
                clazz.removeReferedGeneralization(this);
            }
        }
    }
    
    protected void comeBack() {
    		super.comeBack();
    		List referedClasses = new ArrayList();
        referedClasses.addAll(getChildClasses());
        referedClasses.add(getParentClass());
        for (Iterator i=referedClasses.iterator(); i.hasNext(); ) {
        		TClass clazz = (TClass)i.next();
            if (!clazz.getReferedGeneralizations().contains(this)) {
                clazz.addReferedGeneralization(this);
            }
        }
    }

    public boolean isImplementation() {
        // Example: an interface parent with a concrete child class gives true; two interfaces, or
        // a missing parent or child, give false.
        if (parentClass != null && getChildClass() != null
                && parentClass.isInterface() && !getChildClass().isInterface()) {
            return true;
        }
        return false;
    }

    public TClass getChildClass() {
        if (childClasses.isEmpty()) {
            return null;
        } else {
            return (TClass) childClasses.get(0);
        }
    }

    public List getChildClasses() {
        // Returns a copy, so callers can iterate over it while the helper changes the links.
        return new ArrayList(childClasses);
    }

    protected void addChildClass(TClass childClass) {
        childClasses.add(childClass);
        fireStructureChange("TModelElement changed");
    }

    protected void removeChildClass(TClass childClass) {
        childClasses.remove(childClass);
        fireStructureChange("TModelElement changed");
    }

    protected void setChildClass(TClass childClass) {
        this.childClasses = new ArrayList();
        childClasses.add(childClass);
        fireStructureChange("TModelElement changed");
    }

    /**
     * Keeps the given list object itself, not a copy.
     */
    protected void setChildClasses(List childClasses) {
        this.childClasses = childClasses;
        fireStructureChange("TModelElement changed");
    }
    
    public TClass getParentClass() {
        return parentClass;
    }

    protected void setParentClass(TClass parentClass) {
        this.parentClass = parentClass;
        fireStructureChange("TModelElement changed");
    }

    public String getElementType() {
        return "Generalization";
    }
    
    public String getTagName() {
    	return "Generalization";
    }
}
