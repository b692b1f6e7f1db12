/*
 * Rebuilds Java objects from an XML DOM, walking the element tree in place of a byte stream. Each
 * element's tag name selects how it is read: null, primitive, array, reference, collection, map or
 * plain object. elementStack tracks the element being read and its cursor over child elements, and
 * objectStack holds the object whose contents are being filled in. idMap links each "_id" to the
 * object already built for it, so "idref" elements and cycles resolve to the same instance. The
 * typed read methods and readObject each consume the next child of the current element, in
 * document order.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.InvalidObjectException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.io.ObjectInputValidation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import jp.ac.renrovik.sfc.crew.refrection.ArrayObject;
import jp.ac.renrovik.sfc.crew.refrection.ClassObject;
import jp.ac.renrovik.sfc.crew.refrection.FieldObject;
import jp.ac.renrovik.sfc.crew.refrection.ObjectObject;
import jp.ac.renrovik.sfc.crew.refrection.PrimitiveObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLObjectInputStream is a subclass of ObjectInputStream
 * which provide an object serialization mechanism based on XML format. <br>
 * When reading objects from XMLObjectInputStream, the XML data must be
 * embede in some root elements because it treat a XML DOM as a stream.
 * To differenciate different types of objects,
 *  XMLObjectInputStream expects some XML attributes such
 * as "_class". 
 */
