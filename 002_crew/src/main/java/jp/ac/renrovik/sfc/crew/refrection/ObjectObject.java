/*
 * Wraps one instance and exposes its fields and methods through reflection, passing a modifier
 * mask to ClassObject when listing them. Construction resolves the ClassObject and builds an
 * insertion-ordered map of FieldObjects, each pointing back to this wrapper. The attribute
 * snapshot is rebuilt only by updateAttributes, so getAttributes is empty until that is called and
 * stale afterwards. Method lookup keeps methods whose name and parameter types match exactly and
 * invokes the last one found.
 */
package jp.ac.renrovik.sfc.crew.refrection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 対象のオブジェクトを隠ぺいする Wrapper
 */
public class ObjectObject extends WrapperObject {
    
    /**
     * The default mask combines static and transient and is handed to ClassObject for both field
     * and method listing.
     */
    public static final int DEFAULT_DENY_MODIFIERS = Modifier.STATIC | Modifier.TRANSIENT;
    
    private int inspectionDenyModifiers = DEFAULT_DENY_MODIFIERS;
    
    private ClassObject clazz = null;
    private Object object = null;
    
    private Map fields     = new LinkedHashMap();
    private Map attributes = new LinkedHashMap();
    
    public ObjectObject(Object instance) {
        this(instance, DEFAULT_DENY_MODIFIERS);
    }
    
    public ObjectObject(Object object, int inspectionDenyModifiers) {
        this.object = object;
        this.inspectionDenyModifiers = inspectionDenyModifiers;
        // A null instance throws NullPointerException here at object.getClass().
        clazz = ClassObject.lookup(object.getClass());
        lookupFields();
    }
    
    private synchronized void lookupFields() {
        Map newAttributes = new LinkedHashMap();
        List fields = clazz.getFields(inspectionDenyModifiers);
        for(int i=0; i<fields.size(); i++) {
            Field field = (Field) fields.get(i);
            // A later field with the same key replaces the earlier one in the map.
            String key = clazz.getFieldKey(field);
            Object value = new FieldObject(this, key, field);
            newAttributes.put(key, value);
        }
        // The new map is assigned only after it is fully built.
        this.fields = newAttributes;
    }
    
    public List getAllFields() {
        return new ArrayList(fields.values());
    }
    
    /**
     * 取得可能な属性を返す
     *
     * 属性の取得は次のルールに従う。
     * 1.フィールドは、そのままの値を返す
     * 2.フィールドがListの場合は、要素ごとに分解する
     * 3.フィールドがMapの場合は、要素ごとに分解する
     * 4.分解された要素は(変数名 + [ + キー又はインデクス値 + ])という拡張表記を
     *   使用してアクセスできるものとする
     */
    public Map getAttributes() {
        // The copy is a HashMap, so the insertion order kept by the LinkedHashMap is lost, though
        // the element objects themselves are shared.
        return new HashMap(attributes); // コピー
    }
    
    /**
     * 全てのフィールドの値をリアルトタイムに参照し、属性を更新する
     */
    public void updateAttributes() {
        // For a field items holding [a, b], the snapshot gets items[0] and items[1]; a field m
        // holding {x=1} gives m[x]; an empty list or map adds no key for that field.
        attributes.clear();
        
        List fields = getAllFields();
        for(int i=0; i<fields.size(); i++) {
            FieldObject field = (FieldObject) fields.get(i);
            Object value = field.getValue();
            
            // List and Map は要素ごとに分解する
            if(value instanceof List) {
                List list = (List)value;
                for(int j=0; j<list.size(); j++) {
                    Object element = list.get(j);
                    attributes.put(field.getName() + "[" + j + "]",
                    element);
                }
            } else if(value instanceof Map) {
                Map map = (Map)value;
                Iterator j = map.keySet().iterator();
                while(j.hasNext()) {
                    Object key = j.next();
                    // Map keys are flattened with toString, so two keys with the same text
                    // overwrite each other, and a null key throws NullPointerException.
                    String keyStr = key.toString();
                    Object element = map.get(key);
                    attributes.put(field.getName() + "[" + keyStr + "]",
                    element);
                }
            } else {
                // Primitive or Object or ObjectArray
                attributes.put(field.getName(), value);
            }
        }
    }
    
    public Class getType() {
        return object.getClass();
    }
    
    public Object getValue() {
        return object;
    }
    
    public Object getValue(String key) {
        FieldObject field = getField(key);
        return getValue(field);
    }
    
    public Object getValue(FieldObject field) {
        return field.getValue();
    }
    
    public void setValue(String key, Object value) {
        FieldObject field = getField(key);
        field.setValue(value);
    }
    
    public Class getType(String key) {
        FieldObject field = getField(key);
        return field.getType();
    }
    
    /**
     * Returns null for an unknown key, so getValue, setValue and getType given such a key throw
     * NullPointerException.
     */
    public FieldObject getField(String key) {
        return (FieldObject) fields.get(key);
    }
    
    public boolean hasMethod(String name){
        return hasMethod(name, new Class[0]);
    }
    
    public boolean hasMethod(String name,Class arg1){
        return hasMethod(name, new Class[]{arg1});
    }
    
    public boolean hasMethod(String name,Class arg1,Class arg2){
        return hasMethod(name, new Class[]{arg1,arg2});
    }
    
    public boolean hasMethod(String name,Class arg1,Class arg2,Class arg3){
        return hasMethod(name, new Class[]{arg1,arg2,arg3});
    }
    
    public boolean hasMethod(String name, Class[] args) {
        return !getMethods(name, args).isEmpty();
    }
    
    public Object invokeMethod(String name){
        return invokeMethod(name, new Class[0], new Object[0]);
    }
    
    public Object invokeMethod(String name, Class type1,Object arg1){
        return invokeMethod(name, new Class[]{type1}, new Object[]{arg1});
    }
    
    public Object invokeMethod(String name, Class type1,Object arg1,Class type2,Object arg2){
        return invokeMethod(name, new Class[]{type1,type2}, new Object[]{arg1,arg2});
    }
    
    public Object invokeMethod(String name, Class type1,Object arg1,Class type2,Object arg2,Class type3,Object arg3){
        return invokeMethod(name, new Class[]{type1,type2,type3}, new Object[]{arg1,arg2,arg3});
    }
    
    public Object invokeMethod(String name,  Class[] types, Object[] args) {
        try {
            Method method = getMethod(name, types);
            method.setAccessible(true);
            // Invocation failures and exceptions thrown by the target method are all rethrown
            // wrapped in RuntimeException.
            return method.invoke(object, args);
        }catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * 一致するメソッドを取得する。
     * 同じシグネチャーを持っていた場合は 1番下のクラスのみ取得する
     */
    public Method getMethod(String name, Class[] args){
        // The last entry is taken, so which declaring class wins depends on the order ClassObject
        // returns methods; with no match, get(-1) throws IndexOutOfBoundsException.
        List methods = getMethods(name, args);
        return (Method) methods.get(methods.size()-1);
    }
    
    private List getMethods(String name,  Class[] argTypes) {
        List methodList = new ArrayList();
        List methods = clazz.getMethods(inspectionDenyModifiers);
        Iterator i = methods.iterator();
        while(i.hasNext()) {
            Method method = (Method)i.next();
            if(method.getName().equals(name)
            && Arrays.equals(method.getParameterTypes(), argTypes)) {
                methodList.add(method);
            }
        }
        return methodList;
    }
}
