/*
 * Binds a "Generalization" XML element to an object holding the id, name and typedStereoType
 * attributes, an optional parent element and an ordered list of child elements. Every parsing path
 * (file, URI, URL, stream, source, reader, document, element, stack) ends in init, which reads the
 * attributes and then takes matching child elements from an RStack in order: parent first, then
 * children. Output goes either to a DOM tree through makeElement or to text through three
 * makeTextElement variants that write the same markup in the same order. The parent setter and the
 * child setters and adders that take no index point each attached node back at this object through
 * rSetParentRNode, so rGetParentRNode and rGetRNodes can walk the tree both ways. The static
 * isMatch methods test an element's shape without changing it, and isMatchHungry also pops the
 * element from the stack when it matches.
 */
package trier.model.core.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import trier.model.core.serialize.xml.IXModelElement;

/**
 * Generalization
 *
 */
public class XGeneralization implements Serializable,
		Cloneable,
		IXModelElement,
		IRNode {
	
	/*----------------------------------------------------------------------
			Attributes
	 ----------------------------------------------------------------------*/
	
	/**
	 * The "id" attribute
	 * This attribute is mandatory
	 * @see String
	 */
	private String id_;
	
	/**
	 * The "name" attribute
	 * This attribute is option
	 * @see String
	 */
	private String name_;
	
	/**
	 * The "typedStereoType" attribute
	 * This attribute is option
	 * @see String
	 */
	private String typedStereoType_;
	
	/*----------------------------------------------------------------------
			Elements
	 ----------------------------------------------------------------------*/
	
	/**
	 * The "generalizationParent" element
	 * This element is option (zero or one)
	 * @see XGeneralizationParent
	 */
	private XGeneralizationParent generalizationParent_;
	
	/**
	 * The "generalizationChild" element
	 * This element is clustered (zero or more)
	 * @see XGeneralizationChild
	 */
	private List generalizationChild_ = new ArrayList();
	
	/**
	 * Parent node
	 */
	private IRNode parentRNode_;
	
	/*----------------------------------------------------------------------
			Contructors
	 ----------------------------------------------------------------------*/
	
	public XGeneralization() {
		// Sets id to an empty string because makeElement always writes the mandatory id attribute;
		// name, typedStereoType and the parent stay null and are left out of the output.
		id_ = "";
	}
	
	/**
	 * Deep copy: the source's parent and children are cloned rather than shared, so changing the
	 * copy's nested elements leaves the source alone.
	 */
	public XGeneralization(XGeneralization source) {
		setup(source);
	}
	
	/**
	 * Takes the next element off the stack, because setup(RStack) pops it.
	 */
	public XGeneralization(RStack stack) {
		setup(stack);
	}
	
	public XGeneralization(Document doc) {
		setup(doc.getDocumentElement());
	}
	
	public XGeneralization(Element element) {
		setup(element);
	}
	
	public XGeneralization(File file)
	throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public XGeneralization(String uri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	
	public XGeneralization(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	
	public XGeneralization(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	
	public XGeneralization(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public XGeneralization(Reader reader)
	throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}
	
	/*----------------------------------------------------------------------
			Setup
	 ----------------------------------------------------------------------*/
	
	public void setup(XGeneralization source) {
		// Strings are shared as they are; only the nested elements are cloned below.
		setId(source.getId());
		setName(source.getName());
		setTypedStereoType(source.getTypedStereoType());
		setGeneralizationParent(source.getGeneralizationParent() == null ? null
				: (XGeneralizationParent) source.getGeneralizationParent().clone());
		// Clearing first means setup on an instance that already has children replaces them: with
		// 2 children here and 3 in the source, the result has 3, not 5.
		generalizationChild_.clear();
		{
			// Reads the source's list field directly and fetches each child by index, keeping the
			// source order.
			int size = source.generalizationChild_.size();
			for (int i = 0; i < size; i++) {
				addGeneralizationChild((XGeneralizationChild)
						source.getGeneralizationChild(i).clone());
			}
		}
	}
	
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element element) {
		init(element);
	}
	
	public void setup(RStack stack) {
		init(stack.popElement());
	}
	
	/*----------------------------------------------------------------------
			Setup (Internal)
	 ----------------------------------------------------------------------*/
	
	private void init(Element element) {
		// Nested objects are made through the factory from TrierCoreFactory.getFactory rather than
		// by calling their constructors here.
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		// The stack walks the element's children in document order, so the parent must be matched
		// before the children. The child loop below ends only because each factory call takes the
		// matched element off the stack.
		RStack stack = new RStack(element);
		id_ = URelaxer.getAttributePropertyAsString(element, "id");
		name_ = URelaxer.getAttributePropertyAsString(element, "name");
		typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
		if (XGeneralizationParent.isMatch(stack)) {
			setGeneralizationParent(factory.createXGeneralizationParent(stack));
		}
		// Cleared so that calling setup again replaces the children instead of appending to them.
		generalizationChild_.clear();
		while (XGeneralizationChild.isMatch(stack)) {
			addGeneralizationChild(factory.createXGeneralizationChild(stack));
		}
	}
	
	/*----------------------------------------------------------------------
			Clone
	 ----------------------------------------------------------------------*/
	
	public Object clone() {
		// Builds the copy through the factory's copy creator, which receives this instance as the
		// source, instead of calling Object.clone.
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		return factory.createXGeneralization(this);
	}
	
	/*----------------------------------------------------------------------
			Document <-- Object
	 ----------------------------------------------------------------------*/
	
	public void makeElement(Node parent) {
		// The parent may be a Document (this becomes its root) or any node inside one; new
		// elements must be created by the document that owns the parent.
		Document doc;
		if (parent instanceof Document) {
			doc = (Document)parent;
		}
		else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("Generalization");
		// id is written even when empty, while name and typedStereoType are written only when
		// non-null. Attributes come first, then the parent, then the children, which is the order
		// init and isMatch expect when reading back.
		URelaxer.setAttributePropertyByString(element, "id", id_);
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(element, "name", name_);
		}
		if (typedStereoType_ != null) {
			URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
		}
		if (generalizationParent_ != null) {
			generalizationParent_.makeElement(element);
		}
		{
			int size = generalizationChild_.size();
			for (int i = 0; i < size; i++) {
				XGeneralizationChild value = (XGeneralizationChild)
					generalizationChild_.get(i);
				value.makeElement(element);
			}
		}
		// The element is attached only after its attributes and nested elements are complete.
		parent.appendChild(element);
	}
	
	/*----------------------------------------------------------------------
			Object <-- Document
	 ----------------------------------------------------------------------*/
	
	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
		// Turns the file into a URL and parses through the URL overload.
		setup(file.toURL());
	}
	
	public void setup(String uri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri,
				0));
	}
	
	public void setup(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url,
				0));
	}
	
	public void setup(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in,
				0));
	}
	
	public void setup(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is,
				0));
	}
	
	public void setup(Reader reader)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}
	
	/**
	 * Creates an empty document and makes this object its root element.
	 */
	public Document makeDocument()
	throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	
	/*----------------------------------------------------------------------
			Accessor
	 ----------------------------------------------------------------------*/
	
	public final String getId() {
		return id_;
	}
	
	public final void setId(String id) {
		id_ = id;
	}
	
	public final String getName() {
		return name_;
	}
	
	public final void setName(String name) {
		name_ = name;
	}
	
	public final String getTypedStereoType() {
		return typedStereoType_;
	}
	
	public final void setTypedStereoType(String typedStereoType) {
		typedStereoType_ = typedStereoType;
	}
	
	public final XGeneralizationParent getGeneralizationParent() {
		return generalizationParent_;
	}
	
	public final void setGeneralizationParent(XGeneralizationParent generalizationParent) {
		generalizationParent_ = generalizationParent;
		if (generalizationParent != null) {
			generalizationParent.rSetParentRNode(this);
		}
	}
	
	/**
	 * Returns a new array each call, so changing the array does not change the list, but the child
	 * objects themselves are shared.
	 */
	public final XGeneralizationChild[] getGeneralizationChild() {
		XGeneralizationChild[] array = new
			XGeneralizationChild[generalizationChild_.size()];
		return (XGeneralizationChild[])
		generalizationChild_.toArray(array);
	}
	
	/**
	 * Replaces all children with the array's elements in order and links each one back to this
	 * object.
	 */
	public final void setGeneralizationChild(XGeneralizationChild[] generalizationChild) {
		generalizationChild_.clear();
		for (int i = 0; i < generalizationChild.length; i++) {
			addGeneralizationChild(generalizationChild[i]);
		}
		for (int i = 0; i < generalizationChild.length; i++) {
			generalizationChild[i].rSetParentRNode(this);
		}
	}
	
	/**
	 * Leaves exactly one entry: the list is cleared, then the argument is added.
	 */
	public final void setGeneralizationChild(XGeneralizationChild generalizationChild) {
		generalizationChild_.clear();
		addGeneralizationChild(generalizationChild);
		if (generalizationChild != null) {
			generalizationChild.rSetParentRNode(this);
		}
	}
	
	/**
	 * Appends at the end. A null argument is still added to the list, but it is not linked.
	 */
	public final void addGeneralizationChild(XGeneralizationChild generalizationChild) {
		generalizationChild_.add(generalizationChild);
		if (generalizationChild != null) {
			generalizationChild.rSetParentRNode(this);
		}
	}
	
	/**
	 * Appends after any existing children and does not clear the list first.
	 */
	public final void addGeneralizationChild(XGeneralizationChild[] generalizationChild) {
		for (int i = 0; i < generalizationChild.length; i++) {
			addGeneralizationChild(generalizationChild[i]);
		}
		for (int i = 0; i < generalizationChild.length; i++) {
			generalizationChild[i].rSetParentRNode(this);
		}
	}
	
	public final int sizeGeneralizationChild() {
		return generalizationChild_.size();
	}
	
	/**
	 * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from List.get.
	 */
	public final XGeneralizationChild getGeneralizationChild(int index) {
		return (XGeneralizationChild)
			generalizationChild_.get(index);
	}
	
	/**
	 * Unlike the setters and adders that take no index, this one and the indexed add below do not
	 * set the element's parent link.
	 */
	public final void setGeneralizationChild(int index, XGeneralizationChild generalizationChild) {
		generalizationChild_.set(index, generalizationChild);
	}
	
	public final void addGeneralizationChild(int index, XGeneralizationChild generalizationChild) {
		generalizationChild_.add(index, generalizationChild);
	}
	
	public final void removeGeneralizationChild(int index) {
		generalizationChild_.remove(index);
	}
	
	/**
	 * Removes only the first entry that List.remove finds equal; the removed child's parent link
	 * is not cleared.
	 */
	public final void removeGeneralizationChild(XGeneralizationChild generalizationChild) {
		generalizationChild_.remove(generalizationChild);
	}
	
	public final void clearGeneralizationChild() {
		generalizationChild_.clear();
	}
	
	/*----------------------------------------------------------------------
			String <-- Object
	 ----------------------------------------------------------------------*/
	
	public String makeTextDocument() {
		// Builds the whole markup in a StringBuffer and copies it into a String.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	/**
	 * Writes each non-null attribute as name="value", with the value escaped through
	 * escapeAttrQuot. It always writes a separate end tag, even when there are no nested elements:
	 * a lone id "g1" gives <Generalization id="g1"></Generalization>.
	 */
	public void makeTextElement(StringBuffer buffer) {
		buffer.append("<");
		buffer.append("Generalization");
		if (id_ != null) {
			buffer.append(" ");
			buffer.append("id");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.append("\"");
		}
		if (name_ != null) {
			buffer.append(" ");
			buffer.append("name");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		if (typedStereoType_ != null) {
			buffer.append(" ");
			buffer.append("typedStereoType");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
			buffer.append("\"");
		}
		buffer.append(">");
		if (generalizationParent_ != null) {
			generalizationParent_.makeTextElement(buffer);
		}
		{
			int size = generalizationChild_.size();
			for (int i = 0; i < size; i++) {
				XGeneralizationChild value = (XGeneralizationChild)
					generalizationChild_.get(i);
				value.makeTextElement(buffer);
			}
		}
		buffer.append("</");
		buffer.append("Generalization");
		buffer.append(">");
	}
	
	/**
	 * Same markup as the StringBuffer variant; an IOException from the Writer or from a nested
	 * element stops output partway.
	 */
	public void makeTextElement(Writer buffer)
	throws IOException {
		buffer.write("<");
		buffer.write("Generalization");
		if (id_ != null) {
			buffer.write(" ");
			buffer.write("id");
			buffer.write("=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.write("\"");
		}
		if (name_ != null) {
			buffer.write(" ");
			buffer.write("name");
			buffer.write("=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.write("\"");
		}
		if (typedStereoType_ != null) {
			buffer.write(" ");
			buffer.write("typedStereoType");
			buffer.write("=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
			buffer.write("\"");
		}
		buffer.write(">");
		if (generalizationParent_ != null) {
			generalizationParent_.makeTextElement(buffer);
		}
		{
			int size = generalizationChild_.size();
			for (int i = 0; i < size; i++) {
				XGeneralizationChild value = (XGeneralizationChild)
					generalizationChild_.get(i);
				value.makeTextElement(buffer);
			}
		}
		buffer.write("</");
		buffer.write("Generalization");
		buffer.write(">");
	}
	
	/**
	 * Same markup again; PrintWriter methods do not throw IOException, so this variant declares
	 * none.
	 */
	public void makeTextElement(PrintWriter buffer) {
		buffer.print("<");
		buffer.print("Generalization");
		if (id_ != null) {
			buffer.print(" ");
			buffer.print("id");
			buffer.print("=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.print("\"");
		}
		if (name_ != null) {
			buffer.print(" ");
			buffer.print("name");
			buffer.print("=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.print("\"");
		}
		if (typedStereoType_ != null) {
			buffer.print(" ");
			buffer.print("typedStereoType");
			buffer.print("=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
			buffer.print("\"");
		}
		buffer.print(">");
		if (generalizationParent_ != null) {
			generalizationParent_.makeTextElement(buffer);
		}
		{
			int size = generalizationChild_.size();
			for (int i = 0; i < size; i++) {
				XGeneralizationChild value = (XGeneralizationChild)
					generalizationChild_.get(i);
				value.makeTextElement(buffer);
			}
		}
		buffer.print("</");
		buffer.print("Generalization");
		buffer.print(">");
	}
	
	/**
	 * Attributes are already written inside makeTextElement, so these three methods have nothing
	 * to add.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
		/* Do Nothing */
	}
	
	public void makeTextAttribute(Writer buffer) throws IOException {
		/* Do Nothing */
	}
	
	public void makeTextAttribute(PrintWriter buffer) {
		/* Do Nothing */
	}
	
	/**
	 * Each AsString getter passes the raw field through URelaxer.getString, which makeTextElement
	 * also uses before escaping.
	 */
	public String getIdAsString() {
		return URelaxer.getString(getId());
	}
	
	public String getNameAsString() {
		return URelaxer.getString(getName());
	}
	
	public String getTypedStereoTypeAsString() {
		return URelaxer.getString(getTypedStereoType());
	}
	
	public void setIdByString(String string) {
		setId(string);
	}
	
	public void setNameByString(String string) {
		setName(string);
	}
	
	public void setTypedStereoTypeByString(String string) {
		setTypedStereoType(string);
	}
	
	/*----------------------------------------------------------------------
			Object Method
	 ----------------------------------------------------------------------*/
	
	public String toString() {
		// If building the markup throws, this falls back to Object.toString, so toString never
		// passes an exception on.
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}
	
	/*----------------------------------------------------------------------
			IRNode
	 ----------------------------------------------------------------------*/
	
	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}
	
	public final void rSetParentRNode(IRNode parentRNode) {
		this.parentRNode_ = parentRNode;
	}
	
	/**
	 * Lists the parent first, if there is one, then the children in list order: a parent and two
	 * children give three nodes. The result is a new array each call.
	 */
	public IRNode[] rGetRNodes() {
		List classNodes = new ArrayList();
		if (generalizationParent_ != null) {
			classNodes.add(generalizationParent_);
		}
		classNodes.addAll(generalizationChild_);
		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[]) classNodes.toArray(nodes);
	}
	
	/*----------------------------------------------------------------------
			Static Methods
	 ----------------------------------------------------------------------*/
	
	/**
	 * A static method of the Relaxer interface for the class
	 * XGeneralization.
	 * This method determines the next element matches "Generalization".
	 * @return true if matched.
	 */
	public static boolean isMatch(Element element) {
		// The tag name must match and the id attribute must be present, the parent is optional,
		// and any number of children may follow. Every child element must then have been consumed:
		// children ordered Parent, Child, Child match, but Child, Parent fails because the
		// leftover Parent is never consumed.
		if (!URelaxer.isTargetElement(element, "Generalization")) {
			return false;
		}
		RStack target = new RStack(element);
		if (!URelaxer.hasAttributeHungry(target, "id")) return false;
		// The result is ignored because the parent is optional; a match only advances the stack.
		XGeneralizationParent.isMatchHungry(target);
		while (XGeneralizationChild.isMatchHungry(target)) ;
		if (!target.isEmptyElement()) return false;
		return true;
	}
	
	/**
	 * Looks at the next element without removing it; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		return isMatch(element);
	}
	
	/**
	 * Pops the element only when it matches, so a failed test leaves the stack where it was for
	 * the next candidate.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
	
}
