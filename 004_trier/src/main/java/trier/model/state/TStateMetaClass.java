/*
 * Builds state model elements by reflection. The meta class wraps an implementation class, and
 * invokeConstrucotr looks up that class's declared constructor taking a TMetaClass and a String
 * id, then calls it with this meta class and the given id. It returns the new element, or null
 * after a failure.
 */
package trier.model.state;

import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

/**
 *  TStateMetaClass is used constructing TInitialState, TState and TFinalState.
 */
public class TStateMetaClass extends TMetaClass{
    private static final Logger logger =
            Logger.getLogger(TStateMetaClass.class.getName());

    public TStateMetaClass(Class implClass){
        super(implClass);
    }
    /**
     * Invoke constructor which has MetaClass and String id.
     *
     *  @return TModelElement which is constructed.
     */
    protected TModelElement invokeConstrucotr(String id){
        try{
            Class instanceClass = super.getInstanceClass();
            Constructor constructor = instanceClass.getDeclaredConstructor(
                    new Class[]{ TMetaClass.class,String.class });

            return (TModelElement) constructor.newInstance(new Object[]{ this , id});

        }catch(Exception e){
            // Any reflective failure, such as a missing constructor or one that throws, is logged
            // and then reported as null, so callers must check the result.
            logger.warn("Creation new instance of TModel failed." +
                "InstanceClass is" + super.getInstanceClass().toString(), e);
        }
        return null;
    }

}
