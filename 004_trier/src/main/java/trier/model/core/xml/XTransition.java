/*
 * Maps an XML "Transition" element to a Java object. The object holds id, name, typedStereoType,
 * SourceState and TargetState attributes, plus an optional transition label and an optional guard
 * condition child. Each file, URI, URL, stream, source or reader input is parsed to a Document and
 * taken through setup to init, which reads the attributes and lets the child types match against
 * an RStack built on the element. Output goes either into a DOM tree through makeElement or into
 * text through the makeTextElement overloads. Children stored through the setters get this
 * transition as their parent node, and rGetRNodes hands them back for traversal.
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

public class XTransition implements Serializable, Cloneable, IXModelElement, IRNode
{
  /**
   * Starts as an empty string in the no-argument constructor; isMatch requires an id attribute,
   * and makeElement writes it with no null check.
   */
  private String id_;

  private String name_;

  private String typedStereoType_;

  /**
   * Like targetState_, this is a required attribute in isMatch and is written by makeElement
   * whether or not it is null.
   */
  private String sourceState_;

  private String targetState_;

  /**
   * Optional child; storing it through setTransitionLabel also points its parent link at this
   * transition.
   */
  private XTransitionLabel transitionLabel_;

  private XGuardCondition guardCondition_;

  /**
   * Set from outside through rSetParentRNode; neither setup(XTransition) nor init assigns it, so a
   * copy starts with no parent.
   */
  private IRNode parentRNode_;

  /**
   * id, source and target start as empty strings, so the text writers still emit them; name and
   * typedStereoType stay null and are left out of both DOM and text output.
   */
  public XTransition()
  {
    this.id_ = "";
    this.sourceState_ = "";
    this.targetState_ = "";
  }

  public XTransition(XTransition source)
  {
    this.setup(source);
  }

  /**
   * popElement takes the element off the caller's stack, so that stack has moved past this
   * transition once the constructor returns.
   */
  public XTransition(RStack stack)
  {
    this.setup(stack);
  }

  public XTransition(Document doc)
  {
    this.setup(doc.getDocumentElement());
  }

  public XTransition(Element element)
  {
    this.setup(element);
  }

  public XTransition(File file) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(file);
  }

  public XTransition(String uri) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(uri);
  }

  public XTransition(URL url) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(url);
  }

  public XTransition(InputStream in) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(in);
  }

  public XTransition(InputSource is) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(is);
  }

  public XTransition(Reader reader) throws IOException, SAXException, ParserConfigurationException
  {
    this.setup(reader);
  }

  /**
   * Strings are shared because they are immutable, but the label and guard are cloned so the copy
   * never shares child objects with the source.
   */
  public void setup(XTransition source)
  {
    setId(source.getId());
    setName(source.getName());
    setTypedStereoType(source.getTypedStereoType());
    setSourceState(source.getSourceState());
    setTargetState(source.getTargetState());
    // The clone is passed through the setter, so the new child's parent becomes this copy rather
    // than the source transition.
    setTransitionLabel(source.getTransitionLabel() == null ? null : (XTransitionLabel) source.getTransitionLabel().clone());
    setGuardCondition(source.getGuardCondition() == null ? null : (XGuardCondition) source.getGuardCondition().clone());

  }

  public void setup(Document doc)
  {
    this.setup(doc.getDocumentElement());
  }

  public void setup(Element element)
  {
    this.init(element);
  }

  public void setup(RStack stack)
  {
    this.init(stack.popElement());
  }

  /**
   * Attributes are read first, then the label is tried before the guard condition on the same
   * RStack, which is the same order in which the output methods write them.
   */
  private void init(Element element)
  {
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();

    RStack target = new RStack(element);

    // Missing attributes come back as whatever URelaxer.getAttributePropertyAsString returns for
    // absence; the no-argument constructor's empty-string defaults are overwritten here.
    this.id_ = URelaxer.getAttributePropertyAsString(element, "id");

    this.name_ = URelaxer.getAttributePropertyAsString(element, "name");

    this.typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");

    // SourceState and TargetState are capitalised, unlike id and name; the spelling must stay the
    // same in init, makeElement, the text writers and isMatch, or round trips lose these values.
    this.sourceState_ = URelaxer.getAttributePropertyAsString(element, "SourceState");

    this.targetState_ = URelaxer.getAttributePropertyAsString(element, "TargetState");

    if (XTransitionLabel.isMatch(target))
      this.setTransitionLabel(factory.createXTransitionLabel(target));

    if (XGuardCondition.isMatch(target))
      this.setGuardCondition(factory.createXGuardCondition(target));

  }

  /**
   * Goes through the factory with this as the source, so the factory picks the concrete class of
   * the copy.
   */
  public Object clone()
  {
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return factory.createXTransition(this);
  }

  /**
   * The parent may be the Document itself, as makeDocument passes it, or any node within one, in
   * which case its owner document creates the new element.
   */
  public void makeElement(Node parent)
  {
    Document doc;
    if (parent instanceof Document)
      doc = (Document) parent;
    else
      doc = parent.getOwnerDocument();
    Element element = doc.createElement("Transition");
    // id, SourceState and TargetState are written unconditionally, whereas name and
    // typedStereoType are skipped when null.
    URelaxer.setAttributePropertyByString(element, "id", this.id_);
    if (this.name_ != null)
      URelaxer.setAttributePropertyByString(element, "name", this.name_);
    if (this.typedStereoType_ != null)
      URelaxer.setAttributePropertyByString(element, "typedStereoType", this.typedStereoType_);
    URelaxer.setAttributePropertyByString(element, "SourceState", this.sourceState_);
    URelaxer.setAttributePropertyByString(element, "TargetState", this.targetState_);
    // The label is appended before the guard, so reading the output back through init meets them
    // in the expected order.
    if (transitionLabel_ != null)
      this.transitionLabel_.makeElement(element);
    if (guardCondition_ != null)
      this.guardCondition_.makeElement(element);
    // The element is attached only after all its attributes and children are in place.
    parent.appendChild(element);
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException
  {
    // The file is turned into a URL and parsed through the URL path.
    setup(file.toURL());
  }

  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
  {
    // Each parsing overload builds a Document with UJAXP and hands it to setup(Document), which
    // uses its root element.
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
    // The Transition element becomes the root of a new document.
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

  public final String getName()
  {
    return this.name_;
  }

  public final void setName(String name)
  {
    this.name_ = name;
  }

  public final String getTypedStereoType()
  {
    return this.typedStereoType_;
  }

  public final void setTypedStereoType(String typedStereoType)
  {
    this.typedStereoType_ = typedStereoType;
  }

  public final String getSourceState()
  {
    return this.sourceState_;
  }

  public final void setSourceState(String sourceState)
  {
    this.sourceState_ = sourceState;
  }

  public final String getTargetState()
  {
    return this.targetState_;
  }

  public final void setTargetState(String targetState)
  {
    this.targetState_ = targetState;
  }

  public final XTransitionLabel getTransitionLabel()
  {
    return (this.transitionLabel_);
  }

  public final void setTransitionLabel(XTransitionLabel transitionLabel)
  {
    this.transitionLabel_ = transitionLabel;
    // Keeps the back-link in step: any label stored here reports this transition as its parent; a
    // null clears the field but leaves the old label's parent link untouched.
    if (transitionLabel != null)
      transitionLabel.rSetParentRNode(this);
  }

  public final XGuardCondition getGuardCondition()
  {
    return (this.guardCondition_);
  }

  public final void setGuardCondition(XGuardCondition guardCondition)
  {
    this.guardCondition_ = guardCondition;
    if (guardCondition != null)
      guardCondition.rSetParentRNode(this);
  }

  public String makeTextDocument()
  {
    // Builds the whole element as text in memory; for example, id "t1", SourceState "s1",
    // TargetState "s2", with no name and no children, gives <Transition id="t1" SourceState="s1"
    // TargetState="s2"></Transition>.
    StringBuffer buffer = new StringBuffer();
    this.makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Unlike makeElement, every attribute here, including id and the two states, is left out when
   * null, and each value passes through escapeAttrQuot before it goes inside the double quotes.
   */
  public void makeTextElement(StringBuffer buffer)
  {
    buffer.append("<Transition");

    if (null != id_)
    {
      buffer.append(" id=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
      buffer.append("\"");
    }
    if (null != name_)
    {
      buffer.append(" name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
      buffer.append("\"");
    }
    if (null != typedStereoType_)
    {
      buffer.append(" typedStereoType=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
      buffer.append("\"");
    }
    if (null != sourceState_)
    {
      buffer.append(" SourceState=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getSourceState())));
      buffer.append("\"");
    }
    if (null != targetState_)
    {
      buffer.append(" TargetState=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTargetState())));
      buffer.append("\"");
    }
    // The start tag is always closed with a separate end tag, even when neither child is present,
    // rather than written as an empty-element tag.
    buffer.append(">");
    if (transitionLabel_ != null)
      this.transitionLabel_.makeTextElement(buffer);
    if (guardCondition_ != null)
      this.guardCondition_.makeTextElement(buffer);
    buffer.append("</Transition>");
  }

  /**
   * Same output as the StringBuffer version; an IOException from the writer propagates and can
   * leave a partly written element behind.
   */
  public void makeTextElement(Writer buffer) throws IOException
  {
    buffer.write("<Transition");

    if (null != id_)
    {
      buffer.write(" id=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
      buffer.write("\"");
    }
    if (null != name_)
    {
      buffer.write(" name=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
      buffer.write("\"");
    }
    if (null != typedStereoType_)
    {
      buffer.write(" typedStereoType=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
      buffer.write("\"");
    }
    if (null != sourceState_)
    {
      buffer.write(" SourceState=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getSourceState())));
      buffer.write("\"");
    }
    if (null != targetState_)
    {
      buffer.write(" TargetState=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTargetState())));
      buffer.write("\"");
    }
    buffer.write(">");
    if (transitionLabel_ != null)
      this.transitionLabel_.makeTextElement(buffer);
    if (guardCondition_ != null)
      this.guardCondition_.makeTextElement(buffer);
    buffer.write("</Transition>");
  }

  /**
   * PrintWriter methods do not throw IOException, so write failures here show only through the
   * writer's checkError.
   */
  public void makeTextElement(PrintWriter buffer)
  {
    buffer.print("<Transition");

    if (null != id_)
    {
      buffer.print(" id=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
      buffer.print("\"");
    }
    if (null != name_)
    {
      buffer.print(" name=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
      buffer.print("\"");
    }
    if (null != typedStereoType_)
    {
      buffer.print(" typedStereoType=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
      buffer.print("\"");
    }
    if (null != sourceState_)
    {
      buffer.print(" SourceState=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getSourceState())));
      buffer.print("\"");
    }
    if (null != targetState_)
    {
      buffer.print(" TargetState=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTargetState())));
      buffer.print("\"");
    }
    buffer.print(">");
    if (transitionLabel_ != null)
      this.transitionLabel_.makeTextElement(buffer);
    if (guardCondition_ != null)
      this.guardCondition_.makeTextElement(buffer);
    buffer.print("</Transition>");
  }

  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  public void makeTextAttribute(Writer buffer) throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter buffer)
  {
  }

  /**
   * The AsString getters and ByString setters pass values through URelaxer.getString or the plain
   * setters, with no other conversion.
   */
  public String getIdAsString()
  {
    return URelaxer.getString(this.getId());
  }

  public String getNameAsString()
  {
    return URelaxer.getString(this.getName());
  }

  public String getTypedStereoTypeAsString()
  {
    return URelaxer.getString(this.getTypedStereoType());
  }

  public String getSourceStateAsString()
  {
    return URelaxer.getString(this.getSourceState());
  }

  public String getTargetStateAsString()
  {
    return URelaxer.getString(this.getTargetState());
  }

  public void setIdByString(String string)
  {
    this.setId(string);
  }

  public void setNameByString(String string)
  {
    this.setName(string);
  }

  public void setTypedStereoTypeByString(String string)
  {
    this.setTypedStereoType(string);
  }

  public void setSourceStateByString(String string)
  {
    this.setSourceState(string);
  }

  public void setTargetStateByString(String string)
  {
    this.setTargetState(string);
  }

  /**
   * Returns an XML representation of this entity.
   */
  public String toString()
  {
    // If building the text throws, the result falls back to Object's default class-and-hash form.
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
   * A new array is built on each call, holding the label and then the guard and skipping absent
   * ones; with neither child it is empty, never null.
   */
  public IRNode[] rGetRNodes()
  {
    List classNodes = new ArrayList();
    if (transitionLabel_ != null)
      classNodes.add(transitionLabel_);
    if (guardCondition_ != null)
      classNodes.add(guardCondition_);
    IRNode[] nodes = new IRNode[classNodes.size()];
    return (IRNode[]) classNodes.toArray(nodes);
  }

  /**
   * Checks whether XML element matches XTransition class properties.
   */
  public static boolean isMatch(Element element)
  {
    // The tag name is checked first, then the three required attributes are consumed from a
    // scratch RStack, so the element passed in is not changed.
    if (!URelaxer.isTargetElement(element, "Transition"))
      return (false);

    RStack target = new RStack(element);

    if (!URelaxer.hasAttributeHungry(target, "id"))
      return (false);

    if (!URelaxer.hasAttributeHungry(target, "SourceState"))
      return (false);

    if (!URelaxer.hasAttributeHungry(target, "TargetState"))
      return (false);

    // Both children are optional, so the results of these calls are ignored; they are made only so
    // that matching children are consumed before the leftover check.
    XTransitionLabel.isMatchHungry(target);

    XGuardCondition.isMatchHungry(target);

    // Anything left on the scratch stack after the known attributes and children makes the whole
    // match fail.
    if (!target.isEmptyElement())
      return (false);

    return (true);
  }

  public static boolean isMatch(RStack stack)
  {
    // Only peeks, so the stack is unchanged whatever the result.
    Element element = stack.peekElement();
    if (null == element)
      return (false);

    return (isMatch(element));
  }

  public static boolean isMatchHungry(RStack stack)
  {
    Element element = stack.peekElement();
    if (null == element)
      return (false);

    // The element is popped only after a successful match; on failure the stack stays as it was
    // for the next candidate type.
    if (!isMatch(element))
      return (false);

    stack.popElement();
    return (true);
  }
}
