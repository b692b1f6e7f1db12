/*
 * Binds one XML element named "TargetTransition", carrying a single "id" attribute, to a Java
 * object that keeps the id and a link to its parent node. Each parsing constructor and setup
 * overload for files, URIs, URLs, streams, sources and readers builds a DOM Document through
 * UJAXP. It then passes the root element to init, which reads the id. Output goes either to a DOM
 * tree (makeElement, makeDocument) or to XML text (makeTextElement). The static isMatch checks let
 * a caller test whether an element fits this shape before building from it.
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

public class XTargetTransition implements Serializable, Cloneable, IRNode
{
  /**
   * The "id" attribute value; the no-argument constructor starts it as an empty string, and text
   * output omits the attribute only when it is null, so an empty id still produces id="".
   */
  private String id_;

  /**
   * Set only through rSetParentRNode; neither setup(source) nor clone copies it, so copies start
   * without a parent.
   */
  private IRNode parentRNode_;

  public XTargetTransition()
  {
    this.id_ = "";
  }

  public XTargetTransition(XTargetTransition source)
  {
    this.setup(source);
  }

  public XTargetTransition(RStack stack)
  {
    this.setup(stack);
  }

  public XTargetTransition(Document doc)
  {
    this.setup(doc.getDocumentElement());
  }

  public XTargetTransition(Element element)
  {
    this.setup(element);
  }

  public XTargetTransition(File file) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(file);
  }

  public XTargetTransition(String uri) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(uri);
  }

  public XTargetTransition(URL url) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(url);
  }

  public XTargetTransition(InputStream in) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(in);
  }

  public XTargetTransition(InputSource is) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(is);
  }

  public XTargetTransition(Reader reader) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(reader);
  }

  public void setup(XTargetTransition source)
  {
    setId(source.getId());

  }

  public void setup(Document doc)
  {
    this.setup(doc.getDocumentElement());
  }

  public void setup(Element element)
  {
    this.init(element);
  }

  /**
   * Pops the top element, so the caller's stack moves past this element even though nothing checks
   * its name here; callers can use isMatch(stack) first.
   */
  public void setup(RStack stack)
  {
    this.init(stack.popElement());
  }

  /**
   * Only the "id" attribute is read; child content and other attributes are ignored, unlike
   * isMatch, which rejects them.
   */
  private void init(Element element)
  {
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();

    RStack target = new RStack(element);

    this.id_ = URelaxer.getAttributePropertyAsString(element, "id");

  }

  /**
   * Builds the copy through the shared factory rather than Object.clone, so the returned type is
   * whatever the factory's createXTargetTransition produces.
   */
  public Object clone()
  {
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return factory.createXTargetTransition(this);
  }

  public void makeElement(Node parent)
  {
    Document doc;
    // A Document's own getOwnerDocument returns null, so a Document parent must be used directly
    // to create the element.
    if (parent instanceof Document)
      doc = (Document) parent;
    else
      doc = parent.getOwnerDocument();
    Element element = doc.createElement("TargetTransition");
    URelaxer.setAttributePropertyByString(element, "id", this.id_);
    parent.appendChild(element);
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException
  {
    // Converts the file to a URL and parses through the URL overload.
    setup(file.toURL());
  }

  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
  {
    // Each parsing overload passes 0 to UJAXP.getDocument and then hands the parsed Document to
    // setup(Document), which reads its root element.
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader, 0));
  }

  public Document makeDocument() throws ParserConfigurationException
  {
    Document doc = UJAXP.makeDocument();
    this.makeElement(doc);
    return doc;
  }

  public final String getId()
  {
    return this.id_;
  }

  public final void setId(String id)
  {
    this.id_ = id;
  }

  public String makeTextDocument()
  {
    StringBuffer buffer = new StringBuffer();
    this.makeTextElement(buffer);
    return new String(buffer);
  }

  public void makeTextElement(StringBuffer buffer)
  {
    buffer.append("<TargetTransition");

    // The Writer and PrintWriter versions below repeat this output exactly, including skipping a
    // null id.
    if (null != id_)
    {
      buffer.append(" id=\"");
      // escapeAttrQuot is applied because the value is placed inside double quotes.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
      buffer.append("\"");
    }
    // Writes a separate start and end tag rather than a self-closing tag, even though the element
    // has no content.
    buffer.append(">");
    buffer.append("</TargetTransition>");
  }

  public void makeTextElement(Writer buffer) throws IOException
  {
    buffer.write("<TargetTransition");

    if (null != id_)
    {
      buffer.write(" id=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
      buffer.write("\"");
    }
    buffer.write(">");
    buffer.write("</TargetTransition>");
  }

  public void makeTextElement(PrintWriter buffer)
  {
    buffer.print("<TargetTransition");

    if (null != id_)
    {
      buffer.print(" id=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
      buffer.print("\"");
    }
    buffer.print(">");
    buffer.print("</TargetTransition>");
  }

  /**
   * The element carries no attributes beyond "id", which makeTextElement writes itself, so this
   * adds nothing.
   */
  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  public void makeTextAttribute(Writer buffer) throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter buffer)
  {
  }

  public String getIdAsString()
  {
    return URelaxer.getString(this.getId());
  }

  public void setIdByString(String string)
  {
    this.setId(string);
  }

  /**
   * Returns an XML representation of this entity.
   */
  public String toString()
  {
    // Falls back to Object.toString if building the text throws, so printing never propagates an
    // exception.
    try
    {
      return this.makeTextDocument();
    }
    catch (Exception exc)
    {
      return super.toString();
    }
  }

  public final IRNode rGetParentRNode()
  {
    return (this.parentRNode_);
  }

  public final void rSetParentRNode(IRNode parentRNode)
  {
    this.parentRNode_ = parentRNode;
  }

  /**
   * The element has no child nodes, so the list stays empty and a zero-length array is returned.
   */
  public IRNode[] rGetRNodes()
  {
    List classNodes = new ArrayList();

    IRNode[] nodes = new IRNode[classNodes.size()];
    return (IRNode[]) classNodes.toArray(nodes);
  }

  /**
   * Checks whether XML element matches XTargetTransition class properties.
   */
  public static boolean isMatch(Element element)
  {
    if (!URelaxer.isTargetElement(element, "TargetTransition"))
      return (false);

    // The checks run on a new RStack built from the element, so a caller's stack is not consumed
    // by isMatch.
    RStack target = new RStack(element);

    if (!URelaxer.hasAttributeHungry(target, "id"))
      return (false);

    // After the id is checked, the element must hold nothing else; extra content makes the match
    // fail.
    if (!target.isEmptyElement())
      return (false);

    return (true);
  }

  public static boolean isMatch(RStack stack)
  {
    Element element = stack.peekElement();
    if (null == element)
      return (false);

    return (isMatch(element));
  }

  /**
   * Pops the element only when it matches; on a null top element or a mismatch the stack is left
   * unchanged.
   */
  public static boolean isMatchHungry(RStack stack)
  {
    Element element = stack.peekElement();
    if (null == element)
      return (false);

    if (!isMatch(element))
      return (false);

    stack.popElement();
    return (true);
  }
}
