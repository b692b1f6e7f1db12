package trier.model.state;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;







/**
 * Base for every state in a state machine. It tracks the transitions that leave it, the
 * transitions that enter it, and its owning TStateMachine. Removal and restoration cascade to
 * those transitions, and subclasses then update their parent's collections after this cascade.
 */
public abstract class TState extends TModelElement 
{
    private final static Logger logger = Logger.getLogger(TState.class);

    /**
     * Lists of TTransition that are exposed only as copies; changes go through the protected add
     * and remove methods, which fire structure events.
     */
    private List $sourceTransitions = new ArrayList();
    private List $targetTransitions = new ArrayList();
    
    private TStateMachine $parent;
    
    protected TState( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    protected void comeBack()
    {
	super.comeBack();

	// A transition is restored only if it still names this state as its source and is currently
	// removed, so one already brought back through its other end is not restored twice.
	Iterator i = $sourceTransitions.iterator();
	while ( i.hasNext() )
	{
	    TTransition tTransition = (TTransition)i.next();
	    if ( tTransition.getSourceState() == this && tTransition.isRemoved() )
		tTransition.comeBack();
	}
	Iterator targetIterator = $targetTransitions.iterator();
	while ( targetIterator.hasNext() )
	{
	    TTransition tTransition = (TTransition)targetIterator.next();
	    if ( tTransition.getTargetState() == this && tTransition.isRemoved() )
		tTransition.comeBack();
	}
    }

    protected void remove()
    {
	super.remove();
	
	// Example: a self-loop sits in both lists, but after the source pass it is already removed, so
	// the target pass skips it and it is removed only once.
	Iterator i = $sourceTransitions.iterator();
	while ( i.hasNext() )
	{
	    TTransition tTransition = (TTransition)i.next();
	    if ( tTransition.getSourceState() == this && !tTransition.isRemoved() )
		tTransition.remove();
	}
	Iterator targetIterator = $targetTransitions.iterator();
	while ( targetIterator.hasNext() )
	{
	    TTransition tTransition = (TTransition)targetIterator.next();
	    if ( tTransition.getTargetState() == this && !tTransition.isRemoved() )
		tTransition.remove();
	}
    }

	    
    public List getSourceTransitions(  )
    {
	return new ArrayList( $sourceTransitions );
    }
    
    protected void addSourceTransition( TTransition transition )
    {
	// The asserts reject null and duplicate entries only when assertions are enabled; without them
	// a duplicate is appended.
	assert transition != null: "Added source transition is null!";
	assert (!$sourceTransitions.contains( transition ));
	logger.debug( transition );
	$sourceTransitions.add( transition );
	super.fireStructureChange( "TModelElement changed" );
    }
    
    protected void removeSourceTransition( TTransition transition )
    {
	assert transition != null: "Removed source transition is null!";
	// With assertions disabled, List.remove silently ignores a transition that is not present.
	assert $sourceTransitions.contains( transition );
	logger.debug( transition );
	$sourceTransitions.remove( transition );
	super.fireStructureChange( "TModelElement changed" );
    }
    
    
    public List getTargetTransitions(  )
    {
	return new ArrayList( $targetTransitions );
    }
    
    protected void addTargetTransition( TTransition transition )
    {
	assert transition != null: "Added TargetTransition is null!";
	assert (!$targetTransitions.contains( transition ));
	logger.debug( transition );
	$targetTransitions.add( transition );
	super.fireStructureChange( "TModelElement changed" );
    }
    
    protected void removeTargetTransition( TTransition transition )
    {
	assert transition != null: "Removed target transition is null!";
	assert $targetTransitions.contains( transition );
	logger.debug( transition );
	$targetTransitions.remove( transition );
	super.fireStructureChange( "TModelElement changed" );
    }



    

    public TStateMachine getParent( )
    {
	return $parent;
    }
    
    /**
     * This only stores the reference; the state is not added to the machine's collections here.
     */
    protected void setParent( TStateMachine machine )
    {
	$parent = machine;
    }
}
