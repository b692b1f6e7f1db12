/*
 * Metaclass that builds sequence-model elements by reflection, using the instance class's declared
 * (TMetaClass, String) constructor, which does not need to be public.
 */
package trier.model.sequence;

import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TSequenceModelMetaClass extends TMetaClass
{


    private final static Logger logger = Logger.getLogger( TSequenceModelMetaClass.class );

    public TSequenceModelMetaClass( Class anInstanceClass )
    {
	super( anInstanceClass );
    }

    protected TModelElement invokeConstrucotr( String anId )
    {
	try
	{
	    // getDeclaredConstructor also finds protected constructors, such as the one TMessage
	    // declares.
	    Constructor constructor = super.getInstanceClass().getDeclaredConstructor
		( 
		 new Class[] {TMetaClass.class, String.class});
	    TModelElement instance = (TModelElement)constructor.newInstance
		( new Object[] { this, anId } );
	    return instance;
	} catch ( Exception e )
	{
	    logger.warn( "Creation new instance of TModel failed." +
			 "InstanceClass is" + super.getInstanceClass().toString(), e );
	    return null;
	}
    }
}
