/*
 * A branching state that may carry a TDecisionLabel. Removal and restoration update the parent
 * machine's state list, and renaming the decision asks the label to refresh.
 */
package trier.model.state;

import java.util.List;

import trier.model.core.TMetaClass;

public class TDecision extends TState
{
    /**
     * This is null before any label is set and may be the metaclass null object afterwards;
     * getModelChildren checks for both cases, while setName checks only for null.
     */
    private TDecisionLabel  decisionLabel;

    public TDecision(TMetaClass aMetaClass, String anId)
    {
	super(aMetaClass, anId);
    }

    protected void comeBack()
    {
	super.comeBack();
	super.getParent().addState(this);
    }

    protected void remove()
    {
	super.remove();
	super.getParent().removeState(this);
    }
    
    public String getElementType()
    {
	return "Decision";
    }

    public TDecisionLabel getDecisionLabel()
    {
	return decisionLabel;
    }

    protected void setDecisionLabel( TDecisionLabel label )
    {
	decisionLabel = label;
 	// The property change passes null old and new values, so listeners learn only that something
 	// changed.
 	super.firePropertyChange( "TModelElement changed",
 				  null, null );
    }

    public List getModelChildren()
    {
	List children = super.getModelChildren();
	if ( decisionLabel != null && !decisionLabel.isNull() )
	{
	    children.add( decisionLabel );
	    children.addAll( decisionLabel.getModelChildren() );
	}
	return children;
    }
    
    public String getTagName()
    {
	return "Decision";
    }

    protected void setName( String name )
    {
	super.setName(name);
	// The label displays text derived from this decision, so it is asked to refresh after a
	// rename.
	if ( decisionLabel != null )
	    decisionLabel.refresh();
    }
}
