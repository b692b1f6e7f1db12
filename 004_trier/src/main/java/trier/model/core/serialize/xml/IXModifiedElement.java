/*
 * Adds modifier flags to an XML model element: abstract, static and final as booleans, and
 * visibility as a string.
 */
package trier.model.core.serialize.xml;

public interface IXModifiedElement extends IXModelElement
{
    public void setIsAbstract(boolean isAbstract);
    public void setIsStatic(boolean isStatic);
    public void setVisibility(String visibility);
    public void setIsFinal(boolean isFinal);
    public boolean getIsAbstract();
    public boolean getIsStatic();
    public boolean getIsFinal();
    public String getVisibility();
}
