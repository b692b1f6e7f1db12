/*
 * Maps a "Package" XML element to and from an object holding three string attributes (id, name,
 * typedStereoType) and nine ordered lists of child nodes. Input arrives by parsing: File, URL,
 * string, stream and reader sources become a DOM Document, whose root element goes to init, which
 * reads the children off an RStack in a fixed type order. Input can also come from copying another
 * instance or from the list accessors. Output goes back out as a DOM element through makeElement
 * or makeDocument, or as markup text through makeTextElement, in the same child order. The single
 * and array add/set methods record this package as each child's parent, and
 * rGetParentRNode/rGetRNodes expose the result as a tree; the static isMatch methods check an
 * element against the same layout without building objects.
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

/**
 * 
 *         Element declaration for Package.
 * 
 */

@SuppressWarnings({"unchecked", "rawtypes", "serial"})
public class XPackage implements Serializable, Cloneable, IXNamespace, IRNode
{
/**
 *    The internal representation of 'id' of the instance. 
 */
    private String id_;

/**
 *    The internal representation of 'name' of the instance. 
 */
    private String name_;

/**
 *    The internal representation of 'typedStereoType' of the instance. 
 */
    private String typedStereoType_;

/**
 *    The internal representation of 'stereoType' of the instance. 
 */
    private List stereoType_ = new ArrayList();

/**
 *    The internal representation of 'package' of the instance. 
 */
    private List package_ = new ArrayList();

/**
 *    The internal representation of 'class' of the instance. 
 */
    private List classValue_ = new ArrayList();

/**
 *    The internal representation of 'dataType' of the instance. 
 */
    private List dataType_ = new ArrayList();

/**
 *    The internal representation of 'association' of the instance. 
 */
    private List association_ = new ArrayList();

/**
 *    The internal representation of 'generalization' of the instance. 
 */
    private List generalization_ = new ArrayList();

/**
 *    The internal representation of 'note' of the instance. 
 */
    private List note_ = new ArrayList();

/**
 *    The internal representation of 'anchor' of the instance. 
 */
    private List anchor_ = new ArrayList();

/**
 *    The internal representation of 'rootStateMachine' of the instance. 
 */
    private List rootStateMachine_ = new ArrayList();

/**
 *    The internal representation of 'ParentRNode' of the instance. 
 */
    private IRNode parentRNode_;

    // Starts id as an empty string while name and typedStereoType stay null. makeElement writes id
    // without a null check but skips null name and typedStereoType, so a freshly built package
    // still gets an id attribute.
    public XPackage() {
        id_ = "";
    }
    // Deep copy through setup(XPackage): every child is cloned and re-parented to the new
    // instance, while this instance's own parent link stays null until a container adds it.
    public XPackage(XPackage source) {
        setup(source);
    }
    // Takes the element on top of the caller's stack and pops it, so the caller's stack moves past
    // this Package before its next sibling is read.
    public XPackage(RStack stack) {
        setup(stack);
    }
    // Reads the document's root element. No element-name check happens on this path, so callers
    // that need validation run isMatch first.
    public XPackage(Document doc) {
        setup(doc.getDocumentElement());
    }
    // Reads attributes and children directly from the given element through init.
    public XPackage(Element element) {
        setup(element);
    }

