/*
 * Maps a RootStateMachine XML element onto a Java object: three string attributes plus fifteen
 * ordered lists of child model objects, one list per child kind. Input arrives through the
 * constructors and setup overloads. These parse a file, URI, URL, stream, input source or reader
 * into a DOM Document through UJAXP. init then reads the root element's attributes and consumes
 * its children group by group, in a fixed kind order. Output leaves through makeElement (DOM) or
 * the makeTextElement overloads (markup text), which write the same groups in the same order, and
 * isMatch checks an element against that shape without building anything. The add and set methods
 * record this object as each child's parent, and rGetRNodes returns every child in one array.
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

import trier.model.core.serialize.xml.IXNamespace;
import trier.model.core.serialize.xml.IXStateMachine;

/**
 * Implements IRNode, so a tree built from this class can be walked up through rGetParentRNode and
 * down through rGetRNodes.
 */
public class XRootStateMachine
    implements Serializable, Cloneable, IXNamespace, IXStateMachine, IRNode
{

    //
    // private variables
    //

    private String id_;
    /**
     * Optional attribute. When null it is left out of both the DOM output and the text output.
     */
    private String name_;
    /**
     * Optional attribute, handled exactly like name_ by every reader and writer here.
     */
    private String typedStereoType_;

    /**
     * Every list is raw, but each is filled only through its typed add and set methods, so the
     * casts in the getters and writers hold. Those methods accept null and store it as an entry.
     */
    private List stereoType_ = new ArrayList();
    private List package_ = new ArrayList();
    private List classValue_ = new ArrayList();
    private List dataType_ = new ArrayList();
    private List association_ = new ArrayList();
    private List generalization_ = new ArrayList();
    private List note_ = new ArrayList();
    private List anchor_ = new ArrayList();
    /**
     * Holds nested instances of this same class, so parsing, copying, validating and writing all
     * recurse through it. The nesting must stay a tree, because a machine that contained itself
     * would make those recursions endless.
     */
    private List rootStateMachine_ = new ArrayList();
    private List initialState_ = new ArrayList();
    private List finalState_ = new ArrayList();
    private List transition_ = new ArrayList();
    private List compositeState_ = new ArrayList();
    private List activityState_ = new ArrayList();
    private List decision_ = new ArrayList();

    /**
     * Link to the containing node, set by whichever object adds this one as a child. It stays null
     * for a top-level machine, and neither setup nor init copies or changes it.
     */
    private IRNode parentRNode_;

    //
    // Constructor
    //

    public XRootStateMachine() {
	id_ = "";
    }

    /**
     * Copy constructor. setup(XRootStateMachine) clones every child, so the new object shares no
     * child objects with source.
     */
    public XRootStateMachine(XRootStateMachine source) {
	setup(source);
    }

    /**
     * Takes the next element off the caller's stack through popElement, so the caller's stack
     * moves forward by exactly one element.
     */
    public XRootStateMachine(RStack stack) {
	setup(stack);
    }

    /**
     * Reads the document's root element. The root is expected to be the RootStateMachine element
     * itself, not a parent of it.
     */
    public XRootStateMachine(Document doc) {
	setup(doc.getDocumentElement());
    }

    public XRootStateMachine(Element element) {
	setup(element);
    }

    /**
     * The parsing constructors throw IOException, SAXException or ParserConfigurationException
     * when reading or parsing fails, so no partly filled object reaches the caller.
     */
    public XRootStateMachine(File file)
	throws IOException, SAXException, ParserConfigurationException {
	setup(file);
    }

    /**
     * The string is handed to UJAXP.getDocument as a URI, not as XML text.
     */
    public XRootStateMachine(String uri)
	throws IOException, SAXException, ParserConfigurationException {
	setup(uri);
    }

    public XRootStateMachine(URL url)
	throws IOException, SAXException, ParserConfigurationException {
	setup(url);
    }

    /**
     * Parses the whole stream through UJAXP.getDocument. Closing the stream is left to the caller.
     */
    public XRootStateMachine(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
    }

    public XRootStateMachine(InputSource in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
    }

    public XRootStateMachine(Reader in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
    }

    //
    // Utility for constructor and clone()
    //

    public void setup(XRootStateMachine source) {
	setId(source.getId());
	setName(source.getName());
	setTypedStereoType(source.getTypedStereoType());
	{
	    // Clearing first makes setup replace this object's contents, not append to them. Without
	    // it, calling setup twice on one object would double every list.
	    stereoType_.clear();
	    int size = source.stereoType_.size();
	    for (int i = 0; i < size; i++) {
		// The cast relies on the child's clone returning its own type. A child clone that returned
		// anything else would fail here with ClassCastException.
		addStereoType((XStereoType) source.getStereoType(i).clone());
	    }
	}
	{
	    package_.clear();
	    int size = source.package_.size();
	    for (int i = 0; i < size; i++) {
		addPackage((XPackage) source.getPackage(i).clone());
	    }
	}
	{
	    classValue_.clear();
	    int size = source.classValue_.size();
	    for (int i = 0; i < size; i++) {
		addClassValue((XClass) source.getClassValue(i).clone());
	    }
	}
	{
	    dataType_.clear();
	    int size = source.dataType_.size();
	    for (int i = 0; i < size; i++) {
		addDataType((XDataType) source.getDataType(i).clone());
	    }
	}
	{
	    association_.clear();
	    int size = source.association_.size();
	    for (int i = 0; i < size; i++) {
		addAssociation((XAssociation) source.getAssociation(i).clone());
	    }
	}
	{
	    generalization_.clear();
	    int size = source.generalization_.size();
	    for (int i = 0; i < size; i++) {
		addGeneralization((XGeneralization) source.getGeneralization(i).clone());
	    }
	}
	{
	    note_.clear();
	    int size = source.note_.size();
	    for (int i = 0; i < size; i++) {
		addNote((XNote) source.getNote(i).clone());
	    }
	}
	{
	    anchor_.clear();
	    int size = source.anchor_.size();
	    for (int i = 0; i < size; i++) {
		addAnchor((XAnchor) source.getAnchor(i).clone());
	    }
	}
	{
	    rootStateMachine_.clear();
	    int size = source.rootStateMachine_.size();
	    for (int i = 0; i < size; i++) {
		// Nested machines are copied through clone(), which goes back through the factory, so a
		// deep nesting is copied level by level.
		addRootStateMachine((XRootStateMachine) source.getRootStateMachine(i).clone());
	    }
	}
	{
	    initialState_.clear();
	    int size = source.initialState_.size();
	    for (int i = 0; i < size; i++) {
		addInitialState((XInitialState) source.getInitialState(i).clone());
	    }
	}
	{
	    finalState_.clear();
	    int size = source.finalState_.size();
	    for (int i = 0; i < size; i++) {
		addFinalState((XFinalState) source.getFinalState(i).clone());
	    }
	}
	{
	    transition_.clear();
	    int size = source.transition_.size();
	    for (int i = 0; i < size; i++) {
		addTransition((XTransition) source.getTransition(i).clone());
	    }
	}
	{
	    compositeState_.clear();
	    int size = source.compositeState_.size();
	    for (int i = 0; i < size; i++) {
		addCompositeState((XCompositeState) source.getCompositeState(i).clone());
	    }
	}
	{
	    activityState_.clear();
	    int size = source.activityState_.size();
	    for (int i = 0; i < size; i++) {
		addActivityState((XActivityState) source.getActivityState(i).clone());
	    }
	}
	{
	    decision_.clear();
	    int size = source.decision_.size();
	    for (int i = 0; i < size; i++) {
		addDecision((XDecision) source.getDecision(i).clone());
	    }
	}
    }

    /**
     * Uses only the root element. Any other top-level content of the document is ignored.
     */
    public void setup(Document doc) {
	setup(doc.getDocumentElement());
    }

    /**
     * Rebuilds this object from the element. All three attributes are overwritten and all fifteen
     * lists are emptied and refilled.
     */
    public void setup(Element element) {
	init(element);
    }

    /**
     * Consumes one element from the caller's stack. The element's children are then read through a
     * separate stack created in init, so the caller's stack moves forward by one element only.
     */
    public void setup(RStack stack) {
	init(stack.popElement());
    }

    /**
     * Reads the attributes, then walks the element's content with a fresh RStack. Each loop
     * consumes every leading child of one kind before the next kind is tried, so the children must
     * appear grouped in this exact order. For children [Class, Package], the package loop stops at
     * Class, the class loop takes Class, and no later loop matches Package, so it is never read.
     */
    private void init(Element element) {
	// Children are built through the shared factory, not constructed directly, so each list holds
	// whatever implementation the factory returns.
	ITrierCoreFactory factory = TrierCoreFactory.getFactory();
	RStack stack = new RStack(element);

	// attribute "id" in class "XRootStateMachine"
	id_ = URelaxer.getAttributePropertyAsString(element, "id");
	// attribute "name" in class "XRootStateMachine"
	name_ = URelaxer.getAttributePropertyAsString(element, "name");
	// attribute "typedStereoType" in class "XRootStateMachine"
	typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");

	// Each loop ends only when isMatch fails. The object created from the stack must therefore
	// remove the matched element, as this class's RStack constructor does through popElement;
	// otherwise the loop would test the same element again forever.
	stereoType_.clear();
	while (XStereoType.isMatch(stack)) {
	    addStereoType(factory.createXStereoType(stack));
	}
	package_.clear();
	while (XPackage.isMatch(stack)) {
	    addPackage(factory.createXPackage(stack));
	}
	classValue_.clear();
	while (XClass.isMatch(stack)) {
	    addClassValue(factory.createXClass(stack));
	}
	dataType_.clear();
	while (XDataType.isMatch(stack)) {
	    addDataType(factory.createXDataType(stack));
	}
	association_.clear();
	while (XAssociation.isMatch(stack)) {
	    addAssociation(factory.createXAssociation(stack));
	}
	generalization_.clear();
	while (XGeneralization.isMatch(stack)) {
	    addGeneralization(factory.createXGeneralization(stack));
	}
	note_.clear();
	while (XNote.isMatch(stack)) {
	    addNote(factory.createXNote(stack));
	}
	anchor_.clear();
	while (XAnchor.isMatch(stack)) {
	    addAnchor(factory.createXAnchor(stack));
	}
	rootStateMachine_.clear();
	// Recursion point. Each nested RootStateMachine child is built by the same init logic, with
	// its own fresh stack over its own children.
	while (XRootStateMachine.isMatch(stack)) {
	    addRootStateMachine(factory.createXRootStateMachine(stack));
	}
	initialState_.clear();
	while (XInitialState.isMatch(stack)) {
	    addInitialState(factory.createXInitialState(stack));
	}
	finalState_.clear();
	while (XFinalState.isMatch(stack)) {
	    addFinalState(factory.createXFinalState(stack));
	}
	transition_.clear();
	while (XTransition.isMatch(stack)) {
	    addTransition(factory.createXTransition(stack));
	}
	compositeState_.clear();
	while (XCompositeState.isMatch(stack)) {
	    addCompositeState(factory.createXCompositeState(stack));
	}
	activityState_.clear();
	while (XActivityState.isMatch(stack)) {
	    addActivityState(factory.createXActivityState(stack));
	}
	// Decisions are the last group. Anything still on the stack after this loop is left unread and
	// causes no error here, which is why init is more lenient than isMatch.
	decision_.clear();
	while (XDecision.isMatch(stack)) {
	    addDecision(factory.createXDecision(stack));
	}
    }

    //
    // Object
    //

    public Object clone() {
	// Builds the copy through the factory with this object as the source. The return type is
	// Object, so callers such as setup(XRootStateMachine) cast the result back.
	ITrierCoreFactory factory = TrierCoreFactory.getFactory();
	return factory.createXRootStateMachine(this);
    }

    //
    // For Serializing
    //

    public void makeElement(Node parent) {
	// parent may be the Document itself when this machine is the root, or any node already inside
	// a document. In both cases the new element is created by the document that will own it.
	Document doc;
	if (parent instanceof Document) {
	    doc = (Document) parent;
	} else {
	    doc = parent.getOwnerDocument();
	}
	// This tag name must stay identical to the one isMatch checks and the text writers emit, or
	// written output would no longer be recognized when read back.
	Element element = doc.createElement("RootStateMachine");

	// attribute "id" in class "XRootStateMachine"
	URelaxer.setAttributePropertyByString(element, "id", id_);
	// attribute "name" in class "XRootStateMachine"
	if (name_ != null) {
	    // Writing name only when it is non-null means a null name comes back as null after
	    // reading, not as an empty value.
	    URelaxer.setAttributePropertyByString(element, "name", name_);
	}
	// attribute "typedStereoType" in class "XRootStateMachine"
	if (typedStereoType_ != null) {
	    URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
	}
	{
	    // Child groups are appended in the same order that init reads them and isMatch expects, so
	    // an element written here parses back into the same fifteen lists. Each child's
	    // makeElement appends its own element under this one.
	    int size = stereoType_.size();
	    for (int i = 0; i < size; i++) {
		XStereoType value = (XStereoType) stereoType_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = package_.size();
	    for (int i = 0; i < size; i++) {
		XPackage value = (XPackage) package_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = classValue_.size();
	    for (int i = 0; i < size; i++) {
		XClass value = (XClass) classValue_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = dataType_.size();
	    for (int i = 0; i < size; i++) {
		XDataType value = (XDataType) dataType_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = association_.size();
	    for (int i = 0; i < size; i++) {
		XAssociation value = (XAssociation) association_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = generalization_.size();
	    for (int i = 0; i < size; i++) {
		XGeneralization value = (XGeneralization) generalization_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = note_.size();
	    for (int i = 0; i < size; i++) {
		XNote value = (XNote) note_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = anchor_.size();
	    for (int i = 0; i < size; i++) {
		XAnchor value = (XAnchor) anchor_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = rootStateMachine_.size();
	    for (int i = 0; i < size; i++) {
		// Nested machines write themselves recursively under this element, so the whole subtree is
		// produced by one call on the outermost machine.
		XRootStateMachine value = (XRootStateMachine) rootStateMachine_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = initialState_.size();
	    for (int i = 0; i < size; i++) {
		XInitialState value = (XInitialState) initialState_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = finalState_.size();
	    for (int i = 0; i < size; i++) {
		XFinalState value = (XFinalState) finalState_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = transition_.size();
	    for (int i = 0; i < size; i++) {
		XTransition value = (XTransition) transition_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = compositeState_.size();
	    for (int i = 0; i < size; i++) {
		XCompositeState value = (XCompositeState) compositeState_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = activityState_.size();
	    for (int i = 0; i < size; i++) {
		XActivityState value = (XActivityState) activityState_.get(i);
		value.makeElement(element);
	    }
	}
	{
	    int size = decision_.size();
	    for (int i = 0; i < size; i++) {
		XDecision value = (XDecision) decision_.get(i);
		value.makeElement(element);
	    }
	}

	// The finished element, with all attributes and children, is attached to parent only at the
	// end.
	parent.appendChild(element);
    }

    //
    // For Deserializing
    //

    public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
	// Converts the file to a URL and reads it through the URL overload, so files and URLs are
	// parsed the same way.
	setup(file.toURL());
    }

    public void setup(String uri)
	throws IOException, SAXException, ParserConfigurationException {
	// Parses the source into a Document and then reads it as setup(Document) does. The same two
	// steps follow for the URL, stream, input source and reader overloads.
	setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url)
	throws IOException, SAXException, ParserConfigurationException {
	setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(UJAXP.getDocument(in, 0));
    }

    public void setup(Reader in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(UJAXP.getDocument(in, 0));
    }

    /**
     * Creates an empty document and makes this machine its root element through makeElement, which
     * accepts the Document itself as the parent.
     */
    public Document makeDocument()
	throws ParserConfigurationException {
	Document doc = UJAXP.makeDocument();
	makeElement(doc);
	return doc;
    }

    //
    // Property Accessor
    //

    public final String getId() {
	return this.id_;
    }

    public final void setId(String id) {
	// Accepts null. The text writers then leave id out, but the resulting markup would be rejected
	// by isMatch, which requires that attribute.
	this.id_ = id;
    }

    public final String getName() {
	return this.name_;
    }

    public final void setName(String name) {
	this.name_ = name;
    }

    public final String getTypedStereoType() {
	return this.typedStereoType_;
    }

    public final void setTypedStereoType(String typedStereoType) {
	this.typedStereoType_ = typedStereoType;
    }

    /**
     * toArray fills a new array each call. Changing that array does not change the list, but its
     * entries are the same child objects, not copies.
     */
    public final XStereoType[] getStereoType() {
	XStereoType[] array = new XStereoType[stereoType_.size()];
	return (XStereoType[]) stereoType_.toArray(array);
    }

    /**
     * Replaces the whole list with the array's entries in order. Every entry must be non-null,
     * because the second loop calls rSetParentRNode on each one after the list has already been
     * refilled. A null array fails at its length.
     */
    public final void setStereoType(XStereoType[] stereoType) {
	{
	    this.stereoType_.clear();
	    for (int i = 0; i < stereoType.length; i++) {
		addStereoType(stereoType[i]);
	    }
	}
	{
	    for (int i = 0; i < stereoType.length; i++) {
		stereoType[i].rSetParentRNode(this);
	    }
	}
    }

    /**
     * Leaves exactly one entry, even for null. setStereoType(null) therefore leaves a list of size
     * 1 holding null, not an empty list; clearStereoType empties it.
     */
    public final void setStereoType(XStereoType stereoType) {
	{
	    this.stereoType_.clear();
	    addStereoType(stereoType);
	}
	{
	    if (stereoType != null) {
		stereoType.rSetParentRNode(this);
	    }
	}
    }

    /**
     * Appends and makes this object the parent of the new entry. A null is stored as an entry
     * without a parent link.
     */
    public final void addStereoType(XStereoType stereoType) {
	{
	    this.stereoType_.add(stereoType);
	}
	{
	    if (stereoType != null) {
		stereoType.rSetParentRNode(this);
	    }
	}
    }

    /**
     * Appends the entries in array order. As with the array setter, a null entry is stored by the
     * first loop and then fails in the second.
     */
    public final void addStereoType(XStereoType[] stereoType) {
	{
	    for (int i = 0; i < stereoType.length; i++) {
		addStereoType(stereoType[i]);
	    }
	}
	{
	    for (int i = 0; i < stereoType.length; i++) {
		stereoType[i].rSetParentRNode(this);
	    }
	}
    }

    /**
     * Counts the stored entries, null entries included.
     */
    public final int sizeStereoType() {
	return stereoType_.size();
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < sizeStereoType().
     */
    public final XStereoType getStereoType(int index) {
	return (XStereoType) this.stereoType_.get(index);
    }

    /**
     * Replaces one entry in place. Unlike the add and set methods above, it does not set the new
     * entry's parent link, and the replaced entry keeps its link to this object.
     */
    public final void setStereoType(int index, XStereoType stereoType) {
	this.stereoType_.set(index, stereoType);
    }

    /**
     * Inserts before index and shifts later entries up; index may equal the size to append. No
     * parent link is set.
     */
    public final void addStereoType(int index, XStereoType stereoType) {
	this.stereoType_.add(index, stereoType);
    }

    /**
     * Shifts later entries down by one, so indexes held by callers past this point become stale.
     * The removed child still points to this object as its parent.
     */
    public final void removeStereoType(int index) {
	this.stereoType_.remove(index);
    }

    /**
     * Removes only the first entry equal to the argument. If there is none, the list is unchanged.
     */
    public final void removeStereoType(XStereoType stereoType) {
	this.stereoType_.remove(stereoType);
    }

    /**
     * Empties the list without clearing the removed children's parent links.
     */
    public final void clearStereoType() {
	this.stereoType_.clear();
    }

    /**
     * The package accessors follow the same contract as the stereotype ones: only the bulk setters
     * and plain add methods set parent links, and the indexed set and add do not.
     */
    public final XPackage[] getPackage() {
	XPackage[] array = new XPackage[package_.size()];
	return (XPackage[]) package_.toArray(array);
    }

    public final void setPackage(XPackage[] packageValue) {
	{
	    this.package_.clear();
	    for (int i = 0; i < packageValue.length; i++) {
		addPackage(packageValue[i]);
	    }
	}
	{
	    for (int i = 0; i < packageValue.length; i++) {
		packageValue[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setPackage(XPackage packageValue) {
	{
	    this.package_.clear();
	    addPackage(packageValue);
	}
	{
	    if (packageValue != null) {
		packageValue.rSetParentRNode(this);
	    }
	}
    }

    public final void addPackage(XPackage packageValue) {
	{
	    this.package_.add(packageValue);
	}
	{
	    if (packageValue != null) {
		packageValue.rSetParentRNode(this);
	    }
	}
    }

    public final void addPackage(XPackage[] packageValue) {
	{
	    for (int i = 0; i < packageValue.length; i++) {
		addPackage(packageValue[i]);
	    }
	}
	{
	    for (int i = 0; i < packageValue.length; i++) {
		packageValue[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizePackage() {
	return package_.size();
    }

    public final XPackage getPackage(int index) {
	return (XPackage) this.package_.get(index);
    }

    public final void setPackage(int index, XPackage packageValue) {
	this.package_.set(index, packageValue);
    }

    public final void addPackage(int index, XPackage packageValue) {
	this.package_.add(index, packageValue);
    }

    public final void removePackage(int index) {
	this.package_.remove(index);
    }

    public final void removePackage(XPackage packageValue) {
	this.package_.remove(packageValue);
    }

    public final void clearPackage() {
	this.package_.clear();
    }

    /**
     * Entries are in the order they appeared in the parsed element, and makeElement and
     * makeTextElement write them back in that order.
     */
    public final XClass[] getClassValue() {
	XClass[] array = new XClass[classValue_.size()];
	return (XClass[]) classValue_.toArray(array);
    }

    public final void setClassValue(XClass[] classValue) {
	{
	    this.classValue_.clear();
	    for (int i = 0; i < classValue.length; i++) {
		addClassValue(classValue[i]);
	    }
	}
	{
	    for (int i = 0; i < classValue.length; i++) {
		classValue[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setClassValue(XClass classValue) {
	{
	    this.classValue_.clear();
	    addClassValue(classValue);
	}
	{
	    if (classValue != null) {
		classValue.rSetParentRNode(this);
	    }
	}
    }

    public final void addClassValue(XClass classValue) {
	{
	    this.classValue_.add(classValue);
	}
	{
	    if (classValue != null) {
		classValue.rSetParentRNode(this);
	    }
	}
    }

    public final void addClassValue(XClass[] classValue) {
	{
	    for (int i = 0; i < classValue.length; i++) {
		addClassValue(classValue[i]);
	    }
	}
	{
	    for (int i = 0; i < classValue.length; i++) {
		classValue[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeClassValue() {
	return classValue_.size();
    }

    public final XClass getClassValue(int index) {
	return (XClass) this.classValue_.get(index);
    }

    public final void setClassValue(int index, XClass classValue) {
	this.classValue_.set(index, classValue);
    }

    public final void addClassValue(int index, XClass classValue) {
	this.classValue_.add(index, classValue);
    }

    public final void removeClassValue(int index) {
	this.classValue_.remove(index);
    }

    public final void removeClassValue(XClass classValue) {
	this.classValue_.remove(classValue);
    }

    public final void clearClassValue() {
	this.classValue_.clear();
    }

    public final XDataType[] getDataType() {
	XDataType[] array = new XDataType[dataType_.size()];
	return (XDataType[]) dataType_.toArray(array);
    }

    /**
     * Clears first, so an empty array leaves the data type list empty.
     */
    public final void setDataType(XDataType[] dataType) {
	{
	    this.dataType_.clear();
	    for (int i = 0; i < dataType.length; i++) {
		addDataType(dataType[i]);
	    }
	}
	{
	    for (int i = 0; i < dataType.length; i++) {
		dataType[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setDataType(XDataType dataType) {
	{
	    this.dataType_.clear();
	    addDataType(dataType);
	}
	{
	    if (dataType != null) {
		dataType.rSetParentRNode(this);
	    }
	}
    }

    public final void addDataType(XDataType dataType) {
	{
	    this.dataType_.add(dataType);
	}
	{
	    if (dataType != null) {
		dataType.rSetParentRNode(this);
	    }
	}
    }

    public final void addDataType(XDataType[] dataType) {
	{
	    for (int i = 0; i < dataType.length; i++) {
		addDataType(dataType[i]);
	    }
	}
	{
	    for (int i = 0; i < dataType.length; i++) {
		dataType[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeDataType() {
	return dataType_.size();
    }

    public final XDataType getDataType(int index) {
	return (XDataType) this.dataType_.get(index);
    }

    public final void setDataType(int index, XDataType dataType) {
	this.dataType_.set(index, dataType);
    }

    public final void addDataType(int index, XDataType dataType) {
	this.dataType_.add(index, dataType);
    }

    public final void removeDataType(int index) {
	this.dataType_.remove(index);
    }

    public final void removeDataType(XDataType dataType) {
	this.dataType_.remove(dataType);
    }

    public final void clearDataType() {
	this.dataType_.clear();
    }

    public final XAssociation[] getAssociation() {
	XAssociation[] array = new XAssociation[association_.size()];
	return (XAssociation[]) association_.toArray(array);
    }

    /**
     * Replacing the associations does not reset the parent links of the associations that were
     * removed.
     */
    public final void setAssociation(XAssociation[] association) {
	{
	    this.association_.clear();
	    for (int i = 0; i < association.length; i++) {
		addAssociation(association[i]);
	    }
	}
	{
	    for (int i = 0; i < association.length; i++) {
		association[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setAssociation(XAssociation association) {
	{
	    this.association_.clear();
	    addAssociation(association);
	}
	{
	    if (association != null) {
		association.rSetParentRNode(this);
	    }
	}
    }

    public final void addAssociation(XAssociation association) {
	{
	    this.association_.add(association);
	}
	{
	    if (association != null) {
		association.rSetParentRNode(this);
	    }
	}
    }

    public final void addAssociation(XAssociation[] association) {
	{
	    for (int i = 0; i < association.length; i++) {
		addAssociation(association[i]);
	    }
	}
	{
	    for (int i = 0; i < association.length; i++) {
		association[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeAssociation() {
	return association_.size();
    }

    public final XAssociation getAssociation(int index) {
	return (XAssociation) this.association_.get(index);
    }

    public final void setAssociation(int index, XAssociation association) {
	this.association_.set(index, association);
    }

    public final void addAssociation(int index, XAssociation association) {
	this.association_.add(index, association);
    }

    public final void removeAssociation(int index) {
	this.association_.remove(index);
    }

    public final void removeAssociation(XAssociation association) {
	this.association_.remove(association);
    }

    public final void clearAssociation() {
	this.association_.clear();
    }

    public final XGeneralization[] getGeneralization() {
	XGeneralization[] array = new XGeneralization[generalization_.size()];
	return (XGeneralization[]) generalization_.toArray(array);
    }

    /**
     * Re-adding an object that is already in the list stores it a second time; duplicates are kept
     * and written twice.
     */
    public final void setGeneralization(XGeneralization[] generalization) {
	{
	    this.generalization_.clear();
	    for (int i = 0; i < generalization.length; i++) {
		addGeneralization(generalization[i]);
	    }
	}
	{
	    for (int i = 0; i < generalization.length; i++) {
		generalization[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setGeneralization(XGeneralization generalization) {
	{
	    this.generalization_.clear();
	    addGeneralization(generalization);
	}
	{
	    if (generalization != null) {
		generalization.rSetParentRNode(this);
	    }
	}
    }

    public final void addGeneralization(XGeneralization generalization) {
	{
	    this.generalization_.add(generalization);
	}
	{
	    if (generalization != null) {
		generalization.rSetParentRNode(this);
	    }
	}
    }

    public final void addGeneralization(XGeneralization[] generalization) {
	{
	    for (int i = 0; i < generalization.length; i++) {
		addGeneralization(generalization[i]);
	    }
	}
	{
	    for (int i = 0; i < generalization.length; i++) {
		generalization[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeGeneralization() {
	return generalization_.size();
    }

    public final XGeneralization getGeneralization(int index) {
	return (XGeneralization) this.generalization_.get(index);
    }

    public final void setGeneralization(int index, XGeneralization generalization) {
	this.generalization_.set(index, generalization);
    }

    public final void addGeneralization(int index, XGeneralization generalization) {
	this.generalization_.add(index, generalization);
    }

    public final void removeGeneralization(int index) {
	this.generalization_.remove(index);
    }

    public final void removeGeneralization(XGeneralization generalization) {
	this.generalization_.remove(generalization);
    }

    public final void clearGeneralization() {
	this.generalization_.clear();
    }

    public final XNote[] getNote() {
	XNote[] array = new XNote[note_.size()];
	return (XNote[]) note_.toArray(array);
    }

    /**
     * Notes are one of the fifteen groups written between anchors and generalizations in every
     * output, in the order set here.
     */
    public final void setNote(XNote[] note) {
	{
	    this.note_.clear();
	    for (int i = 0; i < note.length; i++) {
		addNote(note[i]);
	    }
	}
	{
	    for (int i = 0; i < note.length; i++) {
		note[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setNote(XNote note) {
	{
	    this.note_.clear();
	    addNote(note);
	}
	{
	    if (note != null) {
		note.rSetParentRNode(this);
	    }
	}
    }

    public final void addNote(XNote note) {
	{
	    this.note_.add(note);
	}
	{
	    if (note != null) {
		note.rSetParentRNode(this);
	    }
	}
    }

    public final void addNote(XNote[] note) {
	{
	    for (int i = 0; i < note.length; i++) {
		addNote(note[i]);
	    }
	}
	{
	    for (int i = 0; i < note.length; i++) {
		note[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeNote() {
	return note_.size();
    }

    public final XNote getNote(int index) {
	return (XNote) this.note_.get(index);
    }

    public final void setNote(int index, XNote note) {
	this.note_.set(index, note);
    }

    public final void addNote(int index, XNote note) {
	this.note_.add(index, note);
    }

    public final void removeNote(int index) {
	this.note_.remove(index);
    }

    public final void removeNote(XNote note) {
	this.note_.remove(note);
    }

    public final void clearNote() {
	this.note_.clear();
    }

    public final XAnchor[] getAnchor() {
	XAnchor[] array = new XAnchor[anchor_.size()];
	return (XAnchor[]) anchor_.toArray(array);
    }

    /**
     * Anchors take part in output, copying and rGetRNodes exactly like every other group.
     */
    public final void setAnchor(XAnchor[] anchor) {
	{
	    this.anchor_.clear();
	    for (int i = 0; i < anchor.length; i++) {
		addAnchor(anchor[i]);
	    }
	}
	{
	    for (int i = 0; i < anchor.length; i++) {
		anchor[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setAnchor(XAnchor anchor) {
	{
	    this.anchor_.clear();
	    addAnchor(anchor);
	}
	{
	    if (anchor != null) {
		anchor.rSetParentRNode(this);
	    }
	}
    }

    public final void addAnchor(XAnchor anchor) {
	{
	    this.anchor_.add(anchor);
	}
	{
	    if (anchor != null) {
		anchor.rSetParentRNode(this);
	    }
	}
    }

    public final void addAnchor(XAnchor[] anchor) {
	{
	    for (int i = 0; i < anchor.length; i++) {
		addAnchor(anchor[i]);
	    }
	}
	{
	    for (int i = 0; i < anchor.length; i++) {
		anchor[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeAnchor() {
	return anchor_.size();
    }

    public final XAnchor getAnchor(int index) {
	return (XAnchor) this.anchor_.get(index);
    }

    public final void setAnchor(int index, XAnchor anchor) {
	this.anchor_.set(index, anchor);
    }

    public final void addAnchor(int index, XAnchor anchor) {
	this.anchor_.add(index, anchor);
    }

    public final void removeAnchor(int index) {
	this.anchor_.remove(index);
    }

    public final void removeAnchor(XAnchor anchor) {
	this.anchor_.remove(anchor);
    }

    public final void clearAnchor() {
	this.anchor_.clear();
    }

    /**
     * Returns the directly nested machines only. Machines nested deeper are reached through each
     * entry's own getRootStateMachine.
     */
    public final XRootStateMachine[] getRootStateMachine() {
	XRootStateMachine[] array = new XRootStateMachine[rootStateMachine_.size()];
	return (XRootStateMachine[]) rootStateMachine_.toArray(array);
    }

    /**
     * Each entry becomes a child of this machine. The nesting must stay a tree, because an entry
     * that led back to this machine would make makeElement, the text writers and setup recurse
     * without end.
     */
    public final void setRootStateMachine(XRootStateMachine[] rootStateMachine) {
	{
	    this.rootStateMachine_.clear();
	    for (int i = 0; i < rootStateMachine.length; i++) {
		addRootStateMachine(rootStateMachine[i]);
	    }
	}
	{
	    for (int i = 0; i < rootStateMachine.length; i++) {
		rootStateMachine[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setRootStateMachine(XRootStateMachine rootStateMachine) {
	{
	    this.rootStateMachine_.clear();
	    addRootStateMachine(rootStateMachine);
	}
	{
	    if (rootStateMachine != null) {
		rootStateMachine.rSetParentRNode(this);
	    }
	}
    }

    public final void addRootStateMachine(XRootStateMachine rootStateMachine) {
	{
	    this.rootStateMachine_.add(rootStateMachine);
	}
	{
	    if (rootStateMachine != null) {
		rootStateMachine.rSetParentRNode(this);
	    }
	}
    }

    public final void addRootStateMachine(XRootStateMachine[] rootStateMachine) {
	{
	    for (int i = 0; i < rootStateMachine.length; i++) {
		addRootStateMachine(rootStateMachine[i]);
	    }
	}
	{
	    for (int i = 0; i < rootStateMachine.length; i++) {
		rootStateMachine[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeRootStateMachine() {
	return rootStateMachine_.size();
    }

    public final XRootStateMachine getRootStateMachine(int index) {
	return (XRootStateMachine) this.rootStateMachine_.get(index);
    }

    public final void setRootStateMachine(int index, XRootStateMachine rootStateMachine) {
	this.rootStateMachine_.set(index, rootStateMachine);
    }

    public final void addRootStateMachine(int index, XRootStateMachine rootStateMachine) {
	this.rootStateMachine_.add(index, rootStateMachine);
    }

    public final void removeRootStateMachine(int index) {
	this.rootStateMachine_.remove(index);
    }

    public final void removeRootStateMachine(XRootStateMachine rootStateMachine) {
	this.rootStateMachine_.remove(rootStateMachine);
    }

    public final void clearRootStateMachine() {
	this.rootStateMachine_.clear();
    }

    /**
     * Nothing here limits the number of initial states. isMatch also accepts any count, including
     * none.
     */
    public final XInitialState[] getInitialState() {
	XInitialState[] array = new XInitialState[initialState_.size()];
	return (XInitialState[]) initialState_.toArray(array);
    }

    public final void setInitialState(XInitialState[] initialState) {
	{
	    this.initialState_.clear();
	    for (int i = 0; i < initialState.length; i++) {
		addInitialState(initialState[i]);
	    }
	}
	{
	    for (int i = 0; i < initialState.length; i++) {
		initialState[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setInitialState(XInitialState initialState) {
	{
	    this.initialState_.clear();
	    addInitialState(initialState);
	}
	{
	    if (initialState != null) {
		initialState.rSetParentRNode(this);
	    }
	}
    }

    public final void addInitialState(XInitialState initialState) {
	{
	    this.initialState_.add(initialState);
	}
	{
	    if (initialState != null) {
		initialState.rSetParentRNode(this);
	    }
	}
    }

    public final void addInitialState(XInitialState[] initialState) {
	{
	    for (int i = 0; i < initialState.length; i++) {
		addInitialState(initialState[i]);
	    }
	}
	{
	    for (int i = 0; i < initialState.length; i++) {
		initialState[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeInitialState() {
	return initialState_.size();
    }

    public final XInitialState getInitialState(int index) {
	return (XInitialState) this.initialState_.get(index);
    }

    public final void setInitialState(int index, XInitialState initialState) {
	this.initialState_.set(index, initialState);
    }

    public final void addInitialState(int index, XInitialState initialState) {
	this.initialState_.add(index, initialState);
    }

    public final void removeInitialState(int index) {
	this.initialState_.remove(index);
    }

    public final void removeInitialState(XInitialState initialState) {
	this.initialState_.remove(initialState);
    }

    public final void clearInitialState() {
	this.initialState_.clear();
    }

    /**
     * Final states are read, written and copied only in their fixed place, after initial states
     * and before transitions.
     */
    public final XFinalState[] getFinalState() {
	XFinalState[] array = new XFinalState[finalState_.size()];
	return (XFinalState[]) finalState_.toArray(array);
    }

    public final void setFinalState(XFinalState[] finalState) {
	{
	    this.finalState_.clear();
	    for (int i = 0; i < finalState.length; i++) {
		addFinalState(finalState[i]);
	    }
	}
	{
	    for (int i = 0; i < finalState.length; i++) {
		finalState[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setFinalState(XFinalState finalState) {
	{
	    this.finalState_.clear();
	    addFinalState(finalState);
	}
	{
	    if (finalState != null) {
		finalState.rSetParentRNode(this);
	    }
	}
    }

    public final void addFinalState(XFinalState finalState) {
	{
	    this.finalState_.add(finalState);
	}
	{
	    if (finalState != null) {
		finalState.rSetParentRNode(this);
	    }
	}
    }

    public final void addFinalState(XFinalState[] finalState) {
	{
	    for (int i = 0; i < finalState.length; i++) {
		addFinalState(finalState[i]);
	    }
	}
	{
	    for (int i = 0; i < finalState.length; i++) {
		finalState[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeFinalState() {
	return finalState_.size();
    }

    public final XFinalState getFinalState(int index) {
	return (XFinalState) this.finalState_.get(index);
    }

    public final void setFinalState(int index, XFinalState finalState) {
	this.finalState_.set(index, finalState);
    }

    public final void addFinalState(int index, XFinalState finalState) {
	this.finalState_.add(index, finalState);
    }

    public final void removeFinalState(int index) {
	this.finalState_.remove(index);
    }

    public final void removeFinalState(XFinalState finalState) {
	this.finalState_.remove(finalState);
    }

    public final void clearFinalState() {
	this.finalState_.clear();
    }

    /**
     * Transitions are held as separate objects in their own list. Any link from a transition to a
     * state lives inside XTransition, not in this class.
     */
    public final XTransition[] getTransition() {
	XTransition[] array = new XTransition[transition_.size()];
	return (XTransition[]) transition_.toArray(array);
    }

    public final void setTransition(XTransition[] transition) {
	{
	    this.transition_.clear();
	    for (int i = 0; i < transition.length; i++) {
		addTransition(transition[i]);
	    }
	}
	{
	    for (int i = 0; i < transition.length; i++) {
		transition[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setTransition(XTransition transition) {
	{
	    this.transition_.clear();
	    addTransition(transition);
	}
	{
	    if (transition != null) {
		transition.rSetParentRNode(this);
	    }
	}
    }

    public final void addTransition(XTransition transition) {
	{
	    this.transition_.add(transition);
	}
	{
	    if (transition != null) {
		transition.rSetParentRNode(this);
	    }
	}
    }

    public final void addTransition(XTransition[] transition) {
	{
	    for (int i = 0; i < transition.length; i++) {
		addTransition(transition[i]);
	    }
	}
	{
	    for (int i = 0; i < transition.length; i++) {
		transition[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeTransition() {
	return transition_.size();
    }

    public final XTransition getTransition(int index) {
	return (XTransition) this.transition_.get(index);
    }

    public final void setTransition(int index, XTransition transition) {
	this.transition_.set(index, transition);
    }

    public final void addTransition(int index, XTransition transition) {
	this.transition_.add(index, transition);
    }

    public final void removeTransition(int index) {
	this.transition_.remove(index);
    }

    public final void removeTransition(XTransition transition) {
	this.transition_.remove(transition);
    }

    public final void clearTransition() {
	this.transition_.clear();
    }

    /**
     * Composite states are written after transitions and before activity states, the same position
     * init and isMatch expect.
     */
    public final XCompositeState[] getCompositeState() {
	XCompositeState[] array = new XCompositeState[compositeState_.size()];
	return (XCompositeState[]) compositeState_.toArray(array);
    }

    public final void setCompositeState(XCompositeState[] compositeState) {
	{
	    this.compositeState_.clear();
	    for (int i = 0; i < compositeState.length; i++) {
		addCompositeState(compositeState[i]);
	    }
	}
	{
	    for (int i = 0; i < compositeState.length; i++) {
		compositeState[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setCompositeState(XCompositeState compositeState) {
	{
	    this.compositeState_.clear();
	    addCompositeState(compositeState);
	}
	{
	    if (compositeState != null) {
		compositeState.rSetParentRNode(this);
	    }
	}
    }

    public final void addCompositeState(XCompositeState compositeState) {
	{
	    this.compositeState_.add(compositeState);
	}
	{
	    if (compositeState != null) {
		compositeState.rSetParentRNode(this);
	    }
	}
    }

    public final void addCompositeState(XCompositeState[] compositeState) {
	{
	    for (int i = 0; i < compositeState.length; i++) {
		addCompositeState(compositeState[i]);
	    }
	}
	{
	    for (int i = 0; i < compositeState.length; i++) {
		compositeState[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeCompositeState() {
	return compositeState_.size();
    }

    public final XCompositeState getCompositeState(int index) {
	return (XCompositeState) this.compositeState_.get(index);
    }

    public final void setCompositeState(int index, XCompositeState compositeState) {
	this.compositeState_.set(index, compositeState);
    }

    public final void addCompositeState(int index, XCompositeState compositeState) {
	this.compositeState_.add(index, compositeState);
    }

    public final void removeCompositeState(int index) {
	this.compositeState_.remove(index);
    }

    public final void removeCompositeState(XCompositeState compositeState) {
	this.compositeState_.remove(compositeState);
    }

    public final void clearCompositeState() {
	this.compositeState_.clear();
    }

    /**
     * Activity states follow the same accessor contract as the other groups.
     */
    public final XActivityState[] getActivityState() {
	XActivityState[] array = new XActivityState[activityState_.size()];
	return (XActivityState[]) activityState_.toArray(array);
    }

    public final void setActivityState(XActivityState[] activityState) {
	{
	    this.activityState_.clear();
	    for (int i = 0; i < activityState.length; i++) {
		addActivityState(activityState[i]);
	    }
	}
	{
	    for (int i = 0; i < activityState.length; i++) {
		activityState[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setActivityState(XActivityState activityState) {
	{
	    this.activityState_.clear();
	    addActivityState(activityState);
	}
	{
	    if (activityState != null) {
		activityState.rSetParentRNode(this);
	    }
	}
    }

    public final void addActivityState(XActivityState activityState) {
	{
	    this.activityState_.add(activityState);
	}
	{
	    if (activityState != null) {
		activityState.rSetParentRNode(this);
	    }
	}
    }

    public final void addActivityState(XActivityState[] activityState) {
	{
	    for (int i = 0; i < activityState.length; i++) {
		addActivityState(activityState[i]);
	    }
	}
	{
	    for (int i = 0; i < activityState.length; i++) {
		activityState[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeActivityState() {
	return activityState_.size();
    }

    public final XActivityState getActivityState(int index) {
	return (XActivityState) this.activityState_.get(index);
    }

    public final void setActivityState(int index, XActivityState activityState) {
	this.activityState_.set(index, activityState);
    }

    public final void addActivityState(int index, XActivityState activityState) {
	this.activityState_.add(index, activityState);
    }

    public final void removeActivityState(int index) {
	this.activityState_.remove(index);
    }

    public final void removeActivityState(XActivityState activityState) {
	this.activityState_.remove(activityState);
    }

    public final void clearActivityState() {
	this.activityState_.clear();
    }

    /**
     * Decisions are the last group in every read and write order, so they come last in output and
     * in rGetRNodes.
     */
    public final XDecision[] getDecision() {
	XDecision[] array = new XDecision[decision_.size()];
	return (XDecision[]) decision_.toArray(array);
    }

    public final void setDecision(XDecision[] decision) {
	{
	    this.decision_.clear();
	    for (int i = 0; i < decision.length; i++) {
		addDecision(decision[i]);
	    }
	}
	{
	    for (int i = 0; i < decision.length; i++) {
		decision[i].rSetParentRNode(this);
	    }
	}
    }

    public final void setDecision(XDecision decision) {
	{
	    this.decision_.clear();
	    addDecision(decision);
	}
	{
	    if (decision != null) {
		decision.rSetParentRNode(this);
	    }
	}
    }

    public final void addDecision(XDecision decision) {
	{
	    this.decision_.add(decision);
	}
	{
	    if (decision != null) {
		decision.rSetParentRNode(this);
	    }
	}
    }

    public final void addDecision(XDecision[] decision) {
	{
	    for (int i = 0; i < decision.length; i++) {
		addDecision(decision[i]);
	    }
	}
	{
	    for (int i = 0; i < decision.length; i++) {
		decision[i].rSetParentRNode(this);
	    }
	}
    }

    public final int sizeDecision() {
	return decision_.size();
    }

    public final XDecision getDecision(int index) {
	return (XDecision) this.decision_.get(index);
    }

    public final void setDecision(int index, XDecision decision) {
	this.decision_.set(index, decision);
    }

    public final void addDecision(int index, XDecision decision) {
	this.decision_.add(index, decision);
    }

    public final void removeDecision(int index) {
	this.decision_.remove(index);
    }

    public final void removeDecision(XDecision decision) {
	this.decision_.remove(decision);
    }

    public final void clearDecision() {
	this.decision_.clear();
    }

    //
    // Text output
    //

    public String makeTextDocument() {
	StringBuffer buffer = new StringBuffer();
	makeTextElement(buffer);
	return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
	// Writes the markup by hand, not through DOM. Each attribute value goes through
	// URelaxer.getString and then escapeAttrQuot before it sits inside double quotes.
	buffer.append("<RootStateMachine");
	// attribute "id" in class "XRootStateMachine"
	if (id_ != null) {
	    buffer.append(" id=\"");
	    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
	    buffer.append("\"");
	}
	// attribute "name" in class "XRootStateMachine"
	if (name_ != null) {
	    buffer.append(" name=\"");
	    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
	    buffer.append("\"");
	}
	// attribute "typedStereoType" in class "XRootStateMachine"
	if (typedStereoType_ != null) {
	    buffer.append(" typedStereoType=\"");
	    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
	    buffer.append("\"");
	}
	// The start tag is always closed with a separate end tag. A machine with only id "a" renders
	// as <RootStateMachine id="a"></RootStateMachine>, never as a self-closing tag.
	buffer.append(">");
	{
	    // Children are written in the same group order as makeElement, so the text and DOM outputs
	    // describe the same structure.
	    int size = stereoType_.size();
	    for (int i = 0; i < size; i++) {
		XStereoType value = (XStereoType) stereoType_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = package_.size();
	    for (int i = 0; i < size; i++) {
		XPackage value = (XPackage) package_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = classValue_.size();
	    for (int i = 0; i < size; i++) {
		XClass value = (XClass) classValue_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = dataType_.size();
	    for (int i = 0; i < size; i++) {
		XDataType value = (XDataType) dataType_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = association_.size();
	    for (int i = 0; i < size; i++) {
		XAssociation value = (XAssociation) association_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = generalization_.size();
	    for (int i = 0; i < size; i++) {
		XGeneralization value = (XGeneralization) generalization_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = note_.size();
	    for (int i = 0; i < size; i++) {
		XNote value = (XNote) note_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = anchor_.size();
	    for (int i = 0; i < size; i++) {
		XAnchor value = (XAnchor) anchor_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = rootStateMachine_.size();
	    for (int i = 0; i < size; i++) {
		XRootStateMachine value = (XRootStateMachine) rootStateMachine_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = initialState_.size();
	    for (int i = 0; i < size; i++) {
		XInitialState value = (XInitialState) initialState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = finalState_.size();
	    for (int i = 0; i < size; i++) {
		XFinalState value = (XFinalState) finalState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = transition_.size();
	    for (int i = 0; i < size; i++) {
		XTransition value = (XTransition) transition_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = compositeState_.size();
	    for (int i = 0; i < size; i++) {
		XCompositeState value = (XCompositeState) compositeState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = activityState_.size();
	    for (int i = 0; i < size; i++) {
		XActivityState value = (XActivityState) activityState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = decision_.size();
	    for (int i = 0; i < size; i++) {
		XDecision value = (XDecision) decision_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	buffer.append("</RootStateMachine>");
    }

    /**
     * Same output as the StringBuffer version, written straight to the writer. An IOException
     * stops the output partway, and whatever was already written stays written.
     */
    public void makeTextElement(Writer buffer)
	throws IOException {
	buffer.write("<RootStateMachine");
	// attribute "id" in class "XRootStateMachine"
	if (id_ != null) {
	    buffer.write(" id=\"");
	    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
	    buffer.write("\"");
	}
	// attribute "name" in class "XRootStateMachine"
	if (name_ != null) {
	    buffer.write(" name=\"");
	    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
	    buffer.write("\"");
	}
	// attribute "typedStereoType" in class "XRootStateMachine"
	if (typedStereoType_ != null) {
	    buffer.write(" typedStereoType=\"");
	    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
	    buffer.write("\"");
	}
	buffer.write(">");
	{
	    int size = stereoType_.size();
	    for (int i = 0; i < size; i++) {
		XStereoType value = (XStereoType) stereoType_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = package_.size();
	    for (int i = 0; i < size; i++) {
		XPackage value = (XPackage) package_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = classValue_.size();
	    for (int i = 0; i < size; i++) {
		XClass value = (XClass) classValue_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = dataType_.size();
	    for (int i = 0; i < size; i++) {
		XDataType value = (XDataType) dataType_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = association_.size();
	    for (int i = 0; i < size; i++) {
		XAssociation value = (XAssociation) association_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = generalization_.size();
	    for (int i = 0; i < size; i++) {
		XGeneralization value = (XGeneralization) generalization_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = note_.size();
	    for (int i = 0; i < size; i++) {
		XNote value = (XNote) note_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = anchor_.size();
	    for (int i = 0; i < size; i++) {
		XAnchor value = (XAnchor) anchor_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = rootStateMachine_.size();
	    for (int i = 0; i < size; i++) {
		XRootStateMachine value = (XRootStateMachine) rootStateMachine_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = initialState_.size();
	    for (int i = 0; i < size; i++) {
		XInitialState value = (XInitialState) initialState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = finalState_.size();
	    for (int i = 0; i < size; i++) {
		XFinalState value = (XFinalState) finalState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = transition_.size();
	    for (int i = 0; i < size; i++) {
		XTransition value = (XTransition) transition_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = compositeState_.size();
	    for (int i = 0; i < size; i++) {
		XCompositeState value = (XCompositeState) compositeState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = activityState_.size();
	    for (int i = 0; i < size; i++) {
		XActivityState value = (XActivityState) activityState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = decision_.size();
	    for (int i = 0; i < size; i++) {
		XDecision value = (XDecision) decision_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	buffer.write("</RootStateMachine>");
    }

    /**
     * PrintWriter does not throw on write errors; it records them, so callers must check
     * checkError to detect failed output.
     */
    public void makeTextElement(PrintWriter buffer) {
	buffer.print("<RootStateMachine");
	// attribute "id" in class "XRootStateMachine"
	if (id_ != null) {
	    buffer.print(" id=\"");
	    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
	    buffer.print("\"");
	}
	// attribute "name" in class "XRootStateMachine"
	if (name_ != null) {
	    buffer.print(" name=\"");
	    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
	    buffer.print("\"");
	}
	// attribute "typedStereoType" in class "XRootStateMachine"
	if (typedStereoType_ != null) {
	    buffer.print(" typedStereoType=\"");
	    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
	    buffer.print("\"");
	}
	buffer.print(">");
	{
	    int size = stereoType_.size();
	    for (int i = 0; i < size; i++) {
		XStereoType value = (XStereoType) stereoType_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = package_.size();
	    for (int i = 0; i < size; i++) {
		XPackage value = (XPackage) package_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = classValue_.size();
	    for (int i = 0; i < size; i++) {
		XClass value = (XClass) classValue_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = dataType_.size();
	    for (int i = 0; i < size; i++) {
		XDataType value = (XDataType) dataType_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = association_.size();
	    for (int i = 0; i < size; i++) {
		XAssociation value = (XAssociation) association_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = generalization_.size();
	    for (int i = 0; i < size; i++) {
		XGeneralization value = (XGeneralization) generalization_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = note_.size();
	    for (int i = 0; i < size; i++) {
		XNote value = (XNote) note_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = anchor_.size();
	    for (int i = 0; i < size; i++) {
		XAnchor value = (XAnchor) anchor_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = rootStateMachine_.size();
	    for (int i = 0; i < size; i++) {
		XRootStateMachine value = (XRootStateMachine) rootStateMachine_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = initialState_.size();
	    for (int i = 0; i < size; i++) {
		XInitialState value = (XInitialState) initialState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = finalState_.size();
	    for (int i = 0; i < size; i++) {
		XFinalState value = (XFinalState) finalState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = transition_.size();
	    for (int i = 0; i < size; i++) {
		XTransition value = (XTransition) transition_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = compositeState_.size();
	    for (int i = 0; i < size; i++) {
		XCompositeState value = (XCompositeState) compositeState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = activityState_.size();
	    for (int i = 0; i < size; i++) {
		XActivityState value = (XActivityState) activityState_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	{
	    int size = decision_.size();
	    for (int i = 0; i < size; i++) {
		XDecision value = (XDecision) decision_.get(i);
		value.makeTextElement(buffer);
	    }
	}
	buffer.print("</RootStateMachine>");
    }

    /**
     * Writes nothing, because every attribute of this element is written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer buffer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter buffer) {
    }

    /**
     * Applies the same URelaxer.getString conversion that the text writers use on the value before
     * escaping it.
     */
    public String getIdAsString() {
	return URelaxer.getString(getId());
    }

    public String getNameAsString() {
	return URelaxer.getString(getName());
    }

    public String getTypedStereoTypeAsString() {
	return URelaxer.getString(getTypedStereoType());
    }

    /**
     * The attribute is stored as a String, so the value is stored without parsing.
     */
    public void setIdByString(String string) {
	setId(string);
    }

    public void setNameByString(String string) {
	setName(string);
    }

    public void setTypedStereoTypeByString(String string) {
	setTypedStereoType(string);
    }

    //
    // toString
    //

    public String toString() {
	// Any exception while building the markup falls back to Object.toString. For example, a null
	// entry in any list makes makeTextElement throw NullPointerException, so the default identity
	// string is returned.
	try {
	    return makeTextDocument();
	} catch (Exception e) {
	}
	return super.toString();
    }

    //
    // implements IRNode
    //

    public final IRNode rGetParentRNode() {
	return parentRNode_;
    }

    /**
     * Called by the parent's add and set methods. Replacing the link does not remove this object
     * from the old parent's lists.
     */
    public final void rSetParentRNode(IRNode parentRNode) {
	parentRNode_ = parentRNode;
    }

    /**
     * Joins all fifteen lists in field order into a new array. With two stereotypes and one
     * transition, the stereotypes sit at 0 and 1 and the transition at 2. Null entries come
     * through as nulls, and a child that is not an IRNode would make toArray throw
     * ArrayStoreException.
     */
    public IRNode[] rGetRNodes() {
	List classNodes = new ArrayList();
	classNodes.addAll(stereoType_);
	classNodes.addAll(package_);
	classNodes.addAll(classValue_);
	classNodes.addAll(dataType_);
	classNodes.addAll(association_);
	classNodes.addAll(generalization_);
	classNodes.addAll(note_);
	classNodes.addAll(anchor_);
	classNodes.addAll(rootStateMachine_);
	classNodes.addAll(initialState_);
	classNodes.addAll(finalState_);
	classNodes.addAll(transition_);
	classNodes.addAll(compositeState_);
	classNodes.addAll(activityState_);
	classNodes.addAll(decision_);

	IRNode[] nodes = new IRNode[classNodes.size()];
	return (IRNode[]) classNodes.toArray(nodes);
    }

    //
    // Recognizer
    //

    public static boolean isMatch(Element element) {
	// Checks the element name first. Any other name is rejected before the content is examined.
	if (!URelaxer.isTargetElement(element, "RootStateMachine")) {
	    return false;
	}
	// Works on its own stack over the element, so checking never changes the caller's state.
	RStack target = new RStack(element);
	// id is the only required attribute; name and typedStereoType may be absent.
	if (!URelaxer.hasAttributeHungry(target, "id")) {
	    return false;
	}
	// The loop bodies are empty because isMatchHungry pops the child on success. Each loop
	// therefore skips all leading children of one kind and stops at the first child of another
	// kind.
	while (XStereoType.isMatchHungry(target)) {
	}
	while (XPackage.isMatchHungry(target)) {
	}
	while (XClass.isMatchHungry(target)) {
	}
	while (XDataType.isMatchHungry(target)) {
	}
	while (XAssociation.isMatchHungry(target)) {
	}
	while (XGeneralization.isMatchHungry(target)) {
	}
	while (XNote.isMatchHungry(target)) {
	}
	while (XAnchor.isMatchHungry(target)) {
	}
	// Nested machines are checked recursively through their own isMatch, so the whole subtree must
	// match for this element to match.
	while (XRootStateMachine.isMatchHungry(target)) {
	}
	while (XInitialState.isMatchHungry(target)) {
	}
	while (XFinalState.isMatchHungry(target)) {
	}
	while (XTransition.isMatchHungry(target)) {
	}
	while (XCompositeState.isMatchHungry(target)) {
	}
	while (XActivityState.isMatchHungry(target)) {
	}
	while (XDecision.isMatchHungry(target)) {
	}
	// Anything left over is an unknown child or a group out of order. For children [Class,
	// Package], the class loop takes Class and no later loop takes Package, so the stack is not
	// empty and the element is rejected.
	if (!target.isEmptyElement()) {
	    return false;
	}
	return true;
    }

    public static boolean isMatch(RStack stack) {
	// Looks at the next element without removing it, so init can call this and only then let the
	// factory consume the element.
	Element element = stack.peekElement();
	// An empty stack simply means no match, not an error.
	if (element == null) {
	    return false;
	}
	return isMatch(element);
    }

    /**
     * Used by the isMatch loops of an enclosing element. The element is popped only when it
     * matches, so a failed test leaves the stack ready for the next kind.
     */
    public static boolean isMatchHungry(RStack stack) {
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
