/*
 * Maps a "Method" XML element to an object with an id, a name, a typedStereoType, three boolean
 * flags, a visibility, a type and an ordered list of XParameter children, and writes it back out.
 * Every input overload (File, URI, URL, stream, reader, Document) ends in init(Element), which
 * reads the attributes and then pulls matching XParameter children off an RStack through the
 * factory. Output goes either to DOM nodes via makeElement or to markup text via the three
 * makeTextElement variants, and each parameter writes its own child markup. Parameters added
 * through addParameter or the list-level setParameter overloads get this object as their parent
 * node, and rGetRNodes returns them as children. The static isMatch methods test an element
 * against the Method shape without moving the caller's stack.
 */
package trier.model.core.xml;

import trier.model.core.serialize.xml.IXModifiedElement;
import trier.model.core.serialize.xml.IXTypedElement;

/**
 * Trier
 */
public class XMethod implements
        java.io.Serializable,
        java.lang.Cloneable,
        IXModifiedElement,
        IXTypedElement,
        IRNode {

    /**
     * Set to "" by the default constructor. Every text writer skips it when null, but makeElement
     * passes it to setAttributePropertyByString regardless.
     */
    private java.lang.String id_;

    /**
     * Optional: it stays null unless set or read, and a null value is left out of both the DOM and
     * the text output.
     */
    private java.lang.String name_;

    /**
     * Optional string. It is written only when non-null and is not checked by isMatch.
     */
    private java.lang.String typedStereoType_;

    /**
     * The three flags default to false and are always written, because a primitive cannot be null.
     */
    private boolean isAbstract_;

    private boolean isStatic_;

    private boolean isFinal_;

    /**
     * Set to "" by the default constructor. isMatch requires this attribute on input, and it is
     * always written to the DOM.
     */
    private java.lang.String visibility_;

    /**
     * Optional string with the same null handling as name_.
     */
    private java.lang.String type_;

    /**
     * Raw list that holds XParameter entries in document order. It may hold null entries, because
     * addParameter accepts null.
     */
    private java.util.List parameter_ = new java.util.ArrayList();

    /**
     * Back reference to whichever node last called rSetParentRNode on this object. It is null
     * until an owner sets it.
     */
    private IRNode parentRNode_;

    /**
     * Default Constructor. 
     */
    public XMethod() {
        // Only id and visibility get empty-string defaults. The other strings stay null, so the
        // writers omit them until they are set.
        id_ = ""; // Default
        visibility_ = ""; // Default
    }

    /**
     * Constructor with Source Bean. 
     */
    public XMethod(final trier.model.core.xml.XMethod source) {
        // Copies through setup(XMethod), so the new object holds cloned parameters rather than the
        // source's own entries.
        setup(source);
    }

    /**
     * Constructor with Source Stack. 
     */
    public XMethod(final RStack stack) {
        // Takes one element off the caller's stack, so the caller's stack is one element further
        // along after construction.
        setup(stack);
    }

    /**
     * Constructor with Source Document. 
     */
    public XMethod(final org.w3c.dom.Document doc) {
        // Starts from the root element, so the document's root must be the Method element itself.
        setup(doc.getDocumentElement());
    }

    /**
     * Constructor with Source Element. 
     */
    public XMethod(final org.w3c.dom.Element element) {
        setup(element);
    }

    /**
     * Constructor with File. 
     */
    public XMethod(final java.io.File file) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // The stream-style constructors all parse into a Document and then fill the fields from
        // its root element, and parsing errors reach the caller as the declared exceptions.
        setup(file);
    }

    /**
     * Constructor with URI. 
     */
    public XMethod(final java.lang.String uri) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }

    /**
     * Constructor with URL. 
     */
    public XMethod(final java.net.URL url) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    /**
     * Constructor with InputStream. 
     */
    public XMethod(final java.io.InputStream in) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    /**
     * Constructor with InputSource. 
     */
    public XMethod(final org.xml.sax.InputSource is) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }

    /**
     * Constructor with Reader. 
     */
    public XMethod(final java.io.Reader reader) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    /**
     * setup(XMethod) 
     */
    public void setup(final trier.model.core.xml.XMethod source) {
        // Scalar fields are copied by reference or value through the setters, so the two objects
        // share the same immutable String instances.
        setId(source.getId());
        setName(source.getName());
        setTypedStereoType(source.getTypedStereoType());
        setIsAbstract(source.getIsAbstract());
        setIsStatic(source.getIsStatic());
        setIsFinal(source.getIsFinal());
        setVisibility(source.getVisibility());
        setType(source.getType());
        // Clears first so that calling setup on an object that already has parameters replaces
        // them instead of appending to them.
        parameter_.clear();
        // Reads the source's list directly to get its size, then fetches each entry by index.
        final int size = source.parameter_.size();
        for (int i = 0; i < size; i++) {
            // Adds each entry's clone() result instead of the source's instance, so addParameter
            // gives the copies this object as their parent and leaves the source's parameters
            // pointing at the source.
            addParameter(
                (trier.model.core.xml.XParameter) source.getParameter(i).clone());
        }
    }

    /**
     * setup(Document) 
     */
    public void setup(final org.w3c.dom.Document doc) {
        // Delegates to setup(Element) with the root element, as the Document constructor does.
        setup(doc.getDocumentElement());
    }

    /**
     * setup(Element) 
     */
    public void setup(final org.w3c.dom.Element element) {
        // The public entry point for an element that has already been parsed. All parsing paths
        // converge here.
        init(element);
    }

    /**
     * setup(RStack) 
     */
    public void setup(final RStack stack) {
        // popElement removes the element from the caller's stack, unlike isMatch(RStack), which
        // only peeks.
        init(stack.popElement());
    }

    /**
     * init private. 
     */
    private void init(final org.w3c.dom.Element element) {
        // The factory is fetched once and reused for every child parameter created below.
        final trier.model.core.xml.ITrierCoreFactory factory =
            trier.model.core.xml.TrierCoreFactory.getFactory();
        // A fresh stack over this element's children. Consuming children here does not disturb any
        // stack the caller holds.
        final RStack stack = new RStack(element);
        // Each attribute read overwrites the field outright, so a missing attribute replaces any
        // earlier value with whatever URelaxer returns for an absent attribute.
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        name_ =
            URelaxer.getAttributePropertyAsString(element, "name");
        typedStereoType_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "typedStereoType");
        // The three flags are read through the boolean variant of the attribute reader, while the
        // other five attributes are read as strings.
        isAbstract_ =
            URelaxer.getAttributePropertyAsBoolean(
                element,
                "isAbstract");
        isStatic_ =
            URelaxer.getAttributePropertyAsBoolean(
                element,
                "isStatic");
        isFinal_ =
            URelaxer.getAttributePropertyAsBoolean(
                element,
                "isFinal");
        visibility_ =
            URelaxer.getAttributePropertyAsString(
                element,
                "visibility");
        type_ =
            URelaxer.getAttributePropertyAsString(element, "type");
        // Clears before reading so that re-running setup on a populated object does not merge two
        // parameter lists.
        parameter_.clear();
        // Reads parameters until the next child on the local stack no longer matches XParameter,
        // and hands the same stack to createXParameter so it can take the element that matched.
        while (trier.model.core.xml.XParameter.isMatch(stack)) {
            addParameter(
                factory.createXParameter(stack));
        }
    }

    /**
     * Clone it. 
     */
    public java.lang.Object clone() {
        // Copies through the factory with this object as the source instead of calling
        // Object.clone.
        final trier.model.core.xml.ITrierCoreFactory factory =
            trier.model.core.xml.TrierCoreFactory.getFactory();
        return factory.createXMethod(this);
    }

    /**
     * makeElement(Node) 
     */
    public void makeElement(final org.w3c.dom.Node parent) {
        // A Document's getOwnerDocument() returns null under DOM rules, so a Document parent must
        // itself serve as the factory for new nodes.
        org.w3c.dom.Document doc;
        if (parent instanceof org.w3c.dom.Document) {
            doc = (org.w3c.dom.Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        // The element is built completely before it is attached, and the parameters are appended
        // as its children in list order.
        final org.w3c.dom.Element element = doc.createElement("Method");
        // Written without a null check, unlike the optional attributes that follow.
        URelaxer.setAttributePropertyByString(element, "id", id_);
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "name",
                name_);
        }
        if (typedStereoType_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "typedStereoType",
                typedStereoType_);
        }
        // The flags are written every time, so the output always carries the attributes that
        // isMatch requires for them.
        URelaxer.setAttributePropertyByBoolean(
            element,
            "isAbstract",
            isAbstract_);
        URelaxer.setAttributePropertyByBoolean(
            element,
            "isStatic",
            isStatic_);
        URelaxer.setAttributePropertyByBoolean(
            element,
            "isFinal",
            isFinal_);
        URelaxer.setAttributePropertyByString(
            element,
            "visibility",
            visibility_);
        if (type_ != null) {
            URelaxer.setAttributePropertyByString(
                element,
                "type",
                type_);
        }
        // Each parameter appends its own element under this one, so child order in the DOM follows
        // the list order.
        final int size = parameter_.size();
        for (int i = 0; i < size; i++) {
            final trier.model.core.xml.XParameter value =
                (trier.model.core.xml.XParameter) parameter_.get(i);
            value.makeElement(element);
        }
        // Attaching last means the parent gains a single, fully populated child. When parent is a
        // Document, this element becomes its root.
        parent.appendChild(element);
    }

    /**
     * setup(File) 
     */
    public void setup(final java.io.File file) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // A File is converted to a URL and then follows the URL path.
        setup(file.toURL());
    }

    /**
     * setup(URI) 
     */
    public void setup(final java.lang.String uri) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // The String is passed to UJAXP as a URI. Parsing and its exceptions come from
        // UJAXP.getDocument.
        setup(UJAXP.getDocument(uri, 0));
    }

    /**
     * setup(URL) 
     */
    public void setup(final java.net.URL url) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * setup(InputStream) 
     */
    public void setup(final java.io.InputStream in) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * setup(InputSource) 
     */
    public void setup(final org.xml.sax.InputSource is) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    /**
     * setup(Reader) 
     */
    public void setup(final java.io.Reader reader) throws
            java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Make Document. 
     */
    public org.w3c.dom.Document makeDocument() throws
            javax.xml.parsers.ParserConfigurationException {
        // Starts from a new empty Document, so the Method element becomes its root.
        final org.w3c.dom.Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * get id 
     */
    public final java.lang.String getId() {
        return id_;
    }

    /**
     * set id 
     */
    public final void setId(final java.lang.String id) {
        id_ = id;
    }

    /**
     * get name 
     */
    public final java.lang.String getName() {
        return name_;
    }

    /**
     * set name 
     */
    public final void setName(final java.lang.String name) {
        name_ = name;
    }

    /**
     * get typedStereoType 
     */
    public final java.lang.String getTypedStereoType() {
        return typedStereoType_;
    }

    /**
     * set typedStereoType 
     */
    public final void setTypedStereoType(final java.lang.String typedStereoType) {
        typedStereoType_ = typedStereoType;
    }

    /**
     * get isAbstract 
     */
    public final boolean getIsAbstract() {
        return isAbstract_;
    }

    /**
     * set isAbstract 
     */
    public final void setIsAbstract(final boolean isAbstract) {
        isAbstract_ = isAbstract;
    }

    /**
     * get isStatic 
     */
    public final boolean getIsStatic() {
        return isStatic_;
    }

    /**
     * set isStatic 
     */
    public final void setIsStatic(final boolean isStatic) {
        isStatic_ = isStatic;
    }

    /**
     * get isFinal 
     */
    public final boolean getIsFinal() {
        return isFinal_;
    }

    /**
     * set isFinal 
     */
    public final void setIsFinal(final boolean isFinal) {
        isFinal_ = isFinal;
    }

    /**
     * get visibility 
     */
    public final java.lang.String getVisibility() {
        return visibility_;
    }

    /**
     * set visibility 
     */
    public final void setVisibility(final java.lang.String visibility) {
        visibility_ = visibility;
    }

    /**
     * get type 
     */
    public final java.lang.String getType() {
        return type_;
    }

    /**
     * set type 
     */
    public final void setType(final java.lang.String type) {
        type_ = type;
    }

    /**
     * getParameter[] 
     */
    public final trier.model.core.xml.XParameter[] getParameter() {
        // The array is sized exactly to the list, so List.toArray fills and returns that same
        // array. It is a new array, but its entries are the live XParameter objects.
        final trier.model.core.xml.XParameter[] array =
            new trier.model.core.xml.XParameter[parameter_.size()];
        return (trier.model.core.xml.XParameter[]) parameter_.toArray(array);
    }

    /**
     * setParameter[] 
     */
    public final void setParameter(
        final trier.model.core.xml.XParameter[] parameter) {
        // Replaces the whole list. addParameter already sets each entry's parent, so the second
        // loop sets the same parent a second time.
        parameter_.clear();
        for (int i = 0; i < parameter.length; i++) {
            addParameter(parameter[i]);
        }
        for (int i = 0; i < parameter.length; i++) {
            parameter[i].rSetParentRNode(this);
        }
    }

    /**
     * setParameter[] 
     */
    public final void setParameter(
        final trier.model.core.xml.XParameter parameter) {
        // Reduces the list to exactly one entry. A null argument leaves a single null entry, and
        // no parent is set for it.
        parameter_.clear();
        addParameter(parameter);
        if (parameter != null) {
            parameter.rSetParentRNode(this);
        }
    }

    /**
     * addParameter[] 
     */
    public final void addParameter(final trier.model.core.xml.XParameter parameter) {
        // Null is stored as an entry but skipped for parent assignment, so later loops over the
        // list can meet null values.
        parameter_.add(parameter);
        if (parameter != null) {
            parameter.rSetParentRNode(this);
        }
    }

    /**
     * addParameter[] 
     */
    public final void addParameter(final trier.model.core.xml.XParameter[] parameter) {
        // Appends in array order after any existing entries, then sets each one's parent a second
        // time in a separate pass.
        for (int i = 0; i < parameter.length; i++) {
            addParameter(parameter[i]);
        }
        for (int i = 0; i < parameter.length; i++) {
            parameter[i].rSetParentRNode(this);
        }
    }

    /**
     * sizeParameter[] 
     */
    public final int sizeParameter() {
        return parameter_.size();
    }

    /**
     * getParameter[] 
     */
    public final trier.model.core.xml.XParameter getParameter(final int index) {
        // Throws IndexOutOfBoundsException outside the range 0 to size-1. With three parameters,
        // for example, only indices 0, 1 and 2 are valid.
        return (trier.model.core.xml.XParameter) parameter_.get(index);
    }

    /**
     * setParameter[] 
     */
    public final void setParameter(
        final int index,
        final trier.model.core.xml.XParameter parameter) {
        // Replaces an entry in place through List.set. Unlike the other setParameter overloads, it
        // does not call rSetParentRNode.
        parameter_.set(index, parameter);
    }

    /**
     * addParameter[] 
     */
    public final void addParameter(
        final int index,
        final trier.model.core.xml.XParameter parameter) {
        // Inserts at index and shifts later entries right. For example, inserting at 1 into [a, b]
        // gives [a, new, b]. Valid indices run from 0 to size, and this path sets no parent.
        parameter_.add(index, parameter);
    }

    /**
     * removeParameter[] 
     */
    public final void removeParameter(final int index) {
        // Removes by position, and later entries shift left.
        parameter_.remove(index);
    }

    /**
     * removeParameter[] 
     */
    public final void removeParameter(
        final trier.model.core.xml.XParameter parameter) {
        // Removes only the first entry that equals() the argument. If no entry matches, the list
        // is unchanged.
        parameter_.remove(parameter);
    }

    /**
     * clearParameter[] 
     */
    public final void clearParameter() {
        parameter_.clear();
    }

    /**
     * makeTextDocument() 
     */
    public java.lang.String makeTextDocument() {
        // Builds the whole element in memory through the StringBuffer variant and returns it as a
        // String, with no XML declaration in front.
        final java.lang.StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new java.lang.String(buffer);
    }

    /**
     * makeTextElement(StringBuffer) 
     */
    public void makeTextElement(final java.lang.StringBuffer buffer) {
        // Attributes always appear in a fixed order: id, name, typedStereoType, isAbstract,
        // isStatic, isFinal, visibility, type. A string attribute is omitted when its field is
        // null.
        buffer.append("<Method");
        if (id_ != null) {
            buffer.append(" id=\""); // Required
            // String values go through escapeAttrQuot before they are placed between double
            // quotes. The boolean values below are written without it.
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getId())));
            buffer.append("\"");
        }
        if (name_ != null) {
            buffer.append(" name=\""); // Optional
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getName())));
            buffer.append("\"");
        }
        if (typedStereoType_ != null) {
            buffer.append(" typedStereoType=\""); // Optional
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getTypedStereoType())));
            buffer.append("\"");
        }
        buffer.append(" isAbstract=\""); // Required
        buffer.append(
            URelaxer.getString(getIsAbstract()));
        buffer.append("\"");
        buffer.append(" isStatic=\""); // Required
        buffer.append(
            URelaxer.getString(getIsStatic()));
        buffer.append("\"");
        buffer.append(" isFinal=\""); // Required
        buffer.append(
            URelaxer.getString(getIsFinal()));
        buffer.append("\"");
        if (visibility_ != null) {
            buffer.append(" visibility=\""); // Required
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getVisibility())));
            buffer.append("\"");
        }
        if (type_ != null) {
            buffer.append(" type=\""); // Optional
            buffer.append(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getType())));
            buffer.append("\"");
        }
        // The start tag is always closed with a separate end tag, so a method with no parameters
        // comes out as <Method ...></Method>, never as a self-closing tag.
        buffer.append(">");
        final int size = parameter_.size();
        for (int i = 0; i < size; i++) {
            final trier.model.core.xml.XParameter value =
                (trier.model.core.xml.XParameter) parameter_.get(i);
            // Each parameter appends its own markup to the same buffer. A null entry would throw
            // here, and toString catches that.
            value.makeTextElement(buffer);
        }
        buffer.append("</Method>");
    }

    /**
     * makeTextElement(Writer) 
     */
    public void makeTextElement(final java.io.Writer buffer) throws
            java.io.IOException {
        // Same output as the StringBuffer variant, but written straight to the Writer. Any
        // IOException stops the output partway and reaches the caller.
        buffer.write("<Method");
        if (id_ != null) {
            buffer.write(" id=\""); // Required
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getId())));
            buffer.write("\"");
        }
        if (name_ != null) {
            buffer.write(" name=\""); // Optional
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getName())));
            buffer.write("\"");
        }
        if (typedStereoType_ != null) {
            buffer.write(" typedStereoType=\""); // Optional
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getTypedStereoType())));
            buffer.write("\"");
        }
        buffer.write(" isAbstract=\""); // Required
        buffer.write(
            URelaxer.getString(getIsAbstract()));
        buffer.write("\"");
        buffer.write(" isStatic=\""); // Required
        buffer.write(
            URelaxer.getString(getIsStatic()));
        buffer.write("\"");
        buffer.write(" isFinal=\""); // Required
        buffer.write(
            URelaxer.getString(getIsFinal()));
        buffer.write("\"");
        if (visibility_ != null) {
            buffer.write(" visibility=\""); // Required
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getVisibility())));
            buffer.write("\"");
        }
        if (type_ != null) {
            buffer.write(" type=\""); // Optional
            buffer.write(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getType())));
            buffer.write("\"");
        }
        buffer.write(">");
        final int size = parameter_.size();
        for (int i = 0; i < size; i++) {
            final trier.model.core.xml.XParameter value =
                (trier.model.core.xml.XParameter) parameter_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.write("</Method>");
    }

    /**
     * makeTextElement(PrintWriter) 
     */
    public void makeTextElement(final java.io.PrintWriter buffer) {
        // PrintWriter methods do not throw IOException. A write failure is only visible afterwards
        // through the writer's checkError().
        buffer.print("<Method");
        if (id_ != null) {
            buffer.print(" id=\""); // Required
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getId())));
            buffer.print("\"");
        }
        if (name_ != null) {
            buffer.print(" name=\""); // Optional
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getName())));
            buffer.print("\"");
        }
        if (typedStereoType_ != null) {
            buffer.print(" typedStereoType=\""); // Optional
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getTypedStereoType())));
            buffer.print("\"");
        }
        buffer.print(" isAbstract=\""); // Required
        buffer.print(
            URelaxer.getString(getIsAbstract()));
        buffer.print("\"");
        buffer.print(" isStatic=\""); // Required
        buffer.print(
            URelaxer.getString(getIsStatic()));
        buffer.print("\"");
        buffer.print(" isFinal=\""); // Required
        buffer.print(
            URelaxer.getString(getIsFinal()));
        buffer.print("\"");
        if (visibility_ != null) {
            buffer.print(" visibility=\""); // Required
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getVisibility())));
            buffer.print("\"");
        }
        if (type_ != null) {
            buffer.print(" type=\""); // Optional
            buffer.print(
                URelaxer.escapeAttrQuot(
                    URelaxer.getString(getType())));
            buffer.print("\"");
        }
        buffer.print(">");
        final int size = parameter_.size();
        for (int i = 0; i < size; i++) {
            final trier.model.core.xml.XParameter value =
                (trier.model.core.xml.XParameter) parameter_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.print("</Method>");
    }

    /**
     * makeTextAttribute(StringBuffer) 
     */
    public void makeTextAttribute(final java.lang.StringBuffer buffer) {}

    /**
     * makeTextAttribute(Writer) 
     */
    public void makeTextAttribute(final java.io.Writer buffer) throws
            java.io.IOException {}

    /**
     * makeTextAttribute(PrintWriter) 
     */
    public void makeTextAttribute(final java.io.PrintWriter buffer) {}

    /**
     * getId as String 
     */
    public java.lang.String getIdAsString() {
        // The AsString getters all format the current field through URelaxer.getString, including
        // the boolean ones.
        return URelaxer.getString(getId());
    }

    /**
     * getName as String 
     */
    public java.lang.String getNameAsString() {
        return URelaxer.getString(getName());
    }

    /**
     * getTypedStereoType as String 
     */
    public java.lang.String getTypedStereoTypeAsString() {
        return URelaxer.getString(getTypedStereoType());
    }

    /**
     * getIsAbstract as String 
     */
    public java.lang.String getIsAbstractAsString() {
        return URelaxer.getString(getIsAbstract());
    }

    /**
     * getIsStatic as String 
     */
    public java.lang.String getIsStaticAsString() {
        return URelaxer.getString(getIsStatic());
    }

    /**
     * getIsFinal as String 
     */
    public java.lang.String getIsFinalAsString() {
        return URelaxer.getString(getIsFinal());
    }

    /**
     * getVisibility as String 
     */
    public java.lang.String getVisibilityAsString() {
        return URelaxer.getString(getVisibility());
    }

    /**
     * getType as String 
     */
    public java.lang.String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    /**
     * setId by String 
     */
    public void setIdByString(final java.lang.String string) {
        setId(string);
    }

    /**
     * setName by String 
     */
    public void setNameByString(final java.lang.String string) {
        setName(string);
    }

    /**
     * setTypedStereoType by String 
     */
    public void setTypedStereoTypeByString(final java.lang.String string) {
        setTypedStereoType(string);
    }

    /**
     * setIsAbstract by String 
     */
    public void setIsAbstractByString(final java.lang.String string) {
        // new Boolean(String) is true only for "true" in any letter case. For example, "TRUE"
        // gives true, while "yes", "1" and null all give false.
        setIsAbstract(new Boolean(string).booleanValue());
    }

    /**
     * setIsStatic by String 
     */
    public void setIsStaticByString(final java.lang.String string) {
        // Same parsing rule as setIsAbstractByString. Any text other than "true" clears the flag.
        setIsStatic(new Boolean(string).booleanValue());
    }

    /**
     * setIsFinal by String 
     */
    public void setIsFinalByString(final java.lang.String string) {
        // Same parsing rule again. A null string sets the flag to false and does not throw.
        setIsFinal(new Boolean(string).booleanValue());
    }

    /**
     * setVisibility by String 
     */
    public void setVisibilityByString(final java.lang.String string) {
        setVisibility(string);
    }

    /**
     * setType by String 
     */
    public void setTypeByString(final java.lang.String string) {
        setType(string);
    }

    /**
     * toString 
     */
    public java.lang.String toString() {
        // Falls back to Object.toString if text building throws, for example on a null parameter
        // entry.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * rGetParentRNode() 
     */
    public final IRNode rGetParentRNode() {
        // Returns whatever was last passed to rSetParentRNode, or null if nothing was.
        return parentRNode_;
    }

    /**
     * rSetParentRNode(IRNode) 
     */
    public final void rSetParentRNode(
        final IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * rGetRNodes() 
     */
    public IRNode[] rGetRNodes() {
        // Copies the parameters into a new list, so the returned array is detached from
        // parameter_. Parameters are the only children reported, and any null entries are carried
        // over.
        final java.util.List classNodes = new java.util.ArrayList();
        classNodes.addAll(parameter_);
        final IRNode[] nodes =
            new IRNode[classNodes.size()];
        return 
            (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * isMatch Element. 
     */
    public static boolean isMatch(final org.w3c.dom.Element element) {
        // The cheapest test comes first: an element with the wrong name is rejected before any
        // stack is built.
        if (!URelaxer.isTargetElement(element, "Method")) {
            return false;
        }
        // A private stack over the element. The checks below consume its attributes and children
        // without touching the element or any caller's stack.
        final RStack target = new RStack(element);
        // The attributes id, isAbstract, isStatic, isFinal and visibility must all be present.
        // name, typedStereoType and type are never checked, so they are optional for matching.
        if (!URelaxer.hasAttributeHungry(target, "id")) {
            return false;
        }
        if (!URelaxer.hasAttributeHungry(target, "isAbstract")) {
            return false;
        }
        if (!URelaxer.hasAttributeHungry(target, "isStatic")) {
            return false;
        }
        if (!URelaxer.hasAttributeHungry(target, "isFinal")) {
            return false;
        }
        if (!URelaxer.hasAttributeHungry(target, "visibility")) {
            return false;
        }
        while (trier.model.core.xml.XParameter.isMatchHungry(target));
        // After the parameter children are consumed, anything left over (for example a child
        // element that is not a parameter) makes the element fail to match.
        if (!target.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * isMatch Stack. 
     */
    public static boolean isMatch(final RStack stack) {
        // Peeks without popping, so the caller's stack is unchanged whatever the result.
        final org.w3c.dom.Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * isMatchHungry Stack. 
     */
    static public boolean isMatchHungry(final RStack stack) {
        // Same test as isMatch(RStack), but it removes the element from the stack only when it
        // matches. A non-match or an empty stack leaves the stack as it was.
        final org.w3c.dom.Element element = stack.peekElement();
        if (element == null) {
            return false; // EOF
        }
        if (isMatch(element)) {
            stack.popElement();
            return true; // Eat It!
        }
        return false; // Not Match
    }
}
