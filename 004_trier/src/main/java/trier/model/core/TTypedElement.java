package trier.model.core;

public interface TTypedElement {

    /**
     * @return Returns the type.
     */
    public abstract TClassifier getType();

}
