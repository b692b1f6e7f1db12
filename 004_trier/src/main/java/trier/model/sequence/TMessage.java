/*
 * A message element links a source and a target TSequenciableElement, and each of them lists the
 * message among its sequences; it may also carry a label. Removing or restoring the message keeps
 * those endpoint lists and the label in step with it. The document helper sets the endpoints and
 * label through the protected setters.
 */
package trier.model.sequence;

import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TMessage extends TModelElement
{
    private TSequenciableElement $source;
    private TSequenciableElement $target;

    /**
     * Holds either a real label or the metaclass null object, never plain null once used, because
     * remove, comeBack and getModelChildren call isNull on it directly.
     */
    private TMessageLabel messageLabel;
    
    protected TMessage( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    protected void remove()
    {
	super.remove();
	// Only a non-null message updates its endpoints and label.
	if ( !isNull() )
	{
	    // An endpoint that is already removed is skipped, so when removal cascades from that
	    // endpoint it still lists the message and can restore it in its own comeBack. The contains
	    // check avoids removing the message twice.
	    if ( !$source.isRemoved() && $source.getSequences().contains( this ) )
		$source.removeSequence( this );
	    if ( !$target.isRemoved() && $target.getSequences().contains( this ) )
		$target.removeSequence( this );

	    if ( !messageLabel.isNull() && !messageLabel.isRemoved() )
		messageLabel.remove();
	}
    }
    
    protected void comeBack()
    {
	super.comeBack();
	if ( !isNull() )
	{
	    // The message is re-added to an endpoint only when it is absent, so a restore started by
	    // an endpoint that still lists it creates no duplicate.
	    if ( !$source.getSequences().contains( this ) )
		$source.addSequence( this );

	    if ( !$target.getSequences().contains( this ) )
		$target.addSequence( this );

	    if ( !messageLabel.isNull() && messageLabel.isRemoved() )
		messageLabel.comeBack();
	}
    }
    
    public List getModelChildren()
    {
	List children = super.getModelChildren();
	// The label and then its own children come after the inherited children, so a walker finds the
	// whole label subtree under the message.
	if ( !messageLabel.isNull() )
	{
	    children.add( messageLabel );
	    children.addAll( messageLabel.getModelChildren() );
	}
	return children;
    }

    
    public TSequenciableElement getSource()
    {
	return $source;
    }

    public TSequenciableElement getTarget()
    {
	return $target;
    }

    protected void setSource( TSequenciableElement element )
    {
	// This changes only the field; the helper must also update the endpoints' sequence lists.
	$source = element;
	fireStructureChange( "TModelElement changed" );
    }

    protected void setTarget( TSequenciableElement element )
    {
	$target = element;
	fireStructureChange( "TModelElement changed" );
    }

    public TMessageLabel getMessageLabel()
    {
	return messageLabel;
    }
    
    protected void setMessageLabel( TMessageLabel message )
    {
	messageLabel = message;
    }
    
    public String getElementType()
    {
	return "Message";
    }
    
    public String getTagName()
    {
	return "Message";
    }
    
}