    // This and the following parsing constructors only delegate to the matching setup overload, so
    // parser and I/O exceptions reach the caller unchanged.
    public XPackage(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public XPackage(String uri)
        throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public XPackage(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public XPackage(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public XPackage(InputSource is)
        throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public XPackage(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    // Replaces this instance's content with a deep copy of the source. The three strings are
    // shared, which is harmless because Java strings are immutable. Each of the nine lists is
    // cleared and then refilled with clones of the source's children in the same order, so calling
    // this on a populated instance replaces its content instead of appending. Adding the clones
    // through the add methods points each clone's parent at this instance, not at the source.
    public void setup(XPackage source) {
        setId(source.getId());
        setName(source.getName());
        setTypedStereoType(source.getTypedStereoType());
        // The braces give each list its own scope for size, so the nine copy blocks can reuse the
        // same local name.
        stereoType_.clear();{
        int size = source.stereoType_.size();
        for (int i = 0; i < size; i++) {
            // clone returns Object, so the cast restores the element type that the add method
            // requires; each remaining block repeats this for its own child type.
            addStereoType((XStereoType)(source.getStereoType(i).clone()));
        }
}
        package_.clear();{
        int size = source.package_.size();
        for (int i = 0; i < size; i++) {
            addPackage((XPackage)(source.getPackage(i).clone()));
        }
}
        classValue_.clear();{
        int size = source.classValue_.size();
        for (int i = 0; i < size; i++) {
            addClassValue((XClass)(source.getClassValue(i).clone()));
        }
}
        dataType_.clear();{
        int size = source.dataType_.size();
        for (int i = 0; i < size; i++) {
            addDataType((XDataType)(source.getDataType(i).clone()));
        }
}
        association_.clear();{
        int size = source.association_.size();
        for (int i = 0; i < size; i++) {
            addAssociation((XAssociation)(source.getAssociation(i).clone()));
        }
}
        generalization_.clear();{
        int size = source.generalization_.size();
        for (int i = 0; i < size; i++) {
            addGeneralization((XGeneralization)(source.getGeneralization(i).clone()));
        }
}
        note_.clear();{
        int size = source.note_.size();
        for (int i = 0; i < size; i++) {
            addNote((XNote)(source.getNote(i).clone()));
        }
}
        anchor_.clear();{
        int size = source.anchor_.size();
        for (int i = 0; i < size; i++) {
            addAnchor((XAnchor)(source.getAnchor(i).clone()));
        }
}
        rootStateMachine_.clear();{
        int size = source.rootStateMachine_.size();
        for (int i = 0; i < size; i++) {
            addRootStateMachine((XRootStateMachine)(source.getRootStateMachine(i).clone()));
        }
}
    }
    // Unwraps the document and parses its root element.
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    // Funnels all element-based input into init, the one place where attributes and children are
    // read.
    public void setup(Element element) {
        init(element);
    }
    // Pops rather than peeks, which consumes the Package element from the parent's stack. This is
    // the contract init's child loops rely on when the factory builds nested objects from a stack.
    public void setup(RStack stack) {
        init(stack.popElement());
    }

    // Fills this object from the element. It reads the three attributes, then walks a fresh RStack
    // over the element's children in nine passes, one per child type. Each pass clears its list
    // and takes matching children only while they are consecutive. For children [StereoType,
    // Class, Note], the first pass takes the StereoType, the Package pass takes nothing, the Class
    // pass takes the Class, and so on until the Note pass. For [Class, StereoType], the StereoType
    // pass stops at Class, and the StereoType is never read and never reported.
    private void init(Element element) {
        // Children are built through the factory rather than through direct constructors, so
        // whatever the factory returns ends up in the lists.
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        // The stack is local to this call, so consuming children here leaves the element and any
        // outer stack untouched.
        RStack stack = new RStack(element);
        Object item;
        // Attribute values are taken as strings with no conversion, matching the String fields.
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        name_ = URelaxer.getAttributePropertyAsString(element, "name");
        typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
//
// Read the child elements in sequence order.
//
        stereoType_.clear();
        // Each create call must pop the element it reads from the stack; otherwise isMatch would
        // keep seeing the same child and the loop would not end.
        while (XStereoType.isMatch(stack)) {
            item = factory.createXStereoType(stack);
            addStereoType((XStereoType)item);
        }
        package_.clear();
        // Nested packages recurse through this class's own isMatch and the factory, so a whole
        // package tree is built depth-first.
        while (XPackage.isMatch(stack)) {
            item = factory.createXPackage(stack);
            addPackage((XPackage)item);
        }
        classValue_.clear();
        while (XClass.isMatch(stack)) {
            item = factory.createXClass(stack);
            addClassValue((XClass)item);
        }
        dataType_.clear();
        while (XDataType.isMatch(stack)) {
            item = factory.createXDataType(stack);
            addDataType((XDataType)item);
        }
        association_.clear();
        while (XAssociation.isMatch(stack)) {
            item = factory.createXAssociation(stack);
            addAssociation((XAssociation)item);
        }
        generalization_.clear();
        while (XGeneralization.isMatch(stack)) {
            item = factory.createXGeneralization(stack);
            addGeneralization((XGeneralization)item);
        }
        note_.clear();
        while (XNote.isMatch(stack)) {
            item = factory.createXNote(stack);
            addNote((XNote)item);
        }
        anchor_.clear();
        while (XAnchor.isMatch(stack)) {
            item = factory.createXAnchor(stack);
            addAnchor((XAnchor)item);
        }
        // Last pass; anything still left on the stack after this point is ignored by init.
        rootStateMachine_.clear();
        while (XRootStateMachine.isMatch(stack)) {
            item = factory.createXRootStateMachine(stack);
            addRootStateMachine((XRootStateMachine)item);
        }
    }

    // Delegates to the factory's createXPackage(this) instead of Object.clone, so the copy depth
    // is whatever that factory produces from an existing instance.
    public Object clone() {
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        return factory.createXPackage(this);
    }

    // Builds a "Package" DOM element, attaches attributes and all children in the fixed order, and
    // appends it to the parent last. The instanceof check is needed because the DOM returns null
    // from getOwnerDocument when the node is itself a Document, and a Document parent is how
    // makeDocument makes this element the root.
    public void makeElement(Node parent) {
        Document doc;
        if( parent instanceof Document ){
            doc = (Document)parent;
        }else{
            doc = parent.getOwnerDocument();
        }
        // The tag name must stay "Package" to agree with isMatch and with the text output, or
        // re-parsing this output would reject it.
        Element element = doc.createElement( "Package" );
        URelaxer.setAttributePropertyByString(element,
            "id", id_ );
        // Null name and typedStereoType are left out of the element, while id is always passed on.
        if(name_ != null ){
            URelaxer.setAttributePropertyByString(element,
                "name", name_ );
        }
        if(typedStereoType_ != null ){
            URelaxer.setAttributePropertyByString(element,
                "typedStereoType", typedStereoType_ );
        }
        {
            // These nine blocks set the child order in the output, and it must match the order in
            // init and isMatch. A re-read document with children out of that order would drop the
            // misplaced ones.
            int size = stereoType_.size();
            for (int i = 0; i < size; i++) {
                XStereoType value = (XStereoType)stereoType_.get(i);
                // Each child creates its own element and appends it under this one, so the subtree
                // is built from the root down before being attached.
                value.makeElement(element);
            }
        }
        {
            int size = package_.size();
            for (int i = 0; i < size; i++) {
                XPackage value = (XPackage)package_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = classValue_.size();
            for (int i = 0; i < size; i++) {
                XClass value = (XClass)classValue_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = dataType_.size();
            for (int i = 0; i < size; i++) {
                XDataType value = (XDataType)dataType_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = association_.size();
            for (int i = 0; i < size; i++) {
                XAssociation value = (XAssociation)association_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = generalization_.size();
            for (int i = 0; i < size; i++) {
                XGeneralization value = (XGeneralization)generalization_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = note_.size();
            for (int i = 0; i < size; i++) {
                XNote value = (XNote)note_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = anchor_.size();
            for (int i = 0; i < size; i++) {
                XAnchor value = (XAnchor)anchor_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = rootStateMachine_.size();
            for (int i = 0; i < size; i++) {
                XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
                value.makeElement(element);
            }
        }
        // Attaching only after the subtree is complete means a child that throws leaves the parent
        // node unchanged.
        parent.appendChild(element);
    }

    /**
     * 
     * Wrapper method so that you could ask a file to execute setup.
     * 
     */
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses it through the URL overload, so files and URLs
        // share one parsing path.
        setup(file.toURL());
    }

    /**
     * 
     * Wrapper method so that you could ask a file name to execute setup.
     * 
     */
    public void setup(String uri)
        throws IOException, SAXException, ParserConfigurationException {
        // Parses the string as a document location with UJAXP and hands the resulting Document to
        // setup(Document).
        setup(UJAXP.getDocument(uri, 0));
    }

    /**
     * 
     * Wrapper method so that you could ask a URL to execute setup.
     * 
     */
    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        // Fetches and parses the URL's content into a Document, then reads its root element.
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * 
     * Wrapper method so that you could ask a byte stream to execute setup.
     * 
     */
    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        // Parses the byte stream into a Document; the caller keeps ownership of the stream.
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * 
     * Wrapper method so that you could ask a SAX InputSource to execute setup.
     * 
     */
    public void setup(InputSource is)
        throws IOException, SAXException, ParserConfigurationException {
        // Parses from a SAX InputSource, which can carry a system id or an encoding along with its
        // stream.
        setup(UJAXP.getDocument(is, 0));
    }

    /**
     * 
     * Wrapper method so that you could ask a character stream to execute setup.
     * 
     */
    public void setup(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {
        // Parses character data from the reader; the caller keeps ownership of the reader.
        setup(UJAXP.getDocument(reader, 0));
    }

    // Creates an empty Document and passes it to makeElement as the parent, so the Package element
    // becomes the document's root.
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    // Plain accessors with no validation. setId(null) makes makeTextElement omit the id attribute,
    // while isMatch requires id on any element it accepts.
    public final String getId() { return id_; }
    public final void setId(String id) { id_ = id; }

    public final String getName() { return name_; }
    public final void setName(String name) { name_ = name; }

    public final String getTypedStereoType() { return typedStereoType_; }
    public final void setTypedStereoType(String typedStereoType) { typedStereoType_ = typedStereoType; }

    // Returns a new array filled from the list. Resizing or replacing array slots does not affect
    // this package, but the child objects themselves are shared.
    public final XStereoType[] getStereoType() {
        XStereoType[] array = new XStereoType[stereoType_.size()];
        return (XStereoType[])stereoType_.toArray(array);
    }
    // Replaces all stereotypes with the array's entries in array order. Each entry is linked back
    // to this package as its parent.
    public final void setStereoType(XStereoType[] stereoType) {
        stereoType_.clear();{
        for (int i = 0; i < stereoType.length; i++) {
            addStereoType(stereoType[i]);
        }
        for (int i = 0; i < stereoType.length; i++) {
            stereoType[i].rSetParentRNode(this);
        }
}
    }
    // Leaves exactly one entry. A null argument is stored as that entry, and only a non-null value
    // gets the parent link.
    public final void setStereoType(XStereoType stereoType) {
        stereoType_.clear();
        addStereoType(stereoType);
        if( stereoType != null) stereoType.rSetParentRNode(this);
    }
    // Appends in order. init and setup(XPackage) use this method, which is how every parsed or
    // copied stereotype gets this package as its parent.
    public final void addStereoType(XStereoType stereoType) {
        stereoType_.add(stereoType);
        if( stereoType != null) stereoType.rSetParentRNode(this);
    }
    // Appends the array's entries after any existing ones and keeps their order.
    public final void addStereoType(XStereoType[] stereoType) {
        for (int i = 0; i < stereoType.length; i++) {
            addStereoType(stereoType[i]);
        }
        for (int i = 0; i < stereoType.length; i++) {
            stereoType[i].rSetParentRNode(this);
        }
    }
    // These index-based methods work directly on the underlying java.util.List. A bad index throws
    // IndexOutOfBoundsException, and removal by object drops the first entry that equals the
    // argument.
    public final int sizeStereoType() {
        return stereoType_.size(); }
    public final XStereoType getStereoType(int index) {
        return (XStereoType)stereoType_.get(index); }
    public final void setStereoType(int index, XStereoType stereoType) {
        stereoType_.set(index, stereoType); }
    public final void addStereoType(int index, XStereoType stereoType) {
        stereoType_.add(index, stereoType); }
    public final void removeStereoType(int index) {
        stereoType_.remove(index); }
    public final void removeStereoType(XStereoType stereoType) {
        stereoType_.remove(stereoType); }
    public final void clearStereoType() { stereoType_.clear(); }

    // Nested packages use the same accessor pattern as stereotypes. Adding a package here makes
    // this package its parent, so rGetParentRNode on the child leads up the nesting.
    public final XPackage[] getPackage() {
        XPackage[] array = new XPackage[package_.size()];
        return (XPackage[])package_.toArray(array);
    }
    // Clears the nested packages and then adds each array entry in order, setting this package as
    // parent.
    public final void setPackage(XPackage[] packageValue) {
        package_.clear();{
        for (int i = 0; i < packageValue.length; i++) {
            addPackage(packageValue[i]);
        }
        for (int i = 0; i < packageValue.length; i++) {
            packageValue[i].rSetParentRNode(this);
        }
}
    }
    // Leaves a single nested package, linked back to this one when it is non-null.
    public final void setPackage(XPackage packageValue) {
        package_.clear();
        addPackage(packageValue);
        if( packageValue != null) packageValue.rSetParentRNode(this);
    }
    // Used by init and setup(XPackage) for nested packages; it appends and sets the parent link
    // for non-null values.
    public final void addPackage(XPackage packageValue) {
        package_.add(packageValue);
        if( packageValue != null) packageValue.rSetParentRNode(this);
    }
    public final void addPackage(XPackage[] packageValue) {
        for (int i = 0; i < packageValue.length; i++) {
            addPackage(packageValue[i]);
        }
        for (int i = 0; i < packageValue.length; i++) {
            packageValue[i].rSetParentRNode(this);
        }
    }
    // Index-based access to nested packages, with java.util.List bounds and equality rules.
    public final int sizePackage() {
        return package_.size(); }
    public final XPackage getPackage(int index) {
        return (XPackage)package_.get(index); }
    public final void setPackage(int index, XPackage packageValue) {
        package_.set(index, packageValue); }
    public final void addPackage(int index, XPackage packageValue) {
        package_.add(index, packageValue); }
    public final void removePackage(int index) {
        package_.remove(index); }
    public final void removePackage(XPackage packageValue) {
        package_.remove(packageValue); }
    public final void clearPackage() { package_.clear(); }

    // Class children use the same pattern. The field and accessors are named classValue, while the
    // serialized element is whatever XClass writes.
    public final XClass[] getClassValue() {
        XClass[] array = new XClass[classValue_.size()];
        return (XClass[])classValue_.toArray(array);
    }
    // Replaces the class list with the array's entries in order and sets this package as their
    // parent.
    public final void setClassValue(XClass[] classValue) {
        classValue_.clear();{
        for (int i = 0; i < classValue.length; i++) {
            addClassValue(classValue[i]);
        }
        for (int i = 0; i < classValue.length; i++) {
            classValue[i].rSetParentRNode(this);
        }
}
    }
    public final void setClassValue(XClass classValue) {
        classValue_.clear();
        addClassValue(classValue);
        if( classValue != null) classValue.rSetParentRNode(this);
    }
    // Appends one class child and links it to this package when it is non-null.
    public final void addClassValue(XClass classValue) {
        classValue_.add(classValue);
        if( classValue != null) classValue.rSetParentRNode(this);
    }
    public final void addClassValue(XClass[] classValue) {
        for (int i = 0; i < classValue.length; i++) {
            addClassValue(classValue[i]);
        }
        for (int i = 0; i < classValue.length; i++) {
            classValue[i].rSetParentRNode(this);
        }
    }
    // Index-based access to class children, with java.util.List bounds and equality rules.
    public final int sizeClassValue() {
        return classValue_.size(); }
    public final XClass getClassValue(int index) {
        return (XClass)classValue_.get(index); }
    public final void setClassValue(int index, XClass classValue) {
        classValue_.set(index, classValue); }
    public final void addClassValue(int index, XClass classValue) {
        classValue_.add(index, classValue); }
    public final void removeClassValue(int index) {
        classValue_.remove(index); }
    public final void removeClassValue(XClass classValue) {
        classValue_.remove(classValue); }
    public final void clearClassValue() { classValue_.clear(); }

    // Data type children follow the same pattern and come fourth in the child order.
    public final XDataType[] getDataType() {
        XDataType[] array = new XDataType[dataType_.size()];
        return (XDataType[])dataType_.toArray(array);
    }
    public final void setDataType(XDataType[] dataType) {
        dataType_.clear();{
        for (int i = 0; i < dataType.length; i++) {
            addDataType(dataType[i]);
        }
        for (int i = 0; i < dataType.length; i++) {
            dataType[i].rSetParentRNode(this);
        }
}
    }
    public final void setDataType(XDataType dataType) {
        dataType_.clear();
        addDataType(dataType);
        if( dataType != null) dataType.rSetParentRNode(this);
    }
    // Appends a data type and links it back to this package when it is non-null.
    public final void addDataType(XDataType dataType) {
        dataType_.add(dataType);
        if( dataType != null) dataType.rSetParentRNode(this);
    }
    public final void addDataType(XDataType[] dataType) {
        for (int i = 0; i < dataType.length; i++) {
            addDataType(dataType[i]);
        }
        for (int i = 0; i < dataType.length; i++) {
            dataType[i].rSetParentRNode(this);
        }
    }
    public final int sizeDataType() {
        return dataType_.size(); }
    public final XDataType getDataType(int index) {
        return (XDataType)dataType_.get(index); }
    public final void setDataType(int index, XDataType dataType) {
        dataType_.set(index, dataType); }
    public final void addDataType(int index, XDataType dataType) {
        dataType_.add(index, dataType); }
    public final void removeDataType(int index) {
        dataType_.remove(index); }
    public final void removeDataType(XDataType dataType) {
        dataType_.remove(dataType); }
    public final void clearDataType() { dataType_.clear(); }

    // Association children follow the same pattern and come fifth in the child order.
    public final XAssociation[] getAssociation() {
        XAssociation[] array = new XAssociation[association_.size()];
        return (XAssociation[])association_.toArray(array);
    }
    public final void setAssociation(XAssociation[] association) {
        association_.clear();{
        for (int i = 0; i < association.length; i++) {
            addAssociation(association[i]);
        }
        for (int i = 0; i < association.length; i++) {
            association[i].rSetParentRNode(this);
        }
}
    }
    public final void setAssociation(XAssociation association) {
        association_.clear();
        addAssociation(association);
        if( association != null) association.rSetParentRNode(this);
    }
    // Appends an association and links it back to this package when it is non-null.
    public final void addAssociation(XAssociation association) {
        association_.add(association);
        if( association != null) association.rSetParentRNode(this);
    }
    public final void addAssociation(XAssociation[] association) {
        for (int i = 0; i < association.length; i++) {
            addAssociation(association[i]);
        }
        for (int i = 0; i < association.length; i++) {
            association[i].rSetParentRNode(this);
        }
    }
    public final int sizeAssociation() {
        return association_.size(); }
    public final XAssociation getAssociation(int index) {
        return (XAssociation)association_.get(index); }
    public final void setAssociation(int index, XAssociation association) {
        association_.set(index, association); }
    public final void addAssociation(int index, XAssociation association) {
        association_.add(index, association); }
    public final void removeAssociation(int index) {
        association_.remove(index); }
    public final void removeAssociation(XAssociation association) {
        association_.remove(association); }
    public final void clearAssociation() { association_.clear(); }

    // Generalization children follow the same pattern and come sixth in the child order.
    public final XGeneralization[] getGeneralization() {
        XGeneralization[] array = new XGeneralization[generalization_.size()];
        return (XGeneralization[])generalization_.toArray(array);
    }
    public final void setGeneralization(XGeneralization[] generalization) {
        generalization_.clear();{
        for (int i = 0; i < generalization.length; i++) {
            addGeneralization(generalization[i]);
        }
        for (int i = 0; i < generalization.length; i++) {
            generalization[i].rSetParentRNode(this);
        }
}
    }
    public final void setGeneralization(XGeneralization generalization) {
        generalization_.clear();
        addGeneralization(generalization);
        if( generalization != null) generalization.rSetParentRNode(this);
    }
    // Appends a generalization and links it back to this package when it is non-null.
    public final void addGeneralization(XGeneralization generalization) {
        generalization_.add(generalization);
        if( generalization != null) generalization.rSetParentRNode(this);
    }
    public final void addGeneralization(XGeneralization[] generalization) {
        for (int i = 0; i < generalization.length; i++) {
            addGeneralization(generalization[i]);
        }
        for (int i = 0; i < generalization.length; i++) {
            generalization[i].rSetParentRNode(this);
        }
    }
    public final int sizeGeneralization() {
        return generalization_.size(); }
    public final XGeneralization getGeneralization(int index) {
        return (XGeneralization)generalization_.get(index); }
    public final void setGeneralization(int index, XGeneralization generalization) {
        generalization_.set(index, generalization); }
    public final void addGeneralization(int index, XGeneralization generalization) {
        generalization_.add(index, generalization); }
    public final void removeGeneralization(int index) {
        generalization_.remove(index); }
    public final void removeGeneralization(XGeneralization generalization) {
        generalization_.remove(generalization); }
    public final void clearGeneralization() { generalization_.clear(); }

    // Note children follow the same pattern and come seventh in the child order.
    public final XNote[] getNote() {
        XNote[] array = new XNote[note_.size()];
        return (XNote[])note_.toArray(array);
    }
    public final void setNote(XNote[] note) {
        note_.clear();{
        for (int i = 0; i < note.length; i++) {
            addNote(note[i]);
        }
        for (int i = 0; i < note.length; i++) {
            note[i].rSetParentRNode(this);
        }
}
    }
    public final void setNote(XNote note) {
        note_.clear();
        addNote(note);
        if( note != null) note.rSetParentRNode(this);
    }
    // Appends a note and links it back to this package when it is non-null.
    public final void addNote(XNote note) {
        note_.add(note);
        if( note != null) note.rSetParentRNode(this);
    }
    public final void addNote(XNote[] note) {
        for (int i = 0; i < note.length; i++) {
            addNote(note[i]);
        }
        for (int i = 0; i < note.length; i++) {
            note[i].rSetParentRNode(this);
        }
    }
    public final int sizeNote() {
        return note_.size(); }
    public final XNote getNote(int index) {
        return (XNote)note_.get(index); }
    public final void setNote(int index, XNote note) {
        note_.set(index, note); }
    public final void addNote(int index, XNote note) {
        note_.add(index, note); }
    public final void removeNote(int index) {
        note_.remove(index); }
    public final void removeNote(XNote note) {
        note_.remove(note); }
    public final void clearNote() { note_.clear(); }

    // Anchor children follow the same pattern and come eighth in the child order.
    public final XAnchor[] getAnchor() {
        XAnchor[] array = new XAnchor[anchor_.size()];
        return (XAnchor[])anchor_.toArray(array);
    }
    public final void setAnchor(XAnchor[] anchor) {
        anchor_.clear();{
        for (int i = 0; i < anchor.length; i++) {
            addAnchor(anchor[i]);
        }
        for (int i = 0; i < anchor.length; i++) {
            anchor[i].rSetParentRNode(this);
        }
}
    }
    public final void setAnchor(XAnchor anchor) {
        anchor_.clear();
        addAnchor(anchor);
        if( anchor != null) anchor.rSetParentRNode(this);
    }
    // Appends an anchor and links it back to this package when it is non-null.
    public final void addAnchor(XAnchor anchor) {
        anchor_.add(anchor);
        if( anchor != null) anchor.rSetParentRNode(this);
    }
    public final void addAnchor(XAnchor[] anchor) {
        for (int i = 0; i < anchor.length; i++) {
            addAnchor(anchor[i]);
        }
        for (int i = 0; i < anchor.length; i++) {
            anchor[i].rSetParentRNode(this);
        }
    }
    public final int sizeAnchor() {
        return anchor_.size(); }
    public final XAnchor getAnchor(int index) {
        return (XAnchor)anchor_.get(index); }
    public final void setAnchor(int index, XAnchor anchor) {
        anchor_.set(index, anchor); }
    public final void addAnchor(int index, XAnchor anchor) {
        anchor_.add(index, anchor); }
    public final void removeAnchor(int index) {
        anchor_.remove(index); }
    public final void removeAnchor(XAnchor anchor) {
        anchor_.remove(anchor); }
    public final void clearAnchor() { anchor_.clear(); }

    // Root state machine children come last in every ordering: parsing, both kinds of output,
    // rGetRNodes and isMatch.
    public final XRootStateMachine[] getRootStateMachine() {
        XRootStateMachine[] array = new XRootStateMachine[rootStateMachine_.size()];
        return (XRootStateMachine[])rootStateMachine_.toArray(array);
    }
    public final void setRootStateMachine(XRootStateMachine[] rootStateMachine) {
        rootStateMachine_.clear();{
        for (int i = 0; i < rootStateMachine.length; i++) {
            addRootStateMachine(rootStateMachine[i]);
        }
        for (int i = 0; i < rootStateMachine.length; i++) {
            rootStateMachine[i].rSetParentRNode(this);
        }
}
    }
    public final void setRootStateMachine(XRootStateMachine rootStateMachine) {
        rootStateMachine_.clear();
        addRootStateMachine(rootStateMachine);
        if( rootStateMachine != null) rootStateMachine.rSetParentRNode(this);
    }
    // Appends a root state machine and links it back to this package when it is non-null.
    public final void addRootStateMachine(XRootStateMachine rootStateMachine) {
        rootStateMachine_.add(rootStateMachine);
        if( rootStateMachine != null) rootStateMachine.rSetParentRNode(this);
    }
    public final void addRootStateMachine(XRootStateMachine[] rootStateMachine) {
        for (int i = 0; i < rootStateMachine.length; i++) {
            addRootStateMachine(rootStateMachine[i]);
        }
        for (int i = 0; i < rootStateMachine.length; i++) {
            rootStateMachine[i].rSetParentRNode(this);
        }
    }
    // Index-based access to root state machines, with java.util.List bounds and equality rules.
    public final int sizeRootStateMachine() {
        return rootStateMachine_.size(); }
    public final XRootStateMachine getRootStateMachine(int index) {
        return (XRootStateMachine)rootStateMachine_.get(index); }
    public final void setRootStateMachine(int index, XRootStateMachine rootStateMachine) {
        rootStateMachine_.set(index, rootStateMachine); }
    public final void addRootStateMachine(int index, XRootStateMachine rootStateMachine) {
        rootStateMachine_.add(index, rootStateMachine); }
    public final void removeRootStateMachine(int index) {
        rootStateMachine_.remove(index); }
    public final void removeRootStateMachine(XRootStateMachine rootStateMachine) {
        rootStateMachine_.remove(rootStateMachine); }
    public final void clearRootStateMachine() { rootStateMachine_.clear(); }

//
// generate text
//
        
    public String makeTextDocument() {
        // Produces only the Package element's markup, with no XML declaration, by collecting the
        // StringBuffer output into a String.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    // Writes the start tag, the non-null attributes, every child in the fixed order, and the end
    // tag. An explicit end tag is written even without children: a package with only id "p1" gives
    // <Package id="p1"></Package>. Unlike makeElement, a null id is simply left out here.
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<Package");
        {
            if(id_ != null ){
                buffer.append(" id=\"");
                // The value is double-quoted, so escapeAttrQuot is applied to keep characters
                // inside it from ending or breaking the attribute.
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
                buffer.append("\"");
            }
            if(name_ != null ){
                buffer.append(" name=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                buffer.append("\"");
            }
            if(typedStereoType_ != null ){
                buffer.append(" typedStereoType=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
                buffer.append("\"");
            }
        }
        // The start tag is closed before any child text is written, so children always come out as
        // content, never as attributes.
        buffer.append(">");
        {
            int size = stereoType_.size();
            for (int i = 0; i < size; i++) {
                XStereoType value = (XStereoType)stereoType_.get(i);
                // Each child writes its own complete markup into the shared buffer, so the buffer
                // grows in document order.
                value.makeTextElement(buffer);
            }
        }
        {
            int size = package_.size();
            for (int i = 0; i < size; i++) {
                XPackage value = (XPackage)package_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = classValue_.size();
            for (int i = 0; i < size; i++) {
                XClass value = (XClass)classValue_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = dataType_.size();
            for (int i = 0; i < size; i++) {
                XDataType value = (XDataType)dataType_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = association_.size();
            for (int i = 0; i < size; i++) {
                XAssociation value = (XAssociation)association_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = generalization_.size();
            for (int i = 0; i < size; i++) {
                XGeneralization value = (XGeneralization)generalization_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = note_.size();
            for (int i = 0; i < size; i++) {
                XNote value = (XNote)note_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = anchor_.size();
            for (int i = 0; i < size; i++) {
                XAnchor value = (XAnchor)anchor_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = rootStateMachine_.size();
            for (int i = 0; i < size; i++) {
                XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
                value.makeTextElement(buffer);
            }
        }
        // The end tag is written after all nine child groups.
        buffer.append("</Package>");
    }

    // Produces the same text as the StringBuffer version but streams it to the writer. An
    // IOException from any write stops the method, and whatever was already written stays in the
    // sink.
    public void makeTextElement(Writer buffer)
    throws IOException {
        buffer.write("<Package");
        {
            if(id_ != null ){
                buffer.write(" id=\"");
                // Attribute text is escaped the same way as in the StringBuffer version, so both
                // produce the same characters.
                buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
                buffer.write("\"");
            }
            if(name_ != null ){
                buffer.write(" name=\"");
                buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                buffer.write("\"");
            }
            if(typedStereoType_ != null ){
                buffer.write(" typedStereoType=\"");
                buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
                buffer.write("\"");
            }
        }
        buffer.write(">");
        {
            int size = stereoType_.size();
            for (int i = 0; i < size; i++) {
                XStereoType value = (XStereoType)stereoType_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = package_.size();
            for (int i = 0; i < size; i++) {
                XPackage value = (XPackage)package_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = classValue_.size();
            for (int i = 0; i < size; i++) {
                XClass value = (XClass)classValue_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = dataType_.size();
            for (int i = 0; i < size; i++) {
                XDataType value = (XDataType)dataType_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = association_.size();
            for (int i = 0; i < size; i++) {
                XAssociation value = (XAssociation)association_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = generalization_.size();
            for (int i = 0; i < size; i++) {
                XGeneralization value = (XGeneralization)generalization_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = note_.size();
            for (int i = 0; i < size; i++) {
                XNote value = (XNote)note_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = anchor_.size();
            for (int i = 0; i < size; i++) {
                XAnchor value = (XAnchor)anchor_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = rootStateMachine_.size();
            for (int i = 0; i < size; i++) {
                XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
                value.makeTextElement(buffer);
            }
        }
        // Closing tag; the caller decides when to flush or close the writer.
        buffer.write("</Package>");
    }

    // Same output again for a PrintWriter. PrintWriter does not throw IOException but records
    // errors for checkError, so failures here are silent to this method.
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<Package");
        {
            if(id_ != null ){
                buffer.print(" id=\"");
                buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
                buffer.print("\"");
            }
            if(name_ != null ){
                buffer.print(" name=\"");
                buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                buffer.print("\"");
            }
            if(typedStereoType_ != null ){
                buffer.print(" typedStereoType=\"");
                buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
                buffer.print("\"");
            }
        }
        buffer.print(">");
        {
            int size = stereoType_.size();
            for (int i = 0; i < size; i++) {
                XStereoType value = (XStereoType)stereoType_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = package_.size();
            for (int i = 0; i < size; i++) {
                XPackage value = (XPackage)package_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = classValue_.size();
            for (int i = 0; i < size; i++) {
                XClass value = (XClass)classValue_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = dataType_.size();
            for (int i = 0; i < size; i++) {
                XDataType value = (XDataType)dataType_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = association_.size();
            for (int i = 0; i < size; i++) {
                XAssociation value = (XAssociation)association_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = generalization_.size();
            for (int i = 0; i < size; i++) {
                XGeneralization value = (XGeneralization)generalization_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = note_.size();
            for (int i = 0; i < size; i++) {
                XNote value = (XNote)note_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = anchor_.size();
            for (int i = 0; i < size; i++) {
                XAnchor value = (XAnchor)anchor_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = rootStateMachine_.size();
            for (int i = 0; i < size; i++) {
                XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
                value.makeTextElement(buffer);
            }
        }
        // Closing tag for the PrintWriter output.
        buffer.print("</Package>");
    }

//
// Make text attributes
//
    public void makeTextAttribute(StringBuffer buffer){
        {
        }
    }

    // Writes nothing, because this element's attributes are written inside makeTextElement.
    public void makeTextAttribute(Writer buffer)
    throws IOException
    {
        {
        }
    }

    // Writes nothing for a PrintWriter either, for the same reason.
    public void makeTextAttribute(PrintWriter buffer)
    {
        {
        }
    }

//
// Attribute values as strings
//
    public String getIdAsString() { return URelaxer.getString( getId() );}

    // Passes the name through URelaxer.getString, the same conversion the text output applies
    // before escaping.
    public String getNameAsString() { return URelaxer.getString( getName() );}

    // Same conversion for typedStereoType.
    public String getTypedStereoTypeAsString() { return URelaxer.getString( getTypedStereoType() );}

//
// Set attribute values from strings
//
    public void setIdByString(String string) { setId(string);}

    // The attributes are already strings, so these setters store the argument unchanged.
    public void setNameByString(String string) { setName(string);}

    // Stores the typedStereoType text unchanged.
    public void setTypedStereoTypeByString(String string) { setTypedStereoType(string);}

//
// For check output
//
    public String toString(){
      // Renders the whole subtree as markup text, so the cost grows with the tree's size. Any
      // exception during rendering falls back to Object.toString.
      try {
        return makeTextDocument();
      }catch (Exception e) {
        return super.toString();
      }
    }

	// Returns the container set by the last add or set call that took this package. It is null for
	// a root package and for a fresh copy.
	public final IRNode rGetParentRNode(){ return parentRNode_; }
    // Called by a containing package's add and set methods; setting it by hand alone does not put
    // this package into any list.
    public final void rSetParentRNode(IRNode parentRNode){ parentRNode_ = parentRNode; }
	// Builds a new array of all children, grouped by type in the same order as serialization.
	// Three stereotypes and one class give a four-element array with the stereotypes first. Each
	// call allocates a new array, so changes to it do not reach the lists.
	public IRNode[] rGetRNodes(){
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
		IRNode[] nodes = new IRNode[classNodes.size()];
	 	// toArray into an IRNode array throws ArrayStoreException if a list holds an object that
	 	// is not an IRNode.
	 	return (IRNode[])classNodes.toArray(nodes);
	}
    // Checks, without building objects, whether an element is a valid Package. The name must be
    // "Package", the id attribute must be present, and the children must appear grouped in the
    // fixed type order. The checks consume a private RStack, and the match succeeds only if
    // nothing is left over. [StereoType, Class, Note] passes, while [Class, StereoType] fails
    // because the StereoType is still there at the end.
    public static boolean isMatch( Element element ){
        if( !URelaxer.isTargetElement( element, "Package" ))return false;
        RStack target = new RStack( element );
        // id is required here even though the setters allow null. A package whose id was set to
        // null would serialize without id and then fail this check.
        if(!URelaxer.hasAttributeHungry( target, "id" ))return false;
        // Consume the child elements in sequence order.
        while( XStereoType.isMatchHungry( target )){}
        // The unqualified call is this class's own matcher, so nested packages are validated
        // recursively along with all of their contents.
        while( isMatchHungry( target )){}
        while( XClass.isMatchHungry( target )){}
        while( XDataType.isMatchHungry( target )){}
        while( XAssociation.isMatchHungry( target )){}
        while( XGeneralization.isMatchHungry( target )){}
        while( XNote.isMatchHungry( target )){}
        while( XAnchor.isMatchHungry( target )){}
        while( XRootStateMachine.isMatchHungry( target )){}
        // not empty
        if( !target.isEmptyElement() ) return false;
        // Reached only when every child was matched by one of the nine loops in order.
        return true;
    }
    public static boolean isMatch( RStack stack ){
        // Peeks without consuming, so a failed test leaves the stack unchanged for the next type's
        // matcher.
        Element element = stack.peekElement();
        // A null element means the stack has no element left, which counts as no match.
        if( element == null ) return false;
        return isMatch( element );
    }
    // Consumes the element only when it matches. This lets isMatch chain several hungry matchers
    // over one stack, each taking its own run of children.
    public static boolean isMatchHungry( RStack stack ){
        Element element = stack.peekElement();
        if( element == null ) return false;
        if( isMatch( element )){
            // The pop is what lets the caller's loop move to the next child and eventually stop.
            stack.popElement();
            return true;
        }
        return false;
    }
}
