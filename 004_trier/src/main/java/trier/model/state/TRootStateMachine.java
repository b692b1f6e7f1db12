/*
 * A top-level state machine and namespace that stores states, the initial state, final states and
 * transitions in a TStateMachineImpl. State mutators fire a structure change and transition
 * mutators do not. getModelChildren flattens the whole machine into one list for callers that walk
 * every element.
 */
package trier.model.state;

import java.util.Iterator;
import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;
import trier.model.core.TNamespace;

public final class TRootStateMachine extends TNamespace
    implements TStateMachine
{
    /**
     * Holds every state and transition of the machine; each accessor delegates to it.
     */
    private TStateMachineImpl impl	= new TStateMachineImpl();
    
    protected TRootStateMachine( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }

    public List getModelChildren()
    {
	// Builds the list depth-first: inherited children first, then each state followed by its own
	// children, then each transition likewise. Example: a state S with children [L] and a
	// transition T with children [G] give the inherited children, then S, L, T, G.
	List children = super.getModelChildren();
	Iterator i = impl.getAllStates().iterator();
	while ( i.hasNext() )
	{
	    TModelElement element = (TModelElement)i.next();
	    children.add( element );
	    children.addAll( element.getModelChildren() );
	}
	i = impl.getAllTransitions().iterator();
	while ( i.hasNext() )
	{
	    TModelElement element = (TModelElement)i.next();
	    children.add( element );
	    children.addAll( element.getModelChildren() );
	}
	return children;
    }

    public List getAllStates(  )
    {
	return impl.getAllStates();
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

    public void removeState(  TState state )
    {
 	impl.removeState( state );
 	super.fireStructureChange( "TModelElement changed" );
	
    }
    
    
    public TInitialState getInitialState()
    {
	return impl.getInitialState();
    }
    
    public void setInitialState(  TInitialState initState )
    {
	impl.setInitialState( initState );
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
    
    public void removeFinalState(  TFinalState finalState )
    {
	impl.removeFinalState( finalState );
	super.fireStructureChange( "TModelElement changed" );
    }
    
    public String getElementType()
    {
	return "RootStateMachine";
    }

    /**
     * Transition changes fire no structure change, unlike the state mutators.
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

    public String getTagName()
    {
	return "RootStateMachine";
    }
}
