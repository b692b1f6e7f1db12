/*
 * Terminal state that updates its parent's final-state list, not the ordinary state list, when
 * removed or restored. getName always returns "FinalState", whatever name was set.
 */
package trier.model.state;

import trier.model.core.TMetaClass;

public final class TFinalState extends TSpecialState
{
    protected TFinalState( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    protected void comeBack()
    {
	super.comeBack();
	super.getParent().addFinalState( this );
    }

    protected void remove()
    {
	super.remove();
	super.getParent().removeFinalState( this );
    }
    
    public String getName()
    {
	return "FinalState";
    }
    
    public String getElementType()
    {
	return "FinalState";
    }

    public String getTagName()
    {
	return "FinalState";
    }
}
