/*
 * Base for elements that messages can start or end at. It holds the attached messages, cascades
 * removal and restoration to them, and exposes the list only as a copy.
 */
package trier.model.sequence;

import java.util.ArrayList;
import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public abstract class TSequenciableElement extends TModelElement
{
    /**
     * A raw list of TMessage. Duplicates are not rejected here, so callers check contains before
     * adding.
     */
    private List $sequences = new ArrayList();
    
    
    protected TSequenciableElement( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }
    
    
    protected void remove()
    {
	super.remove();
	if ( !isNull() )
	{
	    // The messages are passed as a copy, so if they edit this list while being removed, the
	    // iteration is not disturbed.
	    removeElements( getSequences() );
	}
    }
    
    
    protected void comeBack()
    {
	super.comeBack();
	if ( !isNull() )
	{
	    comeBackElements( getSequences() );
	}
    }
    
    
    public List getSequences()
    {
	return new ArrayList( $sequences );
    }
    
    protected void removeSequence( TMessage sequence )
    {
	$sequences.remove( sequence );
	fireStructureChange( "TModelElement changed" );
    }
    
    protected void addSequence( TMessage sequence )
    {
	$sequences.add( sequence );
	fireStructureChange( "TModelElement changed" );
    }
}
