/*
 * A state that is itself a state machine: it nests states, an initial state, final states and
 * transitions, and keeps them all in a TStateMachineImpl. Calls that change states fire a
 * structure change; calls that change transitions do not. Removing or restoring the composite
 * first updates its parent's state list and then cascades to every nested state.
 */
package trier.model.state;

import java.util.Iterator;
import java.util.List;

import trier.model.core.TMetaClass;

public final class TCompositeState extends TState
    implements TStateMachine
{
    /**
     * Holds every nested state and transition; each accessor below delegates to it.
     */
    protected TStateMachineImpl impl = new TStateMachineImpl();
    
    protected TCompositeState( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    public List getAllStates(  )
    {
	return impl.getAllStates();
    }
    
    protected void comeBack()
    {
	super.comeBack();
	super.getParent().addState( this );
	// Nested states are restored only after this state is back in its parent, and each one runs
	// its own comeBack bookkeeping.
	Iterator i = getAllStates().iterator();
	while ( i.hasNext() )
	{
	     TState tState = (TState)i.next();
	    tState.comeBack();
	}
    }
    
    protected void remove()
    {
	super.remove();
	super.getParent().removeState( this );
	    // The removal cascade reaches every state that getAllStates reports, not only the direct
	    // children.
	    Iterator i = getAllStates().iterator();
	    while ( i.hasNext() )
	    {
		TState tState = (TState)i.next();
		tState.remove();
	    }
    }

    
    public List getStates(  )
    {
	return impl.getStates();
    }


    public void addState(  TState state )
    {
 	impl.addState( state );
 	super.fireStructureChange( "TModelElement changed" );
    }
    
    public void removeState(  TState targetState )
    {
 	impl.removeState( targetState );
 	super.fireStructureChange( "TModelElement changed" );
    }
    

    public TInitialState getInitialState()
    {
	return impl.getInitialState();
    }
    
    public void setInitialState( TInitialState  newInitState )
    {
	impl.setInitialState( newInitState );
	super.fireStructureChange( "TModelElement changed" );
    }
    
    

    public List getFinalStates(  )
    {
	return impl.getFinalStates();
    }

    public void addFinalState(  TFinalState finalState )
    {
	impl.addFinalState( finalState );
	super.fireStructureChange( "TModelElement changed" );
    }



    public void removeFinalState(  TFinalState targetFinalState )
    {
	impl.removeFinalState( targetFinalState );
	super.fireStructureChange( "TModelElement changed" );
    }
    

    /**
     * Unlike the state mutators, the transition methods fire no structure change.
     */
    public void addTransition(  TTransition transition )
    {
	impl.addTransition( transition );
    }
    
    public List getAllTransitions(  )
    {
	return impl.getAllTransitions();
    }


    public void removeTransition(  TTransition transition )
    {
	impl.removeTransition( transition );
    }

    protected void setName( String name )
    {
	super.setName( name );
    }
    
    /**
     * A composite reports the same type and tag name as a plain state, "State".
     */
    public String getElementType()
    {
	return "State";
    }

    public String getTagName()
    {
	return "State";
    }
}
