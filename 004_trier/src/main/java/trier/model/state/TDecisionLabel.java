/*
 * Label attached to one TDecision through a parent back-reference. It swaps itself in and out of
 * the decision on restore and removal, and fires property changes with no values so that views
 * redraw it.
 */
package trier.model.state;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TDecisionLabel extends TModelElement
{
 
    private TDecision parent;
    
    protected TDecisionLabel( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }
    
    
    protected void remove()
    {
	super.remove();
	if (!isNull() && !isRemoved() )
	    parent.setDecisionLabel( (TDecisionLabel)(getMetaClass().getNullObject()) );
    }

   
    protected void comeBack()
    {
	super.comeBack();
	if ( !isNull() && isRemoved() )
	    parent.setDecisionLabel( this );
    }
    
    
    public String getElementType()
    {
	return "DecisionLabel";
    }
    
    
    public TDecision getParent()
    {
	return parent;
    }
    
    
    protected void setParent( TDecision sequence )
    {
	parent = sequence;
 	// Setting the parent fires a change so views can pick up the new attachment.
 	super.firePropertyChange( "TModelElement changed",
 				  null, null );
    }
    
    public String getTagName()
    {
	return "DecisionLabel";
    }

    /**
     * It only fires a valueless property change; TDecision.setName calls it so the label redraws
     * after the decision is renamed.
     */
    public void refresh()
    {
	super.firePropertyChange( "TModelElement changed",
 				  null, null );
    }
}
