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
 * XLabels
 */
public class XLabels implements Serializable, Cloneable, IRNode {

	/**
	 * Constructs an empty object.
	 */
	public XLabels() {
	}

	/**
	 * Constructs an object by clone.
	 * @param source the value to set
	 */
	public XLabels(XLabels source) {
		setup(source);
	}

	/**
	 * Constructs an object by DOM element list.
	 * @param stack the value to set
	 */
	public XLabels(RStack stack) {
		setup(stack);
	}

	/**
	 * Constructs an object by DOM document.
	 * @param doc the value to set
	 */
	public XLabels(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * Constructs an object by DOM element.
	 * @param element the value to set
	 */
	public XLabels(Element element) {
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
	public XLabels(File file) throws IOException, SAXException, ParserConfigurationException {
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
	public XLabels(String uri) throws IOException, SAXException, ParserConfigurationException {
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
	public XLabels(URL url) throws IOException, SAXException, ParserConfigurationException {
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
	public XLabels(InputStream in) throws IOException, SAXException, ParserConfigurationException {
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
	public XLabels(InputSource is) throws IOException, SAXException, ParserConfigurationException {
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
	public XLabels(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Sets up object by clone.
	 * @param source the value to set
	 */
	public void setup(XLabels source) {
		label_.clear();
		int size = source.label_.size();
		for (int i=0; i<size; i++) {
			addLabel((XLabel)(source.getLabel(i).clone()));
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
		init(stack.popElement());
	}

	/**
	 * Initializes this object by DOM element.
	 * @param element element to initialize the new object
	 */
	private void init(Element element) {
		ILanneNexFactory factory = LanneNexFactory.getFactory();
		RStack stack = new RStack(element);

		label_.clear();
		while (XLabel.isMatch(stack)) addLabel(factory.createXLabel(stack));
	}

	/**
	 * Clones this object.
	 * @return the value to set
	 */
	public Object clone() {
		ILanneNexFactory factory = LanneNexFactory.getFactory();
		return factory.createXLabels(this);
	}

	/**
	 * Creates DOM document from this object.
	 * @param parent parent to put element be
	 */
	public void makeElement(Node parent) {
		Document doc = (parent instanceof Document)? (Document)parent: parent.getOwnerDocument();
		Element element = doc.createElement("labels");

		int size = label_.size();
		for (int i=0; i<size; i++) {
			XLabel value = (XLabel)(label_.get(i));
			value.makeElement(element);
		}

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
		makeElement(doc);
		return doc;
	}

	/**
	 * Gets 'label' property
	 * @return the result
	 */
	public final XLabel[] getLabel() {
		XLabel[] array = new XLabel[label_.size()];
		return (XLabel[])label_.toArray(array);
	}

	/**
	 * Sets 'label' property
	 * @param label the value to set
	 */
	public final void setLabel(XLabel[] label) {
		label_.clear();
		for (int i=0; i<label.length; i++) addLabel(label[i]);
		for (int i=0; i<label.length; i++) label[i].rSetParentRNode(this);
	}

	/**
	 * Sets 'label' property
	 * @param label the value to set
	 */
	public final void setLabel(XLabel label) {
		label_.clear();
		addLabel(label);
		if (label != null) label.rSetParentRNode(this);
	}

	/**
	 * Adds 'label' property
	 * @param label the value to set
	 */
	public final void addLabel(XLabel label) {
		label_.add(label);
		if (label != null) label.rSetParentRNode(this);
	}

	/**
	 * Adds 'label' property
	 * @param label the value to set
	 */
	public final void addLabel(XLabel[] label) {
		for (int i=0; i<label.length; i++) addLabel(label[i]);
		for (int i=0; i<label.length; i++) label[i].rSetParentRNode(this);
	}

	/**
	 * Size of 'label' property
	 * @return the result
	 */
	public final int sizeLabel() {
		return label_.size();
	}

	/**
	 * Get 'label' property poind to based 0
	 * @param index index of target object
	 * @return the result
	 */
	public final XLabel getLabel(int index) {
		return (XLabel)(label_.get(index));
	}

	/**
	 * Set 'label' property poind to based 0
	 * @param index index of target object
	 * @param label the value to set
	 */
	public final void setLabel(int index, XLabel label) {
		label_.set(index, label);
	}

	/**
	 * Add 'label' property poind to based 0
	 * @param index index of target object
	 * @param label the value to set
	 */
	public final void addLabel(int index, XLabel label) {
		label_.add(index, label);
	}

	/**
	 * Removes 'label' property poind to based 0
	 * @param index index of target object
	 */
	public final void removeLabel(int index) {
		label_.remove(index);
	}

	/**
	 * Removes 'label' property by object
	 * @param label target object
	 */
	public final void removeLabel(XLabel label) {
		label_.remove(label);
	}

	/**
	 * Clears 'label' porperty.
	 */
	public final void clearLabel() {
		label_.clear();
	}

	private List label_ = new ArrayList();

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
		buffer.append("<labels");
		buffer.append(">");
		int size = label_.size();
		for (int i=0; i<size; i++) {
			XLabel value = (XLabel)(label_.get(i));
			value.makeTextElement(buffer);
		}
		buffer.append("</labels>");
	}

	/**
	 * Makes text element
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextElement(Writer buffer) throws IOException {
		buffer.write("<labels");
		buffer.write(">");
		int size = label_.size();
		for (int i=0; i<size; i++) {
			XLabel value = (XLabel)(label_.get(i));
			value.makeTextElement(buffer);
		}
		buffer.write("</labels>");
	}

	/**
	 * Makes text element
	 * @param buffer buffer to put text fragment
	 */
	public void makeTextElement(PrintWriter buffer) {
		buffer.print("<labels");
		buffer.print(">");
		int size = label_.size();
		for (int i=0; i<size; i++) {
			XLabel value = (XLabel)(label_.get(i));
			value.makeTextElement(buffer);
		}
		buffer.print("</labels>");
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
	 * Gets this object as String
	 * @return the result
	 */
	public String toString() {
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
		classNodes.addAll(label_);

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
		if (!URelaxer.isTargetElement(element, "labels")) return false;

		RStack target = new RStack(element);
		while (XLabel.isMatchHungry(target));

		if (!target.isEmptyElement()) return false;

		return true;
	}

	/**
	 * Tests if supplied element matches this class.
	 * @param stack RStack to test
	 * @return the result
	 */
	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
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
			stack.popElement();
			return true;
		}

		return false;
	}

}
