/*
 * Maps a relativePoint element, which holds a float weight attribute and two size children, to an
 * object and back. init reads the weight and then builds size1 and size2 one after the other from
 * a single RStack, in the same order that isMatch checks them. makeElement and makeTextElement
 * write the weight and then both sizes in that order, so written output keeps the shape isMatch
 * expects. Each size links back to this object as its parent.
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

public class XRelativePoint implements Serializable, IRNode {
  /**
   * Written with Float.toString, so 0.5f becomes weight="0.5".
   */
  private float weight_;
  /**
   * makeElement, makeTextElement and getRNodes all use both sizes without a null check.
   */
  private XSize size1_;
  private XSize size2_;
  private IRNode parentRNode_;

  public XRelativePoint() {
  }

  public XRelativePoint(RStack stack) {
    this.setup(stack);
  }

  public XRelativePoint(Document document) {
    this.setup(document.getDocumentElement());
  }

  public XRelativePoint(Element element) {
    this.setup(element);
  }

  public XRelativePoint(File file) throws IOException, SAXException, ParserConfigurationException {
    this.setup(file);
  }

  public XRelativePoint(String uri) throws IOException, SAXException, ParserConfigurationException {
    this.setup(uri);
  }

  public XRelativePoint(URL url) throws IOException, SAXException, ParserConfigurationException {
    this.setup(url);
  }

  public XRelativePoint(InputStream is) throws IOException, SAXException, ParserConfigurationException {
    this.setup(is);
  }

  public XRelativePoint(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    this.setup(source);
  }

  public XRelativePoint(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    this.setup(reader);
  }

  public void setup(Document document) {
    this.setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    this.init(element);
  }

  public void setup(RStack stack) {
    Element element = stack.popElement();
    this.setup(element);
  }

  /**
   * The weight attribute is read first. The two createXSize calls share one stack, so their order
   * decides which child becomes size1 and which becomes size2.
   */
  private void init(Element element) {
    IStateDiagramFactory factory = StateDiagramFactory.getFactory();
    RStack stack = new RStack(element);

    this.weight_ = URelaxer.getAttributePropertyAsFloat(element, "weight");
    this.setSize1(factory.createXSize(stack));
    this.setSize2(factory.createXSize(stack));
  }

  /**
   * Needs size1_ and size2_ to be set; on a default-constructed object the first size call throws
   * NullPointerException.
   */
  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document) node;
    } else {
      doc = node.getOwnerDocument();
    }

    Element element;
    element = doc.createElement("relativePoint");

    URelaxer.setAttributePropertyByFloat(element, "weight", this.weight_);
    this.size1_.makeElement(element);
    this.size2_.makeElement(element);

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

  public final float getWeight() {
    return this.weight_;
  }

  public final void setWeight(float weight) {
    this.weight_ = weight;
  }

  public final XSize getSize1() {
    return this.size1_;
  }

  /**
   * Links the new size back to this object; passing null only clears the field.
   */
  public final void setSize1(XSize size) {
    this.size1_ = size;
    if (size != null) {size.setParentRNode(this);}
  }

  public final XSize getSize2() {
    return this.size2_;
  }

  public final void setSize2(XSize size) {
    this.size2_ = size;
    if (size != null) {size.setParentRNode(this);}
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    this.makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * For weight 0.25 the result is <relativePoint weight="0.25">, then size1's and size2's text,
   * then the end tag.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<relativePoint");
    buffer.append(" weight=\"");
    buffer.append(Float.toString(this.getWeight()));
    buffer.append("\"");

    buffer.append(">");

    this.size1_.makeTextElement(buffer);
    this.size2_.makeTextElement(buffer);
    buffer.append("</relativePoint>");
  }

  public void makeTextElement(PrintWriter pw) {
    pw.print("<relativePoint");
    pw.print(" weight=\"");
    pw.print(Float.toString(this.getWeight()));
    pw.print("\"");

    pw.print(">");

    this.size1_.makeTextElement(pw);
    this.size2_.makeTextElement(pw);
    pw.print("</relativePoint>");
  }

  public String getWeightAsString() {
    return URelaxer.getString(this.getWeight());
  }

  /**
   * Float.parseFloat throws NumberFormatException on non-numeric text and NullPointerException on
   * null, leaving the weight unchanged.
   */
  public void setWeightByString(String string) {
    this.setWeight(Float.parseFloat(string));
  }

  /**
   * When a size is missing, building the text throws, and this method returns Object's default
   * form instead.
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
   * Always returns two entries, size1 then size2, even when either of them is null.
   */
  public IRNode[] getRNodes() {
    List classNodes = new ArrayList();

    classNodes.add(this.size1_);
    classNodes.add(this.size2_);

    IRNode classNodesArray[] = new IRNode[classNodes.size()];
    return (IRNode[]) classNodes.toArray(classNodesArray);
  }

  /**
   * Needs two size matches taken in turn from a fresh stack over this element, then nothing left.
   * With a single size child the second match fails; with a third child the isEmptyElement check
   * fails.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "relativePoint")) {return false;}
    RStack tmpTarget;
    tmpTarget = new RStack(element);
    if (!XSize.isMatchHungry(tmpTarget)) {return false;}
    if (!XSize.isMatchHungry(tmpTarget)) {return false;}
    if (!tmpTarget.isEmptyElement()) {return false;}
    return true;
  }

  public static boolean isMatch(RStack target) {
    Element element = target.peekElement();
    if (element == null) {return false;}
    return XRelativePoint.isMatch(element);
  }

  /**
   * Pops the element only after isMatch succeeds; a failed check returns false without popping.
   */
  public static boolean isMatchHungry(RStack target) {
    Element element = target.peekElement();
    if (element == null) {return false;}
    if (XRelativePoint.isMatch(element)) {
      target.popElement();
      return true;
    } else {
      return false;
    }
  }

}
