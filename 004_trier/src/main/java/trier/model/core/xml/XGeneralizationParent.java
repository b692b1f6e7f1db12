/*
 * Maps an XML element named Parent, carrying one id attribute, to and from a Java object. Every
 * input kind (file, URI, URL, stream, InputSource, reader, DOM document) ends as a parsed Document
 * whose root element is read by init, while an RStack-driven parser hands over its current element
 * through setup(RStack). Output goes into a DOM tree through makeElement, or out as text through
 * the three makeTextElement overloads, which all emit the same markup. The static isMatch methods
 * let a parser test, and optionally consume, the next element on an RStack before it builds an
 * instance.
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

public class XGeneralizationParent implements Serializable,
                                Cloneable,
                                IRNode {
  /**
   * A fresh instance starts with an empty id rather than null, so its text output includes an id
   * attribute until setId(null) is called.
   */
  public XGeneralizationParent() {
    id_ = "";
  }

  public XGeneralizationParent(XGeneralizationParent source) {
    setup(source);
  }

  public XGeneralizationParent(RStack stack) {
    setup(stack);
  }

  public XGeneralizationParent(Document doc) {
    setup(doc.getDocumentElement());
  }

  public XGeneralizationParent(Element element) {
    setup(element);
  }

  public XGeneralizationParent(File file)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(file);
  }

  public XGeneralizationParent(String uri)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(uri);
  }

  public XGeneralizationParent(URL url)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(url);
  }

  public XGeneralizationParent(InputStream in)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(in);
  }

  public XGeneralizationParent(InputSource is)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(is);
  }

  public XGeneralizationParent(Reader reader)
                       throws IOException,
                              SAXException,
                              ParserConfigurationException {
    setup(reader);
  }

  /**
   * Copies only the id; parentRNode_ is not copied, so the copy has no parent link until
   * rSetParentRNode is called.
   */
  public void setup(XGeneralizationParent source) {
    setId(source.getId());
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
   * Reads only the id attribute and does not check the element name, so an element of any name is
   * accepted and its id taken.
   */
  private void init(Element element) {

    // Create IRNode factory.
    TrierCoreFactory.getFactory();

    // Create RStack.
    RStack s;
    s = new RStack(element);

    // Initialize attributes.
    id_ = URelaxer.getAttributePropertyAsString(element, "id");
  }

  /**
   * Delegates to the shared factory's createXGeneralizationParent, so the runtime type of the
   * result and what gets copied depend on the factory in use.
   */
  public Object clone() {

    // Create IRNode factory.
    ITrierCoreFactory r;
    r = TrierCoreFactory.getFactory();

    // Return clone.
    return (r.createXGeneralizationParent(this));
  }

  /**
   * Accepts a Document or any node inside one: a Document is used directly, and any other node
   * supplies its document through getOwnerDocument. The id is passed on even when null, whereas
   * the text writers leave out a null id.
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
    element = doc.createElement("Parent");

    // Set attributes.
    URelaxer.setAttributePropertyByString(element, "id", id_);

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
   * The new document gets the Parent element as its root, because makeElement appends to the node
   * it is given.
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

  public String makeTextDocument() {
    StringBuffer buffer;
    buffer = new StringBuffer();
    makeTextElement(buffer);
    return (new String(buffer));
  }

  /**
   * Writes an explicit start and end tag with nothing between them, not a self-closing tag. Worked
   * example: with id_ null the whole output is <Parent></Parent>; otherwise the id passes through
   * URelaxer.getString and escapeAttrQuot before it is quoted.
   */
  public void makeTextElement(StringBuffer buffer) {

    // Start tag, name of the element. 
    buffer.append("<Parent");

    // Id.
    if (id_ != null) {
      buffer.append(" id=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.append("\"");
    }

    buffer.append(">");

    // End tag, name of the element.
    buffer.append("</Parent>");

    return;
  }

  /**
   * Same markup as the StringBuffer overload; write failures propagate as IOException.
   */
  public void makeTextElement(Writer buffer) throws IOException {

    // Start tag, name of the element. 
    buffer.write("<Parent");

    // Id.
    if (id_ != null) {
      buffer.write(" id=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.write("\"");
    }

    buffer.write(">");

    // End tag, name of the element.
    buffer.write("</Parent>");

    return;
  }

  /**
   * Same markup again; PrintWriter does not throw on write failures, so none surface from this
   * method.
   */
  public void makeTextElement(PrintWriter buffer) {

    // Start tag, name of the element. 
    buffer.print("<Parent");

    // Id.
    if (id_ != null) {
      buffer.print(" id=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.print("\"");
    }

    buffer.print(">");

    // End tag, name of the element.
    buffer.print("</Parent>");

    return;
  }

  /**
   * None of the three overloads writes anything; the id is emitted only inside makeTextElement.
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer buffer) throws IOException {
  }

  public void makeTextAttribute(PrintWriter buffer) {
  }

  public String getIdAsString() {
    return (URelaxer.getString(getId()));
  }

  public void setIdByString(String string) {
    setId(string);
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
   * hasAttributeHungry takes the id off that private cursor before isEmptyElement judges what is
   * left.
   */
  public static boolean isMatch(Element element) {

    // Check element name.
    if (!(URelaxer.isTargetElement(element, "Parent"))) {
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
  /**
   * Link to the enclosing node; only rSetParentRNode assigns it, never a constructor or setup.
   */
  private IRNode parentRNode_;
}
