/*
 * Binds a reflected Field to the ObjectObject that owns it, reading and writing that field on
 * whatever instance the owner wraps.
 */
package jp.ac.renrovik.sfc.crew.refrection;

import java.lang.reflect.Field;

/**
 * フィールドを隠ぺいするオブジェクト
 */
public class FieldObject {
    
    private ObjectObject owner;
    private String name;
    private Field field;
    
    public FieldObject(ObjectObject owner, String name, Field field) {
        this.owner = owner;
        this.name = name;
        this.field = field;
    }
    
    public String getName() {
        return name;
    }
    
    public Class getType() {
        return field.getType();
    }
    
    public Object getValue() {
        try {
            // setAccessible allows private fields to be read; any reflection failure is rethrown
            // unchecked, keeping the cause.
            field.setAccessible(true);
            Object value = field.get(this.owner.getValue());
            return value;
        } catch(Exception ex) {
            throw new RuntimeException("Exception Occured in FieldObject#getValue()", ex);
        }
    }
    
    public void setValue(Object value) {
        try {
            field.setAccessible(true);
            // A value of the wrong type, or null for a primitive field, fails here and is reported
            // with the field name and value.
            field.set(this.owner.getValue(), value);
        }catch(Exception ex) {
            throw new RuntimeException("Exception Occured in FieldObject#setValue() name = " + name + " value = " + value, ex);
        }
    }
}
