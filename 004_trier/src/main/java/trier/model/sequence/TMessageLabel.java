/*
 * An optional text element attached to one TMessage through a parent back-reference. Removing it
 * detaches it from the message, and restoring it reattaches it.
 */
package trier.model.sequence;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TMessageLabel extends TModelElement
{
    private TMessage parent;
    
    protected TMessageLabel( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }
    
    
    protected void remove()
    {
	super.remove();
	// removed with its message: the message keeps it, so that comeBack brings it back
	if ( !isNull() && !parent.isRemoved() )
	    parent.setMessageLabel( (TMessageLabel)(getMetaClass().getNullObject()) );
    }

   
    protected void comeBack()
    {
	super.comeBack();
	// Restoring always reinstalls this label on its parent and replaces whatever label the message
	// held at that point.
	if ( !isNull() )
	    parent.setMessageLabel( this );
    }
    
    
    public String getElementType()
    {
	return "MessageLabel";
    }
    
    
    public TMessage getParent()
    {
	return parent;
    }
    
    
    protected void setParent( TMessage sequence )
    {
	parent = sequence;
    }
    
    public String getTagName()
    {
	return "MessageLabel";
    }
}
