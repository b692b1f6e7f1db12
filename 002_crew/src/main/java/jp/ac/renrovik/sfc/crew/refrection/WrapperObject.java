package jp.ac.renrovik.sfc.crew.refrection;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class WrapperObject {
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
		if(object instanceof WrapperObject){
			return (WrapperObject)object;
		}else if(allInstances.containsKey(object)){
			return (WrapperObject)allInstances.get(object);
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
		allInstances.put(target, obj);
		return obj;
	}
	
	private static ObjectObject createObjectObject(Object object){
		ObjectObject obj = new ObjectObject(object,136);
		allInstances.put(object, obj);
		return obj;
	}
	
	public abstract Class getType();
	
	public abstract Object getValue();
	
}
