/*
 * Serializes an object graph into a DOM Document rather than a byte stream, by subclassing
 * ObjectOutputStream so that writeObject arrives at writeObjectOverride. Each value becomes an
 * element appended under the element on top of elementStack: a NullObject, Primitive, Array,
 * ObjectReference or full object element. A full object is recorded in writtenObjects before its
 * contents are written, so later or cyclic occurrences become ObjectReference elements whose idref
 * comes from the same ID mapper as the full element's _id. objectStack holds the object whose
 * fields defaultWriteObject reads, and referenceMode makes the members of a collection or map be
 * written as references.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.ClassObject;
import jp.ac.renrovik.sfc.crew.refrection.FieldObject;
import jp.ac.renrovik.sfc.crew.refrection.ObjectObject;
import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.BooleanObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.ByteObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.CharObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.DoubleObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.FloatObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.IntObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.LongObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.ShortObject;
import jp.ac.renrovik.sfc.crew.refrection.primitives.StringObject;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLObjectOutputStream extends ObjectOutputStream implements
		XMLObjectConstants {

	private Document doc;
	
	
	/**
	 * Open elements, innermost on top; each startNewElement push is matched by one
	 * finishCurrentElement pop, and attributes and children always go to the top element.
	 */
	private Stack elementStack = new Stack();
	
	/**
	 * When true, objects not yet written are still emitted as references and are not recorded as
	 * written; writeObjectAsReferenceWithName turns it on around collection and map output.
	 */
	private boolean referenceMode = false;
	
	/**
	 * The implicit super() is ObjectOutputStream's protected no-arg constructor, which makes the
	 * final writeObject delegate to writeObjectOverride.
	 */
	public XMLObjectOutputStream(Document doc) throws IOException {
		this.doc = doc;
	}

	private void pushElement(Element e) {
		elementStack.push(e);
	}

	private Element popElement() {
		return (Element) elementStack.pop();
	}

	/**
	 * Null when no element is open, which startNewElement takes to mean the next element is the
	 * document root.
	 */
	private Element getCurrentElement() {
		if (elementStack.isEmpty()) 
			return null;
		return (Element) elementStack.peek();
	}
	
	/**
	 * Adds a child to the current element, or the root when none is open, and makes it current; a
	 * DOMException such as one for an invalid tag name is rethrown unchecked with the tag name.
	 */
	public void startNewElement(String tagName) {
		try{
			Element e = doc.createElement(tagName);
			//the first element becomes the document root
			Element parent = getCurrentElement();
			if(parent == null)
				doc.appendChild(e);
			else
				parent.appendChild(e);
			pushElement(e);
		}catch(DOMException ex){
			throw new RuntimeException("start tag failed ::tagname=" + tagName, ex);
		}
		
	}

	/**
	 * Only the stack loses the element; it stays in the document with everything written into it.
	 */
	public void finishCurrentElement() {
		popElement();
	}
	
	/**
	 * Must be called while an element is open, since it writes to the current element. A leading
	 * "$" is stripped from _name values, so "$x" is stored as "x", and each match of the CR
	 * constant is replaced by the text "&cr;".
	 */
	public void setAttribute(String key, String value){
		if(key.equals("_name") &&  value.startsWith("$")){
			value = value.substring(1);
		}
		if(value.indexOf(CR) != -1){
			value = value.replaceAll(CR , "&cr;");
		}
		getCurrentElement().setAttribute(key, value);
	}
	
	public boolean isReferenceMode() {
		return referenceMode;
	}

	public void setReferenceMode(boolean referenceMode) {
		this.referenceMode = referenceMode;
	}
	
	private XMLObjectIDMapper idMap = new XMLObjectIDMapper();

	private String getID(Object obj){
		return idMap.putObject(obj);
	}
	
	/**
	 * Checked in this order, so a collection that is also XMLSerializable uses its own tag.
	 */
	private String createTagName(Object object) {
		
		String tagName = null;
		if(object instanceof XMLSerializable){
			tagName = ((XMLSerializable)object).getTagName();
		}else if(object instanceof Collection){
			tagName = "Collection";
		}else if(object instanceof Map){
			tagName = "Map";
		}else{
			tagName = "Object";
		}
		return tagName;
	}

	/**
	 * String class, looked up once and cached for isPrimitive.
	 */
	private static Class stringClass;

	private boolean isPrimitive(Class clazz){
		if(clazz.isPrimitive())
			return true;
		//String is handled as a primitive value
		Class c;
		if ((c = stringClass) == null) {
			try {
				stringClass = c = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		if(clazz.equals(c)){
			return true;
		}
		//so are the wrappers (Integer, Boolean, ...): their value field is final and would not be written
		return WRAPPER_CLASSES.contains(clazz);
	}
	private static final java.util.List WRAPPER_CLASSES = java.util.Arrays.asList(new Class[] {Boolean.class, Byte.class,
			Character.class, Short.class, Integer.class, Long.class, Float.class, Double.class});
	
	private ObjectObject createObjectObject(Object obj){
		return new ObjectObject(obj, 152);
	}
	
	
	/**
	 * Used as an identity set with null values: objects match by ==, so two equal but distinct
	 * objects are both written in full.
	 */
	private Map writtenObjects = new IdentityHashMap();

	private boolean isWrittenObject(Object obj){
		return writtenObjects.containsKey(obj);
	}
	
	private void addWrittenObject(Object obj){
		writtenObjects.put(obj, null);	
	}

	/**
	 * Objects being written, innermost on top; defaultWriteObject and custom writeObject callbacks
	 * act on the top one.
	 */
	private Stack objectStack = new Stack();

	private void pushObject(Object obj){
		objectStack.push(obj);
	}
	
	private Object popObject(){
		return objectStack.pop();
	}

	private Object getCurrentObject(){
		return objectStack.peek();
	}
	
	/****
	 * ObjectOutputStream methods 
	 * 
	 *****/

	
	protected void writeObjectOverride(Object obj) throws IOException {
		// Entry point of writeObject; the null name means the top-level element gets no _name
		// attribute.
		writeObjectWithName(null, obj);
	}

	/**
	 * 
	 * @param fieldName if fieldName is null, it means internal call from writeObject().
	 * @param value
	 */
	public void writeObjectWithName(String fieldName, Object value) throws IOException{
		// Checks run in this order, so a String or Integer is always a Primitive element and an
		// array is always written in full, never as a reference. Only non-array objects are
		// deduplicated: if fields b and c of A both hold B, b writes B in full and c writes an
		// ObjectReference to it.
		if(value == null){
			writeNullObjectWithName(fieldName);
		} else if (isPrimitive(value.getClass())){
			writePrimitiveWithName(fieldName, PrimitiveObject.createObject(value.getClass(), value));
		}else if(value.getClass().isArray()){
			writeArrayWithName(fieldName,  ArrayObject.createObject(value));
		}else if(!isWrittenObject(value) && !referenceMode){
			writeObjectImpl(fieldName, value);
		}else{
			writeObjectAsReferenceWithName(fieldName, value);
		}
	}

	private void writeObjectImpl(String fieldName, Object value) throws IOException{
		// Writes _id for collections and maps too; writeAsCollection and writeAsMap remove it
		// again.
		startNewElement(createTagName(value));
		if(fieldName != null){
			setAttribute("_name", fieldName);
		}
		setAttribute("_id", getID(value));			
		setAttribute("_class", value.getClass().getName());
		writeObjectImplImpl(value);
		finishCurrentElement();
	}

	private void writeObjectImplImpl(Object value) throws IOException{
		// Pushed before anything is written so that defaultWriteObject or a custom writeObject
		// called from inside sees this object.
		pushObject(value);
		// Marking the object as written before its contents ends cycles: if A.b is B and B.a is A,
		// B's field a finds A already written and becomes an ObjectReference.
		if(!referenceMode){
			addWrittenObject(value);
		}
		if(value instanceof XMLSerializable){
			((XMLSerializable)value).writeObject(this);
		}else if (value instanceof Collection){
			writeAsCollection((Collection)value);
		}else if(value instanceof Map){
			writeAsMap((Map)value);
		}else{
			// For plain objects, a class's own writeObject(ObjectOutputStream) is called
			// reflectively with this stream; without one, all fields are written by
			// defaultWriteObject.
			ObjectObject obj = new ObjectObject(value);
			Class c;
			if ((c = objectOutputStreamClass) == null) {
				try {
					objectOutputStreamClass = c = Class.forName("java.io.ObjectOutputStream");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if(obj.hasMethod("writeObject", c)){
				if ((c = objectOutputStreamClass) == null) {
					try {
						objectOutputStreamClass = c = Class.forName("java.io.ObjectOutputStream");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				obj.invokeMethod("writeObject", c, this);
			}else{
				defaultWriteObject();
			}
		}
		// Restores the enclosing object for the caller's remaining fields.
		popObject();
	}
	
	/* 
	 * default writeObject implementaion
	 * 
	 * @see java.io.ObjectOutputStream#defaultWriteObject()
	 */
	public void defaultWriteObject() throws IOException {
		// Reads the object pushed by writeObjectImplImpl; called while no object is being written,
		// Stack.peek throws EmptyStackException.
		Object currentObject = getCurrentObject();
		ObjectObject obj = createObjectObject(currentObject);
		Iterator i = obj.getAllFields().iterator();
		while(i.hasNext()){
			//by default it contains synthetic fields of itself, it contains parent this reference if self is inner class.
			FieldObject field = (FieldObject)i.next();
			String fieldName = field.getName();
			Object fieldValue = field.getValue();
			// Non-primitive fields become child elements named after the field; primitive fields
			// become attributes of the object's own element, so an int field count holding 3 gives
			// count="3".
			if(!ClassObject.lookup(field.getType()).isPrimitive()){ 
				// Names beginning with "$" go down the reference path, and setAttribute strips
				// that "$" from _name.
				if(!fieldName.startsWith("$")){
					writeObjectWithName(fieldName, fieldValue);
				}else{
					//reference synthetic field such as "this$xxx"
					writeObjectAsReferenceWithName(fieldName, fieldValue);
				}
			}else{
				writePrimitiveAsAttribute(fieldName, PrimitiveObject.createObject(field.getValue()));
			}
		}
	}
	
	/********
	 * Extra methods
	 *********/
	public void writeNullObject(){
		writeNullObjectWithName(null);
	}

	public void writeNullObjectWithName(String fieldName){
		writeNullObjectImpl(fieldName);
	}
	
	private void writeNullObjectImpl(String fieldName){
		startNewElement("NullObject");
		if(fieldName != null){
			setAttribute("_name", fieldName);
		}
		finishCurrentElement();
	}

	public void writeObjectAsReference(Object obj) throws IOException{
		writeObjectAsReferenceWithName(null, obj);
	}
	public void writeObjectAsReferenceWithName(String fieldName, Object obj) throws IOException{
		// Null and primitive values are written exactly as in writeObjectWithName; arrays are
		// written in full, but their non-primitive components as references.
		if(obj == null){
			writeNullObjectWithName(fieldName);
		} else if (isPrimitive(obj.getClass())){
			writePrimitiveWithName(fieldName, PrimitiveObject.createObject(obj.getClass(), obj));
		}else if(obj.getClass().isArray()){
			writeArrayAsReferenceWithName(fieldName,  ArrayObject.createObject(obj));
		}else if(obj instanceof Collection || obj instanceof Map) {
			// Collections and maps carry no _id, so they are written in full with referenceMode
			// on, making their object members references; the caller's mode is put back
			// afterwards.
			boolean ref = isReferenceMode();
			setReferenceMode(true);
			writeObjectImpl(fieldName, obj); 
			setReferenceMode(ref);
		}else{
			writeObjectAsReferenceImpl(fieldName, obj);
		}
	}

	private void writeObjectAsReferenceImpl(String fieldName, Object obj){
		startNewElement("ObjectReference");
		if(fieldName != null){
			setAttribute("_name", fieldName);
			
		}
		// idref is the mapper's string for obj, from the same call that gave the full element its
		// _id.
		setAttribute("idref", getID(obj));
		finishCurrentElement();
	}

	public void writePrimitiveAsAttribute(String fieldName, PrimitiveObject prim){
		// Adds an attribute to the current element rather than a child element; defaultWriteObject
		// uses it for primitive fields.
		setAttribute(fieldName, prim.getValueAsString());
	}
	public void writePrimitive(PrimitiveObject prim){
		writePrimitiveWithName(null, prim);
	}
	
	public void writePrimitiveWithName(String fieldName, PrimitiveObject prim){
		writePrimitiveImpl(fieldName, prim);
	}
	private void writePrimitiveImpl(String fieldName, PrimitiveObject prim){
		// Emits one empty element: for a field x holding 5 it carries _name="x" and value="5",
		// with _class taken from the PrimitiveObject's type.
		startNewElement("Primitive");
		if(fieldName != null){
			setAttribute("_name", fieldName);
		}
		setAttribute("_class", prim.getType().getName());
		setAttribute("value", prim.getValueAsString());
		finishCurrentElement();
	}
	
	public void writeArray(ArrayObject array){
		writeArrayWithName(null, array);
	}

	public void writeArrayWithName(String fieldName, ArrayObject array){
		writeArrayImpl(fieldName, array, false);
	}
	
	public void writeArrayAsReference(ArrayObject array){
		writeArrayAsReferenceWithName(null, array);
	}

	public void writeArrayAsReferenceWithName(String fieldName, ArrayObject array){
		writeArrayImpl(fieldName, array, true);
	}

	private void writeArrayImpl(String fieldName, ArrayObject array, boolean reference){
		// _class holds the component type, not the array class, and size the length: an int[] {1,
		// 2} gives _class="int", size="2" and two Primitive children.
		startNewElement("Array");
		if(fieldName != null){
			setAttribute("_name", fieldName);
		}
		setAttribute("_class", array.getComponentType().getName());
		setAttribute("size", Integer.toString(array.size()));
		writeArrayComponents(array, reference);
		finishCurrentElement();
	}
	
	private void writeArrayComponents(ArrayObject array, boolean reference){
		// Primitive components must come back from ArrayObject.get as PrimitiveObject instances.
		// The IOException-throwing write methods are called from a method that declares none, so
		// any failure is rethrown as a RuntimeException.
		try {
			for (int i = 0; i < array.size(); i++) {
				Object comp =  array.get(i);
				if (array.getComponentType().isPrimitive()){
					writePrimitive((PrimitiveObject)comp);
				}else if(reference){
					writeObjectAsReference(comp);
				}else{
					writeObject(comp);
				}
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex); 
		}
	}
	
	private void writeAsMap(Map map){
		try {
			// The map's element keeps no _id. Entries follow keySet iteration order, each written
			// as a key element followed by its value element, so {"a"=1} gives two Primitive
			// children, "a" then 1.
			Element e = getCurrentElement();
			e.removeAttribute("_id");
			Iterator i = map.keySet().iterator();
			while(i.hasNext()){
				Object key = i.next();
				Object value = map.get(key);
				writeObject(key);
				writeObject(value);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex); 
		}
	}
	
	private void writeAsCollection(Collection collection){
		try {
			Element e = getCurrentElement();
			// As for maps, the element keeps no _id; members are written in iteration order as
			// unnamed children.
			e.removeAttribute("_id");
			Iterator i = collection.iterator();
			while(i.hasNext()){
				Object element = i.next();
				writeObject(element);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex); 
		}
	}
	

	
	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeFloat(float)
	 */
	public void writeFloat(float val) throws IOException{
		// Each primitive write emits an unnamed Primitive child of the current element, so data
		// from a custom writeObject appears next to the object's fields.
		writePrimitive(new FloatObject(val));
	}
	
	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeInt(int)
	 */
	public void writeInt(int val) throws IOException{
		writePrimitive(new IntObject(val));
	}

	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeLong(long)
	 */
	public void writeLong(long val) throws IOException{
		writePrimitive(new LongObject(val));
	}
	
	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeShort(int)
	 */
	public void writeShort(int val) throws IOException{
		// Keeps the low 16 bits, so 70000 is stored as 4464.
		writePrimitive(new ShortObject((short)val));
	}

	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeChar(int)
	 */
	public void writeChar(int val) throws IOException{
		writePrimitive(new CharObject((char)val));
	}

	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeChars(String)
	 */
	public void writeChars(String val) throws IOException{
		// The whole string becomes a single Primitive element, not one element per char.
		writePrimitive(new StringObject(val));
	}

	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeDouble(double)
	 */
	public void writeDouble(double val) throws IOException{
		writePrimitive(new DoubleObject(val));
	}

	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeBoolean(boolean)
	 */
	public void writeBoolean(boolean val) throws IOException{
		writePrimitive(new BooleanObject(val));
	}
	
	/**
	 * 
	 * @see java.io.ObjectOutputStream#writeByte(int)
	 */
	public void writeByte(int val) throws IOException{
		// Keeps the low 8 bits, so 200 is stored as -56.
		writePrimitive(new ByteObject((byte)val));
	}

	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#annotateClass()
	 */
	protected void annotateClass(Class cl) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#annotateProxyClass()
	 */
	protected void annotateProxyClass(Class cl) throws IOException{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#close()
	 */
	public void close() throws IOException{
		// There is no underlying stream; the finished Document is printed separately, as
		// XMLObjectWriter does.
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#drain()
	 */
	protected void drain() throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#enableReplaceObject(boolean)
	 */
	protected boolean enableReplaceObject(boolean enable) throws SecurityException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#flush()
	 */
	public void flush() throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#putFields()
	 */
	public PutField putFields() throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#replaceObject()
	 */
	protected Object replaceObject(Object obj) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#reset()
	 */
	public void reset() throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#useProtocolVersion()
	 */
	public void useProtocolVersion(int version) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#write()
	 */
	public void write(byte[] buf, int off, int len) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#write()
	 */
	public void write(byte[] buf) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#write()
	 */
	public void write(int val) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#writeBytes()
	 */
	public void writeBytes(String str) throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#writeClassDescriptor()
	 */
	protected void writeClassDescriptor(ObjectStreamClass desc) throws IOException{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#writeFields()
	 */
	public void writeFields() throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#writeStreamHeader()
	 */
	protected void writeStreamHeader() throws IOException{
		throw new UnsupportedOperationException();
	}
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#writeUnshared()
	 */
	public void writeUnshared(Object obj) throws IOException{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * unsupported method.
	 * 
	 * @see java.io.ObjectOutputStream#writeUTF()
	 */
	public void writeUTF(String str) throws IOException{
		throw new UnsupportedOperationException();
	}


	
	/**
	 * ObjectOutputStream class, used as the parameter type when looking up custom writeObject
	 * methods; filled in lazily by writeObjectImplImpl.
	 */
	static Class objectOutputStreamClass;
}
