/*
 * Concrete object participant that messages can connect to; it reports "SequenciableObject" as
 * both its element type and its tag name.
 */
package trier.model.sequence;

import trier.model.core.TMetaClass;

public class TSequenciableObject extends TSequenciableElement
{
    public TSequenciableObject( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    public String getElementType()
    {
	return "SequenciableObject";
    }

    public String getTagName()
    {
	return "SequenciableObject";
    }
}
