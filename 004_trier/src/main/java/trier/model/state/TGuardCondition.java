/*
 * Guard text attached to one TTransition. Removing it swaps the transition's guard for the
 * metaclass null object, restoring it puts it back, and renaming it refreshes the transition
 * label's text.
 */
package trier.model.state;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TGuardCondition extends TModelElement
{
    private TTransition $parent;
    
    protected TGuardCondition( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }
    
    
    protected void comeBack()
    {
	super.comeBack();
	// $parent must be set before restore or removal, because both dereference it.
	$parent.setGuardCondition( this );
    }
    
    
    protected void remove()
    {
	super.remove();
	$parent.setGuardCondition( (TGuardCondition)getMetaClass().getNullObject());
    }
    
    /**
     * It returns the guard's name, so string conversion shows the guard text.
     */
    public String toString()
    {
	return getName();
    }


    public String getElementType()
    {
	return "Guard";
    }
    
    public TTransition getParent()
    {
	return $parent;
    }
    
    protected void setParent( TTransition transition )
    {
	$parent = transition;
    }
    
    protected void setName( String name )
    {
	super.setName( name );
	// The refresh is skipped while there is no parent or label, so a guard can be named before it
	// is attached.
	if ( $parent != null && $parent.getLabel() != null )
	    $parent.getLabel().refreshText();
    }
    
    public String getTagName()
    {
	return "Guard";
    }
}
