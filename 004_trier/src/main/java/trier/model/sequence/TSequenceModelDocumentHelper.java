/*
 * Document-level operations wire messages to their endpoints and labels and keep both sides of
 * each link consistent: the message's source or target field, and the endpoint's sequence list.
 * Reconnecting drops the message from the old endpoint before adding it to the new one. Going
 * through these methods instead of the protected setters keeps the two sides matched.
 */
package trier.model.sequence;

import trier.model.core.TDocument;
import trier.model.core.TNamespaceDocumentHelper;

public class TSequenceModelDocumentHelper extends TNamespaceDocumentHelper
{
    public TSequenceModelDocumentHelper( TDocument aDocument )
    {
	super( aDocument );
    }
    


    public void connectSequence( TSequenceModel parent, TMessage sequence, 
			      TSequenciableElement source, TSequenciableElement target )
    {
	// These checks run only with assertions enabled; otherwise a null argument fails later with a
	// NullPointerException.
	assert parent != null && sequence != null && source != null && target != null;

	super.addOwnedElement( parent, sequence );
	sequence.setSource( source );
	source.addSequence( sequence );
	sequence.setTarget( target );
	target.addSequence( sequence );
    }

    public void reconnectSequenceSource( TMessage sequence, TSequenciableElement source )
    {
	// The old source has to be read before setSource overwrites the field, because it is needed to
	// drop the message from that endpoint.
	TSequenciableElement oldSource = sequence.getSource();
 	assert sequence != null;
 	assert source != null;
	assert oldSource != null;

	sequence.setSource( source );
	oldSource.removeSequence( sequence );
	source.addSequence( sequence );

	// Example: reconnecting to the current source removes the message and adds it back, so it ends
	// up listed exactly once.
	assert sequence.getSource() == source;
	assert !oldSource.getSequences().contains( sequence );
	assert source.getSequences().contains( sequence );
    }



    public void reconnectSequenceTarget( TMessage sequence, TSequenciableElement target )
    {
	TSequenciableElement oldTarget = sequence.getTarget();
 	assert sequence != null;
 	assert target != null;
	assert oldTarget != null;

	sequence.setTarget( target );
	oldTarget.removeSequence( sequence );
	target.addSequence( sequence );

	assert sequence.getTarget() == target;
	assert !oldTarget.getSequences().contains( sequence );
	assert target.getSequences().contains( sequence );
    }

    /**
     * This clears the message's label when given the null-object label.
     */
    public void setMessage( TMessage message, TMessageLabel label )
    {
	
	// A label that has no parent yet is registered with the model core first.
	if ( !label.isNull() && label.getParent() == null )
	    super.addInstanceToModelCore( label );
	
	// The current real label is removed before the new one is installed; its remove may point the
	// message at the null object, but the lines that follow overwrite that.
	if ( message.getMessageLabel() != null &&
	     !message.getMessageLabel().isNull() )
	    message.getMessageLabel().remove();
	
	if ( !label.isNull() && label.isRemoved() )
	    label.comeBack();
	
	message.setMessageLabel( label );
	label.setParent( message );
    }
}
