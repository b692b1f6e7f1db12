/*
 * Start state held in its parent's single initial-state slot. Restoring puts this state in the
 * slot, and removing sets the slot to null regardless of what it held. getName always returns
 * "InitialState".
 */
package trier.model.state;

import trier.model.core.TMetaClass;

public class TInitialState extends TSpecialState
{
    protected TInitialState( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    protected void comeBack()
    {
	super.comeBack();
	super.getParent().setInitialState(this);
    }

    protected void remove()
    {
	super.remove();
	super.getParent().setInitialState( null);
    }
    
    public String getName()
    {
	return "InitialState";
    }
    
    public String getElementType()
    {
	return "InitialState";
    }

    public String getTagName()
    {
	return "InitialState";
    }
}
