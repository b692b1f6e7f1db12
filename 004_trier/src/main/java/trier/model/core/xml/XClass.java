/*
 * Holds one `<Class>` model element in memory and converts it between DOM, text and Java object
 * form. Every constructor except the no-argument and copy ones ends in init: file, URI, URL,
 * stream, input source and reader inputs are first parsed by UJAXP into a Document. init then
 * reads eight attributes from the root element and eleven child lists in a fixed order, building
 * each child through the TrierCoreFactory. The same child order is used going out, by makeElement
 * into a DOM tree and by the three makeTextElement overloads into markup, and also by rGetRNodes.
 * Children added through the single-value and array add/set methods get this object as their
 * parent RNode, which links the tree upward.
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
import trier.model.core.serialize.xml.IXNamespace;

/**
 * {@code
 * <Class>} model class.
 */
public class XClass implements Serializable, Cloneable, IXNamespace, IXModifiedElement, IRNode {
  /**
   * Element identifier. The no-argument constructor sets it to the empty string rather than null,
   * so makeElement and makeTextElement emit an id attribute for a freshly built object.
   */
  private String id_;
  private String name_;
  /**
   * Optional attribute. It is left null unless set, and both makeElement and makeTextElement skip
   * it entirely while it is null.
   */
  private String typedStereoType_;
  private boolean isAbstract_;
  private boolean isStatic_;
  private boolean isFinal_;
  /**
   * Like id_, it starts as the empty string in the no-argument constructor. isMatch requires the
   * attribute on any element it accepts.
   */
  private String visibility_;
  private boolean isInterface_;
  /**
   * Raw list of XStereoType children, kept in insertion order. It is the first group read by init
   * and the first group written by every output method.
   */
  private List stereoType_ = new ArrayList();
  private List package_ = new ArrayList();
  /**
   * Nested XClass children. Reading, writing, copying and matching all recurse through these, so a
   * class may contain classes to any depth the input has.
   */
  private List classValue_ = new ArrayList();
  private List dataType_ = new ArrayList();
  private List association_ = new ArrayList();
  private List generalization_ = new ArrayList();
  private List note_ = new ArrayList();
  private List anchor_ = new ArrayList();
  private List rootStateMachine_ = new ArrayList();
  private List method_ = new ArrayList();
  private List attribute_ = new ArrayList();
  /**
   * Upward link set by the owner's add/set methods. It is not written by makeElement or
   * makeTextElement and is not compared or copied by setup(XClass); a copy gets its own owner only
   * when that owner adds it.
   */
  private IRNode parentRNode_;

  /**
   * Leaves name_ and typedStereoType_ null, all four flags false and every child list empty. Only
   * id_ and visibility_ get a non-null default.
   */
  public XClass() {
    id_="";
    visibility_="";
  }

  /**
   * Deep copy: scalars are copied and every child is cloned, so later edits to the source's child
   * objects do not reach this object.
   */
  public XClass(final XClass source) {
    setup(source);
  }

  /**
   * Consumes the element on top of the stack, because setup(RStack) pops it before reading.
   */
  public XClass(final RStack stack) {
    setup(stack);
  }

  /**
   * Reads from the document's root element; any content outside that root is ignored.
   */
  public XClass(final Document doc) {
    setup(doc.getDocumentElement());
  }

  public XClass(final Element element) {
    setup(element);
  }

