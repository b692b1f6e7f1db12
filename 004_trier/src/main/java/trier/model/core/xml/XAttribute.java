/*
 * Maps one "Attribute" XML element to and from an object holding eight properties: id, name, typed
 * stereotype, three boolean flags, visibility and type. Every parsing constructor and setup
 * overload (file, URI, URL, stream, source, reader, document, element, RStack) ends in
 * init(Element), which reads each property from an XML attribute of the element. Output goes
 * either into a DOM through makeElement and makeDocument, or as text through three makeTextElement
 * overloads that write the same markup to different sinks. The static isMatch methods test whether
 * an element has this shape before a caller consumes it. The parent RNode link supports tree
 * navigation but is never read from or written to XML.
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

import trier.model.core.serialize.xml.IXModifiedElement;
import trier.model.core.serialize.xml.IXTypedElement;

public class XAttribute implements Serializable, Cloneable, IXModifiedElement, IXTypedElement, IRNode {
	
	/**
	 * The no-arg constructor starts this as "", and makeElement passes it on without a null check,
	 * while the text writers skip it when null.
	 */
	private String/*ID*/ id_;
	private String name_;
	/**
	 * Optional: name_, typedStereoType_ and type_ are written by every output path only when
	 * non-null.
	 */
	private String typedStereoType_;
	private boolean isAbstract_;
	private boolean isStatic_;
	private boolean isFinal_;
	/**
	 * Treated like id_: it starts as "" and makeElement writes it without a null check.
	 */
	private String/*VisibilityKind*/ visibility_;
	private String/*Type*/ type_;
	
	// IRNode
	private IRNode parentRNode_; 
	
	/**
	 * Leaves name, stereotype and type null and all three flags false, while id and visibility are
	 * "" so that both output paths emit them.
	 */
	public XAttribute() {
		super();
		
		this.id_ = "";
		this.visibility_ = "";
	}
	public XAttribute(XAttribute object) {
		super();
		this.setup(object);
	}
	public XAttribute(RStack stack) {
		super();
		this.setup(stack);
	}
	public XAttribute(Document document) {
		super();
		this.setup(document);
	}
	public XAttribute(Element element) {
		super();
		this.setup(element);
	}
	public XAttribute(File file) throws IOException, SAXException, ParserConfigurationException {
		super();
		this.setup(file);
	}
	public XAttribute(String uri) throws IOException, SAXException, ParserConfigurationException {
		super();
		this.setup(uri);
	}
	public XAttribute(URL url) throws IOException, SAXException, ParserConfigurationException {
		super();
		this.setup(url);
	}
	public XAttribute(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		super();
		this.setup(inputStream);
	}
	public XAttribute(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		super();
		this.setup(inputSource);
	}
	public XAttribute(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		super();
		this.setup(reader);
	}
	
	/**
	 * Copies all eight properties through the setters; the parent link is not copied, so a copy
	 * made in the constructor has no parent.
	 */
	public void setup(XAttribute object) {
		this.setId(object.getId());
		this.setName(object.getName());
		this.setTypedStereoType(object.getTypedStereoType());
		this.setIsAbstract(object.getIsAbstract());
		this.setIsStatic(object.getIsStatic());
		this.setIsFinal(object.getIsFinal());
		this.setVisibility(object.getVisibility());
		this.setType(object.getType());
	}
	/**
	 * Only the root element is read, so the document must have an Attribute element as its root.
	 */
	public void setup(Document document) {
		this.setup(document.getDocumentElement());
	}
	public void setup(Element element) {
		this.init(element);
	}
	/**
	 * Pops the next element off the caller's stack, advancing it by one; callers use isMatch or
	 * isMatchHungry to test the element first.
	 */
	public void setup(RStack stack) {
		this.init(stack.popElement());
	}
	/**
	 * Overwrites every property, so calling setup on an existing object replaces all eight values
	 * with what the URelaxer getters return; no defaults are applied here.
	 */
	private void init(Element element) {
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		RStack stack = new RStack(element);
		
		id_ = URelaxer.getAttributePropertyAsString(element, "id");
		name_ = URelaxer.getAttributePropertyAsString(element, "name");
		typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
		isAbstract_ = URelaxer.getAttributePropertyAsBoolean(element, "isAbstract");
		isStatic_ = URelaxer.getAttributePropertyAsBoolean(element, "isStatic");
		isFinal_ = URelaxer.getAttributePropertyAsBoolean(element, "isFinal");
		visibility_ = URelaxer.getAttributePropertyAsString(element, "visibility");
		type_ = URelaxer.getAttributePropertyAsString(element, "type");
	}
	
	/**
	 * The copy comes from the factory's createXAttribute, so any subclass the factory returns is
	 * what clone produces.
	 */
	public Object clone() {
		ITrierCoreFactory factory = TrierCoreFactory.getFactory();
		XAttribute cloneObject = factory.createXAttribute(this);
		return cloneObject;
	}
	/**
	 * A Document argument is both creator and parent, so the new element becomes its root; any
	 * other node supplies its owner document and receives the element as a child.
	 */
	public void makeElement(Node node) {
		Document document = null;
		if (node instanceof Document) {
			document = (Document) node;
		} else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElement("Attribute");
		URelaxer.setAttributePropertyByString(element, "id", id_);
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(element, "name", name_);
		}
		if (typedStereoType_ != null) {
			URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
		}
		URelaxer.setAttributePropertyByBoolean(element, "isAbstract", isAbstract_);
		URelaxer.setAttributePropertyByBoolean(element, "isStatic", isStatic_);
		URelaxer.setAttributePropertyByBoolean(element, "isFinal", isFinal_);
		URelaxer.setAttributePropertyByString(element, "visibility", visibility_);
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(element, "type", type_);
		}
		
		// Appended only after every attribute is set, so the parent never holds a half-filled
		// element.
		node.appendChild(element);
	}
	/**
	 * Converts the file to a URL and takes the URL path, so file and URL input parse the same way.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		this.setup(file.toURL());
	}
	/**
	 * Each stream-style overload parses a whole document and then reads its root; parse and I/O
	 * errors propagate as the declared exceptions and leave the object unchanged.
	 */
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		this.setup(UJAXP.getDocument(uri, 0));
	}
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		this.setup(UJAXP.getDocument(url, 0));
	}
	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		this.setup(UJAXP.getDocument(inputStream, 0));
	}
	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		this.setup(UJAXP.getDocument(inputSource, 0));
	}
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		this.setup(UJAXP.getDocument(reader, 0));
	}
	/**
	 * Builds a fresh document whose only root is this element.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		this.makeElement(document);
		return document;
	}
	public final String/*ID*/ getId() {
		return this.id_;
	}
	public final void setId(String/*ID*/ id) {
		this.id_ = id;
	}
	public final String/*Name*/ getName() {
		return this.name_;
	}
	public final void setName(String/*Name*/ name) {
		this.name_ = name;
	}
	public final String/*TypedStereoType*/ getTypedStereoType() {
		return this.typedStereoType_;
	}
	public final void setTypedStereoType(String/*TypedStereoType*/ typedStereoType) {
		this.typedStereoType_ = typedStereoType;
	}
	public final boolean/*Boolean*/ getIsAbstract() {
		return this.isAbstract_;
	}
	public final void setIsAbstract(boolean/*Boolean*/ isAbstract) {
		this.isAbstract_ = isAbstract;
	}
	public final boolean/*Boolean*/ getIsStatic() {
		return this.isStatic_;
	}
	public final void setIsStatic(boolean/*Boolean*/ isStatic) {
		this.isStatic_ = isStatic;
	}
	public final boolean/*Boolean*/ getIsFinal() {
		return this.isFinal_;
	}
	public final void setIsFinal(boolean/*Boolean*/ isFinal) {
		this.isFinal_ = isFinal;
	}
	public final String/*VisibilityKind*/ getVisibility() {
		return this.visibility_;
	}
	public final void setVisibility(String/*VisibilityKind*/ visibility) {
		this.visibility_ = visibility;
	}
	public final String/*Type*/ getType() {
		return this.type_;
	}
	public final void setType(String/*Type*/ type) {
		this.type_ = type;
	}
	//============================================
	// IXElement
	//============================================
	public String makeTextDocument() {
		// Reuses the StringBuffer overload so the String form matches the streamed forms exactly.
		StringBuffer xml = new StringBuffer();
		this.makeTextElement(xml);
		return new String(xml);
	}
	/**
	 * Attributes appear in the fixed order id, name, typedStereoType, isAbstract, isStatic,
	 * isFinal, visibility, type. String values go through escapeAttrQuot, while the flags are
	 * written through getString without escaping. For example, a default object given name "x"
	 * yields id="" name="x", then the three flags, visibility="", with no typedStereoType or type.
	 */
	public void makeTextElement(StringBuffer xml) {
		xml.append("<Attribute");
		if(this.id_ != null){
			xml.append(" id=");
			xml.append("\"");
			xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
			xml.append("\"");
		}
		if(this.name_ != null){
			xml.append(" name=");
			xml.append("\"");
			xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
			xml.append("\"");
		}
		if(this.typedStereoType_ != null){
			xml.append(" typedStereoType=");
			xml.append("\"");
			xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
			xml.append("\"");
		}
		xml.append(" isAbstract=");
		xml.append("\"");
		xml.append(URelaxer.getString(this.getIsAbstract()));
		xml.append("\"");
		xml.append(" isStatic=");
		xml.append("\"");
		xml.append(URelaxer.getString(this.getIsStatic()));
		xml.append("\"");
		xml.append(" isFinal=");
		xml.append("\"");
		xml.append(URelaxer.getString(this.getIsFinal()));
		xml.append("\"");
		if(this.visibility_ != null){
			xml.append(" visibility=");
			xml.append("\"");
			xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getVisibility())));
			xml.append("\"");
		}
		if(this.type_ != null){
			xml.append(" type=");
			xml.append("\"");
			xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
			xml.append("\"");
		}
		// Always writes a separate closing tag and never a self-closing one.
		xml.append(">");
		xml.append("</Attribute>");
	}
	/**
	 * Writes the same markup as the StringBuffer overload; an IOException thrown partway leaves a
	 * partial element in the writer.
	 */
	public void makeTextElement(Writer xml) throws IOException {
		xml.write("<Attribute");
		if(this.id_ != null){
			xml.write(" id=");
			xml.write("\"");
			xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
			xml.write("\"");
		}
		if(this.name_ != null){
			xml.write(" name=");
			xml.write("\"");
			xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
			xml.write("\"");
		}
		if(this.typedStereoType_ != null){
			xml.write(" typedStereoType=");
			xml.write("\"");
			xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
			xml.write("\"");
		}
		xml.write(" isAbstract=");
		xml.write("\"");
		xml.write(URelaxer.getString(this.getIsAbstract()));
		xml.write("\"");
		xml.write(" isStatic=");
		xml.write("\"");
		xml.write(URelaxer.getString(this.getIsStatic()));
		xml.write("\"");
		xml.write(" isFinal=");
		xml.write("\"");
		xml.write(URelaxer.getString(this.getIsFinal()));
		xml.write("\"");
		if(this.visibility_ != null){
			xml.write(" visibility=");
			xml.write("\"");
			xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getVisibility())));
			xml.write("\"");
		}
		if(this.type_ != null){
			xml.write(" type=");
			xml.write("\"");
			xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
			xml.write("\"");
		}
		xml.write(">");
		xml.write("</Attribute>");
	}
	/**
	 * Same markup again; PrintWriter reports write errors through checkError instead of throwing,
	 * so nothing propagates from here.
	 */
	public void makeTextElement(PrintWriter xml) {
		xml.print("<Attribute");
		if(this.id_ != null){
			xml.print(" id=");
			xml.print("\"");
			xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
			xml.print("\"");
		}
		if(this.name_ != null){
			xml.print(" name=");
			xml.print("\"");
			xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
			xml.print("\"");
		}
		if(this.typedStereoType_ != null){
			xml.print(" typedStereoType=");
			xml.print("\"");
			xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
			xml.print("\"");
		}
		xml.print(" isAbstract=");
		xml.print("\"");
		xml.print(URelaxer.getString(this.getIsAbstract()));
		xml.print("\"");
		xml.print(" isStatic=");
		xml.print("\"");
		xml.print(URelaxer.getString(this.getIsStatic()));
		xml.print("\"");
		xml.print(" isFinal=");
		xml.print("\"");
		xml.print(URelaxer.getString(this.getIsFinal()));
		xml.print("\"");
		if(this.visibility_ != null){
			xml.print(" visibility=");
			xml.print("\"");
			xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getVisibility())));
			xml.print("\"");
		}
		if(this.type_ != null){
			xml.print(" type=");
			xml.print("\"");
			xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
			xml.print("\"");
		}
		xml.print(">");
		xml.print("</Attribute>");
	}
	public void makeTextAttribute(StringBuffer xml) {
	}
	public void makeTextAttribute(Writer xml) throws IOException {
	}
	public void makeTextAttribute(PrintWriter xml) {
	}
	/**
	 * Each AsString getter passes the raw value through URelaxer.getString, the same conversion
	 * the text writers use.
	 */
	public String getIdAsString() {
		return URelaxer.getString(this.getId());
	}
	public String getNameAsString() {
		return URelaxer.getString(this.getName());
	}
	public String getTypedStereoTypeAsString() {
		return URelaxer.getString(this.getTypedStereoType());
	}
	public String getIsAbstractAsString() {
		return URelaxer.getString(this.getIsAbstract());
	}
	public String getIsStaticAsString() {
		return URelaxer.getString(this.getIsStatic());
	}
	public String getIsFinalAsString() {
		return URelaxer.getString(this.getIsFinal());
	}
	public String getVisibilityAsString() {
		return URelaxer.getString(this.getVisibility());
	}
	public String getTypeAsString() {
		return URelaxer.getString(this.getType());
	}
	public void setIdByString(String string) {
		this.setId(string);
	}
	public void setNameByString(String string) {
		this.setName(string);
	}
	public void setTypedStereoTypeByString(String string) {
		this.setTypedStereoType(string);
	}
	/**
	 * new Boolean(string) is true only when the string equals "true" ignoring case, so "TRUE"
	 * gives true and null, "yes" or "1" give false before unboxing.
	 */
	public void setIsAbstractByString(String string) {
		this.setIsAbstract(new Boolean(string));
	}
	public void setIsStaticByString(String string) {
		this.setIsStatic(new Boolean(string));
	}
	public void setIsFinalByString(String string) {
		this.setIsFinal(new Boolean(string));
	}
	public void setVisibilityByString(String string) {
		this.setVisibility(string);
	}
	public void setTypeByString(String string) {
		this.setType(string);
	}
	/**
	 * Returns the XML text form, falling back to Object's identity string if building that text
	 * throws.
	 */
	public String toString() {
		try {
			return this.makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}
	}
	//============================================
	// IRNode
	//============================================
	public final IRNode rGetParentRNode() {
		return this.parentRNode_;
	}
	public final void rSetParentRNode(IRNode parentRNode) {
		this.parentRNode_ = parentRNode;
	}
	/**
	 * The list is never filled, so this always returns a zero-length array and the attribute
	 * reports no child nodes.
	 */
	public IRNode[] rGetRNodes() {
		List classNodes = new ArrayList();
		IRNode[] rNodes = new IRNode[classNodes.size()];
		 
		return (IRNode[]) classNodes.toArray(rNodes);
	}
	/**
	 * Requires the element name Attribute and the five attributes id, isAbstract, isStatic,
	 * isFinal and visibility; name, typedStereoType and type are optional. The checks run on a new
	 * RStack built from the element, so no caller's stack is touched. The stack's isEmptyElement
	 * check must pass last.
	 */
	public static boolean isMatch(Element element) {
		if(!URelaxer.isTargetElement(element, "Attribute")){
			return false;
		}
		RStack stack = new RStack(element);
		if(!URelaxer.hasAttributeHungry(stack, "id")){
			return false;
		}
		if(!URelaxer.hasAttributeHungry(stack, "isAbstract")){
			return false;
		}
		if(!URelaxer.hasAttributeHungry(stack, "isStatic")){
			return false;
		}
		if(!URelaxer.hasAttributeHungry(stack, "isFinal")){
			return false;
		}
		if(!URelaxer.hasAttributeHungry(stack, "visibility")){
			return false;
		}
		if(!stack.isEmptyElement()){
			return false;
		}
		return true;
	}
	public static boolean isMatch(RStack stack) {
		// A null peek means there is no element to test, which counts as no match.
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		return isMatch(element);
	}
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		// Pops only on a match, so after a failed test the caller can try other element types on
		// the same stack.
		if(isMatch(element)){
			stack.popElement();
			return true;
		}else{
			return false;
		}
	}
}
