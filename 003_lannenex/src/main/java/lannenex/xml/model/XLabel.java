package lannenex.xml.model;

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
 * XLabel
 */
public class XLabel implements Serializable, Cloneable, IRNode {

	/**
	 * Constructs an empty object.
	 */
	public XLabel() {
		// Both attributes start as empty strings, not null. A new label therefore still writes
		// id="" and parentId="" in the text forms, which leave out only null attributes.
		id_ = "";
		parentId_ = "";
	}

	/**
	 * Constructs an object by clone.
	 * @param source the value to set
	 */
	public XLabel(XLabel source) {
		setup(source);
	}

	/**
	 * Constructs an object by DOM element list.
	 * @param stack the value to set
	 */
	public XLabel(RStack stack) {
		setup(stack);
	}

	/**
	 * Constructs an object by DOM document.
	 * @param doc the value to set
	 */
	public XLabel(Document doc) {
		// Reads from the root element, so the document's root must be the label itself.
		setup(doc.getDocumentElement());
	}

	/**
	 * Constructs an object by DOM element.
	 * @param element the value to set
	 */
	public XLabel(Element element) {
		setup(element);
	}

	/**
	 * Constructs an object by XML file.
	 * @param file the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public XLabel(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/**
	 * Constructs an object by XML URI.
	 * @param uri the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public XLabel(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	/**
	 * Constructs an object by XML URL.
	 * @param url the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public XLabel(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 * Constructs an object by XML stream.
	 * @param in the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public XLabel(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/**
	 * Constructs an object by XML source.
	 * @param is the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public XLabel(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 * Constructs an object by XML reader.
	 * @param reader the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public XLabel(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Sets up object by clone.
	 * @param source the value to set
	 */
	public void setup(XLabel source) {
		setId(source.getId());
		setParentId(source.getParentId());
		// String values are immutable and can be shared, but the relative point is cloned. Passing
		// the source's own child to setRelativePoint would re-point its parent link at this label
		// while the source still holds it.
		if (source.relativePoint_ != null) {
			setRelativePoint((XRelativePoint)source.getRelativePoint().clone());
		} else {
			setRelativePoint(null);
		}
	}

	/**
	 * Sets up object by DOM document.
	 * @param doc the value to set
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * Sets up object by DOM element.
	 * @param element the value to set
	 */
	public void setup(Element element) {
		init(element);
	}

	/**
	 * Sets up object by DOM element list.
	 * @param stack the value to set
	 */
	public void setup(RStack stack) {
		// Pops the element, so the caller's stack moves past this label. The element is not just
		// peeked.
		init(stack.popElement());
	}

	/**
	 * Initializes this object by DOM element.
	 * @param element element to initialize the new object
	 */
	private void init(Element element) {
		ILanneNexFactory factory = LanneNexFactory.getFactory();
		RStack stack = new RStack(element);

		id_ = URelaxer.getAttributePropertyAsString(element, "id");
		parentId_ = URelaxer.getAttributePropertyAsString(element, "parentId");
		// The child is set only when a matching one follows. Otherwise relativePoint_ keeps
		// whatever value it had before this call.
		if (XRelativePoint.isMatch(stack)) setRelativePoint(factory.createXRelativePoint(stack));
	}

	/**
	 * Clones this object.
	 * @return the value to set
	 */
	public Object clone() {
		// Built through the factory so the copy is whatever type the factory produces. It goes
		// through setup(XLabel), which copies the relative point rather than sharing it.
		ILanneNexFactory factory = LanneNexFactory.getFactory();
		return factory.createXLabel(this);
	}

	/**
	 * Creates DOM document from this object.
	 * @param parent parent to put element be
	 */
	public void makeElement(Node parent) {
		// A Document has no owner document, so it is used directly. makeDocument relies on this
		// when it passes a fresh document as the parent.
		Document doc = (parent instanceof Document)? (Document)parent: parent.getOwnerDocument();
		Element element = doc.createElement("label");

		URelaxer.setAttributePropertyByString(element, "id", id_);
		URelaxer.setAttributePropertyByString(element, "parentId", parentId_);
		if (relativePoint_ != null) relativePoint_.makeElement(element);

		// The element is attached last, after its attributes and child are filled in. The parent
		// only ever receives a complete label.
		parent.appendChild(element);
	}

	/**
	 * Sets up this object by XML file.
	 * @param file the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Sets up this object by XML URI.
	 * @param uri the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 * Sets up this object by XML URL.
	 * @param url the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * Sets up this object by XML stream.
	 * @param in the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	/**
	 * Sets up this object by XML source.
	 * @param is the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * Sets up this object by XML reader.
	 * @param reader the value to set
	 *
	 * @exception IOException something wrong with supplied URL
	 * @exception SAXException something wrong with XML
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Creates DOM document from this object.
	 *
	 * @exception ParserConfigurationException something wrong with SAX parser
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		// The label becomes the document's root element.
		makeElement(doc);
		return doc;
	}

	/**
	 * Gets 'id' property
	 * @return the result
	 */
	public final String getId() {
		return id_;
	}

	/**
	 * Sets 'id' property
	 * @param id the value to set
	 */
	public final void setId(String id) {
		id_ = id;
	}

	private String id_;

	/**
	 * Gets 'parentId' property
	 * @return the result
	 */
	public final String getParentId() {
		return parentId_;
	}

	/**
	 * Sets 'parentId' property
	 * @param parentId the value to set
	 */
	public final void setParentId(String parentId) {
		parentId_ = parentId;
	}

	private String parentId_;

