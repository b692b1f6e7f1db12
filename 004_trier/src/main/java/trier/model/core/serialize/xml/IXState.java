/*
 * XML view of a state that records its source and target transitions; each is added one at a time
 * and read back as an array.
 */
package trier.model.core.serialize.xml;

import trier.model.core.xml.XSourceTransition;
import trier.model.core.xml.XTargetTransition;

public interface IXState extends IXModelElement
{
    void addSourceTransition(XSourceTransition sourceTransition); // 0..*
    void addTargetTransition(XTargetTransition targetTransition); // 0..*

    XSourceTransition[] getSourceTransition(); // 0..*
    XTargetTransition[] getTargetTransition(); // 0..*
}
