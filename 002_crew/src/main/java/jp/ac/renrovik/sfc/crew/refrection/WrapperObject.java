/*
 * Wraps any object in a WrapperObject chosen by type: null gives the shared NullObject, a wrapper
 * is returned as is, primitives get a fresh PrimitiveObject, arrays an ArrayObject and others an
 * ObjectObject. Array and object wrappers are cached weakly, keyed by the wrapped object, so later
 * calls reuse them.
 */
package jp.ac.renrovik.sfc.crew.refrection;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WrapperObject {
	/**
	 * Maps each wrapped object to a WeakReference of its wrapper, so the cache keeps neither of
	 * them alive.
	 */
	private static Map allInstances = new WeakHashMap();
	
	
	/**
	 * get appropriate instance of WrapperObject from an Object.
	 * @param object target Object
	 * @return WrapperObject
	 */
	public static WrapperObject getInstance(Object object){
		if(object==null) return NullObject.INSTANCE;
		
		return getInstance(object,object.getClass());
	}
	
	/**
	 * 
	 * @param object target Object
	 * @param type type used to choose the kind of wrapper
	 * @return WrapperObject
	 */
	public static WrapperObject getInstance(Object object,Class type){
		if(object==null) return NullObject.INSTANCE;
		WrapperObject cached = lookupCached(object);
		if(object instanceof WrapperObject){
			return (WrapperObject)object;
		}else if(cached!=null){
			return cached;
		}else if(ClassObject.lookup(type).isPrimitive()){
			return PrimitiveObject.createObject(type,object);
		}else if(ClassObject.lookup(type).isArray()){
			return createArrayObject(object);
		}else{
			return createObjectObject(object);
		}
	}
	
	private static ArrayObject createArrayObject(Object target){
		ArrayObject obj = ArrayObject.createObject(target);
		allInstances.put(target, new WeakReference(obj));
		return obj;
	}
	
	private static WrapperObject lookupCached(Object object){
		Object ref = allInstances.get(object);
		WrapperObject obj = ref instanceof WeakReference ? (WrapperObject)((WeakReference)ref).get() : null;
		// WeakHashMap matches keys by equals, so an equal but distinct object could find another
		// object's wrapper; the identity check rejects that, and a cleared reference also gives
		// null.
		return obj!=null && obj.getValue()==object ? obj : null;
	}
	
	private static ObjectObject createObjectObject(Object object){
		ObjectObject obj = new ObjectObject(object,136);
		allInstances.put(object, new WeakReference(obj));
		return obj;
	}
	
	public abstract Class getType();
	
	public abstract Object getValue();
	
}
