/*
 * Common XML view of a model element: name, id and typed stereotype, all held as strings.
 */
package trier.model.core.serialize.xml;

import trier.model.core.xml.IRNode;

public interface IXModelElement extends IRNode
{
    public String getName();
    public void setName(String id);
    
    public String getId();
    public void setId(String id);
    
    public String getTypedStereoType();
    public void setTypedStereoType(String typedStereoType);
}
