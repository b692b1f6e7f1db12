/*
 * Maps a "Document" XML element to an object holding an optional XModelCore child and an optional
 * XPackage child, and writes it back out as DOM or as text. Input from a File, URL, URI string,
 * stream, InputSource or Reader is parsed by UJAXP into a DOM Document. Its root element then goes
 * to init, which builds each child through the factory when that child's isMatch accepts the
 * stack. The setters link each child back to this object as its parent, and rGetRNodes walks the
 * tree downward. Every writer emits model core before package, the same order isMatch checks.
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
 *  Document element.
 */

public class XDocument implements Serializable, Cloneable, IRNode {


	/**
	 * Null unless the input held a matching model core element or a setter supplied one; set it
	 * through setModelCore so the child's parent link stays in step.
	 */
	private XModelCore modelCore_;

	private XPackage package_;

	/**
	 * Back-link to the owning node, filled in by a parent's setter; stays null for a document that
	 * nothing else holds.
	 */
	private IRNode parentRNode_;

	/**
	 *	Create instance.
	 */
	public XDocument() {
	}

	/**
	 *	Create instance.
	 */
	public XDocument(XDocument source) {
		// Hands the result of each child's clone() to the setters, which re-parent it to this new
		// document.
		setup(source);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(RStack stack) {
		// Pops the next element, so the caller's stack moves past this document's element.
		setup(stack);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 *	Create instance.
	 */
	public XDocument(Element element) {
		setup(element);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(String uri)
			throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(URL url)
			throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(InputStream in)
			throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(InputSource is)
			throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 *	Create instance.
	 */
	public XDocument(Reader reader)
			throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 *	Setup object.
	 */
	public void setup(XDocument source) {
		// A null child in the source is skipped, so calling setup on an existing object keeps that
		// object's old child instead of clearing it.
		if (null != source.getModelCore()) {
			setModelCore((XModelCore) source.getModelCore().clone());
		}
		if (null != source.getPackage()) {
			setPackage((XPackage) source.getPackage().clone());
		}
	}

	/**
	 *	Setup object.
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 *	Setup object.
	 */
	public void setup(Element element) {
		init(element);
	}

	/**
	 *	Setup object.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Model core is tested before package, the same order isMatch checks and the writers emit; the
	 * element's own tag name is not checked here.
	 */
	private void init(Element element) {
		// Setup properties.
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();

		RStack stack = new RStack(element);

		if (XModelCore.isMatch(stack)) {
			setModelCore(factory.createXModelCore(stack));
		}

		if (XPackage.isMatch(stack)) {
			setPackage(factory.createXPackage(stack));
		}
	}

	/**
	 *	Make clone.
	 */
	public Object clone() {
		// The factory builds the copy from this instance, so the configured factory decides the
		// concrete class returned.
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		return factory.createXDocument(this);
	}

	/**
	 *	Make element.
	 */
	public void makeElement(Node parent) {
		Document doc;
		// Accepts either a Document, for a new root, or any node already inside one, because
		// elements must be created by the Document that owns them.
		if (parent instanceof Document) {
			doc = (Document) parent;
		} else {
			doc = parent.getOwnerDocument();
		}

		// Make Element.
		Element element = doc.createElement("Document");

		// Make Element.
		if (null != modelCore_) {
			modelCore_.makeElement(element);
		}

		// Make Element.
		if (null != package_) {
			package_.makeElement(element);
		}

		// The element is attached only after its children are added.
		parent.appendChild(element);
	}

	/**
	 *	Setup object.
	 */
	public void setup(File file)
			throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and continues through the URL path.
		setup(file.toURL());
	}

	/**
	 *	Setup object.
	 */
	public void setup(String uri)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 *	Setup object.
	 */
	public void setup(URL url)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 *	Setup object.
	 */
	public void setup(InputStream in)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	/**
	 *	Setup object.
	 */
	public void setup(InputSource is)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 *	Setup object.
	 */
	public void setup(Reader reader)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 *	Make element as document.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		// Starts from an empty Document so this element becomes its root.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/**
	 *	Get modelCore.
	 *
	 *@return	XModelCore.
	 */
	public final XModelCore getModelCore() {
		return modelCore_;
	}

	/**
	 *	Set modelCore.
	 */
	public final void setModelCore(XModelCore modelCore) {
		modelCore_ = modelCore;
		// Passing null clears the field but leaves the old child's parent link as it was.
		if (null != modelCore)modelCore.rSetParentRNode(this);
	}

	/**
	 *	Get package.
	 *
	 *@return	XPackage.
	 */
	public final XPackage getPackage() {
		return package_;
	}

	/**
	 *	Set package.
	 */
	public final void setPackage(XPackage packageValue) {
		package_ = packageValue;
		if (null != packageValue)packageValue.rSetParentRNode(this);
	}

	/**
	 *	Make text document.
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 *	Make text element.
	 */
	public void makeTextElement(StringBuffer buffer) {
		// The Document element has no attributes, so nothing is written between the tag name and
		// the closing bracket.
		buffer.append("<Document");
		buffer.append(">");

		// Make Element.
		if (null != modelCore_) {
			modelCore_.makeTextElement(buffer);
		}

		// Make Element.
		if (null != package_) {
			package_.makeTextElement(buffer);
		}

		buffer.append("</Document>");
	}

	/**
	 *	Make text element.
	 */
	public void makeTextElement(Writer buffer) throws IOException {
		// Mirrors the StringBuffer version but lets an IOException from the writer propagate.
		buffer.write("<Document");
		buffer.write(">");

		// Make Element.
		if (null != modelCore_) {
			modelCore_.makeTextElement(buffer);
		}

		// Make Element.
		if (null != package_) {
			package_.makeTextElement(buffer);
		}

		buffer.write("</Document>");
	}

	/**
	 *	Make text element.
	 */
	public void makeTextElement(PrintWriter buffer) {
		// PrintWriter methods do not throw IOException, so write failures are only visible through
		// checkError on the caller's writer.
		buffer.print("<Document");
		buffer.print(">");

		// Make Element.
		if (null != modelCore_) {
			modelCore_.makeTextElement(buffer);
		}

		// Make Element.
		if (null != package_) {
			package_.makeTextElement(buffer);
		}

		buffer.print("</Document>");
	}

	/**
	 *	Make text attribute.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}

	/**
	 *	Make text attribute.
	 */
	public void makeTextAttribute(Writer buffer) throws IOException {
	}

	/**
	 *	Make text attribute.
	 */
	public void makeTextAttribute(PrintWriter buffer) {
	}


	/**
	 *	Convert object to string.
	 */
	public String toString() {
		// Falls back to the default Object text if building the XML text throws, so toString
		// itself never throws from here.
		try {
			return makeTextDocument();
		} catch (Exception e) {
		}
		return super.toString();
	}

	/**
	 *	Get parent RElement.
	 */
	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}

	/**
	 *	Set parent RElement.
	 */
	public final void rSetParentRNode(IRNode parentRNode) {
		parentRNode_ = parentRNode;
	}

	/**
	 *	Get class RNodes of this class.
	 */
	public IRNode[] rGetRNodes() {
		// Returns only non-null children, model core first; for example, with only a package set
		// the array has length 1 and holds the package.
		List classNodes = new ArrayList();
		if (null != modelCore_) {
			classNodes.add(modelCore_);
		}

		if (null != package_) {
			classNodes.add(package_);
		}

		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[]) classNodes.toArray(nodes);
	}

