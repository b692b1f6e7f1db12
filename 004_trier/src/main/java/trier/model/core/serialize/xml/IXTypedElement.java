/*
 * Marker type for typed XML elements; adds nothing to IXModelElement.
 */
package trier.model.core.serialize.xml;

public interface IXTypedElement extends
    IXModelElement
{
}
