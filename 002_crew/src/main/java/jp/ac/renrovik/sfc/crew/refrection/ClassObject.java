/*
 * Wraps a java.lang.Class and caches its fields and methods, including those inherited from every
 * superclass, each under a unique string key. Instances come only from lookup or forName, which
 * keep one ClassObject per Class in a weak map. forName resolves names through a static class
 * loader that can be replaced. The constructor walks the hierarchy once, superclass first, so
 * inherited members keep the plain name and later clashes get qualified or numbered keys.
 * newInstance builds a wrapper by calling the declared constructor with the fewest parameters.
 */
package jp.ac.renrovik.sfc.crew.refrection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * クラスオブジェクトを包むオブジェクト
 */
public class ClassObject {
    
    /**
     * Separates the declaring class name from the field name in the key of a shadowed field, as in
     * "pkg.B::x".
     */
    public static final String CLASS_IDENTIFY_DELIMITER = "::";
    
    /**
     * Class to ClassObject cache; weak keys let an entry drop once its Class is no longer strongly
     * reachable.
     */
    private static Map allInstances;
    private static ClassLoader classLoader;
    
    static {
        allInstances     = new WeakHashMap();
        classLoader      = ClassLoader.getSystemClassLoader(); // AppClassLoader
    }
    
    public static ClassLoader getClassLoader() {
        return classLoader;
    }
    
    /**
     * Passing null restores the system class loader, so classLoader is never null.
     */
    public static void setClassLoader(ClassLoader loader) {
        if(loader == null) {
            classLoader = ClassLoader.getSystemClassLoader(); // AppClassLoader
        } else {
            classLoader = loader;
        }
    }
    
    /**
     * Builds at most one ClassObject per key while the entry stays in the weak map. Later calls
     * return the cached one.
     */
    public static ClassObject lookup(Class clazz) {
        if(!allInstances.containsKey(clazz)) {
            allInstances.put(clazz, new ClassObject(clazz));
        }
        return (ClassObject) allInstances.get(clazz);
    }
    
