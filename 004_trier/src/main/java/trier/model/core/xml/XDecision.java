/*
 * Models a "Decision" XML element as an object holding three string attributes (id, name,
 * typedStereoType) and two ordered child lists of source and target transitions. Every constructor
 * except the no-argument one funnels into a setup method. Parse sources (file, URI, URL, stream,
 * input source, reader) are turned into a DOM document by UJAXP, which then goes to init through
 * the element path, while a copy clones another instance's children. The object serializes back
 * either into DOM nodes or as text into a StringBuffer, Writer or PrintWriter, writing source
 * transitions before target transitions in both forms. The static isMatch methods check an
 * element's shape with the same child order that init reads, so callers can test before
 * constructing.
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

import trier.model.core.serialize.xml.IXState;

/**
 *  Decision element.
 */

public class XDecision implements Serializable, Cloneable, IXState, IRNode {


	/**
	 * The id attribute is required by isMatch; makeElement writes it without a null check, whereas
	 * the text writers omit it when it is null.
	 */
	private String id_;
	/**
	 * The name and typedStereoType attributes are optional: a null value leaves the attribute out
	 * of both DOM and text output.
	 */
	private String name_;
	private String typedStereoType_;

	/**
	 * Raw list of XSourceTransition entries, kept in insertion order; both init and the
	 * serializers handle all of them before any target transition.
	 */
	private List sourceTransition_ = new ArrayList();

	private List targetTransition_ = new ArrayList();

	/**
	 * The owning node in the model tree, set from outside through rSetParentRNode, for example
	 * when a parent adds this decision as its child.
	 */
	private IRNode parentRNode_;

	/**
	 *	Create instance.
	 */
	public XDecision() {
		// Only id_ is given a value here, so name and typedStereoType stay null and both child
		// lists start empty.
		id_ = "";
	}

