/*
 * Holds the state shared by members that belong to a TClass: the owning class and a TModifier
 * carrying the abstract, final, static and visibility settings. The getters read through to the
 * modifier. Each protected setter records the old value, updates it, then fires a "TModelElement
 * changed" property change carrying the old and new values, so observers see both sides of the
 * edit. The owner is set by TFeatureDocumentHelper, which also keeps the owner's member lists in
 * step.
 */
package trier.model.core;

public abstract class TFeature extends TModelElement implements
        TModifiedElement {
    private TClass owner;

    /**
     * The single modifier for this feature's lifetime; the field is never reassigned, so
     * getModifier returns the live object, not a copy.
     */
    private TModifier modifier = new TModifier();
    
    protected TFeature(TMetaClass metaClass, String id) {
        super(metaClass,id);
    }

    public TModifier getModifier() {
        return modifier;
    }

    public TClass getOwner() {
        return owner;
    }

    protected void setOwner(TClass owner) {
        TClass oldOwner = this.owner;
        this.owner = owner;
        firePropertyChange("TModelElement changed", oldOwner, this.owner);
    }

    public boolean isAbstract() {
        return modifier.isAbstract();
    }

    protected void setAbstract(boolean isAbstract) {
        boolean oldIsAbstract = modifier.isAbstract();
        modifier.setAbstract(isAbstract);
        super.firePropertyChange("TModelElement changed", new Boolean(
                oldIsAbstract), new Boolean(isAbstract));
    }

    public boolean isFinal() {
        return modifier.isFinal();
    }

    protected void setFinal(boolean isFinal) {
        boolean oldIsFinal = modifier.isFinal();
        modifier.setFinal(isFinal);
        firePropertyChange("TModelElement changed",
                new Boolean(oldIsFinal), new Boolean(isFinal));
    }

    public boolean isStatic() {
        return modifier.isStatic();
    }

    protected void setStatic(boolean isStatic) {
        boolean oldIsStatic = modifier.isStatic();
        modifier.setStatic(isStatic);
        firePropertyChange("TModelElement changed",
                new Boolean(oldIsStatic), new Boolean(isStatic));
    }

    public TVisibilityKind getVisibilityKind() {
        return modifier.getVisibility();
    }

    protected void setVisibilityKind(TVisibilityKind visibilityKind) {
    		TVisibilityKind oldVisibility = modifier.getVisibility();
        modifier.setVisibility(visibilityKind);
        firePropertyChange("TModelElement changed", oldVisibility, visibilityKind);
    }

    protected void setName(String name) {
        super.setName(name);
    }
}
