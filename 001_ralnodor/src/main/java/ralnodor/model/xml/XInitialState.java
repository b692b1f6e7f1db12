/*
 * Binds an initialState element, holding at most one optional XSpecialState child, to an object
 * and writes it back out. Every input form (file, URI, URL, stream, source, reader, document,
 * element or RStack) passes through the setup overloads to init, which builds the child through
 * the shared StateDiagramFactory. makeElement builds DOM output and makeTextElement builds text,
 * and both nest the child's own output inside the initialState tags. The static isMatch methods
 * test an element's shape without building anything.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XInitialState implements Serializable, IRNode {
  /**
   * Optional child. It stays null when the element had no matching special state, and output and
   * getRNodes then skip it.
   */
  private XSpecialState specialState_;
  /**
   * Back link to the enclosing node, set through setParentRNode and never written to XML.
   */
  private IRNode parentRNode_;

  public XInitialState() {
  }

  public XInitialState(RStack stack) {
    this.setup(stack);
  }

  public XInitialState(Document document) {
    this.setup(document.getDocumentElement());
  }

  public XInitialState(Element element) {
    this.setup(element);
  }

  public XInitialState(File file) throws IOException, SAXException, ParserConfigurationException {
    this.setup(file);
  }

  public XInitialState(String uri) throws IOException, SAXException, ParserConfigurationException {
    this.setup(uri);
  }

  public XInitialState(URL url) throws IOException, SAXException, ParserConfigurationException {
    this.setup(url);
  }

  public XInitialState(InputStream is) throws IOException, SAXException, ParserConfigurationException {
    this.setup(is);
  }

  public XInitialState(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    this.setup(source);
  }

  public XInitialState(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    this.setup(reader);
  }

  public void setup(Document document) {
    this.setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    this.init(element);
  }

  /**
   * Calls popElement before parsing, so the caller's stack moves past the element this object
   * takes.
   */
  public void setup(RStack stack) {
    Element element = stack.popElement();
    this.setup(element);
  }

  /**
   * The child is created only when XSpecialState.isMatch accepts a stack built from this element;
   * otherwise specialState_ keeps its prior value, which is null for a new object.
   */
  private void init(Element element) {
    IStateDiagramFactory factory = StateDiagramFactory.getFactory();
    RStack stack = new RStack(element);

    if (XSpecialState.isMatch(stack)) {
      this.setSpecialState(factory.createXSpecialState(stack));
    }
  }

  /**
   * A Document serves as its own element factory; any other node uses its owner document.
   * Appending to a Document that already has a root element is refused by the DOM, since a
   * document holds one root.
   */
  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document) node;
    } else {
      doc = node.getOwnerDocument();
    }

    Element element;
    element = doc.createElement("initialState");

    if (this.specialState_ != null) {this.specialState_.makeElement(element);}

    node.appendChild(element);
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // Converts the file to a URL and parses it through the URL overload.
    this.setup(file.toURL());
  }

  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
    // Each parsing overload builds a DOM document with UJAXP.getDocument and then reads that
    // document's root element.
    this.setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    this.setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
    this.setup(UJAXP.getDocument(is, 0));
  }

  public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    this.setup(UJAXP.getDocument(source, 0));
  }

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    this.setup(UJAXP.getDocument(reader, 0));
  }

  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    this.makeElement(document);
    return document;
  }

  public final XSpecialState getSpecialState() {
    return this.specialState_;
  }

  /**
   * Also points the child's parent link at this object so the tree can be walked upward; passing
   * null only clears the field.
   */
  public final void setSpecialState(XSpecialState specialState) {
    this.specialState_ = specialState;
    if (specialState != null) {specialState.setParentRNode(this);}
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    this.makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Writes the same shape as makeElement. With no child the result is
   * <initialState></initialState>.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<initialState");

    buffer.append(">");

    if (this.specialState_ != null) {this.specialState_.makeTextElement(buffer);}

    buffer.append("</initialState>");
  }

  public void makeTextElement(PrintWriter pw) {
    pw.print("<initialState");

    pw.print(">");

    if (this.specialState_ != null) {this.specialState_.makeTextElement(pw);}

    pw.print("</initialState>");
  }

  /**
   * Falls back to Object's default form if building the text throws.
   */
  public String toString() {
    try {
      return this.makeTextDocument();
    } catch (Exception exception) {
      return super.toString();
    }
  }

  public final IRNode getParentRNode() {
    return this.parentRNode_;
  }

  public final void setParentRNode(IRNode node) {
    this.parentRNode_ = node;
  }

  /**
   * Returns an array of length zero or one, holding the special state only when it is set.
   */
  public IRNode[] getRNodes() {
    List classNodes = new ArrayList();

    if (this.specialState_ != null) {
      classNodes.add(this.specialState_);
    }

    IRNode classNodesArray[] = new IRNode[classNodes.size()];
    return (IRNode[]) classNodes.toArray(classNodesArray);
  }

  /**
   * The special state is optional: its hungry match is tried and its result ignored.
   * isEmptyElement must then hold, so any other leftover content rejects the element.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "initialState")) {return false;}
    RStack tmpTarget;
    tmpTarget = new RStack(element);
    XSpecialState.isMatchHungry(tmpTarget);
    if (!tmpTarget.isEmptyElement()) {return false;}
    return true;
  }

  public static boolean isMatch(RStack target) {
    Element element = target.peekElement();
    if (element == null) {return false;}
    return XInitialState.isMatch(element);
  }

  /**
   * Calls popElement only after a match, so on a failed check this method does not pop the stack.
   */
  public static boolean isMatchHungry(RStack target) {
    Element element = target.peekElement();
    if (element == null) {return false;}
    if (XInitialState.isMatch(element)) {
      target.popElement();
      return true;
    } else {
      return false;
    }
  }

}
