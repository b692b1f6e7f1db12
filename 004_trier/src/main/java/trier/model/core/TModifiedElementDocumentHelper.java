/*
 * Sets the visibility, abstract, final and static modifiers through four setters that branch the
 * same way on the element's type. For a feature, the modifier is set and the owning class, if any,
 * fires a structure change. For a class, the modifier is set without a notification from here. Any
 * other kind of element raises IllegalArgumentException and changes nothing.
 */
package trier.model.core;

/**
 * @see TModifiedElement
 */
public class TModifiedElementDocumentHelper extends TDocumentHelper {

    /**
     * @see TDocumentHelper#TDocumentHelper
     * @param document
     */
    public TModifiedElementDocumentHelper(TDocument document) {
        super(document);
    }

    public void setVisibility(TModifiedElement modifiedElement,
                              TVisibilityKind kind) {

        // The feature case is tested first; a feature with no owner is updated without any event.
        if (modifiedElement instanceof TFeature) {
            ((TFeature) modifiedElement).setVisibilityKind(kind);
            TClass clazz = ((TFeature) modifiedElement).getOwner();
            if (clazz != null) {
                clazz.fireStructureChange("TModelElement changed");
            }
        } else if (modifiedElement instanceof TClass) {
            ((TClass) modifiedElement).setVisibilityKind(kind);
        } else {
            // Only features and classes carry modifiers in this helper.
            throw new IllegalArgumentException(
                    "this element can't set visibility:"
                            + modifiedElement);
        }
    }

    /**
     * Follows the same feature, class or reject branching as setVisibility.
     */
    public void setAbstract(TModifiedElement modifiedElement, boolean isAbs) {

        if (modifiedElement instanceof TFeature) {
            ((TFeature) modifiedElement).setAbstract(isAbs);
            TClass clazz = ((TFeature) modifiedElement).getOwner();
            if (clazz != null) {
                clazz.fireStructureChange("TModelElement changed");
            }
        } else if (modifiedElement instanceof TClass) {
            ((TClass) modifiedElement).setAbstract(isAbs);
        } else {
            throw new IllegalArgumentException(
                    "this element can't set visibility:"
                            + modifiedElement);
        }
    }

    /**
     * Follows the same feature, class or reject branching as setVisibility.
     */
    public void setFinal(TModifiedElement modifiedElement, boolean isFin) {

        if (modifiedElement instanceof TFeature) {
            ((TFeature) modifiedElement).setFinal(isFin);
            TClass clazz = ((TFeature) modifiedElement).getOwner();
            if (clazz != null) {
                clazz.fireStructureChange("TModelElement changed");
            }
        } else if (modifiedElement instanceof TClass) {
            ((TClass) modifiedElement).setFinal(isFin);
        } else {
            throw new IllegalArgumentException(
                    "this element can't set visibility:"
                            + modifiedElement);
        }
    }

    /**
     * Follows the same feature, class or reject branching as setVisibility.
     */
    public void setStatic(TModifiedElement modifiedElement, boolean isStat) {

        if (modifiedElement instanceof TFeature) {
            ((TFeature) modifiedElement).setStatic(isStat);
            TClass clazz = ((TFeature) modifiedElement).getOwner();
            if (clazz != null) {
                clazz.fireStructureChange("TModelElement changed");
            }
        } else if (modifiedElement instanceof TClass) {
            ((TClass) modifiedElement).setStatic(isStat);
        } else {
            throw new IllegalArgumentException(
                    "this element can't set visibility:"
                            + modifiedElement);
        }
    }
}
