/*
 * Marker type for state-machine XML elements; adds nothing to IXModelElement.
 */
package trier.model.core.serialize.xml;

public interface IXStateMachine extends
    IXModelElement
{
}
