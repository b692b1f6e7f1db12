/*
 * Creates and tracks model elements of one implementation class. Instances are built reflectively
 * through a declared (TMetaClass, String id) constructor. createInstance counts them but does not
 * register them, so callers add them with addInstance, after which isRemoved and getInstance work
 * by id. A null object of the same class, named "NullObject", supplies the element type used in
 * generated ids.
 */
package trier.model.core;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLSerializable;

import org.apache.log4j.Logger;

public class TMetaClass implements Serializable, XMLSerializable {
    private static final Logger logger =
            Logger.getLogger(TMetaClass.class.getName());

    /**
     * Transient, so readObject restores it from the saved class name.
     */
    private transient Class instanceClass;
    private TModelElement _nullObject;
    private transient Map instancesMap = new HashMap();
    /**
     * Incremented by both createInstance methods after the id is made, and part of every generated
     * id.
     */
    private transient int count = 0;

    public TMetaClass(Class implClass) {
        this.instanceClass = implClass;
        initializeNullObject();
    }

    protected void initializeNullObject() {
    	// A null class leaves the null object unset; getNullObject retries creation on each call
    	// until one exists.
    	if (instanceClass == null) return;
        try {
            TModelElement instance = invokeConstrucotr(
					"NullObject_" + getName());
			instance.setName("NullObject");
        		_nullObject = instance;
        } catch (Exception e) {
            logger
                    .warn(
                            "Creation new instance of TModel failed."
                                    + "InstanceClass is"
                                    + instanceClass.toString(),
                            e);
        }
    }

    public TModelElement createInstance() {
		TModelElement instance = invokeConstrucotr(generateID());
		count++;
        return instance;
	}

    public TModelElement createInstance(String id) {
		TModelElement instance = invokeConstrucotr(id);
		count++;
        return instance;
    }

    protected TModelElement invokeConstrucotr(String id) {
		try {
			// Looks up the constructor by this object's runtime class and String, and
			// setAccessible lets protected constructors such as TMethod's be called; any failure
			// is logged and yields null.
			Constructor constructor =
					instanceClass.getDeclaredConstructor(
							new Class[] { this.getClass(),
									String.class });
			constructor.setAccessible(true);
			TModelElement instance =
					(TModelElement) constructor.newInstance(
							new Object[] { this, id});
			return instance;
		} catch (Exception e) {
			logger
					.warn(
							"Creation new instance of TModel failed."
									+ "InstanceClass is"
									+ instanceClass.toString(),
							e);
		}
		return null;
	}

	public void addInstance(TModelElement instance) {
		assert this == instance.getMetaClass();
		// Keyed by id, so an instance with the same id replaces the earlier one.
		instancesMap.put(instance.getId(), instance);
    }

    protected void removeInstance(TModelElement instance) {
        instancesMap.remove(instance.getId());
    }

    public boolean isRemoved(TModelElement instance) {
        return !(instancesMap.containsKey(instance.getId()));
    }

	public List getAllInstances() {
		return new ArrayList(instancesMap.values());
	}

	protected TModelElement getInstance(String id) {
		return (TModelElement) instancesMap.get(id);
	}

    public String getName() {
        return instanceClass.getName();
    }
    
    public String generateID() {
    	String user = System.getProperty("user.name");
		String time = String.valueOf(System.currentTimeMillis());
    	// Example: with count 3 and a TMethod null object, the id is "Method3_" followed by the
    	// user.name property, "_" and the current time in milliseconds.
    	return getNullObject().getElementType() + count + "_" + user + "_" + time;
    }

    public TModelElement getNullObject() {
    		if (_nullObject == null) {
    			initializeNullObject();
    		}
        return _nullObject;
    }

    public Class getInstanceClass() {
        return instanceClass;
    }

    public String getTagName() {
    	return "TMetaClass";
    }

    public String getId() {
		return "MetaClass_" + getName();
	}

	public void readObject(XMLObjectInputStream input) throws IOException, ClassNotFoundException {
		input.defaultReadObject();
		String className = (String)input.readObject();
		instanceClass = Class.forName(className);
	}

	public void writeObject(XMLObjectOutputStream output) throws IOException {
		output.defaultWriteObject();
		output.writeChars(instanceClass.getName());
	}
}
