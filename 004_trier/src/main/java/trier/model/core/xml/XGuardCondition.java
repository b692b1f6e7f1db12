/*
 * Maps an XML element named GuardCondition, with a required id and optional name and
 * typedStereoType attributes, to and from a Java object. Every input kind (file, URI, URL, stream,
 * InputSource, reader, DOM document) is parsed into a Document whose root element is read by init;
 * an RStack-driven parser instead hands over its current element through setup(RStack). State
 * leaves either as a DOM element through makeElement or as text through the three makeTextElement
 * overloads, which produce identical markup with attributes in the fixed order id, name,
 * typedStereoType. The static isMatch methods let a parser test, and optionally consume, the next
 * element on an RStack before it builds an instance.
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

public class XGuardCondition implements Serializable,
                                Cloneable,
                                IXModelElement,
                                IRNode {
  /**
   * Only id_ gets an empty string; name_ and typedStereoType_ stay null, so a fresh instance
   * prints an id attribute and neither of the others.
   */
  public XGuardCondition() {
    id_ = "";
  }

  public XGuardCondition(XGuardCondition source) {
    setup(source);
  }

  public XGuardCondition(RStack stack) {
    setup(stack);
  }

  public XGuardCondition(Document doc) {
    setup(doc.getDocumentElement());
  }

  public XGuardCondition(Element element) {
    setup(element);
  }

  public XGuardCondition(File file)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(file);
  }

  public XGuardCondition(String uri)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(uri);
  }

  public XGuardCondition(URL url)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(url);
  }

  public XGuardCondition(InputStream in)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(in);
  }

  public XGuardCondition(InputSource is)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(is);
  }

  public XGuardCondition(Reader reader)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(reader);
  }

  /**
   * Copies the three attribute fields but not parentRNode_, so the copy has no parent link until
   * rSetParentRNode is called.
   */
  public void setup(XGuardCondition source) {
    setId(source.getId());
    setName(source.getName());
    setTypedStereoType(source.getTypedStereoType());
  }

  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Pops rather than peeks, so the element leaves the stack even though its name is not checked
   * here; isMatch(stack) tests the same element without removing it.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Reads all three attributes and does not check the element name, so an element of any name is
   * accepted.
   */
  private void init(Element element) {

    // Create IRNode factory.
    TrierCoreFactory.getFactory();

    // Create RStack.
    RStack s;
    s = new RStack(element);

    // Initialize attributes.
    id_ = URelaxer.getAttributePropertyAsString(element, "id");
    name_ = URelaxer.getAttributePropertyAsString(element, "name");
    // Unlike id, neither name nor typedStereoType is required by isMatch, so either may end up
    // null here.
    typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
  }

  /**
   * Delegates to the shared factory's createXGuardCondition, so the runtime type of the result and
   * what gets copied depend on the factory in use.
   */
  public Object clone() {

    // Create IRNode factory.
    ITrierCoreFactory r;
    r = TrierCoreFactory.getFactory();

    // Return clone.
    return (r.createXGuardCondition(this));
  }

  /**
   * Accepts a Document or any node inside one: a Document is used directly, and any other node
   * supplies its document through getOwnerDocument.
   */
  public void makeElement(Node parent) {

    // Create element node.
    Document doc;
    if (parent instanceof Document) {
      doc = (Document) parent;
    } else {
      doc = parent.getOwnerDocument();
    }
    Element element;
    element = doc.createElement("GuardCondition");

    // Set attributes.
    URelaxer.setAttributePropertyByString(element, "id", id_);
    if (name_ != null) {
      URelaxer.setAttributePropertyByString(element, "name", name_);
    }
    if (typedStereoType_ != null) {
      URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
    }

    // Set parent element.
    parent.appendChild(element);
  }

  public void setup(File file)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    // Goes through the URL overload, so a file is parsed exactly as its URL would be.
    setup(file.toURL());
  }

  public void setup(String uri)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream in)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource is)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader reader)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * The new document gets the GuardCondition element as its root, because makeElement appends to
   * the node it is given.
   */
  public Document makeDocument()
                       throws ParserConfigurationException {
    Document doc;
    doc = UJAXP.makeDocument();
    makeElement(doc);
    return (doc);
  }

  public final String getId() {
    return (id_);
  }

  public final void setId(String id) {
    id_ = id;
  }

  public final String getName() {
    return (name_);
  }

  public final void setName(String name) {
    name_ = name;
  }

  public final String getTypedStereoType() {
    return (typedStereoType_);
  }

  public final void setTypedStereoType(String typedStereoType) {
    typedStereoType_ = typedStereoType;
  }

  public String makeTextDocument() {
    StringBuffer buffer;
    buffer = new StringBuffer();
    makeTextElement(buffer);
    return (new String(buffer));
  }

  /**
   * Each attribute is written only when its field is non-null, always in the order id, name,
   * typedStereoType, and each value passes through URelaxer.getString and escapeAttrQuot before it
   * is quoted. Worked example: with all three fields null the output is exactly
   * <GuardCondition></GuardCondition>; with only name_ set, the start tag carries just a name
   * attribute.
   */
  public void makeTextElement(StringBuffer buffer) {

    // Start tag, name of the element. 
    buffer.append("<GuardCondition");

    // Id.
    if (id_ != null) {
      buffer.append(" id=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.append("\"");
    }

    // Name.
    if (name_ != null) {
      buffer.append(" name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.append("\"");
    }

    // TypedStereoType.
    if (typedStereoType_ != null) {
      buffer.append(" typedStereoType=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
      buffer.append("\"");
    }

    // Closes the start tag and then writes the end tag at once, not a self-closing tag, because
    // this element has no content.
    buffer.append(">");

    // End tag, name of the element.
    buffer.append("</GuardCondition>");

    return;
  }

  /**
   * Same markup and attribute order as the StringBuffer overload; write failures propagate as
   * IOException.
   */
  public void makeTextElement(Writer buffer) throws IOException {

    // Start tag, name of the element. 
    buffer.write("<GuardCondition");

    // Id.
    if (id_ != null) {
      buffer.write(" id=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.write("\"");
    }

    // Name.
    if (name_ != null) {
      buffer.write(" name=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.write("\"");
    }

    // TypedStereoType.
    if (typedStereoType_ != null) {
      buffer.write(" typedStereoType=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
      buffer.write("\"");
    }

    buffer.write(">");

    // End tag, name of the element.
    buffer.write("</GuardCondition>");

    return;
  }

  /**
   * Same markup again; PrintWriter does not throw on write failures, so none surface from this
   * method.
   */
  public void makeTextElement(PrintWriter buffer) {

    // Start tag, name of the element. 
    buffer.print("<GuardCondition");

    // Id.
    if (id_ != null) {
      buffer.print(" id=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.print("\"");
    }

    // Name.
    if (name_ != null) {
      buffer.print(" name=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.print("\"");
    }

    // TypedStereoType.
    if (typedStereoType_ != null) {
      buffer.print(" typedStereoType=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
      buffer.print("\"");
    }

    buffer.print(">");

    // End tag, name of the element.
    buffer.print("</GuardCondition>");

    return;
  }

  /**
   * None of the three overloads writes anything; every attribute is emitted only inside
   * makeTextElement.
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer buffer) throws IOException {
  }

  public void makeTextAttribute(PrintWriter buffer) {
  }

  /**
   * The three AsString getters route through URelaxer.getString instead of returning the field
   * directly, so null handling is left to that helper.
   */
  public String getIdAsString() {
    return (URelaxer.getString(getId()));
  }

  public String getNameAsString() {
    return (URelaxer.getString(getName()));
  }

  public String getTypedStereoTypeAsString() {
    return (URelaxer.getString(getTypedStereoType()));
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

  /**
   * Falls back to Object.toString if building the text throws, so toString itself never propagates
   * an exception.
   */
  public String toString() {
    try {
      return (makeTextDocument());
    } catch (Exception e) {
      return (super.toString());
    }
  }

  public final IRNode rGetParentRNode() {
    return (parentRNode_);
  }

  public final void rSetParentRNode(IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }

  /**
   * Always returns a zero-length array, since the list is never filled: this element reports no
   * child nodes.
   */
  public IRNode[] rGetRNodes() {

    // Allocate child array.
    List<IRNode> classNodes;
    classNodes = new ArrayList<IRNode>();

    // Make child array.
    IRNode[] nodes;
    nodes = new IRNode[classNodes.size()];
    nodes = (IRNode[]) classNodes.toArray(nodes);
    return (nodes);
  }

  /**
   * The name is checked first, so other elements are rejected before any attribute work. The id
   * check runs on a fresh RStack over this element, so a caller's stack is never advanced here;
   * only id is taken by a hungry check before isEmptyElement judges what is left, and name and
   * typedStereoType are never tested.
   */
  public static boolean isMatch(Element element) {

    // Check element name.
    if (!(URelaxer.isTargetElement(element, "GuardCondition"))) {
      return (false);
    }

    // Create RStack. 
    RStack s;
    s = new RStack(element);

    // Check attributes.
    if (!(URelaxer.hasAttributeHungry(s, "id"))) {
      return (false);
    }

    // Check child nodes.
    if (!(s.isEmptyElement())) {
      return (false);
    }

    return (true);
  }

  /**
   * Peeks without popping, so the caller's stack is unchanged whatever the result; an empty stack,
   * where the peek yields null, gives false.
   */
  public static boolean isMatch(RStack s) {
    Element element;
    element = s.peekElement();
    if (element == null) {
      return (false); 
    }
    return isMatch(element);
  }

  /**
   * Pops only on a match; on failure the stack is left as it was, so the same element can still be
   * tested against other types.
   */
  public static boolean isMatchHungry(RStack s) {
    Element element;
    element = s.peekElement();
    if (element == null) {
      return (false); 
    }
    if (isMatch(element)) { 
      s.popElement();
      return (true);
    }
    return (false);
  }

  private String id_;
  private String name_;
  private String typedStereoType_;
  /**
   * Link to the enclosing node; only rSetParentRNode assigns it, never a constructor or setup.
   */
  private IRNode parentRNode_;
}
