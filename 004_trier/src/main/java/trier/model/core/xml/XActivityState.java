/*
 * Binds one ActivityState XML element to a Java object holding an id, an optional name and
 * typedStereoType, and two ordered lists of source and target transitions. Objects are filled by
 * the constructors and setup methods: text, streams, files and URLs are parsed with UJAXP into a
 * Document, whose root element init reads through an RStack, while copying goes through
 * setup(XActivityState) and clone via the shared TrierCoreFactory. Output runs the other way,
 * through makeElement into DOM or makeTextElement into text, writing attributes, then source
 * transitions, then target transitions. Adding a transition sets its parent link to this object,
 * and rGetRNodes exposes the children as IRNode entries.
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
 * Activity state.
 */
public class XActivityState implements Serializable,Cloneable,IXState, IRNode {

  /**
   * State id
   */
  private java.lang.String id_;

  /**
   * State name
   */
  private java.lang.String name_;
  /**
   * Optional like name_: null means the typedStereoType attribute is left out of every output
   * form.
   */
  private java.lang.String typedStereoType_;
  /**
   * Raw lists that must hold only XSourceTransition and XTargetTransition objects respectively;
   * the getters and writers cast entries to those types, and output follows list order.
   */
  private java.util.List sourceTransition_ = new java.util.ArrayList();
  private java.util.List targetTransition_ = new java.util.ArrayList();
  /**
   * Link back to the containing node, set by the container's add and set methods;
   * setup(XActivityState) does not copy it, so a clone has no parent until it is added somewhere.
   */
  private IRNode parentRNode_; 