public class XMLObjectInputStream extends java.io.ObjectInputStream
	implements XMLObjectConstants {
	private Document document;
	/**
	 * Holds an ElementReader per open element; the top one is the element being read, and its
	 * child cursor decides what the next readObject or readInt consumes.
	 */
	private Stack elementStack = new Stack();
	/**
	 * Holds the objects whose contents are being read; the top one is the target of
	 * defaultReadObject and of the collection and map readers.
	 */
	private Stack objectStack = new Stack();
	private XMLObjectIDMapper idMap = new XMLObjectIDMapper();
	
	/**
	 * The implicit super() is ObjectInputStream's protected no-argument constructor, so the
	 * inherited final readObject() delegates to readObjectOverride.
	 */
	public XMLObjectInputStream(Document document) throws IOException {
		this.document = document;
	}
	
	private void pushElement(Element element) {
		elementStack.push(new ElementReader(element));
	}
	
	private Element popElement() {
		return ((ElementReader) elementStack.pop()).getElement();
	}
	
	/**
	 * Throws EmptyStackException if called before any element has been started.
	 */
	public Element getCurrentElement() {
		return ((ElementReader) elementStack.peek()).getElement();
	}
	
	private ElementReader getCurrentElementReader() {
		return (ElementReader) elementStack.peek();
	}
	
	private void pushObject(Object object) {
		objectStack.push(object);
	}
	
	private Object popObject() {
		return objectStack.pop();
	}
	
	private Object getCurrentObject() {
		return objectStack.peek();
	}
	
	private Element getCurrentChild() {
		return getCurrentElementReader().getCurrentChild();
	}
	
	/**
	 * check if the current element has a child element with a given
	 * name, and return true iff it exists.
	 */
	private boolean hasChild(String name) {
		if (getChild(name) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * get a child element with a given name, or null if no such element
	 * exists. A leading "$" in the name is ignored.
	 */
	private Element getChild(String name) {
		// Drops the leading "$", so "$points" and "points" find the same child.
		if (name.startsWith("$")) {
			name = name.substring(1);
		}
		ElementReader reader = getCurrentElementReader();
		return reader.getChild(name);
		
	}
	
	public String getAttribute(String key) {
		// The "&cr;" marker is replaced by the CR constant only here; getChildAttribute returns
		// the raw value.
		String value = getCurrentElement().getAttribute(key);
		if (value.indexOf("&cr;") != -1) {
			value = value.replaceAll("&cr;", XMLObjectConstants.CR);
		}
		return value;
	}
	
	public String getChildAttribute(String key) {
		return getCurrentElement().getAttribute(key);
	}
	
	public boolean hasAttribute(String name) {
		return getCurrentElement().hasAttribute(name);
	}
	
	/**
	 * The first call on an empty stack opens the document root. Later calls open the current
	 * element's pending child and advance its cursor. The reader is captured before the push
	 * because, after it, the peek would return the new child's reader.
	 */
	public void startReadChildElement() {
		if (elementStack.isEmpty()) {
			pushElement(document.getDocumentElement());
		} else {
			ElementReader reader = getCurrentElementReader();
			pushElement(getCurrentChild());
			reader.toNextChild();
		}
	}
	
	public void startReadElement(Element tag) {
		pushElement(tag);
	}
	
	public void finishReadElement() {
		popElement();
	}
	
	public void putObjectID(Object object, String id) {
		// A null object or id is ignored without raising an error.
		if ((object == null) || (id == null)) {
			return;
		}
		idMap.putObject(object, id);
	}
	
	public Object getObject(String id) {
		return idMap.getObject(id);
	}
	
	/**
	 * Reached through the inherited readObject(): opens the next child element, decodes it and
	 * closes it, so repeated calls walk the siblings in order.
	 */
	protected Object readObjectOverride()
		throws IOException, ClassNotFoundException {
		startReadChildElement();
		Object object = readObjectImpl();
		finishReadElement();
		return object;
		
	}
	
	/**
	 * Reads a given element rather than the next child, and leaves the enclosing reader's cursor
	 * unchanged; used for named fields and resolved references.
	 */
	private Object readObject(Element element)
		throws IOException, ClassNotFoundException {
		
		startReadElement(element);
		Object object = readObjectImpl();
		finishReadElement();
		return object;
		
	}
	
	private Object readObjectImpl()
		throws IOException, ClassNotFoundException {
		
		// The tests run in this order because isObject accepts any tag that is not Array,
		// NullObject, Primitive or ObjectReference. Collection, Map and any unknown tag name all
		// reach readObjectAsObject.
		if (isNullObject()) {
			return null;
		} else if (isPrimitive()) {
			return readObjectAsPrimitive();
		} else if (isArray()) {
			return readObjectAsArray();
		} else if (isReference()) {
			return readObjectAsReference();
		} else if (isCollection()) {
			return readObjectAsObject();
		} else if (isMap()) {
			return readObjectAsObject();
		} else if (isObject()) {
			return readObjectAsObject();
		} else {
			throw new RuntimeException("Illegal Tag Name");
		}
		
	}
	
	public void defaultReadObject()
		throws IOException, ClassNotFoundException {
		// Fills the object that readObjectAsObject pushed. Primitive fields come from same-named
		// attributes of the current element, and other fields from same-named child elements. A
		// field with neither keeps the value its constructor gave it.
		ObjectObject objectwrapper = new ObjectObject(getCurrentObject());
		List fields = objectwrapper.getAllFields();
		for (Iterator i = fields.iterator(); i.hasNext();) {
			FieldObject field = (FieldObject) i.next();
			if (ClassObject.lookup(field.getType()).isPrimitive()) {
				if (hasAttribute(field.getName())) {
					String value = getAttribute(field.getName());
					// The field's declared type picks the parser, so an attribute "3" becomes an
					// int for an int field and a long for a long field.
					PrimitiveObject wrapperValue =
						PrimitiveObject.createObject(field.getType());
					wrapperValue.setValueFromString(value);
					field.setValue(wrapperValue.getValue());
				}
			} else {
				if (hasChild(field.getName())) {
					Element child = getChild(field.getName());
					Object object = readObject(child);
					field.setValue(object);
				}
			}
		}
	}
	
	private Object readObjectAsReference()
		throws IOException, ClassNotFoundException {
		// An "idref" whose object was already built returns that instance. Otherwise it is treated
		// as a forward reference and looked up in the whole document.
		String id = getCurrentElement().getAttribute("idref");
		Object object = idMap.getObject(id);
		if (object == null) {
			return resolveReference(id);
		} else {
			return object;
		}
	}
	
	private Object resolveReference(String id)
		throws IOException, ClassNotFoundException {
		Element element = searchElement(id);
		if (element == null) {
			// A dangling reference is reported on standard error and read as null instead of
			// failing the stream.
			System.err.println(
				"XMLObjectInputStream: Unresolved Reference id=" + id);
			return null;
		} else {
			return readObject(element);
		}
	}
	
	private Element searchElement(String id) {
		Element parent = document.getDocumentElement();
		return searchElement(parent, id);
	}
	
	/**
	 * Searches depth-first in document order, checking the element itself before its children, and
	 * returns the first element whose "_id" matches.
	 */
	private Element searchElement(Element current, String id) {
		if (current.hasAttribute("_id")
			&& current.getAttribute("_id").equals(id)) {
			return current;
		}
		NodeList nodes = current.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) {
				Element element = (Element) nodes.item(i);
				Element result = searchElement(element, id);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}
	
	private Object readObjectAsObject()
		throws IOException, ClassNotFoundException {
		String clazz = getCurrentElement().getAttribute("_class");
		// Rejects any "_class" that does not start with one of the ALLOWED_PACKAGES prefixes,
		// before any instance is created.
		if (!isAllowedClass(clazz)) {
			throw new InvalidClassException(clazz, "Class not allowed in document");
		}
		String id = getCurrentElement().getAttribute("_id");
		// An "_id" seen before yields the existing instance, so an object shared in the graph is
		// built once.
		Object object = idMap.getObject(id);
		if (object != null) {
			return object;
		}
		
		ObjectObject objectWrapper =
			(ObjectObject) ClassObject.forName(clazz).newInstance();
		// Registers the new instance under its id and pushes it before its contents are read, so
		// nested references back to it, including cycles, resolve to this object.
		idMap.putObject(objectWrapper.getValue(), id);
		pushObject(objectWrapper.getValue());
		if (isCollection()) {
			readObjectAsCollection();
		} else if (isMap()) {
			readObjectAsMap();
		} else {
			
			// A private readObject(ObjectInputStream) on the class takes precedence over
			// XMLSerializable, and defaultReadObject is used only when neither is present.
			if (objectWrapper.hasMethod("readObject", objectInputStreamClass())) {
				objectWrapper.invokeMethod("readObject",objectInputStreamClass(), this);
			} else if (objectWrapper.getValue() instanceof XMLSerializable) {
				((XMLSerializable) objectWrapper.getValue())
					.readObject(this);
			} else {
				defaultReadObject();
			}
		}
		// Pops only after all nested reads finish, so the object stack stays aligned with the
		// nesting of the elements.
		popObject();
		return objectWrapper.getValue();
	}
	
	private Object readObjectAsPrimitive() throws InvalidClassException {
		String type = getCurrentElement().getAttribute("_class");
		// Accepts names without a dot, or names starting with "java.lang.". For example "int" and
		// "java.lang.Integer" pass, while "java.util.Date" throws.
		if (type.indexOf('.') != -1 && !type.startsWith("java.lang.")) {
			throw new InvalidClassException(type, "Class not allowed in document");
		}
		String value = getAttribute("value");
		ClassObject childClass = ClassObject.forName(type);
		PrimitiveObject primitiveValue =
			(PrimitiveObject) childClass.newInstance();
		primitiveValue.setValueFromString(value);
		return primitiveValue.getValue();
	}
	
	/** the packages whose classes a document may name: collections, this suite's models and draw2d's geometry */
	private static final String[] ALLOWED_PACKAGES = { "java.util.", "jp.ac.renrovik.sfc.crew.", "lannenex.", "trier.",
		"org.jalretra.componentbuilder.", "org.eclipse.draw2d.geometry." };

	/**
	 * A plain prefix match on the class name; for example "java.util.ArrayList" passes because it
	 * starts with "java.util.".
	 */
	private static boolean isAllowedClass(String name) {
		for (int i = 0; i < ALLOWED_PACKAGES.length; i++) {
			if (name.startsWith(ALLOWED_PACKAGES[i])) {
				return true;
			}
		}
		return false;
	}
	
	private Object readObjectAsArray()
		throws IOException, ClassNotFoundException {
		// "size" must be present and numeric, or parseInt throws NumberFormatException.
		int size = Integer.parseInt(getCurrentElement().getAttribute("size"));
		String type = getCurrentElement().getAttribute("_class");
		ClassObject clazz = ClassObject.forName(type);
		
		ArrayObject array = ArrayObject.createObject(clazz, size);
		// Each readObject() consumes the next child of this Array element, so size 3 reads its
		// first three child elements into slots 0 to 2.
		for (int i = 0; i < size; i++) {
			Object object = readObject();
			array.set(i, object);
		}
		return array.getValue();
	}
	
	private Object readObjectAsCollection()
		throws IOException, ClassNotFoundException {
		// The collection is the instance readObjectAsObject just created and pushed; each child
		// element becomes one add, in document order.
		Collection collection = (Collection) getCurrentObject();
		int size = getCurrentElementReader().getElementCount();
		for (int i = 0; i < size; i++) {
			Object element = readObject();
			
			collection.add(element);
		}
		return collection;
	}
	
	private Object readObjectAsMap()
		throws IOException, ClassNotFoundException {
		Map map = (Map) getCurrentObject();
		int size = getCurrentElementReader().getElementCount();
		// Children alternate key and value, so a count of 6 gives 3 entries. With an odd count,
		// integer division leaves the last child unread.
		for (int i = 0; i < size / 2; i++) {
			Object key = readObject();
			Object value = readObject();
			map.put(key, value);
		}
		return map;
	}
	
	/*
	 * methods to parse XML Tag (Child Element)
	 */
	private boolean isReference() {
		return getCurrentElement().getNodeName().equals("ObjectReference");
	}
	
	private boolean isNullObject() {
		return getCurrentElement().getNodeName().equals("NullObject");
	}
	
	private boolean isPrimitive() {
		return getCurrentElement().getNodeName().equals("Primitive");
	}
	
	private boolean isArray() {
		return getCurrentElement().getNodeName().equals("Array");
	}
	private boolean isCollection() {
		return getCurrentElement().getNodeName().equals("Collection");
	}
	private boolean isMap() {
		return getCurrentElement().getNodeName().equals("Map");
	}
	
	/**
	 * True for every tag name other than the four special ones, including Collection and Map.
	 */
	private boolean isObject() {
		if (!isArray()
			&& !isNullObject()
			&& !isPrimitive()
			&& !isReference()) {
			return true;
		}
		return false;
	}
	
	/*
	 * methods to parse XML Tag (Child Element)
	 */
	
	private boolean hasNoName(Element child) {
		if (getNameAttributeValue(child) == null) {
			return true;
		} else {
			return false;
		}
	}
	
	private String getClassAttributeValue(Element element) {
		if (element.hasAttribute("_class")) {
			return element.getAttribute("_class");
		} else {
			return null;
		}
	}
	
	private String getNameAttributeValue(Element child) {
		if (child.hasAttribute("_name")) {
			return child.getAttribute("_name");
		} else {
			return null;
		}
	}
	
	private boolean isReference(Element child) {
		return child.getNodeName().equals("ObjectReference");
	}
	
	private boolean isArray(Element child) {
		return child.getNodeName().equals("Array");
	}
	
	private boolean isPrimitive(Element child) {
		return child.getNodeName().equals("Primitive");
	}
	
	/**
	 * Compares the "_class" attribute with the fully qualified name of String.
	 */
	private boolean isString(Element child) {
		if (child.getNodeName().equals("Primitive")
			&& getClassAttributeValue(child).equals(stringClass().getName())) {
			return true;
		}
		return false;
	}
	
	private boolean isNullObject(Element child) {
		return child.getNodeName().equals("NullObject");
	}
	
	/**
	 * True for any attribute that is not one of the reserved names used to encode type, identity,
	 * size, value or name.
	 */
	private boolean isAttribute(Attr attribute) {
		if (!attribute.getName().equals("_class")
			&& !attribute.getName().equals("_id")
			&& !attribute.getName().equals("idref")
			&& !attribute.getName().equals("size")
			&& !attribute.getName().equals("value")
			&& !attribute.getName().equals("_name")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps only Element nodes, so whitespace text and comments between tags are not counted.
	 */
	private List getChildElements(Element element) {
		List elements = new ArrayList();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element) {
				elements.add(node);
			}
		}
		return elements;
	}
	
	private Element getFirstChildElement(Element element) {
		Node child = element.getFirstChild();
		// Skips text and other non-element nodes until it reaches the first element child.
		while (!(child instanceof Element)) {
			child = child.getNextSibling();
		}
		return (Element) child;
	}
	
	/**
	 * Returns null when no later sibling is an element.
	 */
	private Element getNextSibilingElement(Element element) {
		Node sibiling = element.getNextSibling();
		while (sibiling != null) {
			if (sibiling instanceof Element) {
				return (Element) sibiling;
			}
			sibiling = sibiling.getNextSibling();
		}
		return null;
	}
	
	/*
	 * methods to read primitive values
	 */
	
	private String readPrimitiveValueAsString() {
		// Consumes the next child of the current element as its own element, so a sequence of
		// typed reads must match the order of the child elements. Returns null when the child has
		// no "value" attribute.
		startReadChildElement();
		Element child = getCurrentElement();
		String value = null;
		if (child.hasAttribute("value")) {
			value = getAttribute("value");
		}
		finishReadElement();
		return value;
	}
	
	public boolean readBoolean() throws IOException {
		String value = readPrimitiveValueAsString();
		// A missing or unrecognised value parses as false, since only "true" in any letter case
		// gives true.
		return Boolean.parseBoolean(value);
	}
	
	public byte readByte() throws IOException {
		String value = readPrimitiveValueAsString();
		return Byte.parseByte(value);
	}
	
	public char readChar() throws IOException {
		String value = readPrimitiveValueAsString();
		// Requires exactly one character, so a missing value fails here rather than returning a
		// default.
		if (value.length() != 1) {
			throw new IllegalStateException("Invalid char value" + value);
		}
		return value.charAt(0);
	}
	
	public double readDouble() throws IOException {
		String value = readPrimitiveValueAsString();
		return Double.parseDouble(value);
	}
	
	public float readFloat() throws IOException {
		String value = readPrimitiveValueAsString();
		return Float.parseFloat(value);
	}
	
	public int readInt() throws IOException {
		String value = readPrimitiveValueAsString();
		return Integer.parseInt(value);
	}
	
	public long readLong() throws IOException {
		String value = readPrimitiveValueAsString();
		return Long.parseLong(value);
	}
	
	public short readShort() throws IOException {
		String value = readPrimitiveValueAsString();
		return Short.parseShort(value);
	}
	
	public int available() throws IOException {
		// Byte-level and unshared reads have no meaning over a DOM, so these members throw instead
		// of reading.
		throw new UnsupportedOperationException();
	}
	public void close() throws IOException {
		throw new UnsupportedOperationException();
	}
	public int read() throws IOException {
		throw new UnsupportedOperationException();
	}
	public int read(byte[] buf, int off, int len) throws IOException {
		throw new UnsupportedOperationException();
	}
	public ObjectInputStream.GetField readFields()
		throws IOException, ClassNotFoundException {
		throw new UnsupportedOperationException();
	}
	public void readFully(byte[] buf, int off, int len) throws IOException {
		throw new UnsupportedOperationException();
	}
	public void readFully(byte[] buf) throws IOException {
		throw new UnsupportedOperationException();
	}
	public Object readUnshared() throws IOException, ClassNotFoundException {
		throw new UnsupportedOperationException();
	}
	public int readUnsignedByte() throws IOException {
		throw new UnsupportedOperationException();
	}
	public int readUnsignedShort() throws IOException {
		throw new UnsupportedOperationException();
	}
	public String readUTF() throws IOException {
		throw new UnsupportedOperationException();
	}
	public void registerValidation(ObjectInputValidation obj, int prio)
		throws NotActiveException, InvalidObjectException {
		throw new UnsupportedOperationException();
	}
	public int skipBytes(int len) throws IOException {
		throw new UnsupportedOperationException();
	}
	
	static Class objectInputStreamClass;
	static Class stringClass;
	
	/**
	 * Resolves the class by name on first use and caches it in the static field; a failed lookup
	 * is rethrown as NoClassDefFoundError.
	 */
	private static Class objectInputStreamClass() {
		if (objectInputStreamClass == null) {
			try {
				objectInputStreamClass = Class.forName("java.io.ObjectInputStream");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		return objectInputStreamClass;
	}
	
	private static Class stringClass() {
		if (stringClass == null) {
			try {
				stringClass = Class.forName("java.lang.String");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		return stringClass;
	}
}