	/**
	 *	Create instance.
	 */
	public XDecision(XDecision source) {
		// Produces an independent copy: the children are cloned, not shared with the source.
		setup(source);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(RStack stack) {
		// Consumes one element from the stack through popElement, so the stack's next element must
		// be a Decision.
		setup(stack);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 *	Create instance.
	 */
	public XDecision(Element element) {
		setup(element);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(String uri)
			throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(URL url)
			throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(InputStream in)
			throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(InputSource is)
			throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 *	Create instance.
	 */
	public XDecision(Reader reader)
			throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 *	Setup object.
	 */
	public void setup(XDecision source) {
		// Strings are immutable, so copying the three attribute references is enough; the parent
		// node of the source is not copied.
		setId(source.getId());
		setName(source.getName());
		setTypedStereoType(source.getTypedStereoType());

		// Lists are cleared first so a setup on an already populated object replaces rather than
		// appends; each clone goes through addSourceTransition and so gets this object as its
		// parent.
		sourceTransition_.clear();
		int size = source.sourceTransition_.size();
		for (int i = 0; i < size; ++i) {
			addSourceTransition((XSourceTransition)
					((XSourceTransition) source.getSourceTransition(i)).clone());
		}

		targetTransition_.clear();
		size = source.targetTransition_.size();
		for (int i = 0; i < size; ++i) {
			addTargetTransition((XTargetTransition)
					((XTargetTransition) source.getTargetTransition(i)).clone());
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
		// isMatch(stack) peeks at the same element without consuming it, so a caller can test the
		// element before this call pops it.
		init(stack.popElement());
	}

	private void init(Element element) {
		// Setup properties.
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();

		// This stack is separate from any stack the caller passed in; the factory calls in the
		// loops below take child elements from it.
		RStack stack = new RStack(element);

		// Attributes are read straight from the element, not from the child stack.
		id_ = URelaxer.getAttributePropertyAsString(element, "id");
		name_ = URelaxer.getAttributePropertyAsString(element, "name");
		typedStereoType_ =
				URelaxer.getAttributePropertyAsString(element, "typedStereoType");

		sourceTransition_.clear();
		// Order matters: all leading source transitions are read, then target transitions. A
		// source transition placed after a target is never reached, and children matching neither
		// type are left unread without an error here.
		while (XSourceTransition.isMatch(stack)) {
			addSourceTransition(factory.createXSourceTransition(stack));
		}

		targetTransition_.clear();
		while (XTargetTransition.isMatch(stack)) {
			addTargetTransition(factory.createXTargetTransition(stack));
		}
	}

	/**
	 *	Make clone.
	 */
	public Object clone() {
		// Delegates to the factory's createXDecision(this) rather than Object.clone, so the
		// factory decides the concrete class of the copy.
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		return factory.createXDecision(this);
	}

	/**
	 *	Make element.
	 */
	public void makeElement(Node parent) {
		Document doc;
		// A Document has no owner document of its own, so it must be used directly; any other node
		// supplies the document that owns it.
		if (parent instanceof Document) {
			doc = (Document) parent;
		} else {
			doc = parent.getOwnerDocument();
		}

		// Make Element.
		Element element = doc.createElement("Decision");

		// Setup attribute properties.
		URelaxer.setAttributePropertyByString(element, "id", id_);

		// Optional attributes are written only when set; id above is written unconditionally.
		if (null != name_) {
			URelaxer.setAttributePropertyByString(element, "name", name_);
		}

		if (null != typedStereoType_) {
			URelaxer.setAttributePropertyByString(element, "typedStereoType",
					typedStereoType_);
		}

		// Make Element.
		int size = sourceTransition_.size();
		for (int i = 0; i < size; ++i) {
			XSourceTransition value =
					(XSourceTransition) sourceTransition_.get(i);
			value.makeElement(element);
		}

		// Make Element.
		size = targetTransition_.size();
		for (int i = 0; i < size; ++i) {
			XTargetTransition value =
					(XTargetTransition) targetTransition_.get(i);
			value.makeElement(element);
		}

		// The element is appended as the parent's last child only after all of its attributes and
		// children are built.
		parent.appendChild(element);
	}

	/**
	 *	Setup object.
	 */
	public void setup(File file)
			throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and reuses the URL parsing path.
		setup(file.toURL());
	}

	/**
	 *	Setup object.
	 */
	public void setup(String uri)
			throws IOException, SAXException, ParserConfigurationException {
		// Parses through UJAXP and then reads the resulting document's root element via
		// setup(Document).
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
		// Builds a new empty document, and makeElement's append makes the Decision element its
		// root.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/**
	 *	Get ID.
	 */
	public final String getId() {
		return id_;
	}

	/**
	 *	Set ID.
	 */
	public final void setId(String id) {
		id_ = id;
	}

	/**
	 *	Get name.
	 */
	public final String getName() {
		return name_;
	}

	/**
	 *	Set name.
	 */
	public final void setName(String name) {
		name_ = name;
	}

	/**
	 *	Get typedStereoType.
	 */
	public final String getTypedStereoType() {
		return typedStereoType_;
	}

	/**
	 *	Set typedStereoType.
	 */
	public final void setTypedStereoType(String typedStereoType) {
		typedStereoType_ = typedStereoType;
	}

	/**
	 *	Get sourceTransition.
	 *
	 *@return	XSourceTransition array.
	 */
	public final XSourceTransition[] getSourceTransition() {
		// Returns a new array snapshot: resizing or reordering the array does not change the list,
		// but the transition objects themselves are shared.
		XSourceTransition[] array =
				new XSourceTransition[sourceTransition_.size()];
		return (XSourceTransition[]) sourceTransition_.toArray(array);
	}

	/**
	 *	Set sourceTransition.
	 */
	public final void setSourceTransition(XSourceTransition[]
			sourceTransition) {
		// Replaces the whole list with the array contents in array order.
		sourceTransition_.clear();
		for (int i = 0; i < sourceTransition.length; ++i)
			addSourceTransition(sourceTransition[i]);
		for (int i = 0; i < sourceTransition.length; ++i)
			sourceTransition[i].rSetParentRNode(this);
	}

	/**
	 *	Set sourceTransition.
	 */
	public final void setSourceTransition(XSourceTransition sourceTransition) {
		// Leaves a list of exactly one entry; a null argument is stored as a null entry rather
		// than producing an empty list.
		sourceTransition_.clear();
		addSourceTransition(sourceTransition);
		if (null != sourceTransition)sourceTransition.rSetParentRNode(this);
	}

	/**
	 *	Add sourceTransition.
	 */
	public final void addSourceTransition(XSourceTransition sourceTransition) {
		// A null argument is still added to the list; only non-null entries get this object as
		// their parent.
		sourceTransition_.add(sourceTransition);
		if (null != sourceTransition)sourceTransition.rSetParentRNode(this);
	}

	/**
	 *	Add sourceTransition.
	 */
	public final void addSourceTransition(XSourceTransition[]
			sourceTransition) {
		for (int i = 0; i < sourceTransition.length; ++i)
			addSourceTransition(sourceTransition[i]);
		for (int i = 0; i < sourceTransition.length; ++i)
			sourceTransition[i].rSetParentRNode(this);
	}

	/**
	 *	Get sourceTransition size.
	 */
	public final int sizeSourceTransition() {
		return sourceTransition_.size();
	}

	/**
	 *	Get sourceTransition.
	 */
	public final XSourceTransition getSourceTransition(int index) {
		return (XSourceTransition) sourceTransition_.get(index);
	}

	/**
	 *	Set sourceTransition.
	 */
	public final void setSourceTransition(int index,
			XSourceTransition sourceTransition) {
		// Unlike the single-argument add, the index-based set and add do not set the parent node
		// of the stored entry.
		sourceTransition_.set(index, sourceTransition);
	}

	/**
	 *	Add sourceTransition.
	 */
	public final void addSourceTransition(int index,
			XSourceTransition sourceTransition) {
		sourceTransition_.add(index, sourceTransition);
	}

	/**
	 *	Remove sourceTransition.
	 */
	public final void removeSourceTransition(int index) {
		// Removing an entry does not clear that child's parent reference.
		sourceTransition_.remove(index);
	}

	/**
	 *	Remove sourceTransition.
	 */
	public final void removeSourceTransition(XSourceTransition
			sourceTransition) {
		// Removes the first entry equal to the argument, if there is one.
		sourceTransition_.remove(sourceTransition);
	}

	/**
	 *	Clear sourceTransition.
	 */
	public final void clearSourceTransition() {
		sourceTransition_.clear();
	}

	/**
	 *	Get targetTransition.
	 *
	 *@return	XTargetTransition array.
	 */
	public final XTargetTransition[] getTargetTransition() {
		// Returns a new array snapshot of the target list, sharing the transition objects, like
		// getSourceTransition.
		XTargetTransition[] array =
				new XTargetTransition[targetTransition_.size()];
		return (XTargetTransition[]) targetTransition_.toArray(array);
	}

	/**
	 *	Set targetTransition.
	 */
	public final void setTargetTransition(XTargetTransition[]
			targetTransition) {
		// Replaces the whole target list with the array contents in array order.
		targetTransition_.clear();
		for (int i = 0; i < targetTransition.length; ++i)
			addTargetTransition(targetTransition[i]);
		for (int i = 0; i < targetTransition.length; ++i)
			targetTransition[i].rSetParentRNode(this);
	}

	/**
	 *	Set targetTransition.
	 */
	public final void setTargetTransition(XTargetTransition targetTransition) {
		targetTransition_.clear();
		addTargetTransition(targetTransition);
		if (null != targetTransition)targetTransition.rSetParentRNode(this);
	}

	/**
	 *	Add targetTransition.
	 */
	public final void addTargetTransition(XTargetTransition targetTransition) {
		// A null argument is still added; only non-null entries get this object as their parent.
		targetTransition_.add(targetTransition);
		if (null != targetTransition)targetTransition.rSetParentRNode(this);
	}

	/**
	 *	Add targetTransition.
	 */
	public final void addTargetTransition(XTargetTransition[]
			targetTransition) {
		for (int i = 0; i < targetTransition.length; ++i)
			addTargetTransition(targetTransition[i]);
		for (int i = 0; i < targetTransition.length; ++i)
			targetTransition[i].rSetParentRNode(this);
	}

	/**
	 *	Get targetTransition size.
	 */
	public final int sizeTargetTransition() {
		return targetTransition_.size();
	}

	/**
	 *	Get targetTransition.
	 */
	public final XTargetTransition getTargetTransition(int index) {
		return (XTargetTransition) targetTransition_.get(index);
	}

	/**
	 *	Set targetTransition.
	 */
	public final void setTargetTransition(int index,
			XTargetTransition targetTransition) {
		// Like its source counterpart, this index-based setter does not set the parent node.
		targetTransition_.set(index, targetTransition);
	}

	/**
	 *	Add targetTransition.
	 */
	public final void addTargetTransition(int index,
			XTargetTransition targetTransition) {
		targetTransition_.add(index, targetTransition);
	}

	/**
	 *	Remove targetTransition.
	 */
	public final void removeTargetTransition(int index) {
		targetTransition_.remove(index);
	}

	/**
	 *	Remove targetTransition.
	 */
	public final void removeTargetTransition(XTargetTransition
			targetTransition) {
		targetTransition_.remove(targetTransition);
	}

	/**
	 *	Clear targetTransition.
	 */
	public final void clearTargetTransition() {
		targetTransition_.clear();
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
		// Attribute values are escaped with escapeAttrQuot, and null attributes are skipped
		// entirely. The element is never self-closing, so with id "d1", no name and no children
		// the output is <Decision id="d1"></Decision>.
		buffer.append("<Decision");

		if (null != id_) {
			buffer.append(" id=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
					getId())));
			buffer.append("\"");
		}

		if (null != name_) {
			buffer.append(" name=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
					getName())));
			buffer.append("\"");
		}

		if (null != typedStereoType_) {
			buffer.append(" typedStereoType=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
					getTypedStereoType())));
			buffer.append("\"");
		}
		buffer.append(">");

		// Make Element.
		int size = sourceTransition_.size();
		for (int i = 0; i < size; ++i) {
			XSourceTransition value =
					(XSourceTransition) sourceTransition_.get(i);
			value.makeTextElement(buffer);
		}

		// Make Element.
		size = targetTransition_.size();
		for (int i = 0; i < size; ++i) {
			XTargetTransition value =
					(XTargetTransition) targetTransition_.get(i);
			value.makeTextElement(buffer);
		}

		buffer.append("</Decision>");
	}

	/**
	 *	Make text element.
	 */
	public void makeTextElement(Writer buffer) throws IOException {
		// Produces the same text as the StringBuffer variant but streams it to the writer and
		// propagates any IOException.
		buffer.write("<Decision");

		if (null != id_) {
			buffer.write(" id=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
					getId())));
			buffer.write("\"");
		}

		if (null != name_) {
			buffer.write(" name=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
					getName())));
			buffer.write("\"");
		}

		if (null != typedStereoType_) {
			buffer.write(" typedStereoType=\"");
			buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
					getTypedStereoType())));
			buffer.write("\"");
		}
		buffer.write(">");

		// Make Element.
		int size = sourceTransition_.size();
		for (int i = 0; i < size; ++i) {
			XSourceTransition value =
					(XSourceTransition) sourceTransition_.get(i);
			value.makeTextElement(buffer);
		}

		// Make Element.
		size = targetTransition_.size();
		for (int i = 0; i < size; ++i) {
			XTargetTransition value =
					(XTargetTransition) targetTransition_.get(i);
			value.makeTextElement(buffer);
		}

		buffer.write("</Decision>");
	}

	/**
	 *	Make text element.
	 */
	public void makeTextElement(PrintWriter buffer) {
		// Produces the same text again; a PrintWriter records write errors internally instead of
		// throwing them.
		buffer.print("<Decision");

		if (null != id_) {
			buffer.print(" id=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
					getId())));
			buffer.print("\"");
		}

		if (null != name_) {
			buffer.print(" name=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
					getName())));
			buffer.print("\"");
		}

		if (null != typedStereoType_) {
			buffer.print(" typedStereoType=\"");
			buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
					getTypedStereoType())));
			buffer.print("\"");
		}
		buffer.print(">");

		// Make Element.
		int size = sourceTransition_.size();
		for (int i = 0; i < size; ++i) {
			XSourceTransition value =
					(XSourceTransition) sourceTransition_.get(i);
			value.makeTextElement(buffer);
		}

		// Make Element.
		size = targetTransition_.size();
		for (int i = 0; i < size; ++i) {
			XTargetTransition value =
					(XTargetTransition) targetTransition_.get(i);
			value.makeTextElement(buffer);
		}

		buffer.print("</Decision>");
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
	 *	Get string of property.
	 *	@return	property as string.
	 */
	public String getIdAsString() {
		// Routes the value through URelaxer.getString, the same conversion the text writers apply
		// before escaping.
		return URelaxer.getString(getId());
	}

	/**
	 *	Get string of property.
	 *	@return	property as string.
	 */
	public String getNameAsString() {
		return URelaxer.getString(getName());
	}

	/**
	 *	Get string of property.
	 *	@return	property as string.
	 */
	public String getTypedStereoTypeAsString() {
		return URelaxer.getString(getTypedStereoType());
	}

	/**
	 *	Set property by string.
	 */
	public void setIdByString(String string) {
		setId(string);
	}

	/**
	 *	Set property by string.
	 */
	public void setNameByString(String string) {
		setName(string);
	}

	/**
	 *	Set property by string.
	 */
	public void setTypedStereoTypeByString(String string) {
		setTypedStereoType(string);
	}

	/**
	 *	Convert object to string.
	 */
	public String toString() {
		// Any exception from text serialization is swallowed, and the default Object
		// representation is returned instead.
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
		// The list holds source transitions first, then target transitions, matching the
		// serialization order; null entries in either list are carried into the array.
		List classNodes = new ArrayList();
		classNodes.addAll(sourceTransition_);
		classNodes.addAll(targetTransition_);

		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[]) classNodes.toArray(nodes);
	}

	/**
	 *	Check that element is match.
	 */
	static public boolean isMatch(Element element) {
		// Check tag name.
		if (!URelaxer.isTargetElement(element, "Decision")) {
			// The tag name must be Decision before any attribute or child is checked.
			return false;
		}

		// Create stack for note children element.
		RStack target = new RStack(element);

		// Check attribute properties.
		if (!URelaxer.hasAttributeHungry(target, "id")) {
			// Only id is required; name and typedStereoType are optional, so they are not checked.
			return false;
		}

		// check children element.
		while (XSourceTransition.isMatchHungry(target)) {
		}

		// The loops mirror init's order. For example, with two source children and one target
		// child every child is consumed and the element matches; with a target placed before a
		// source, the target is consumed, the source is left over, and the check below fails.
		while (XTargetTransition.isMatchHungry(target)) {
		}

		// Check healp stack.
		if (!target.isEmptyElement()) {
			// Any child that neither loop consumed makes the element fail to match.
			return false;
		}

		return true;
	}

	/**
	 *	Check that element is match.
	 */
	static public boolean isMatch(RStack stack) {
		// peekElement leaves the stack unchanged, so this only tests the next element.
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

		// The element is consumed only on a match, so a caller can loop on this method and stop at
		// the first element that is not a Decision.
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}

		return false;
	}

}