  public XActivityState() {
    // Only this constructor gives id_ a non-null starting value, so a freshly built object always
    // writes an id attribute; the other constructors take the id from their source.
    id_ = "";
  }

/**
 * Constructs a XActivityState from other XActivityState
 */
  public XActivityState(XActivityState source) {
    setup(source);
  }

/**
 * Constructs a XActivityState from RStack
 */
  public XActivityState(RStack stack) {
    setup(stack);
  }

/**
 * Constructs a XActivityState from Document node
 */
  public XActivityState(Document doc) {
    setup(doc.getDocumentElement());
  }

/**
 * Constructs a XActivityState from Element node
 */
  public XActivityState(Element element) {
    setup(element);
  }

/**
 * Constructs a XActivityState from File
 */
  public XActivityState(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

/**
 * Constructs a XActivityState from uri
 */
  public XActivityState(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }

/**
 * Constructs a XActivityState from URL
 */
  public XActivityState(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

/**
 * Constructs a XActivityState from InputStream
 */
  public XActivityState(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(in);
  }

/**
 * Constructs a XActivityState from InputSource
 */
  public XActivityState(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }

/**
 * Constructs a XActivityState from Reader
 */
  public XActivityState(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }


/**
 * Setups from other XActivityState
 */
  public void setup(XActivityState source) {
    // Strings are shared as they are, since they are immutable, whereas each transition is
    // replaced by its own clone rather than shared with the source.
    setId(source.getId());
    setName(source.getName());
    setTypedStereoType(source.getTypedStereoType());
    
    // Clearing first makes repeated setup calls replace, not append to, the existing transitions;
    // addSourceTransition also points each clone's parent at this object.
    sourceTransition_.clear();
    for (int i = 0, size = source.sourceTransition_.size() ; i < size ; i++) {
      addSourceTransition((XSourceTransition)source.getSourceTransition(i).clone());
    }
    targetTransition_.clear();
    for (int i = 0, size = source.targetTransition_.size() ; i < size ; i++) {
      addTargetTransition((XTargetTransition)source.getTargetTransition(i).clone());
    }
  }

/**
 * Setups from Document node
 */
  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

/**
 * Setups from Element node
 */
  public void setup(Element element) {
    init(element);
  }

/**
 * Setups from RStack
 */
  public void setup(RStack stack) {
    // Pops the head element before parsing it, so a caller walking siblings with one stack moves
    // past this ActivityState.
    init(stack.popElement());
  }

  private void init(Element element) {
    // Children are built through the shared factory so that a replaced factory decides which
    // transition classes are created.
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    // A new stack built from this element drives the child loops below, independent of any stack
    // the caller holds.
    RStack stack = new RStack(element);
    // Each attribute is read as a string; name and typedStereoType are optional, while isMatch
    // requires id.
    id_ = URelaxer.getAttributePropertyAsString(element, "id");
    name_ = URelaxer.getAttributePropertyAsString(element, "name");
    typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
    
    // Source transitions are read before target transitions, the same order the writers emit them,
    // and each loop stops at the first child that does not match.
    sourceTransition_.clear();
    while (XSourceTransition.isMatch(stack)) {
      addSourceTransition(factory.createXSourceTransition(stack));
    }
    targetTransition_.clear();
    while (XTargetTransition.isMatch(stack)) {
      addTargetTransition(factory.createXTargetTransition(stack));
    }
  }

/**
 * Creates deep copy object.
 */
  public Object clone() {
    // Copying is routed through the installed factory with this object as source, so a substituted
    // factory can return a subclass.
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return factory.createXActivityState(this);
  }

/**
 * Binding XActivityState to Element
 */
  public void makeElement(Node parent) {
    Document doc;
    // The new element must be created by the same Document it is appended to, so a Document parent
    // is used directly and any other node supplies its owner document.
    if (parent instanceof Document) {
      doc = (Document)parent;
    } else {
      doc = parent.getOwnerDocument();
    }
    Element element = doc.createElement("ActivityState");
    // Unlike name and typedStereoType, id is written here without a null check, whereas the text
    // writers skip it when it is null.
    URelaxer.setAttributePropertyByString(element, "id", id_);
    if (name_ != null) {
      URelaxer.setAttributePropertyByString(element, "name", name_);
    }

    if (typedStereoType_ != null) {
      URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
    }

    // Children are built under the new element before it is attached to the parent, keeping source
    // transitions ahead of target transitions.
    for (int i = 0, size = sourceTransition_.size() ; i < size; i++) {
      XSourceTransition value = (XSourceTransition)sourceTransition_.get(i);
      value.makeElement(element);
    }
    for (int i = 0, size = targetTransition_.size() ; i < size; i++) {
      XTargetTransition value = (XTargetTransition)targetTransition_.get(i);
      value.makeElement(element);
    }
    parent.appendChild(element);
  }

/**
 * Setups from File
 */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // Converts the file to a URL and parses it through the URL overload.
    setup(file.toURL());
  }

/**
 * Setups from uri
 */
  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
    // Each parsing overload builds a DOM Document with UJAXP and then reads its root element; if
    // parsing throws, init never runs and the fields stay as they were.
    setup(UJAXP.getDocument(uri, 0));
  }

/**
 * Setups from URL
 */
  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

/**
 * Setups from InputStream
 */
  public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

/**
 * Setups from InputSource
 */
  public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

/**
 * Setups from Reader
 */
  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

/**
 * Binding XActivityState to Document node
 */
  public org.w3c.dom.Document makeDocument() throws ParserConfigurationException {
    // Builds a new empty Document and appends the ActivityState element directly to it as the
    // root.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  /**
   * getId
   */
  public final java.lang.String  getId() {
    return id_;
  }


  /**
   * setId
   */
  public final void setId(java.lang.String id) {
    id_ = id;
  }


  /**
   * getName
   */
  public final java.lang.String  getName() {
    return name_;
  }


  /**
   * setName
   */
  public final void setName(java.lang.String name) {
    name_ = name;
  }


  /**
   * getTypedStereoType
   */
  public final java.lang.String  getTypedStereoType() {
    return typedStereoType_;
  }


  /**
   * setTypedStereoType
   */
  public final void setTypedStereoType(java.lang.String typedStereoType) {
    typedStereoType_ = typedStereoType;
  }


  /**
   * getSourceTransition
   */
  public final XSourceTransition[]  getSourceTransition() {
    // Returns a new array in list order; changing the array does not alter the list, but the
    // transition objects themselves are shared.
    XSourceTransition[]  array = new XSourceTransition[sourceTransition_.size()];
    return (XSourceTransition[] ) sourceTransition_.toArray(array);
  }


  /**
   * setSourceTransition
   */
  public final void setSourceTransition(XSourceTransition[] sourceTransition) {
    // Replaces the whole list, and each entry's parent becomes this object. A null array clears
    // the list and then throws NullPointerException.
    sourceTransition_.clear();
    for (int i = 0; i < sourceTransition.length; i++) {
      addSourceTransition(sourceTransition[i]);
    }
    for (int i = 0; i < sourceTransition.length; i++) {
      sourceTransition[i].rSetParentRNode(this); 
    }
  }

  public final void setSourceTransition(XSourceTransition sourceTransition) {
    // Leaves exactly one entry; a null argument leaves a single null entry rather than an empty
    // list.
    sourceTransition_.clear();
    addSourceTransition(sourceTransition);
    if (sourceTransition != null) {
      sourceTransition.rSetParentRNode(this); 
    }
  }


  /**
   * addSourceTransition
   */
  public final void addSourceTransition(XSourceTransition sourceTransition) {
    // Appends the transition and adopts it; a null is still stored in the list, only the parent
    // call is skipped.
    sourceTransition_.add(sourceTransition);
    if (sourceTransition != null) {
      sourceTransition.rSetParentRNode(this); 
    }
  }

  public final void addSourceTransition(XSourceTransition[] sourceTransition) {
    // Appends in array order after any existing entries, setting each parent to this object.
    for (int i = 0; i < sourceTransition.length; i++) {
      addSourceTransition(sourceTransition[i]);
    }
    for (int i = 0; i < sourceTransition.length; i++) {
      sourceTransition[i].rSetParentRNode(this); 
    }
  }


  /**
   * sizeSourceTransition
   */
  public final int sizeSourceTransition() {
    return sourceTransition_.size();
  }


  /**
   * getSourceTransition
   */
  public final XSourceTransition getSourceTransition(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to size minus one, as List.get does.
    return (XSourceTransition)sourceTransition_.get(index);
  }


  /**
   * setSourceTransition
   */
  public final void setSourceTransition(int index, XSourceTransition sourceTransition) {
    // The index-based set and add do not call rSetParentRNode, so the stored transition keeps
    // whatever parent link it had.
    sourceTransition_.set(index, sourceTransition);
  }


  /**
   * addSourceTransition
   */
  public final void addSourceTransition(int index, XSourceTransition sourceTransition) {
    sourceTransition_.add(index, sourceTransition);
  }


  /**
   * removeSourceTransition
   */
  public final void removeSourceTransition(int index) {
    // Removal does not clear the removed transition's parent link.
    sourceTransition_.remove(index);
  }


  /**
   * removeSourceTransition
   */
  public final void removeSourceTransition(XSourceTransition sourceTransition) {
    // Removes only the first entry equal to the argument and does nothing if none is found.
    sourceTransition_.remove(sourceTransition);
  }


  /**
   * clearSourceTransition
   */
  public final void clearSourceTransition() {
    sourceTransition_.clear();
  }


  /**
   * getTargetTransition
   */
  public final XTargetTransition[]  getTargetTransition() {
    // The target list mirrors the source list: the same copying, adoption, index and removal rules
    // apply to every target method below.
    XTargetTransition[]  array = new XTargetTransition[targetTransition_.size()];
    return (XTargetTransition[] ) targetTransition_.toArray(array);
  }


  /**
   * setTargetTransition
   */
  public final void setTargetTransition(XTargetTransition[] targetTransition) {
    targetTransition_.clear();
    for (int i = 0; i < targetTransition.length; i++) {
      addTargetTransition(targetTransition[i]);
    }
    for (int i = 0; i < targetTransition.length; i++) {
      targetTransition[i].rSetParentRNode(this); 
    }
  }

  public final void setTargetTransition(XTargetTransition targetTransition) {
    targetTransition_.clear();
    addTargetTransition(targetTransition);
    if (targetTransition != null) {
      targetTransition.rSetParentRNode(this); 
    }
  }


  /**
   * addTargetTransition
   */
  public final void addTargetTransition(XTargetTransition targetTransition) {
    targetTransition_.add(targetTransition);
    if (targetTransition != null) {
      targetTransition.rSetParentRNode(this); 
    }
  }

  public final void addTargetTransition(XTargetTransition[] targetTransition) {
    for (int i = 0; i < targetTransition.length; i++) {
      addTargetTransition(targetTransition[i]);
    }
    for (int i = 0; i < targetTransition.length; i++) {
      targetTransition[i].rSetParentRNode(this); 
    }
  }


  /**
   * sizeTargetTransition
   */
  public final int sizeTargetTransition() {
    return targetTransition_.size();
  }


  /**
   * getTargetTransition
   */
  public final XTargetTransition getTargetTransition(int index) {
    return (XTargetTransition)targetTransition_.get(index);
  }


  /**
   * setTargetTransition
   */
  public final void setTargetTransition(int index, XTargetTransition targetTransition) {
    targetTransition_.set(index, targetTransition);
  }


  /**
   * addTargetTransition
   */
  public final void addTargetTransition(int index, XTargetTransition targetTransition) {
    targetTransition_.add(index, targetTransition);
  }


  /**
   * removeTargetTransition
   */
  public final void removeTargetTransition(int index) {
    targetTransition_.remove(index);
  }


  /**
   * removeTargetTransition
   */
  public final void removeTargetTransition(XTargetTransition targetTransition) {
    targetTransition_.remove(targetTransition);
  }


  /**
   * clearTargetTransition
   */
  public final void clearTargetTransition() {
    targetTransition_.clear();
  }


/**
 * Binding XActivityState to XML document.
 */
  public String makeTextDocument() {
    // Serialises into a fresh buffer with makeTextElement; the result is only the element's
    // markup, with no XML declaration before it.
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

/**
 * Binding XActivityState to XML text.
 */
  public void makeTextElement(StringBuffer buffer) {
    // Each attribute value passes through URelaxer.getString and then escapeAttrQuot before being
    // placed between double quotes; null fields are omitted entirely.
    buffer.append("<ActivityState");

  if (id_ != null) {
    buffer.append(" id=\"");
    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
    buffer.append("\"");
  }


  if (name_ != null) {
    buffer.append(" name=\"");
    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
    buffer.append("\"");
  }


  if (typedStereoType_ != null) {
    buffer.append(" typedStereoType=\"");
    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
    buffer.append("\"");
  }

    buffer.append(">");
    // Children are written after the start tag closes, sources before targets; the element is
    // never self-closed, even with no transitions.
    for (int i = 0, size = sourceTransition_.size() ; i < size; i++) {
      XSourceTransition value = (XSourceTransition)sourceTransition_.get(i);
      value.makeTextElement(buffer);
    }
    for (int i = 0, size = targetTransition_.size() ; i < size; i++) {
      XTargetTransition value = (XTargetTransition)targetTransition_.get(i);
      value.makeTextElement(buffer);
    }
    buffer.append("</ActivityState>");
  }

/**
 * Binding XActivityState to I/O Writer.
 */
  public void makeTextElement(Writer buffer) throws IOException {
    // Writes the same markup as the StringBuffer version directly to a Writer; the three
    // makeTextElement overloads must be kept in step so every output form agrees.
    buffer.write("<ActivityState");

  if (id_ != null) {
    buffer.write(" id=\"");
    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
    buffer.write("\"");
  }


  if (name_ != null) {
    buffer.write(" name=\"");
    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
    buffer.write("\"");
  }


  if (typedStereoType_ != null) {
    buffer.write(" typedStereoType=\"");
    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
    buffer.write("\"");
  }

    buffer.write(">");
    for (int i = 0, size = sourceTransition_.size() ; i < size; i++) {
      XSourceTransition value = (XSourceTransition)sourceTransition_.get(i);
      value.makeTextElement(buffer);
    }
    for (int i = 0, size = targetTransition_.size() ; i < size; i++) {
      XTargetTransition value = (XTargetTransition)targetTransition_.get(i);
      value.makeTextElement(buffer);
    }
    buffer.write("</ActivityState>");
  }

/**
 * Binding XActivityState to I/O PrintWriter.
 */
  public void makeTextElement(PrintWriter buffer) {
    // PrintWriter methods do not throw IOException, so this variant declares none; write errors
    // show only through the writer's own error state.
    buffer.print("<ActivityState");

  if (id_ != null) {
    buffer.print(" id=\"");
    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
    buffer.print("\"");
  }


  if (name_ != null) {
    buffer.print(" name=\"");
    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
    buffer.print("\"");
  }


  if (typedStereoType_ != null) {
    buffer.print(" typedStereoType=\"");
    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
    buffer.print("\"");
  }

    buffer.print(">");
    for (int i = 0, size = sourceTransition_.size() ; i < size; i++) {
      XSourceTransition value = (XSourceTransition)sourceTransition_.get(i);
      value.makeTextElement(buffer);
    }
    for (int i = 0, size = targetTransition_.size() ; i < size; i++) {
      XTargetTransition value = (XTargetTransition)targetTransition_.get(i);
      value.makeTextElement(buffer);
    }
    buffer.print("</ActivityState>");
  }

/**
 * Binding XActivityState to Attribute Properties name and values.
 */
  public void makeTextAttribute(StringBuffer buffer) {
  }

/**
 * Binding XActivityState to Attribute Properties name and values.
 */
  public void makeTextAttribute(Writer buffer) throws IOException {
  }

/**
 * Binding XActivityState to Attribute Properties name and values.
 */
  public void makeTextAttribute(PrintWriter buffer) {
  }


  /**
   * The AsString getters pass the value through URelaxer.getString, the same conversion the text
   * writers apply.
   */
  public java.lang.String getIdAsString() {
    return URelaxer.getString(getId());
  }

  public java.lang.String getNameAsString() {
    return URelaxer.getString(getName());
  }

  public java.lang.String getTypedStereoTypeAsString() {
    return URelaxer.getString(getTypedStereoType());
  }

  /**
   * The ByString setters store the string unchanged.
   */
  public void setIdByString(java.lang.String string) {
    setId(string);
  }


  public void setNameByString(java.lang.String string) {
    setName(string);
  }


  public void setTypedStereoTypeByString(java.lang.String string) {
    setTypedStereoType(string);
  }


  /**
   * Returns the XML text; if serialisation throws any exception, it falls back to Object.toString.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }
  public final IRNode rGetParentRNode() {
    return parentRNode_; 
  }
  public final void rSetParentRNode(IRNode parentRNode ) {
    parentRNode_ = parentRNode; 
  }
  /**
   * Collects source transitions followed by target transitions into a new array; entries must be
   * IRNode instances or null, or toArray throws ArrayStoreException.
   */
  public IRNode[]   rGetRNodes() {
    List classNodes = new ArrayList();
    classNodes.addAll(sourceTransition_);
    classNodes.addAll(targetTransition_);
    IRNode[] nodes = new IRNode[classNodes.size()];
    nodes = (IRNode[])classNodes.toArray(nodes);
    return nodes; 
  }


  /**
   * Matches only an ActivityState element with an id attribute. After greedily consuming source
   * and then target transitions from a local stack, it succeeds only if that stack reports no
   * element left, so a source after a target stops the match. name and typedStereoType are not
   * checked.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "ActivityState"))   {
      return false;
    }
    RStack target = new RStack(element);
    // Hungry checks consume what they match from the local stack, so the final emptiness test sees
    // only leftovers.
    if (!URelaxer.hasAttributeHungry(target, "id"))   {
      return false;
    }
    while (XSourceTransition.isMatchHungry(target)) {}
    while (XTargetTransition.isMatchHungry(target)) {}
    if (!target.isEmptyElement())   {
      return false;
    }
    return true;
  }

/**
 * Returns true when a head of stack is a element node matched XActivityState.
 */
  public static boolean isMatch(RStack stack) {
    // Only peeks: the stack is unchanged whatever the result, and an empty stack gives false.
    Element element = stack.peekElement();
    if (element == null)
      return false;
    return isMatch(element);
  }

/**
 * Returns true when a head of stack is a element node matched XActivityState. And pops a element.
 */
  public static boolean isMatchHungry(RStack stack) {
    // Pops the head element only when it matches, so a failed check leaves the stack as it was.
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      stack.popElement();
      return true;
    }
    return false;
  }

}
