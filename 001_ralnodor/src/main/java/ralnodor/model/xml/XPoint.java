/*
 * Maps a point element, which carries integer x and y attributes and no content, to an object and
 * back. Every input form goes through the setup overloads to init, which reads the two attributes.
 * makeElement writes them to a DOM node, and makeTextElement writes them as text. The static
 * isMatch methods check an element's name and emptiness, and isMatchHungry also pops the element
 * from an RStack on success. A point has no children, so its getRNodes is empty.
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

public class XPoint implements Serializable, IRNode {
  /**
   * Both coordinates stay 0 until they are set or read from XML.
   */
  private int x_;
  private int y_;
  /**
   * Back link to the enclosing node, set by the parent's setter and never written to XML.
   */
  private IRNode parentRNode_;

  public XPoint() {
  }

  public XPoint(RStack stack) {
    this.setup(stack);
  }

  public XPoint(Document document) {
    this.setup(document.getDocumentElement());
  }

  public XPoint(Element element) {
    this.setup(element);
  }

  public XPoint(File file) throws IOException, SAXException, ParserConfigurationException {
    this.setup(file);
  }

  public XPoint(String uri) throws IOException, SAXException, ParserConfigurationException {
    this.setup(uri);
  }

  public XPoint(URL url) throws IOException, SAXException, ParserConfigurationException {
    this.setup(url);
  }

  public XPoint(InputStream is) throws IOException, SAXException, ParserConfigurationException {
    this.setup(is);
  }

  public XPoint(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    this.setup(source);
  }

  public XPoint(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    this.setup(reader);
  }

  public void setup(Document document) {
    this.setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    this.init(element);
  }

  /**
   * Pops the element first, so the caller's stack moves past this point.
   */
  public void setup(RStack stack) {
    Element element = stack.popElement();
    this.setup(element);
  }

  /**
   * Reads x and y through URelaxer.getAttributePropertyAsInt, which decides how a missing or
   * non-numeric attribute is treated.
   */
  private void init(Element element) {
    IStateDiagramFactory factory = StateDiagramFactory.getFactory();
    RStack stack = new RStack(element);

    this.x_ = URelaxer.getAttributePropertyAsInt(element, "x");
    this.y_ = URelaxer.getAttributePropertyAsInt(element, "y");
  }

  /**
   * Appends a new point element to node. The node itself is the factory when it is a Document;
   * otherwise its owner document is.
   */
  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document) node;
    } else {
      doc = node.getOwnerDocument();
    }

    Element element;
    element = doc.createElement("point");

    URelaxer.setAttributePropertyByInt(element, "x", this.x_);
    URelaxer.setAttributePropertyByInt(element, "y", this.y_);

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

  public final int getX() {
    return this.x_;
  }

  public final void setX(int x) {
    this.x_ = x;
  }

  public final int getY() {
    return this.y_;
  }

  public final void setY(int y) {
    this.y_ = y;
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    this.makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Emits x before y and closes with an explicit end tag. For x=3 and y=-4 the result is <point
   * x="3" y="-4"></point>.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<point");
    buffer.append(" x=\"");
    buffer.append(Integer.toString(this.getX()));
    buffer.append("\"");
    buffer.append(" y=\"");
    buffer.append(Integer.toString(this.getY()));
    buffer.append("\"");

    buffer.append(">");

    buffer.append("</point>");
  }

  /**
   * Prints the same text as the StringBuffer form straight to the writer; flushing is left to the
   * caller.
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print("<point");
    pw.print(" x=\"");
    pw.print(Integer.toString(this.getX()));
    pw.print("\"");
    pw.print(" y=\"");
    pw.print(Integer.toString(this.getY()));
    pw.print("\"");

    pw.print(">");

    pw.print("</point>");
  }

  /**
   * The string getters go through URelaxer.getString, while the text output uses Integer.toString.
   */
  public String getXAsString() {
    return URelaxer.getString(this.getX());
  }

  public String getYAsString() {
    return URelaxer.getString(this.getY());
  }

  /**
   * Integer.parseInt accepts a signed decimal such as "-12". It throws NumberFormatException for
   * null, empty or non-numeric text, and x is then left unchanged.
   */
  public void setXByString(String string) {
    this.setX(Integer.parseInt(string));
  }

  public void setYByString(String string) {
    this.setY(Integer.parseInt(string));
  }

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
   * Always returns an empty array, since a point holds no child nodes.
   */
  public IRNode[] getRNodes() {
    List classNodes = new ArrayList();

    IRNode classNodesArray[] = new IRNode[classNodes.size()];
    return (IRNode[]) classNodes.toArray(classNodesArray);
  }

  /**
   * Rejects an element that has the wrong name or leaves anything for isEmptyElement to find.
   * Attributes are not checked here.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "point")) {return false;}
    RStack tmpTarget;
    tmpTarget = new RStack(element);
    if (!tmpTarget.isEmptyElement()) {return false;}
    return true;
  }

  public static boolean isMatch(RStack target) {
    Element element = target.peekElement();
    if (element == null) {return false;}
    return XPoint.isMatch(element);
  }

  /**
   * Pops the element only after isMatch succeeds; a failed check returns false without popping.
   */
  public static boolean isMatchHungry(RStack target) {
    Element element = target.peekElement();
    if (element == null) {return false;}
    if (XPoint.isMatch(element)) {
      target.popElement();
      return true;
    } else {
      return false;
    }
  }

}