    /**
     * @param FQCN java.lang.ClassName
     */
    public static ClassObject forName(String FQCN) {
        // Any failure is wrapped in a RuntimeException, including an unknown name or a null FQCN,
        // which fails at equals.
        try {
            Class clazz = null;
            // Primitive type names are mapped by hand because Class.forName cannot resolve them.
            if(FQCN.equals("short")) {
                clazz = short.class;
            } else if(FQCN.equals("int")) {
                clazz = int.class;
            } else if(FQCN.equals("long")) {
                clazz = long.class;
            } else if(FQCN.equals("float")) {
                clazz = float.class;
            } else if(FQCN.equals("double")) {
                clazz = double.class;
            } else if(FQCN.equals("byte")) {
                clazz = byte.class;
            } else if(FQCN.equals("char")) {
                clazz = char.class;
            } else if(FQCN.equals("boolean")) {
                clazz = boolean.class;
            } else {
                // initialize=false loads the class without running its static initializers.
                clazz = Class.forName(FQCN, false, classLoader);
            }
            return lookup(clazz);
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    private Class clazz = null;
    
    private Map fields     = new LinkedHashMap(); // key -> Field
    /**
     * Reverse map from Field to key, used by getFieldKey; Field equality compares the declaring
     * class, name and type.
     */
    private Map fieldKeys = new LinkedHashMap();
    
    private Map methods     = new LinkedHashMap(); // key -> Method
    /**
     * Reverse map from Method to key, used by getMethodKey.
     */
    private Map methodKeys = new LinkedHashMap();
    
    /**
     * Fields must be read before methods are gathered only in that each clears and fills its own
     * pair of maps; both depend on the superclass-first order of the lists.
     */
    private ClassObject(Class clazz) {
        this.clazz = clazz;
        /** フィールドの取得 */
        lookupFields();
        /** メソッドの取得 */
        lookupMethods();
    }
    
    /**
     * 引数の最も少ないコンストラクタによるインスタンスの生成
     */
    public WrapperObject newInstance() {
        try {
            // isPrimitive also counts String, so String is created through PrimitiveObject rather
            // than by a constructor.
            if(isPrimitive()) {
                return PrimitiveObject.createObject(clazz);
            } else if(isArray()) {
                // An array type yields an empty array of its component type.
                return ArrayObject.createObject(clazz.getComponentType(), 0);
            }
            
            Object instance = newInstanceImpl();
            return new ObjectObject(instance);
        } catch(Exception ex) {
            throw new RuntimeException("cannot newInstance() in class = " + clazz, ex);
        }
    }
    
    /**
     * Picks the constructor with the fewest parameters, and the earlier one on a tie. A type with
     * no declared constructors makes constructors[0] throw, which newInstance wraps.
     */
    private Object newInstanceImpl() throws Exception {
        Constructor[] constructors = clazz.getDeclaredConstructors();
        Constructor constructor = constructors[0];
        for(int i=0; i< constructors.length; i++){
            if(constructor.getParameterTypes().length > constructors[i].getParameterTypes().length) {
                constructor = constructors[i];
            }
        }
        // Allows private or package-private constructors to be invoked.
        constructor.setAccessible(true);
        Class[] classes = constructor.getParameterTypes();
        Object[] args = new Object[classes.length];
        // Primitive and String parameters get a value from their own ClassObject's newInstance.
        // All other parameters are left null.
        for(int i=0; i< classes.length; i++) {
            ClassObject type = lookup(classes[i]);
            if(type.isPrimitive()) {
                args[i] = type.newInstance().getValue();
            }
        }
        return constructor.newInstance(args);
    }
    
    
    public boolean isPrimitive() {
        if(clazz.isPrimitive()) {
            return true;
        }
        Class clazz = this.clazz;
        // The String class is resolved once and kept in stringClass for later calls.
        if(clazz.equals(stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass)) {
            return true;
        }
        
        return false;
    }
    
    public boolean isArray() {
        return clazz.isArray();
    }
    
    public Class getType() {
        return clazz;
    }
    
    private void lookupFields() {
        fields.clear();
        fieldKeys.clear();
        
        List fieldList = getFieldsRecursively(clazz);
        Iterator i = fieldList.iterator();
        while(i.hasNext()) {
            Field field = (Field) i.next();
            String key = createFieldKey(field);
            Object value = field;
            
            fields.put(key, value);
            fieldKeys.put(value, key);
        }
    }
    
    /**
     * Recurses to the root first, so superclass fields precede subclass fields, with Object's
     * first. A null superclass (Object, interfaces, primitives) ends the recursion.
     */
    private List getFieldsRecursively(Class clazz) {
        List fields = new ArrayList();
        Class superClass = clazz.getSuperclass();
        if(superClass != null) {
            fields.addAll(getFieldsRecursively(superClass));
        }
        fields.addAll(getFields(clazz));
        return fields;
    }
    
    private List getFields(Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        return Arrays.asList(fields);
    }
    
    private String createFieldKey(Field field) {
        String name = field.getName();
        // Because superclass fields were added first, a field keeps its bare name unless an
        // ancestor already took it. For example, with A.x and B extends A also declaring x, the
        // keys are "x" and "B's full name::x".
        String key = (fields.containsKey(name))
                            ? field.getDeclaringClass().getName() + CLASS_IDENTIFY_DELIMITER + name
                            : name;
        return key;
    }
    
    private void lookupMethods() {
        methods.clear();
        methodKeys.clear();
        
        List methodList = getMethodsRecursively(clazz);
        Iterator i = methodList.iterator();
        while(i.hasNext()) {
            Method method = (Method) i.next();
            String key = createMethodKey(method);
            Object value = method;
            
            methods.put(key, value);
            methodKeys.put(value, key);
        }
    }
    
    private List getMethodsRecursively(Class clazz) {
        List methods = new ArrayList();
        Class superClass = clazz.getSuperclass();
        if(superClass != null) {
            methods.addAll(getMethodsRecursively(superClass));
        }
        methods.addAll(getMethods(clazz));
        return methods;
    }
    
    private List getMethods(Class clazz) {
        Method[] methods = clazz.getDeclaredMethods();
        return Arrays.asList(methods);
    }
    
    private String createMethodKey(Method method) {
        String name = method.getName();
        String key  = name;
        
        int counter = 0;
        // Overloads and overrides get the first free numeric suffix. For example, toString from
        // Object is "toString", an override in a subclass becomes "toString1", and a third becomes
        // "toString2".
        while(methods.containsKey(key)) {
            key = name + ++counter;
        }
        return key;
    }
    
    public String getFieldKey(Field field) {
        return (String) fieldKeys.get(field);
    }
    
    public Field getField(String key) {
        return (Field) fields.get(key);
    }
    
    public List getFields() {
        return new ArrayList(fields.values());
    }
    
    /**
     * Keeps only fields with none of the given modifier bits set. For example, Modifier.STATIC |
     * Modifier.FINAL drops every static or final field.
     */
    public List getFields(int denyModifiers) {
        List acceptedFields = new ArrayList();
        Iterator i = fields.values().iterator();
        while(i.hasNext()) {
            Field field = (Field) i.next();
            if((field.getModifiers() & denyModifiers)==0) {
                acceptedFields.add(field);
            }
        }
        return acceptedFields;
    }
    
    public String getMethodKey(Method method) {
        return (String) methodKeys.get(method);
    }
    
    public Method getMethod(String key) {
        return (Method) methods.get(key);
    }
    
    public List getMethods() {
        return new ArrayList(methods.values());
    }
    
    /**
     * Same filtering rule as getFields(int), applied to the cached methods.
     */
    public List getMethods(int denyModifiers) {
        List methodList = new ArrayList();
        Iterator i = methods.values().iterator();
        while(i.hasNext()) {
            Method method = (Method) i.next();
            if((method.getModifiers() & denyModifiers)==0) {
                methodList.add(method);
            }
        }
        return methodList;
    }
    
    /**
     * Filled lazily by isPrimitive. class$ turns a ClassNotFoundException into a
     * NoClassDefFoundError.
     */
    static Class stringClass; /* synthetic field */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
