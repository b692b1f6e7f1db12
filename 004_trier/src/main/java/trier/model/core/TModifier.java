/*
 * Holds the abstract, final and static flags and the visibility of a model element as a mutable,
 * serializable value, where each getter returns whatever its setter last stored.
 */
package trier.model.core;

import java.io.Serializable;

/**
 * 修飾子(abstract, final, static と可視性).
 * TClass, TFeatureが持つ.
 *
 * @see TModifiedElement
 */
public class TModifier implements Serializable {

    private boolean isAbstract = false;

    private boolean isFinal = false;

    private boolean isStatic = false;

    /**
     * A new modifier starts as public with all three flags false, so callers need to set only what
     * differs.
     */
    private TVisibilityKind visibility = TVisibilityKind.PUBLIC;

    public TModifier() {
    }

    public boolean isAbstract() {
        return isAbstract;
    }

    public void setAbstract(boolean isAbstract) {
        this.isAbstract = isAbstract;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public TVisibilityKind getVisibility() {
        return visibility;
    }

    public void setVisibility(TVisibilityKind visibility) {
        // No check is made here, so a null passed in is stored and later returned by
        // getVisibility.
        this.visibility = visibility;
    }
}