	/**
	 *	Check that element is match.
	 */
	static public boolean isMatch(Element element) {
		// Check tag name.
		if (!URelaxer.isTargetElement(element, "Document")) {
			// The tag name is checked first, so the children are never examined for an element of
			// another name.
			return false;
		}

		// Create stack for note children element.
		RStack target = new RStack(element);

		// check children element.
		if (!XModelCore.isMatchHungry(target)) {
			// Both child checks run in turn on the same stack of child elements; a false from
			// either rejects the whole element.
			return false;
		}

		if (!XPackage.isMatchHungry(target)) {
			return false;
		}

		// Check healp stack.
		if (!target.isEmptyElement()) {
			// Any child element left on the stack is an unexpected extra child, so the element is
			// rejected.
			return false;
		}

		return true;
	}

	/**
	 *	Check that element is match.
	 */
	static public boolean isMatch(RStack stack) {
		// Peeking leaves the stack unchanged; an empty stack gives null and so no match.
		Element element = stack.peekElement();
		if (null == element) {
			return false;
		}

		return isMatch(element);
	}

	/**
	 *	Check that element is match.
	 */
	static public boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (null == element) {
			return false;
		}

		if (isMatch(element)) {
			// The element is consumed only on a match, so after a false the stack is unchanged and
			// the caller can try another type on it.
			stack.popElement();
			return true;
		}

		return false;
	}

}
