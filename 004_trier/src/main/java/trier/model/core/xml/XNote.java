/*
 * Holds a note's id, name, typedStereoType and description, fills them from a DOM element and
 * writes them back as a DOM "Note" element or as XML text. Every parsing setup overload (file,
 * URI, URL, stream, input source, reader) first builds a Document, then goes through
 * setup(Element) into init. The three makeTextElement overloads emit the same markup to different
 * sinks. The static isMatch methods test whether an element has the shape init reads, and
 * isMatchHungry also consumes it from an RStack.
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

public class XNote implements Serializable, Cloneable, IXModelElement, IRNode {

  private String id_;

  private String name_;

  private String typedStereoType_;

  private String description_;

  /**
   * Set only through rSetParentRNode; setup(XNote) does not copy it and no XML path reads or
   * writes it.
   */
  private IRNode parentRNode_;

  /**
   * Id and description start as empty strings, while name and typedStereoType stay null, so the
   * writers leave out those two attributes until they are set.
   */
  public XNote() {
    this.id_ = "";
    this.description_ = "";
  }

  /**
   * Copies the four XML-backed fields through their setters; the parent link is left null.
   */
  public XNote(XNote node_) {
    setup(node_);
  }

  /**
   * Consumes the next element from the stack, so the caller's stack moves past this note.
   */
  public XNote(RStack stack_) {
    setup(stack_);
  }

  public XNote(Document document_) {
    setup(document_.getDocumentElement());
  }

  public XNote(Element element_) {
    setup(element_);
  }

  public XNote(File file_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(file_);
  }

  public XNote(String uri_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(uri_);
  }

  public XNote(URL url_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(url_);
  }

  public XNote(InputStream istream_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(istream_);
  }

  public XNote(InputSource is_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(is_);
  }

  public XNote(Reader reader_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(reader_);
  }

  public void setup(XNote node_) {
    setId(node_.getId());
    setName(node_.getName());
    setTypedStereoType(node_.getTypedStereoType());
    setDescription(node_.getDescription());
  }

  public void setup(Document document_) {
    setup(document_.getDocumentElement());
  }

  public void setup(Element element_) {
    init(element_);
  }

  /**
   * Pops rather than peeks, unlike isMatch(RStack), so a caller usually tests with isMatch first
   * and then builds with this.
   */
  public void setup(RStack stack_) {
    init(stack_.popElement());
  }

  /**
   * Attributes come straight from the element. The description is the text of the first child
   * element popped from a fresh RStack over this element, so it depends on child order.
   */
  private void init(Element element_) {
    final ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    final RStack stack_ = new RStack(element_);
    this.id_ = URelaxer.getAttributePropertyAsString(element_, "id");
    this.name_ = URelaxer.getAttributePropertyAsString(element_, "name");
    this.typedStereoType_ = URelaxer.getAttributePropertyAsString(element_,
        "typedStereoType");

    // A child named other than description would still be read here; isMatch is what enforces the
    // name.
    this.description_ = URelaxer.getElementPropertyAsString(stack_
        .popElement());
  }

  /**
   * Builds the copy by passing this note to the core factory's createXNote instead of using
   * Object.clone.
   */
  public Object clone() {
    final ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return (factory.createXNote(this));
  }

  public void makeElement(Node node_) {
    // Accepts either a Document (makeDocument passes one, making the note the root) or a node
    // inside one. The owner document creates the element, so the new child belongs to the same
    // tree.
    final Document document_ = (node_ instanceof Document ? (Document) node_
        : node_.getOwnerDocument());
    final Element element_ = document_.createElement("Note");
    // Id and description are written whatever their value, while name and typedStereoType are
    // skipped when null.
    URelaxer.setAttributePropertyByString(element_, "id", this.id_);
    if (this.name_ != null) {
      URelaxer.setAttributePropertyByString(element_, "name", this.name_);
    }
    if (this.typedStereoType_ != null) {
      URelaxer.setAttributePropertyByString(element_, "typedStereoType",
          this.typedStereoType_);
    }
    URelaxer.setElementPropertyByString(element_, "description",
        this.description_);

    // Added as the last child of the given node.
    node_.appendChild(element_);
  }

  public void setup(File file_) throws IOException, SAXException,
      ParserConfigurationException {
    // Converts the file to a URL and reuses the URL path.
    setup(file_.toURL());
  }

  public void setup(String uri_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(uri_, (0)));
  }

  public void setup(URL url_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(url_, (0)));
  }

  public void setup(InputStream istream_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(istream_, (0)));
  }

  public void setup(InputSource is_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(is_, (0)));
  }

  public void setup(Reader reader_) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(reader_, (0)));
  }

  /**
   * Starts from an empty document, so the Note element becomes its document element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    final Document document_ = UJAXP.makeDocument();
    makeElement(document_);
    return (document_);
  }

  public final String getId() {
    return (this.id_);
  }

  public final void setId(String id_) {
    this.id_ = id_;
  }

  public final String getName() {
    return (this.name_);
  }

  public final void setName(String name_) {
    this.name_ = name_;
  }

  public final String getTypedStereoType() {
    return (this.typedStereoType_);
  }

  public final void setTypedStereoType(String typedStereoType_) {
    this.typedStereoType_ = typedStereoType_;
  }

  public final String getDescription() {
    return (this.description_);
  }

  public final void setDescription(String description_) {
    this.description_ = description_;
  }

  public String makeTextDocument() {
    final StringBuffer buffer_ = new StringBuffer();
    makeTextElement(buffer_);
    return (new String(buffer_));
  }

  /**
   * Builds the markup by hand, with no XML declaration or whitespace. Attribute values pass
   * through escapeAttrQuot and the description through escapeCharData. For example, id "7", name
   * "a&b" and description "x<y" give <Note id="7"
   * name="a&amp;b"><description>x&lt;y</description></Note>, assuming the usual entity escaping.
   * Unlike makeElement, a null id is left out here.
   */
  public void makeTextElement(StringBuffer buffer_) {
    buffer_.append("<Note");
    if (this.id_ != null) {
      buffer_.append(" id=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer_.append("\"");
    }
    if (this.name_ != null) {
      buffer_.append(" name=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer_.append("\"");
    }
    if (this.typedStereoType_ != null) {
      buffer_.append(" typedStereoType=\"");
      buffer_
          .append(URelaxer.escapeAttrQuot(URelaxer
              .getString(getTypedStereoType())));
      buffer_.append("\"");
    }
    buffer_.append(">");
    buffer_.append("<description>");
    buffer_
        .append(URelaxer.escapeCharData(URelaxer.getString(getDescription())));
    buffer_.append("</description>");
    buffer_.append("</Note>");
  }

  /**
   * Same output as the StringBuffer overload, but a failing write surfaces as IOException partway
   * through, so the writer may hold a partial element.
   */
  public void makeTextElement(Writer writer_) throws IOException {
    writer_.write("<Note");
    if (this.id_ != null) {
      writer_.write(" id=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      writer_.write("\"");
    }
    if (this.name_ != null) {
      writer_.write(" name=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer_.write("\"");
    }
    if (this.typedStereoType_ != null) {
      writer_.write(" typedStereoType=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer
          .getString(getTypedStereoType())));
      writer_.write("\"");
    }
    writer_.write(">");
    writer_.write("<description>");
    writer_.write(URelaxer.escapeCharData(URelaxer
        .getString(getDescription())));
    writer_.write("</description>");
    writer_.write("</Note>");
  }

  /**
   * Same markup again. PrintWriter does not throw, so errors are only visible through its own
   * error state.
   */
  public void makeTextElement(PrintWriter pout_) {
    pout_.print("<Note");
    if (this.id_ != null) {
      pout_.print(" id=\"");
      pout_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      pout_.print("\"");
    }
    if (this.name_ != null) {
      pout_.print(" name=\"");
      pout_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      pout_.print("\"");
    }
    if (this.typedStereoType_ != null) {
      pout_.print(" typedStereoType=\"");
      pout_.print(URelaxer.escapeAttrQuot(URelaxer
          .getString(getTypedStereoType())));
      pout_.print("\"");
    }
    pout_.print(">");
    pout_.print("<description>");
    pout_.print(URelaxer
        .escapeCharData(URelaxer.getString(getDescription())));
    pout_.print("</description>");
    pout_.print("</Note>");
  }

  /**
   * The note has no extra attributes to emit beyond those makeTextElement writes, so all three
   * overloads write nothing.
   */
  public void makeTextAttribute(StringBuffer buffer_) {
  }

  public void makeTextAttribute(Writer writer_) throws IOException {
  }

  public void makeTextAttribute(PrintWriter pout_) {
  }

  /**
   * Each AsString getter passes the raw field through URelaxer.getString, the same conversion the
   * text writers apply.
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

  public String getDescriptionAsString() {
    return (URelaxer.getString(getDescription()));
  }

  public void setIdByString(String stringValue_) {
    setId(stringValue_);
  }

  public void setNameByString(String stringValue_) {
    setName(stringValue_);
  }

  public void setTypedStereoTypeByString(String stringValue_) {
    setTypedStereoType(stringValue_);
  }

  public void setDescriptionByString(String stringValue_) {
    setDescription(stringValue_);
  }

  /**
   * Falls back to Object.toString if building the text throws.
   */
  public String toString() {
    try {
      return (makeTextDocument());
    } catch (Exception e) {
      return (super.toString());
    }
  }

  public final IRNode rGetParentRNode() {
    return (this.parentRNode_);
  }

  public final void rSetParentRNode(IRNode parentRNode_) {
    this.parentRNode_ = parentRNode_;
  }

  /**
   * The list is never filled, so this always returns a zero-length array.
   */
  public IRNode[] rGetRNodes() {
    final List classNodes_ = new ArrayList();
    final IRNode[] nodes_ = new IRNode[classNodes_.size()];
    return (IRNode[]) (classNodes_.toArray(nodes_));
  }

  /**
   * Requires four things. The element must be named Note. It must have an id attribute, which is
   * consumed from the stack. Its next child element must be description. Then the stack must
   * report empty. For example, <Note id="1"><description/></Note> passes, while a missing id, a
   * different first child or any extra child after description fails.
   */
  public static boolean isMatch(Element element_) {
    /* validate <Note> */
    if (URelaxer.isTargetElement(element_, "Note") == false) {
      return (false);
    }
    final RStack target_ = new RStack(element_);

    /* validate: attribute id */
    if (URelaxer.hasAttributeHungry(target_, "id") == false) {
      return (false);
    }

    /* validate <description> */
    final Element cur_ = target_.popElement();
    if (cur_ == null) {
      return (false);
    }

    if (URelaxer.isTargetElement(cur_, "description") == false) {
      return (false);
    }
    if (target_.isEmptyElement() == false) {
      return (false);
    }
    return (true);
  }

  /**
   * Only peeks, so the stack is unchanged whatever the result.
   */
  public static boolean isMatch(RStack stack_) {
    final Element cur_ = stack_.peekElement();
    if (cur_ == null) {
      return (false);
    }
    return (isMatch(cur_));
  }

  /**
   * Pops the element only when it matches, so on a false result the stack is left where it was.
   */
  public static boolean isMatchHungry(RStack stack_) {
    final Element cur_ = stack_.peekElement();
    if (cur_ == null) {
      return (false);
    }
    if (isMatch(cur_)) {
      stack_.popElement();
      return (true);
    }
    return (false);
  }

}
