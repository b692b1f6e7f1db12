/*
 * Maps one XML element named "Child", which carries an "id" attribute, to and from a Java object.
 * Every kind of input (file, URI, URL, stream, reader, DOM document, element or RStack) passes
 * through the setup overloads to init, which reads the id. Output goes either into a DOM tree
 * through makeElement and makeDocument, or to text through the makeTextElement overloads. The
 * static isMatch methods test whether an element has this shape before it is read, and
 * isMatchHungry also removes a matching element from the stack.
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

/**
 * Child of a Generalization
 *
 */
public class XGeneralizationChild implements Serializable,
		Cloneable,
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
	 * Parent node
	 */
	private IRNode parentRNode_;
	
	/*----------------------------------------------------------------------
			Contructors
	 ----------------------------------------------------------------------*/
	
	public XGeneralizationChild() {
		// Starting with an empty string rather than null means text output still writes id="" for
		// a new object.
		id_ = "";
	}
	
	public XGeneralizationChild(XGeneralizationChild source) {
		// Only the id is copied; the parent link of the new object stays null.
		setup(source);
	}
	
	public XGeneralizationChild(RStack stack) {
		// The top element is taken off the stack, so the caller's stack moves past it.
		setup(stack);
	}
	
	public XGeneralizationChild(Document doc) {
		setup(doc.getDocumentElement());
	}
	
	public XGeneralizationChild(Element element) {
		setup(element);
	}
	
	public XGeneralizationChild(File file)
	throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public XGeneralizationChild(String uri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	
	public XGeneralizationChild(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	
	public XGeneralizationChild(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	
	public XGeneralizationChild(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public XGeneralizationChild(Reader reader)
	throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}
	
	/*----------------------------------------------------------------------
			Setup
	 ----------------------------------------------------------------------*/
	
	public void setup(XGeneralizationChild source) {
		// The parent node link is not part of the copy.
		setId(source.getId());
	}
	
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element element) {
		init(element);
	}
	
	public void setup(RStack stack) {
		// popElement removes the element, which is why callers check with isMatch(RStack) first
		// and then read.
		init(stack.popElement());
	}
	
	/*----------------------------------------------------------------------
			Setup (Internal)
	 ----------------------------------------------------------------------*/
	
	private void init(Element element) {
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		RStack stack = new RStack(element);
		// Only the id attribute is read here, because a matching element has no other content.
		id_ = URelaxer.getAttributePropertyAsString(element, "id");
	}
	
	/*----------------------------------------------------------------------
			Clone
	 ----------------------------------------------------------------------*/
	
	public Object clone() {
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		// The factory builds the copy from this object as its source, so clone does not go through
		// super.clone.
		return factory.createXGeneralizationChild(this);
	}
	
	/*----------------------------------------------------------------------
			Document <-- Object
	 ----------------------------------------------------------------------*/
	
	public void makeElement(Node parent) {
		Document doc;
		// A Document is its own owner, and the DOM getOwnerDocument returns null for a Document
		// node, so that case is handled separately.
		if (parent instanceof Document) {
			doc = (Document)parent;
		}
		else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("Child");
		URelaxer.setAttributePropertyByString(element, "id", id_);
		// When the parent is a new Document, this Child element becomes its root element.
		parent.appendChild(element);
	}
	
	/*----------------------------------------------------------------------
			Object <-- Document
	 ----------------------------------------------------------------------*/
	
	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
		// Turning the file into a URL lets the file path reuse the URL parsing path.
		setup(file.toURL());
	}
	
	public void setup(String uri)
	throws IOException, SAXException, ParserConfigurationException {
		// The parsed document is handed to setup(Document), which reads from its root element.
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
	
	public Document makeDocument()
	throws ParserConfigurationException {
		// makeDocument starts from an empty document, so makeElement adds Child as the root
		// element.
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
	
	/*----------------------------------------------------------------------
			String <-- Object
	 ----------------------------------------------------------------------*/
	
	public String makeTextDocument() {
		// For example, an id of "x1" gives the text <Child id="x1"></Child>.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	public void makeTextElement(StringBuffer buffer) {
		buffer.append("<");
		buffer.append("Child");
		// A null id leaves out the attribute entirely, but an empty id still writes id="".
		if (id_ != null) {
			buffer.append(" ");
			buffer.append("id");
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.append("\"");
		}
		buffer.append(">");
		buffer.append("</");
		buffer.append("Child");
		buffer.append(">");
	}
	
	public void makeTextElement(Writer buffer)
	throws IOException {
		// This writes the same text as the StringBuffer version, and any IOException from the
		// writer reaches the caller.
		buffer.write("<");
		buffer.write("Child");
		if (id_ != null) {
			buffer.write(" ");
			buffer.write("id");
			buffer.write("=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.write("\"");
		}
		buffer.write(">");
		buffer.write("</");
		buffer.write("Child");
		buffer.write(">");
	}
	
	public void makeTextElement(PrintWriter buffer) {
		// A PrintWriter reports no IOException and only sets its error flag, so this overload
		// declares no exception.
		buffer.print("<");
		buffer.print("Child");
		if (id_ != null) {
			buffer.print(" ");
			buffer.print("id");
			buffer.print("=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.print("\"");
		}
		buffer.print(">");
		buffer.print("</");
		buffer.print("Child");
		buffer.print(">");
	}
	
	/**
	 * The only attribute is written inside makeTextElement, so these methods have nothing to add.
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
	
	public String getIdAsString() {
		// The id is passed through URelaxer.getString, as the text output also does.
		return URelaxer.getString(getId());
	}
	
	public void setIdByString(String string) {
		setId(string);
	}
	
	/*----------------------------------------------------------------------
			Object Method
	 ----------------------------------------------------------------------*/
	
	public String toString() {
		try {
			// If rendering throws, the default Object text is returned instead.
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
	
	public IRNode[] rGetRNodes() {
		// This node has no child nodes, so the list stays empty and an array of length zero is
		// returned.
		List classNodes = new ArrayList();
		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[]) classNodes.toArray(nodes);
	}
	
	/*----------------------------------------------------------------------
			Static Methods
	 ----------------------------------------------------------------------*/
	
	/**
	 * A static method of the Relaxer interface for the class
	 * XGeneralizationChild.
	 * This method determines the next element matches "Child".
	 * @return true if matched.
	 */
	public static boolean isMatch(Element element) {
		// The element name is checked first. The id is then consumed on a fresh stack, so that
		// isEmptyElement can confirm nothing else remains. For example, <Child id="c1"/> matches,
		// while <Child/> fails at the id check.
		if (!URelaxer.isTargetElement(element, "Child")) {
			return false;
		}
		RStack target = new RStack(element);
		if (!URelaxer.hasAttributeHungry(target, "id")) return false;
		if (!target.isEmptyElement()) return false;
		return true;
	}
	
	public static boolean isMatch(RStack stack) {
		// peekElement leaves the stack unchanged and gives null when there is no element, which
		// counts as no match.
		Element element = stack.peekElement();
		if (element == null) return false;
		return isMatch(element);
	}
	
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		if (isMatch(element)) {
			// The element is removed only after a successful match, so a failed test leaves the
			// stack as it was.
			stack.popElement();
			return true;
		}
		return false;
	}
	
}
