/*
 * Concrete sequence participant that messages can connect to; it reports "Actor" as both its
 * element type and its tag name.
 */
package trier.model.sequence;

import trier.model.core.TMetaClass;

public class TActor extends TSequenciableElement
{
    public TActor( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    public String getElementType()
    {
	return "Actor";
    }

    public String getTagName()
    {
	return "Actor";
    }
}