	/**
	 * Gets 'relativePoint' property
	 * @return the result
	 */
	public final XRelativePoint getRelativePoint() {
		return relativePoint_;
	}

	/**
	 * Sets 'relativePoint' property
	 * @param relativePoint the value to set
	 */
	public final void setRelativePoint(XRelativePoint relativePoint) {
		relativePoint_ = relativePoint;
		// Keeps the back-link in step, so rGetParentRNode on the child always returns the label
		// that holds it. Assigning relativePoint_ directly would skip this.
		if (relativePoint != null) relativePoint.rSetParentRNode(this);
	}

	private XRelativePoint relativePoint_;

	/**
	 * Makes document text
	 * @return the result
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Makes text element
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextElement(StringBuffer buffer) {
		buffer.append("<label");
		// A null id leaves the attribute out entirely, while an empty one writes id="". The Writer
		// and PrintWriter overloads below must keep the same order and rules.
		if (id_ != null) {
			buffer.append(" ").append("id").append("=");
			buffer.append("\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getId()))).append("\"");
		}
		if (parentId_ != null) {
			buffer.append(" ").append("parentId").append("=");
			buffer.append("\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getParentId()))).append("\"");
		}
		buffer.append(">");
		if (relativePoint_ != null) relativePoint_.makeTextElement(buffer);
		buffer.append("</label>");
	}

	/**
	 * Makes text element
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextElement(Writer buffer) throws IOException {
		buffer.write("<label");
		if (id_ != null) {
			buffer.write(" ");
			buffer.write("id");
			buffer.write("=");
			buffer.write("\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.write("\"");
		}
		if (parentId_ != null) {
			buffer.write(" ");
			buffer.write("parentId");
			buffer.write("=");
			buffer.write("\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getParentId())));
			buffer.write("\"");
		}
		buffer.write(">");
		if (relativePoint_ != null) relativePoint_.makeTextElement(buffer);
		buffer.write("</label>");
	}

	/**
	 * Makes text element
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextElement(PrintWriter buffer) {
		buffer.print("<label");
		if (id_ != null) {
			buffer.print(" ");
			buffer.print("id");
			buffer.print("=");
			buffer.print("\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.print("\"");
		}
		if (parentId_ != null) {
			buffer.print(" ");
			buffer.print("parentId");
			buffer.print("=");
			buffer.print("\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getParentId())));
			buffer.print("\"");
		}
		buffer.print(">");
		if (relativePoint_ != null) relativePoint_.makeTextElement(buffer);
		buffer.print("</label>");
	}

	/**
	 * Makes tag tail to complete short tag element with attributes.
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextAttribute(StringBuffer buffer) {
		// do nothing
	}

	/**
	 * Makes tag tail to complete short tag element with attributes.
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextAttribute(Writer buffer) throws IOException {
		// do nothing
	}

	/**
	 * Makes tag tail to complete short tag element with attributes.
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextAttribute(PrintWriter buffer) {
		// do nothing
	}

	/**
	 * Gets property id as String
	 * @return the result
	 */
	public String getIdAsString() {
		return URelaxer.getString(getId());
	}

	/**
	 * Gets property parentId as String
	 * @return the result
	 */
	public String getParentIdAsString() {
		return URelaxer.getString(getParentId());
	}

	/**
	 * Sets property id by String
	 * @param string the value to set
	 */
	public void setIdByString(String string) {
		setId(string);
	}

	/**
	 * Sets property parentId by String
	 * @param string the value to set
	 */
	public void setParentIdByString(String string) {
		setParentId(string);
	}

	/**
	 * Gets this object as String
	 * @return the result
	 */
	public String toString() {
		// Any failure while building the text falls back to the default identity string, so
		// toString never throws from here.
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}

	// As IRNode

	private IRNode parentRNode_;

	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parentRNode) {
		parentRNode_ = parentRNode;
	}

	/**
	 * Gets child RXElement objects as array
	 * @return IRNode tree
	 */
	public IRNode[] rGetRNodes() {
		List classNodes = new ArrayList();

		//
		// add all own properties
		//
		if (relativePoint_ != null) classNodes.add(relativePoint_);

		// The result is empty when there is no relative point; otherwise it holds that one node.
		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[])classNodes.toArray(nodes);
	}

	// As a static member function.

	/**
	 * Tests if supplied element matches this class.
	 * @param element DOM Element to test
	 * @return the result
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element, "label")) return false;

		// The tests run on a private stack built here, so the caller's element and stack are never
		// advanced by matching.
		RStack target = new RStack(element);
		if (!URelaxer.hasAttributeHungry(target, "id")) return false;
		if (!URelaxer.hasAttributeHungry(target, "parentId")) return false;
		if (!XRelativePoint.isMatchHungry(target)) return false;

		// After the two attributes and the relative point are taken in this order, nothing else
		// may remain. Any extra content makes the element fail to match.
		if (!target.isEmptyElement()) return false;

		return true;
	}

	/**
	 * Tests if supplied element matches this class.
	 * @param stack RStack to test
	 * @return the result
	 */
	public static boolean isMatch(RStack stack) {
		// Only peeks, so the stack is unchanged whatever the result.
		Element element = stack.peekElement();
		// An empty stack is a non-match, not an error.
		if (element == null) return false;

		return isMatch(element);
	}

	/**
	 * Tests if supplied element matches this class.
	 * @param stack RStack to test
	 * @return the result
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;

		if (isMatch(element)) {
			// The element is consumed only on a match. On a failed match the stack is left where
			// it was, so another type can be tried.
			stack.popElement();
			return true;
		}

		return false;
	}

}