  /**
   * Parsing failures reach the caller as IOException, SAXException or ParserConfigurationException
   * from the parse step.
   */
  public XClass(final File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  public XClass(final String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }

  public XClass(final URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  public XClass(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(in);
  }

  public XClass(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }

  public XClass(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Replaces this object's whole state with that of source. Each list is cleared before refilling,
   * so calling it on a populated object leaves no old children behind. Strings are shared, since
   * they are immutable, while child objects are cloned one by one and re-added through the add
   * methods, which point their parent link at this object.
   */
  public void setup(final XClass source) {
    setId(source.getId());
    setName(source.getName());
    setTypedStereoType(source.getTypedStereoType());
    setIsAbstract(source.getIsAbstract());
    setIsStatic(source.getIsStatic());
    setIsFinal(source.getIsFinal());
    setVisibility(source.getVisibility());
    setIsInterface(source.getIsInterface());
    { stereoType_.clear();
    final int size = source.stereoType_.size();
    for (int i=0;i<size;i++) {
      // clone() is declared to return Object, so the cast back to the child type is required
      // before adding.
      addStereoType((XStereoType)source.getStereoType(i).clone());
    } }
    { package_.clear();
    final int size = source.package_.size();
    for (int i=0;i<size;i++) {
      addPackage((XPackage)source.getPackage(i).clone());
    } }
    { classValue_.clear();
    final int size = source.classValue_.size();
    for (int i=0;i<size;i++) {
      // Cloning a nested class goes through the factory again, so a deep tree of nested classes is
      // copied recursively.
      addClassValue((XClass)source.getClassValue(i).clone());
    } }
    { dataType_.clear();
    final int size = source.dataType_.size();
    for (int i=0;i<size;i++) {
      addDataType((XDataType)source.getDataType(i).clone());
    } }
    { association_.clear();
    final int size = source.association_.size();
    for (int i=0;i<size;i++) {
      addAssociation((XAssociation)source.getAssociation(i).clone());
    } }
    { generalization_.clear();
    final int size = source.generalization_.size();
    for (int i=0;i<size;i++) {
      addGeneralization((XGeneralization)source.getGeneralization(i).clone());
    } }
    { note_.clear();
    final int size = source.note_.size();
    for (int i=0;i<size;i++) {
      addNote((XNote)source.getNote(i).clone());
    } }
    { anchor_.clear();
    final int size = source.anchor_.size();
    for (int i=0;i<size;i++) {
      addAnchor((XAnchor)source.getAnchor(i).clone());
    } }
    { rootStateMachine_.clear();
    final int size = source.rootStateMachine_.size();
    for (int i=0;i<size;i++) {
      addRootStateMachine((XRootStateMachine)source.getRootStateMachine(i).clone());
    } }
    { method_.clear();
    final int size = source.method_.size();
    for (int i=0;i<size;i++) {
      addMethod((XMethod)source.getMethod(i).clone());
    } }
    { attribute_.clear();
    final int size = source.attribute_.size();
    for (int i=0;i<size;i++) {
      addAttribute((XAttribute)source.getAttribute(i).clone());
    } }
  }

  /**
   * Document-level entry used by the URI, URL, stream, source and reader overloads after parsing.
   */
  public void setup(final Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(final Element element) {
    init(element);
  }

  /**
   * Pops rather than peeks, so the caller's stack advances past this element; init then works on
   * its own private stack built from that element.
   */
  public void setup(final RStack stack) {
    init(stack.popElement());
  }

  /**
   * Reads attributes straight from element, then walks its children with a fresh RStack. Each
   * group is cleared first and then filled while the next child matches that group's type. A child
   * out of order is not picked up: for example, if an XStereoType follows an XPackage, the
   * stereotype loop has already ended and no later loop reads stereotypes.
   */
  private void init(final Element element) {
    final ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    // The stack is built over this element's content, so the child loops below see only its
    // children and not its siblings.
    final RStack stack = new RStack(element);
    // Read without any presence check here; isMatch is the method that checks which attributes are
    // present.
    id_ = URelaxer.getAttributePropertyAsString(element, "id");
    name_ = URelaxer.getAttributePropertyAsString(element, "name");
    typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
    // The four flags are read as booleans; how a missing or malformed value converts is decided by
    // URelaxer.getAttributePropertyAsBoolean.
    isAbstract_ = URelaxer.getAttributePropertyAsBoolean(element, "isAbstract");
    isStatic_ = URelaxer.getAttributePropertyAsBoolean(element, "isStatic");
    isFinal_ = URelaxer.getAttributePropertyAsBoolean(element, "isFinal");
    visibility_ = URelaxer.getAttributePropertyAsString(element, "visibility");
    isInterface_ = URelaxer.getAttributePropertyAsBoolean(element, "isInterface");
    { stereoType_.clear();
    // isMatch(stack) only peeks, so this loop ends only because each factory call takes the
    // matched element off the stack.
    while (XStereoType.isMatch(stack)) {
      addStereoType(factory.createXStereoType(stack));
    } }
    { package_.clear();
    while (XPackage.isMatch(stack)) {
      addPackage(factory.createXPackage(stack));
    } }
    { classValue_.clear();
    // A nested class is built by the factory from the same stack, which reads its own children
    // through its own init call.
    while (XClass.isMatch(stack)) {
      addClassValue(factory.createXClass(stack));
    } }
    { dataType_.clear();
    while (XDataType.isMatch(stack)) {
      addDataType(factory.createXDataType(stack));
    } }
    { association_.clear();
    while (XAssociation.isMatch(stack)) {
      addAssociation(factory.createXAssociation(stack));
    } }
    { generalization_.clear();
    while (XGeneralization.isMatch(stack)) {
      addGeneralization(factory.createXGeneralization(stack));
    } }
    { note_.clear();
    while (XNote.isMatch(stack)) {
      addNote(factory.createXNote(stack));
    } }
    { anchor_.clear();
    while (XAnchor.isMatch(stack)) {
      addAnchor(factory.createXAnchor(stack));
    } }
    { rootStateMachine_.clear();
    while (XRootStateMachine.isMatch(stack)) {
      addRootStateMachine(factory.createXRootStateMachine(stack));
    } }
    { method_.clear();
    while (XMethod.isMatch(stack)) {
      addMethod(factory.createXMethod(stack));
    } }
    { attribute_.clear();
    // Attributes are the last group read; anything left on the stack after this loop is not read
    // into the model.
    while (XAttribute.isMatch(stack)) {
      addAttribute(factory.createXAttribute(stack));
    } }
  }

  /**
   * Copies through the factory, passing this as the source, so a subclass factory can decide the
   * concrete type of the copy.
   */
  public Object clone() {
    final ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return factory.createXClass(this);
  }

  /**
   * Builds a `<Class>` element with its attributes and children and appends it as the last child
   * of parent. parent may be a Document or any node that belongs to one.
   */
  public void makeElement(final Node parent) {
    final Document doc;
    // A Document's getOwnerDocument returns null under DOM, so when the parent is the document
    // itself it must be used directly to create the element.
    if (parent instanceof Document) {
      doc = (Document)parent;
    } else {
      doc = parent.getOwnerDocument();
    }
    final Element element = doc.createElement("Class");
    // id and visibility are set without a null check, unlike name and typedStereoType, which are
    // skipped while null.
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
    URelaxer.setAttributePropertyByBoolean(element, "isInterface", isInterface_);
    { final int size = stereoType_.size();
    // Each child appends its own element under the new element, in list order and group by group,
    // so the output keeps the same order that init expects on re-reading.
    for (int i=0;i<size;i++) {
      final XStereoType value = (XStereoType)stereoType_.get(i);
      value.makeElement(element);
    } }
    { final int size = package_.size();
    for (int i=0;i<size;i++) {
      final XPackage value = (XPackage)package_.get(i);
      value.makeElement(element);
    } }
    { final int size = classValue_.size();
    // Nested classes recurse here, each adding a `<Class>` element under this one.
    for (int i=0;i<size;i++) {
      final XClass value = (XClass)classValue_.get(i);
      value.makeElement(element);
    } }
    { final int size = dataType_.size();
    for (int i=0;i<size;i++) {
      final XDataType value = (XDataType)dataType_.get(i);
      value.makeElement(element);
    } }
    { final int size = association_.size();
    for (int i=0;i<size;i++) {
      final XAssociation value = (XAssociation)association_.get(i);
      value.makeElement(element);
    } }
    { final int size = generalization_.size();
    for (int i=0;i<size;i++) {
      final XGeneralization value = (XGeneralization)generalization_.get(i);
      value.makeElement(element);
    } }
    { final int size = note_.size();
    for (int i=0;i<size;i++) {
      final XNote value = (XNote)note_.get(i);
      value.makeElement(element);
    } }
    { final int size = anchor_.size();
    for (int i=0;i<size;i++) {
      final XAnchor value = (XAnchor)anchor_.get(i);
      value.makeElement(element);
    } }
    { final int size = rootStateMachine_.size();
    for (int i=0;i<size;i++) {
      final XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
      value.makeElement(element);
    } }
    { final int size = method_.size();
    for (int i=0;i<size;i++) {
      final XMethod value = (XMethod)method_.get(i);
      value.makeElement(element);
    } }
    { final int size = attribute_.size();
    for (int i=0;i<size;i++) {
      final XAttribute value = (XAttribute)attribute_.get(i);
      value.makeElement(element);
    } }
    // The element is attached only after all attributes and children are in place, so parent never
    // holds a partly built element.
    parent.appendChild(element);
  }

  /**
   * Converts the file path to a URL and parses from there, so file reading follows the URL
   * overload.
   */
  public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  /**
   * The string is handed to UJAXP as a URI for parsing, not read as XML text.
   */
  public void setup(final String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * Creates an empty document and makes this element its root through the Document branch of
   * makeElement.
   */
  public Document makeDocument() throws ParserConfigurationException {
    final Document doc = UJAXP.makeDocument();
    makeElement((Node)doc);
    return doc;
  }

  public final String getId() {
    return id_;
  }

  /**
   * Accepts null; afterwards makeTextElement omits the id attribute, while makeElement still
   * passes the null to URelaxer.
   */
  public final void setId(final String id) {
    this.id_ = id;
  }

  public final String getName() {
    return name_;
  }

  public final void setName(final String name) {
    this.name_ = name;
  }

  public final String getTypedStereoType() {
    return typedStereoType_;
  }

  public final void setTypedStereoType(final String typedStereoType) {
    this.typedStereoType_ = typedStereoType;
  }

  public final boolean getIsAbstract() {
    return isAbstract_;
  }

  public final void setIsAbstract(final boolean isAbstract) {
    this.isAbstract_ = isAbstract;
  }

  public final boolean getIsStatic() {
    return isStatic_;
  }

  public final void setIsStatic(final boolean isStatic) {
    this.isStatic_ = isStatic;
  }

  public final boolean getIsFinal() {
    return isFinal_;
  }

  public final void setIsFinal(final boolean isFinal) {
    this.isFinal_ = isFinal;
  }

  public final String getVisibility() {
    return visibility_;
  }

  public final void setVisibility(final String visibility) {
    this.visibility_ = visibility;
  }

  public final boolean getIsInterface() {
    return isInterface_;
  }

  public final void setIsInterface(final boolean isInterface) {
    this.isInterface_ = isInterface;
  }

  /**
   * Returns a new array each call; reordering or replacing slots in it does not change the list,
   * though the elements themselves are the same objects.
   */
  public final XStereoType[] getStereoType() {
    final XStereoType[] array = new XStereoType[stereoType_.size()];
    return (XStereoType[])stereoType_.toArray(array);
  }

  /**
   * Replaces the whole group. Entries must be non-null, because the second loop calls
   * rSetParentRNode on each one without a check; an empty array just clears the group.
   */
  public final void setStereoType(final XStereoType[] stereoType) {
    stereoType_.clear();
    for (int i=0;i<stereoType.length;i++) {
      addStereoType(stereoType[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<stereoType.length;i++) {
      stereoType[i].rSetParentRNode(this);
    }
  }

  /**
   * Leaves the group holding exactly one entry. A null argument is stored as a null entry, and the
   * parent update is skipped for it.
   */
  public final void setStereoType(final XStereoType stereoType) {
    stereoType_.clear();
    addStereoType(stereoType);
    /* Update parent RNode */
    if (stereoType != null) {
      stereoType.rSetParentRNode(this);
    }
  }

  /**
   * Appends at the end, which is also where makeElement and makeTextElement will write it.
   */
  public final void addStereoType(final XStereoType stereoType) {
    stereoType_.add(stereoType);
    /* Update parent RNode */
    if (stereoType != null) {
      stereoType.rSetParentRNode(this);
    }
  }

  /**
   * Unlike setStereoType(XStereoType[]), existing entries stay and the new ones follow them.
   */
  public final void addStereoType(final XStereoType[] stereoType) {
    for (int i=0;i<stereoType.length;i++) {
      addStereoType(stereoType[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<stereoType.length;i++) {
      stereoType[i].rSetParentRNode(this);
    }
  }

  public final int sizeStereoType() {
    return stereoType_.size();
  }

  public final XStereoType getStereoType(final int index) {
    return (XStereoType)stereoType_.get(index);
  }

  /**
   * Plain list replacement: the parent link of the incoming element is not set and that of the
   * replaced one is not cleared. Index must be in 0..size-1, or the list throws
   * IndexOutOfBoundsException.
   */
  public final void setStereoType(final int index, final XStereoType stereoType) {
    stereoType_.set(index, stereoType);
  }

  /**
   * Inserts before the current index position (0..size allowed) without setting the parent link,
   * unlike the appending addStereoType.
   */
  public final void addStereoType(final int index, final XStereoType stereoType) {
    stereoType_.add(index, stereoType);
  }

  /**
   * Removes by position and leaves the removed element's parent link unchanged.
   */
  public final void removeStereoType(final int index) {
    stereoType_.remove(index);
  }

  /**
   * Removes the first entry equal to stereoType by equals; with no match the list is left as it
   * is.
   */
  public final void removeStereoType(final XStereoType stereoType) {
    stereoType_.remove(stereoType);
  }

  /**
   * Empties the group without touching the parent links of the removed children.
   */
  public final void clearStereoType() {
    stereoType_.clear();
  }

  public final XPackage[] getPackage() {
    final XPackage[] array = new XPackage[package_.size()];
    return (XPackage[])package_.toArray(array);
  }

  public final void setPackage(final XPackage[] packageValue) {
    package_.clear();
    for (int i=0;i<packageValue.length;i++) {
      addPackage(packageValue[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<packageValue.length;i++) {
      packageValue[i].rSetParentRNode(this);
    }
  }

  public final void setPackage(final XPackage packageValue) {
    package_.clear();
    addPackage(packageValue);
    /* Update parent RNode */
    if (packageValue != null) {
      packageValue.rSetParentRNode(this);
    }
  }

  public final void addPackage(final XPackage packageValue) {
    package_.add(packageValue);
    /* Update parent RNode */
    if (packageValue != null) {
      packageValue.rSetParentRNode(this);
    }
  }

  public final void addPackage(final XPackage[] packageValue) {
    for (int i=0;i<packageValue.length;i++) {
      addPackage(packageValue[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<packageValue.length;i++) {
      packageValue[i].rSetParentRNode(this);
    }
  }

  public final int sizePackage() {
    return package_.size();
  }

  public final XPackage getPackage(final int index) {
    return (XPackage)package_.get(index);
  }

  public final void setPackage(final int index, final XPackage packageValue) {
    package_.set(index, packageValue);
  }

  public final void addPackage(final int index, final XPackage packageValue) {
    package_.add(index, packageValue);
  }

  public final void removePackage(final int index) {
    package_.remove(index);
  }

  public final void removePackage(final XPackage packageValue) {
    package_.remove(packageValue);
  }

  public final void clearPackage() {
    package_.clear();
  }

  /**
   * Same snapshot behaviour as getStereoType, for nested classes.
   */
  public final XClass[] getClassValue() {
    final XClass[] array = new XClass[classValue_.size()];
    return (XClass[])classValue_.toArray(array);
  }

  public final void setClassValue(final XClass[] classValue) {
    classValue_.clear();
    for (int i=0;i<classValue.length;i++) {
      addClassValue(classValue[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<classValue.length;i++) {
      classValue[i].rSetParentRNode(this);
    }
  }

  public final void setClassValue(final XClass classValue) {
    classValue_.clear();
    addClassValue(classValue);
    /* Update parent RNode */
    if (classValue != null) {
      classValue.rSetParentRNode(this);
    }
  }

  /**
   * Nested classes get this object as parent, which lets a nested class reach its enclosing class
   * through rGetParentRNode.
   */
  public final void addClassValue(final XClass classValue) {
    classValue_.add(classValue);
    /* Update parent RNode */
    if (classValue != null) {
      classValue.rSetParentRNode(this);
    }
  }

  public final void addClassValue(final XClass[] classValue) {
    for (int i=0;i<classValue.length;i++) {
      addClassValue(classValue[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<classValue.length;i++) {
      classValue[i].rSetParentRNode(this);
    }
  }

  public final int sizeClassValue() {
    return classValue_.size();
  }

  public final XClass getClassValue(final int index) {
    return (XClass)classValue_.get(index);
  }

  /**
   * Index-based replacement of a nested class; like the other index setters it does not update
   * parent links.
   */
  public final void setClassValue(final int index, final XClass classValue) {
    classValue_.set(index, classValue);
  }

  public final void addClassValue(final int index, final XClass classValue) {
    classValue_.add(index, classValue);
  }

  public final void removeClassValue(final int index) {
    classValue_.remove(index);
  }

  public final void removeClassValue(final XClass classValue) {
    classValue_.remove(classValue);
  }

  public final void clearClassValue() {
    classValue_.clear();
  }

  public final XDataType[] getDataType() {
    final XDataType[] array = new XDataType[dataType_.size()];
    return (XDataType[])dataType_.toArray(array);
  }

  public final void setDataType(final XDataType[] dataType) {
    dataType_.clear();
    for (int i=0;i<dataType.length;i++) {
      addDataType(dataType[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<dataType.length;i++) {
      dataType[i].rSetParentRNode(this);
    }
  }

  public final void setDataType(final XDataType dataType) {
    dataType_.clear();
    addDataType(dataType);
    /* Update parent RNode */
    if (dataType != null) {
      dataType.rSetParentRNode(this);
    }
  }

  public final void addDataType(final XDataType dataType) {
    dataType_.add(dataType);
    /* Update parent RNode */
    if (dataType != null) {
      dataType.rSetParentRNode(this);
    }
  }

  public final void addDataType(final XDataType[] dataType) {
    for (int i=0;i<dataType.length;i++) {
      addDataType(dataType[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<dataType.length;i++) {
      dataType[i].rSetParentRNode(this);
    }
  }

  public final int sizeDataType() {
    return dataType_.size();
  }

  public final XDataType getDataType(final int index) {
    return (XDataType)dataType_.get(index);
  }

  public final void setDataType(final int index, final XDataType dataType) {
    dataType_.set(index, dataType);
  }

  public final void addDataType(final int index, final XDataType dataType) {
    dataType_.add(index, dataType);
  }

  public final void removeDataType(final int index) {
    dataType_.remove(index);
  }

  public final void removeDataType(final XDataType dataType) {
    dataType_.remove(dataType);
  }

  public final void clearDataType() {
    dataType_.clear();
  }

  /**
   * Snapshot array of associations in list order.
   */
  public final XAssociation[] getAssociation() {
    final XAssociation[] array = new XAssociation[association_.size()];
    return (XAssociation[])association_.toArray(array);
  }

  public final void setAssociation(final XAssociation[] association) {
    association_.clear();
    for (int i=0;i<association.length;i++) {
      addAssociation(association[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<association.length;i++) {
      association[i].rSetParentRNode(this);
    }
  }

  public final void setAssociation(final XAssociation association) {
    association_.clear();
    addAssociation(association);
    /* Update parent RNode */
    if (association != null) {
      association.rSetParentRNode(this);
    }
  }

  public final void addAssociation(final XAssociation association) {
    association_.add(association);
    /* Update parent RNode */
    if (association != null) {
      association.rSetParentRNode(this);
    }
  }

  public final void addAssociation(final XAssociation[] association) {
    for (int i=0;i<association.length;i++) {
      addAssociation(association[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<association.length;i++) {
      association[i].rSetParentRNode(this);
    }
  }

  public final int sizeAssociation() {
    return association_.size();
  }

  public final XAssociation getAssociation(final int index) {
    return (XAssociation)association_.get(index);
  }

  public final void setAssociation(final int index, final XAssociation association) {
    association_.set(index, association);
  }

  public final void addAssociation(final int index, final XAssociation association) {
    association_.add(index, association);
  }

  public final void removeAssociation(final int index) {
    association_.remove(index);
  }

  public final void removeAssociation(final XAssociation association) {
    association_.remove(association);
  }

  public final void clearAssociation() {
    association_.clear();
  }

  public final XGeneralization[] getGeneralization() {
    final XGeneralization[] array = new XGeneralization[generalization_.size()];
    return (XGeneralization[])generalization_.toArray(array);
  }

  public final void setGeneralization(final XGeneralization[] generalization) {
    generalization_.clear();
    for (int i=0;i<generalization.length;i++) {
      addGeneralization(generalization[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<generalization.length;i++) {
      generalization[i].rSetParentRNode(this);
    }
  }

  /**
   * Replaces all generalizations with one entry; passing null leaves a single null entry in the
   * list.
   */
  public final void setGeneralization(final XGeneralization generalization) {
    generalization_.clear();
    addGeneralization(generalization);
    /* Update parent RNode */
    if (generalization != null) {
      generalization.rSetParentRNode(this);
    }
  }

  public final void addGeneralization(final XGeneralization generalization) {
    generalization_.add(generalization);
    /* Update parent RNode */
    if (generalization != null) {
      generalization.rSetParentRNode(this);
    }
  }

  public final void addGeneralization(final XGeneralization[] generalization) {
    for (int i=0;i<generalization.length;i++) {
      addGeneralization(generalization[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<generalization.length;i++) {
      generalization[i].rSetParentRNode(this);
    }
  }

  public final int sizeGeneralization() {
    return generalization_.size();
  }

  public final XGeneralization getGeneralization(final int index) {
    return (XGeneralization)generalization_.get(index);
  }

  public final void setGeneralization(final int index, final XGeneralization generalization) {
    generalization_.set(index, generalization);
  }

  public final void addGeneralization(final int index, final XGeneralization generalization) {
    generalization_.add(index, generalization);
  }

  public final void removeGeneralization(final int index) {
    generalization_.remove(index);
  }

  public final void removeGeneralization(final XGeneralization generalization) {
    generalization_.remove(generalization);
  }

  public final void clearGeneralization() {
    generalization_.clear();
  }

  public final XNote[] getNote() {
    final XNote[] array = new XNote[note_.size()];
    return (XNote[])note_.toArray(array);
  }

  public final void setNote(final XNote[] note) {
    note_.clear();
    for (int i=0;i<note.length;i++) {
      addNote(note[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<note.length;i++) {
      note[i].rSetParentRNode(this);
    }
  }

  /**
   * Same single-entry replacement as the other groups, for notes.
   */
  public final void setNote(final XNote note) {
    note_.clear();
    addNote(note);
    /* Update parent RNode */
    if (note != null) {
      note.rSetParentRNode(this);
    }
  }

  public final void addNote(final XNote note) {
    note_.add(note);
    /* Update parent RNode */
    if (note != null) {
      note.rSetParentRNode(this);
    }
  }

  public final void addNote(final XNote[] note) {
    for (int i=0;i<note.length;i++) {
      addNote(note[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<note.length;i++) {
      note[i].rSetParentRNode(this);
    }
  }

  public final int sizeNote() {
    return note_.size();
  }

  public final XNote getNote(final int index) {
    return (XNote)note_.get(index);
  }

  public final void setNote(final int index, final XNote note) {
    note_.set(index, note);
  }

  public final void addNote(final int index, final XNote note) {
    note_.add(index, note);
  }

  public final void removeNote(final int index) {
    note_.remove(index);
  }

  public final void removeNote(final XNote note) {
    note_.remove(note);
  }

  public final void clearNote() {
    note_.clear();
  }

  public final XAnchor[] getAnchor() {
    final XAnchor[] array = new XAnchor[anchor_.size()];
    return (XAnchor[])anchor_.toArray(array);
  }

  public final void setAnchor(final XAnchor[] anchor) {
    anchor_.clear();
    for (int i=0;i<anchor.length;i++) {
      addAnchor(anchor[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<anchor.length;i++) {
      anchor[i].rSetParentRNode(this);
    }
  }

  public final void setAnchor(final XAnchor anchor) {
    anchor_.clear();
    addAnchor(anchor);
    /* Update parent RNode */
    if (anchor != null) {
      anchor.rSetParentRNode(this);
    }
  }

  public final void addAnchor(final XAnchor anchor) {
    anchor_.add(anchor);
    /* Update parent RNode */
    if (anchor != null) {
      anchor.rSetParentRNode(this);
    }
  }

  public final void addAnchor(final XAnchor[] anchor) {
    for (int i=0;i<anchor.length;i++) {
      addAnchor(anchor[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<anchor.length;i++) {
      anchor[i].rSetParentRNode(this);
    }
  }

  public final int sizeAnchor() {
    return anchor_.size();
  }

  public final XAnchor getAnchor(final int index) {
    return (XAnchor)anchor_.get(index);
  }

  public final void setAnchor(final int index, final XAnchor anchor) {
    anchor_.set(index, anchor);
  }

  public final void addAnchor(final int index, final XAnchor anchor) {
    anchor_.add(index, anchor);
  }

  public final void removeAnchor(final int index) {
    anchor_.remove(index);
  }

  public final void removeAnchor(final XAnchor anchor) {
    anchor_.remove(anchor);
  }

  public final void clearAnchor() {
    anchor_.clear();
  }

  public final XRootStateMachine[] getRootStateMachine() {
    final XRootStateMachine[] array = new XRootStateMachine[rootStateMachine_.size()];
    return (XRootStateMachine[])rootStateMachine_.toArray(array);
  }

  public final void setRootStateMachine(final XRootStateMachine[] rootStateMachine) {
    rootStateMachine_.clear();
    for (int i=0;i<rootStateMachine.length;i++) {
      addRootStateMachine(rootStateMachine[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<rootStateMachine.length;i++) {
      rootStateMachine[i].rSetParentRNode(this);
    }
  }

  public final void setRootStateMachine(final XRootStateMachine rootStateMachine) {
    rootStateMachine_.clear();
    addRootStateMachine(rootStateMachine);
    /* Update parent RNode */
    if (rootStateMachine != null) {
      rootStateMachine.rSetParentRNode(this);
    }
  }

  public final void addRootStateMachine(final XRootStateMachine rootStateMachine) {
    rootStateMachine_.add(rootStateMachine);
    /* Update parent RNode */
    if (rootStateMachine != null) {
      rootStateMachine.rSetParentRNode(this);
    }
  }

  public final void addRootStateMachine(final XRootStateMachine[] rootStateMachine) {
    for (int i=0;i<rootStateMachine.length;i++) {
      addRootStateMachine(rootStateMachine[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<rootStateMachine.length;i++) {
      rootStateMachine[i].rSetParentRNode(this);
    }
  }

  public final int sizeRootStateMachine() {
    return rootStateMachine_.size();
  }

  public final XRootStateMachine getRootStateMachine(final int index) {
    return (XRootStateMachine)rootStateMachine_.get(index);
  }

  public final void setRootStateMachine(final int index, final XRootStateMachine rootStateMachine) {
    rootStateMachine_.set(index, rootStateMachine);
  }

  public final void addRootStateMachine(final int index, final XRootStateMachine rootStateMachine) {
    rootStateMachine_.add(index, rootStateMachine);
  }

  public final void removeRootStateMachine(final int index) {
    rootStateMachine_.remove(index);
  }

  public final void removeRootStateMachine(final XRootStateMachine rootStateMachine) {
    rootStateMachine_.remove(rootStateMachine);
  }

  public final void clearRootStateMachine() {
    rootStateMachine_.clear();
  }

  /**
   * Methods are the tenth group in the serialization order, after root state machines and before
   * attributes.
   */
  public final XMethod[] getMethod() {
    final XMethod[] array = new XMethod[method_.size()];
    return (XMethod[])method_.toArray(array);
  }

  public final void setMethod(final XMethod[] method) {
    method_.clear();
    for (int i=0;i<method.length;i++) {
      addMethod(method[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<method.length;i++) {
      method[i].rSetParentRNode(this);
    }
  }

  public final void setMethod(final XMethod method) {
    method_.clear();
    addMethod(method);
    /* Update parent RNode */
    if (method != null) {
      method.rSetParentRNode(this);
    }
  }

  public final void addMethod(final XMethod method) {
    method_.add(method);
    /* Update parent RNode */
    if (method != null) {
      method.rSetParentRNode(this);
    }
  }

  public final void addMethod(final XMethod[] method) {
    for (int i=0;i<method.length;i++) {
      addMethod(method[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<method.length;i++) {
      method[i].rSetParentRNode(this);
    }
  }

  public final int sizeMethod() {
    return method_.size();
  }

  public final XMethod getMethod(final int index) {
    return (XMethod)method_.get(index);
  }

  /**
   * Replaces the method at index without re-linking parents; index outside 0..size-1 throws
   * IndexOutOfBoundsException.
   */
  public final void setMethod(final int index, final XMethod method) {
    method_.set(index, method);
  }

  public final void addMethod(final int index, final XMethod method) {
    method_.add(index, method);
  }

  public final void removeMethod(final int index) {
    method_.remove(index);
  }

  public final void removeMethod(final XMethod method) {
    method_.remove(method);
  }

  public final void clearMethod() {
    method_.clear();
  }

  public final XAttribute[] getAttribute() {
    final XAttribute[] array = new XAttribute[attribute_.size()];
    return (XAttribute[])attribute_.toArray(array);
  }

  public final void setAttribute(final XAttribute[] attribute) {
    attribute_.clear();
    for (int i=0;i<attribute.length;i++) {
      addAttribute(attribute[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<attribute.length;i++) {
      attribute[i].rSetParentRNode(this);
    }
  }

  public final void setAttribute(final XAttribute attribute) {
    attribute_.clear();
    addAttribute(attribute);
    /* Update parent RNode */
    if (attribute != null) {
      attribute.rSetParentRNode(this);
    }
  }

  /**
   * Attributes appended here are written last among the children by every output method.
   */
  public final void addAttribute(final XAttribute attribute) {
    attribute_.add(attribute);
    /* Update parent RNode */
    if (attribute != null) {
      attribute.rSetParentRNode(this);
    }
  }

  public final void addAttribute(final XAttribute[] attribute) {
    for (int i=0;i<attribute.length;i++) {
      addAttribute(attribute[i]);
    }
    /* Update parent RNode */
    for (int i=0;i<attribute.length;i++) {
      attribute[i].rSetParentRNode(this);
    }
  }

  public final int sizeAttribute() {
    return attribute_.size();
  }

  public final XAttribute getAttribute(final int index) {
    return (XAttribute)attribute_.get(index);
  }

  public final void setAttribute(final int index, final XAttribute attribute) {
    attribute_.set(index, attribute);
  }

  public final void addAttribute(final int index, final XAttribute attribute) {
    attribute_.add(index, attribute);
  }

  public final void removeAttribute(final int index) {
    attribute_.remove(index);
  }

  public final void removeAttribute(final XAttribute attribute) {
    attribute_.remove(attribute);
  }

  public final void clearAttribute() {
    attribute_.clear();
  }

  /**
   * Builds the whole element, children included, as one string through the StringBuffer overload.
   */
  public String makeTextDocument() {
    final StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return (new String(buffer));
  }

  /**
   * Writes start tag, attributes, each child group in the same order as makeElement, then an
   * explicit end tag. Unlike makeElement, id and visibility are omitted when null here.
   */
  public void makeTextElement(final StringBuffer buffer) {
    buffer.append("<Class");
    // String attribute values go through escapeAttrQuot, so a quote inside a value cannot end the
    // double-quoted attribute.
    if (id_ != null) {
      buffer.append(" id=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getId()))));
      buffer.append("\"");
    }
    if (name_ != null) {
      buffer.append(" name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getName()))));
      buffer.append("\"");
    }
    if (typedStereoType_ != null) {
      buffer.append(" typedStereoType=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getTypedStereoType()))));
      buffer.append("\"");
    }
    // The four flags are always written and are not escaped, since they come from boolean values
    // rather than free text.
    buffer.append(" isAbstract=\"");
    buffer.append(URelaxer.getString((getIsAbstract())));
    buffer.append("\"");
    buffer.append(" isStatic=\"");
    buffer.append(URelaxer.getString((getIsStatic())));
    buffer.append("\"");
    buffer.append(" isFinal=\"");
    buffer.append(URelaxer.getString((getIsFinal())));
    buffer.append("\"");
    if (visibility_ != null) {
      buffer.append(" visibility=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getVisibility()))));
      buffer.append("\"");
    }
    buffer.append(" isInterface=\"");
    buffer.append(URelaxer.getString((getIsInterface())));
    buffer.append("\"");
    // The start tag is closed before the children, so even a class with no children comes out as
    // an open and a close tag rather than a self-closed element.
    buffer.append(">");
    { final int size = stereoType_.size();
    for (int i=0;i<size;i++) {
      final XStereoType value = (XStereoType)stereoType_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = package_.size();
    for (int i=0;i<size;i++) {
      final XPackage value = (XPackage)package_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = classValue_.size();
    for (int i=0;i<size;i++) {
      final XClass value = (XClass)classValue_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = dataType_.size();
    for (int i=0;i<size;i++) {
      final XDataType value = (XDataType)dataType_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = association_.size();
    for (int i=0;i<size;i++) {
      final XAssociation value = (XAssociation)association_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = generalization_.size();
    for (int i=0;i<size;i++) {
      final XGeneralization value = (XGeneralization)generalization_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = note_.size();
    for (int i=0;i<size;i++) {
      final XNote value = (XNote)note_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = anchor_.size();
    for (int i=0;i<size;i++) {
      final XAnchor value = (XAnchor)anchor_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = rootStateMachine_.size();
    for (int i=0;i<size;i++) {
      final XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = method_.size();
    for (int i=0;i<size;i++) {
      final XMethod value = (XMethod)method_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = attribute_.size();
    for (int i=0;i<size;i++) {
      final XAttribute value = (XAttribute)attribute_.get(i);
      value.makeTextElement(buffer);
    } }
    // End tag is written after all eleven groups, matching the start tag above.
    buffer.append("</Class>");
  }

  /**
   * Same output as the StringBuffer overload, streamed to a Writer; any IOException from a write
   * stops the output partway and reaches the caller.
   */
  public void makeTextElement(final Writer buffer) throws IOException {
    buffer.write("<Class");
    if (id_ != null) {
      buffer.write(" id=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getId()))));
      buffer.write("\"");
    }
    if (name_ != null) {
      buffer.write(" name=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getName()))));
      buffer.write("\"");
    }
    if (typedStereoType_ != null) {
      buffer.write(" typedStereoType=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getTypedStereoType()))));
      buffer.write("\"");
    }
    buffer.write(" isAbstract=\"");
    buffer.write(URelaxer.getString((getIsAbstract())));
    buffer.write("\"");
    buffer.write(" isStatic=\"");
    buffer.write(URelaxer.getString((getIsStatic())));
    buffer.write("\"");
    buffer.write(" isFinal=\"");
    buffer.write(URelaxer.getString((getIsFinal())));
    buffer.write("\"");
    if (visibility_ != null) {
      buffer.write(" visibility=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getVisibility()))));
      buffer.write("\"");
    }
    buffer.write(" isInterface=\"");
    buffer.write(URelaxer.getString((getIsInterface())));
    buffer.write("\"");
    buffer.write(">");
    { final int size = stereoType_.size();
    for (int i=0;i<size;i++) {
      final XStereoType value = (XStereoType)stereoType_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = package_.size();
    for (int i=0;i<size;i++) {
      final XPackage value = (XPackage)package_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = classValue_.size();
    for (int i=0;i<size;i++) {
      final XClass value = (XClass)classValue_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = dataType_.size();
    for (int i=0;i<size;i++) {
      final XDataType value = (XDataType)dataType_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = association_.size();
    for (int i=0;i<size;i++) {
      final XAssociation value = (XAssociation)association_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = generalization_.size();
    for (int i=0;i<size;i++) {
      final XGeneralization value = (XGeneralization)generalization_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = note_.size();
    for (int i=0;i<size;i++) {
      final XNote value = (XNote)note_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = anchor_.size();
    for (int i=0;i<size;i++) {
      final XAnchor value = (XAnchor)anchor_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = rootStateMachine_.size();
    for (int i=0;i<size;i++) {
      final XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = method_.size();
    for (int i=0;i<size;i++) {
      final XMethod value = (XMethod)method_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = attribute_.size();
    for (int i=0;i<size;i++) {
      final XAttribute value = (XAttribute)attribute_.get(i);
      value.makeTextElement(buffer);
    } }
    buffer.write("</Class>");
  }

  /**
   * PrintWriter overload; PrintWriter does not throw on write errors, so failures would only show
   * through its own error state.
   */
  public void makeTextElement(final PrintWriter buffer) {
    buffer.print("<Class");
    if (id_ != null) {
      buffer.print(" id=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getId()))));
      buffer.print("\"");
    }
    if (name_ != null) {
      buffer.print(" name=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getName()))));
      buffer.print("\"");
    }
    if (typedStereoType_ != null) {
      buffer.print(" typedStereoType=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getTypedStereoType()))));
      buffer.print("\"");
    }
    buffer.print(" isAbstract=\"");
    buffer.print(URelaxer.getString((getIsAbstract())));
    buffer.print("\"");
    buffer.print(" isStatic=\"");
    buffer.print(URelaxer.getString((getIsStatic())));
    buffer.print("\"");
    buffer.print(" isFinal=\"");
    buffer.print(URelaxer.getString((getIsFinal())));
    buffer.print("\"");
    if (visibility_ != null) {
      buffer.print(" visibility=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getVisibility()))));
      buffer.print("\"");
    }
    buffer.print(" isInterface=\"");
    buffer.print(URelaxer.getString((getIsInterface())));
    buffer.print("\"");
    buffer.print(">");
    { final int size = stereoType_.size();
    for (int i=0;i<size;i++) {
      final XStereoType value = (XStereoType)stereoType_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = package_.size();
    for (int i=0;i<size;i++) {
      final XPackage value = (XPackage)package_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = classValue_.size();
    for (int i=0;i<size;i++) {
      final XClass value = (XClass)classValue_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = dataType_.size();
    for (int i=0;i<size;i++) {
      final XDataType value = (XDataType)dataType_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = association_.size();
    for (int i=0;i<size;i++) {
      final XAssociation value = (XAssociation)association_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = generalization_.size();
    for (int i=0;i<size;i++) {
      final XGeneralization value = (XGeneralization)generalization_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = note_.size();
    for (int i=0;i<size;i++) {
      final XNote value = (XNote)note_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = anchor_.size();
    for (int i=0;i<size;i++) {
      final XAnchor value = (XAnchor)anchor_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = rootStateMachine_.size();
    for (int i=0;i<size;i++) {
      final XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = method_.size();
    for (int i=0;i<size;i++) {
      final XMethod value = (XMethod)method_.get(i);
      value.makeTextElement(buffer);
    } }
    { final int size = attribute_.size();
    for (int i=0;i<size;i++) {
      final XAttribute value = (XAttribute)attribute_.get(i);
      value.makeTextElement(buffer);
    } }
    buffer.print("</Class>");
  }

  /**
   * Writes nothing; all of this element's attributes are written inline by makeTextElement.
   */
  public void makeTextAttribute(final StringBuffer buffer) {
  }

  public void makeTextAttribute(final Writer buffer) throws IOException {
  }

  public void makeTextAttribute(final PrintWriter buffer) {
  }

  /**
   * String form of the id through URelaxer.getString, the same conversion used when writing the
   * text attributes.
   */
  public String getIdAsString() {
    return URelaxer.getString((getId()));
  }

  public String getNameAsString() {
    return URelaxer.getString((getName()));
  }

  public String getTypedStereoTypeAsString() {
    return URelaxer.getString((getTypedStereoType()));
  }

  public String getIsAbstractAsString() {
    return URelaxer.getString((getIsAbstract()));
  }

  public String getIsStaticAsString() {
    return URelaxer.getString((getIsStatic()));
  }

  public String getIsFinalAsString() {
    return URelaxer.getString((getIsFinal()));
  }

  public String getVisibilityAsString() {
    return URelaxer.getString((getVisibility()));
  }

  public String getIsInterfaceAsString() {
    return URelaxer.getString((getIsInterface()));
  }

  public void setIdByString(final String string) {
    setId(string);
  }

  public void setNameByString(final String string) {
    setName(string);
  }

  public void setTypedStereoTypeByString(final String string) {
    setTypedStereoType(string);
  }

  /**
   * new Boolean(string) is true only for "true" in any letter case; "TRUE" gives true, while
   * "yes", "1" or null give false. The Boolean is then unboxed for the setter.
   */
  public void setIsAbstractByString(final String string) {
    setIsAbstract(new Boolean(string));
  }

  public void setIsStaticByString(final String string) {
    setIsStatic(new Boolean(string));
  }

  public void setIsFinalByString(final String string) {
    setIsFinal(new Boolean(string));
  }

  public void setVisibilityByString(final String string) {
    setVisibility(string);
  }

  public void setIsInterfaceByString(final String string) {
    setIsInterface(new Boolean(string));
  }

  /**
   * Returns the element's markup; if building it throws, falls back to the default Object form
   * instead of passing the exception on.
   */
  public String toString() {
    try {
      return(makeTextDocument());
    } catch (final Exception e) {
      return (super.toString());
    }
  }

  /**
   * Returns whatever the last owner set, or null if this class was never added to one.
   */
  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(final IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }

  /**
   * Collects all direct children, group by group in serialization order, into one flat array;
   * grandchildren are not included.
   */
  public IRNode[] rGetRNodes() {
    final List classNodes = new ArrayList();
    classNodes.addAll(stereoType_);
    classNodes.addAll(package_);
    classNodes.addAll(classValue_);
    classNodes.addAll(dataType_);
    classNodes.addAll(association_);
    classNodes.addAll(generalization_);
    classNodes.addAll(note_);
    classNodes.addAll(anchor_);
    classNodes.addAll(rootStateMachine_);
    classNodes.addAll(method_);
    classNodes.addAll(attribute_);
    final IRNode[] nodes = new IRNode[classNodes.size()];
    // toArray into an IRNode[] needs each child to be an IRNode, or ArrayStoreException is thrown;
    // null entries pass through as nulls.
    return (IRNode[])classNodes.toArray(nodes);
  }

  /**
   * Checks shape only and builds nothing. The element must be named Class and must pass the checks
   * for id, isAbstract, isStatic, isFinal, visibility and isInterface; name and typedStereoType
   * are not checked. Its children are then run through the eleven groups in order, and the result
   * is true only if the target reports empty afterwards.
   */
  public static boolean isMatch(final Element element) {
    final RStack target;
    // The name check comes first, so the stack and attribute checks below run only for Class
    // elements.
    if ((!URelaxer.isTargetElement(element, "Class"))) {
      return false;
    }
    target = new RStack(element);
    // Each required attribute check returns false at the first failure, so later attributes are
    // not examined.
    if (!URelaxer.hasAttributeHungry(target, "id")) { return false; }
    if (!URelaxer.hasAttributeHungry(target, "isAbstract")) { return false; }
    if (!URelaxer.hasAttributeHungry(target, "isStatic")) { return false; }
    if (!URelaxer.hasAttributeHungry(target, "isFinal")) { return false; }
    if (!URelaxer.hasAttributeHungry(target, "visibility")) { return false; }
    if (!URelaxer.hasAttributeHungry(target, "isInterface")) { return false; }
    {
      // Each loop runs while the call keeps reporting a match. For nested classes this is
      // XClass.isMatchHungry, which pops each matching child, so a whole run of nested classes is
      // passed over before data types are tried.
      while (XStereoType.isMatchHungry(target)) {
      }
    }
    {
      while (XPackage.isMatchHungry(target)) {
      }
    }
    {
      while (XClass.isMatchHungry(target)) {
      }
    }
    {
      while (XDataType.isMatchHungry(target)) {
      }
    }
    {
      while (XAssociation.isMatchHungry(target)) {
      }
    }
    {
      while (XGeneralization.isMatchHungry(target)) {
      }
    }
    {
      while (XNote.isMatchHungry(target)) {
      }
    }
    {
      while (XAnchor.isMatchHungry(target)) {
      }
    }
    {
      while (XRootStateMachine.isMatchHungry(target)) {
      }
    }
    {
      while (XMethod.isMatchHungry(target)) {
      }
    }
    {
      while (XAttribute.isMatchHungry(target)) {
      }
    }
    // Content not taken by any of the loops, such as a child in the wrong order or of an unknown
    // kind, makes the element fail to match.
    if (!target.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Looks at the top of the stack without removing it; an empty stack, seen as a null peek, is not
   * a match.
   */
  public static boolean isMatch(final RStack stack) {
    final Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * Like isMatch(RStack), but on a match it also pops the element, so repeated calls step through
   * consecutive Class elements.
   */
  public static boolean isMatchHungry(final RStack stack) {
    final Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      // The stack changes only on success; a failed test leaves the element in place for the next
      // group's test.
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }
}
