/*
 * Plain state that, after the inherited transition cascade, adds itself back to its parent
 * machine's state list when restored and drops out of that list when removed.
 */
package trier.model.state;

import trier.model.core.TMetaClass;

public class TActivityState extends TState
{
    public TActivityState( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    protected void comeBack()
    {
	super.comeBack();
	super.getParent().addState( this );
    }

    protected void remove()
    {
	super.remove();
	super.getParent().removeState( this );
    }
    
    public String getElementType()
    {
	return "ActivityState";
    }

    public String getTagName()
    {
	return "ActivityState";
    }
}
