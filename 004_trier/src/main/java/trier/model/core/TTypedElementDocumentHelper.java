/*
 * Changes the classifier of a typed element while keeping both classifiers' element lists in step,
 * then notifies the class that owns the element. It also routes comeBack requests to the matching
 * concrete element kind. setType first detaches the element from its old classifier and attaches
 * it to the new one. Only then does it store the new type on the element and fire the structure
 * change.
 */
package trier.model.core;

import org.apache.log4j.Logger;

public class TTypedElementDocumentHelper extends TDocumentHelper {

    /** ロガー */
    private static final Logger logger = Logger
            .getLogger(TTypedElementDocumentHelper.class);

    protected TTypedElementDocumentHelper(TDocument document) {
        super(document);
    }

    public void setType(TTypedElement typedElement, TClassifier type) {
        assert (type != null);
        // The old type is dereferenced below, so with assertions disabled a null old type surfaces
        // as a NullPointerException.
        assert (typedElement.getType() != null);
        TClassifier oldType = typedElement.getType();
        // Compared by identity; passing the current classifier does nothing and fires no event.
        if (oldType != type) {
            oldType.removeTypedElement(typedElement);
            type.addTypedElement(typedElement);
            if (typedElement instanceof TParameter) {
                ((TParameter) typedElement).setType(type);
                // A parameter reaches its class through its owning method; a missing method or
                // class just skips the notification.
                TMethod parent = ((TParameter) typedElement).getOwner();
                if (parent != null) {
                    TClass owner = parent.getOwner();
                    if (owner != null) {
                        owner.fireStructureChange("TModelElement changed");
                    }
                }
            } else if (typedElement instanceof TMethod) {
                ((TMethod) typedElement).setType(type);
                TClass owner = ((TFeature) typedElement).getOwner();
                if (owner != null) {
                    owner.fireStructureChange("TModelElement changed");
                }
            } else if (typedElement instanceof TAttribute) {
                ((TAttribute) typedElement).setType(type);
                TClass owner = ((TFeature) typedElement).getOwner();
                if (owner != null) {
                    owner.fireStructureChange("TModelElement changed");
                }
            } else {
                // Reached after both classifiers have already been updated, so those list changes
                // remain when this is thrown.
                throw new IllegalArgumentException("Illegal typed element"
                        + typedElement.toString());
            }
        }
    }

    /**
     * internal use
     * 
     * @param typedElement comebackするtyped element
     * @param index location of element
     */
    public void comeBack(TTypedElement typedElement, int index) {
        // Elements that are none of the three kinds are ignored without error.
        if (typedElement instanceof TMethod) {
            ((TMethod) typedElement).comeBack(index);
        } else if (typedElement instanceof TAttribute) {
            ((TAttribute) typedElement).comeBack(index);
        } else if (typedElement instanceof TParameter) {
            ((TParameter) typedElement).comeBack(index);
        }
    }

}
