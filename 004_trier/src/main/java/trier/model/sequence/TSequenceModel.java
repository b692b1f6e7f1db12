/*
 * Namespace that owns the messages of a sequence model; the helper adds messages to it as owned
 * elements.
 */
package trier.model.sequence;

import trier.model.core.TMetaClass;
import trier.model.core.TNamespace;

public class TSequenceModel extends TNamespace
{
    public TSequenceModel( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    public String getElementType()
    {
	return "SequenceModel";
    }
    
    public String getTagName()
    {
	return "SequenceModel";
    }
}
