/*
 * Abstract TState subclass extended by TInitialState and TFinalState; it adds no behavior of its
 * own.
 */
package trier.model.state;

import trier.model.core.TMetaClass;

public abstract class TSpecialState extends TState
{
    protected TSpecialState( TMetaClass aMetaClass, String anId )
    {
	super( aMetaClass, anId );
    }
}
