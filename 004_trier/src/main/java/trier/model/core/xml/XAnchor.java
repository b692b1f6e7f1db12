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

/**
 * XML representation of the Anchor entity.
 */
public class XAnchor implements Serializable, Cloneable, IXModelElement,
        IRNode {
    /**
     * The local storage of Id.
     */
    private String id_;

    /**
     * The local storage of Name.
     */
    private String name_;

    /**
     * The local storage of TypedStereoType.
     */
    private String typedStereoType_;

    /**
     * The local storage of Source.
     */
    private String source_;

    /**
     * The local storage of Target.
     */
    private String target_;

    /**
     * The local storage of IsDependency.
     */
    private boolean isDependency_;

    /**
     * The local storage of ParentRNode.
     */
    private IRNode parentRNode_;

    /**
     * The constructor.
     */
    public XAnchor() {
        id_ = "";
        source_ = "";
        target_ = "";
    }

    /**
     * The copy constructor.
     * 
     * @param source
     */
    public XAnchor(final XAnchor source) {
        setup(source);
    }

    /**
     * The constructor with RStack.
     * 
     * @param stack
     *            RStack
     */
    public XAnchor(final RStack stack) {
        setup(stack);
    }

    /**
     * The constructor with Document.
     * 
     * @param doc
     *            document
     */
    public XAnchor(final Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * The constructor with Element.
     * 
     * @param element
     *            Element
     */
    public XAnchor(final Element element) {
        setup(element);
    }

    /**
     * The constructor with File.
     * 
     * @param file
     *            File
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public XAnchor(final File file) throws IOException,
            SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * The constructor with URI.
     * 
     * @param uri
     *            URI of the source XML document.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public XAnchor(final String uri) throws IOException,
            SAXException, ParserConfigurationException {
        setup(uri);
    }

    /**
     * The constructor with URL.
     * 
     * @param url
     *            URL of the source XML document.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public XAnchor(final URL url) throws IOException,
            SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * The constructor with InputStream.
     * 
     * @param in
     *            InputStream of the source XML data.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public XAnchor(final InputStream in) throws IOException,
            SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * The constructor with InputSource.
     * 
     * @param is
     *            InputSource.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public XAnchor(final InputSource is) throws IOException,
            SAXException, ParserConfigurationException {
        setup(is);
    }

    /**
     * The constructor with Reader.
     * 
     * @param reader
     *            Reader of the source XML data.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public XAnchor(final Reader reader) throws IOException,
            SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Sets up by the given source object.
     * 
     * @param source
     *            source object
     */
    public void setup(final XAnchor source) {
        setId(source.getId());
        setName(source.getName());
        setTypedStereoType(source.getTypedStereoType());
        setSource(source.getSource());
        setTarget(source.getTarget());
        setIsDependency(source.getIsDependency());
    }

    /**
     * Sets up by the given Document.
     * 
     * @param doc
     *            document
     */
    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * Sets up by the given Element.
     * 
     * @param element
     *            XML Element
     */
    public void setup(final Element element) {
        init(element);
    }

    /**
     * Sets up by the given RStack.
     * 
     * @param stack
     *            data stack
     */
    public void setup(final RStack stack) {
        init(stack.popElement());
    }

    /**
     * Internal initializer.
     * 
     * @param element
     *            XML Element
     */
    private void init(final Element element) {

        TrierCoreFactory.getFactory();

        RStack stack = new RStack(element);

        // Attributes
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        name_ = URelaxer.getAttributePropertyAsString(element, "name");
        typedStereoType_ = URelaxer.getAttributePropertyAsString(element,
                "typedStereoType");
        source_ = URelaxer.getAttributePropertyAsString(element, "source");
        target_ = URelaxer.getAttributePropertyAsString(element, "target");
        isDependency_ = URelaxer.getAttributePropertyAsBoolean(element,
                "isDependency");

    }

    /**
     * Returns a copy created by the factory.
     * 
     * @return copy
     */
    public Object clone() {
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        return factory.createXAnchor(this);
    }

    /**
     * Create an Element for this object.
     * 
     * @param parent
     *            A parent of this to create an element as a child.
     */
    public void makeElement(final Node parent) {
        Document doc;

        if (parent instanceof Document) {
            doc = (Document) parent;
        }

        else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElement("Anchor");

        // Attributes
        URelaxer.setAttributePropertyByString(element, "id", id_);

        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "name", name_);
        }

        if (typedStereoType_ != null) {
            URelaxer
                    .setAttributePropertyByString(element, "typedStereoType",
                            typedStereoType_);
        }

        URelaxer.setAttributePropertyByString(element, "source", source_);
        URelaxer.setAttributePropertyByString(element, "target", target_);
        URelaxer.setAttributePropertyByBoolean(element, "isDependency",
                isDependency_);

        parent.appendChild(element);
    }

    /**
     * Sets up by the given File.
     * 
     * @param file
     *            Location of the source XML document.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public void setup(final File file) throws IOException,
            SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * Sets up by the given URI.
     * 
     * @param uri
     *            URI of the source XML document.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public void setup(final String uri) throws IOException,
            SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    /**
     * Sets up by the given URL.
     * 
     * @param url
     *            URL of the source XML document.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public void setup(final URL url) throws IOException,
            SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * Sets up by the given InputStream.
     * 
     * @param in
     *            InputStream of the source XML data.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public void setup(final InputStream in) throws IOException,
            SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * Sets up by the given InputSource.
     * 
     * @param is
     *            InputSource.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public void setup(final InputSource is) throws IOException,
            SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    /**
     * Sets up by the given Reader.
     * 
     * @param reader
     *            Reader of the source XML data.
     * @throws IOException
     *             IO Error
     * @throws SAXException
     *             SAX error(parser unavailable)
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public void setup(final Reader reader) throws IOException,
            SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Makes an XML document with this object.
     * 
     * @return created XML document
     * @throws ParserConfigurationException
     *             Parser Configuration error
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;

        doc = UJAXP.makeDocument();
        makeElement(doc);

        return doc;
    }

    /**
     * Gets the value of Id.
     * 
     * @return the value of Id
     */
    public final String getId() {
        return id_;
    }

    /**
     * Sets the value of Id.
     * 
     * @param id
     *            the new value of Id
     */
    public final void setId(final String id) {
        id_ = id;
    }

    /**
     * Gets the value of Name.
     * 
     * @return the value of Name
     */
    public final String getName() {
        return name_;
    }

    /**
     * Sets the value of Name.
     * 
     * @param name
     *            the new value of Name
     */
    public final void setName(final String name) {
        name_ = name;
    }

    /**
     * Gets the value of TypedStereoType.
     * 
     * @return the value of TypedStereoType
     */
    public final String getTypedStereoType() {
        return typedStereoType_;
    }

    /**
     * Sets the value of TypedStereoType.
     * 
     * @param typedStereoType
     *            the new value of TypedStereoType
     */
    public final void setTypedStereoType(final String typedStereoType) {
        typedStereoType_ = typedStereoType;
    }

    /**
     * Gets the value of Source.
     * 
     * @return the value of Source
     */
    public final String getSource() {
        return source_;
    }

    /**
     * Sets the value of Source.
     * 
     * @param source
     *            the new value of Source
     */
    public final void setSource(final String source) {
        source_ = source;
    }

    /**
     * Gets the value of Target.
     * 
     * @return the value of Target
     */
    public final String getTarget() {
        return target_;
    }

    /**
     * Sets the value of Target.
     * 
     * @param target
     *            the new value of Target
     */
    public final void setTarget(final String target) {
        target_ = target;
    }

    /**
     * Gets the value of IsDependency.
     * 
     * @return the value of IsDependency
     */
    public final boolean getIsDependency() {
        return isDependency_;
    }

    /**
     * Sets the value of IsDependency.
     * 
     * @param isDependency
     *            the new value of IsDependency
     */
    public final void setIsDependency(final boolean isDependency) {
        isDependency_ = isDependency;
    }

    /**
     * Makes a text document with this object.
     * 
     * @return text document
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();

        makeTextElement(buffer);

        return new String(buffer);
    }

    /**
     * Makes a text element into a StringBuffer.
     * 
     * @param buffer
     *            output buffer
     */
    public void makeTextElement(final StringBuffer buffer) {
        buffer.append("<Anchor");

        // Attributes
        if (id_ != null) {
            buffer.append(" id=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getId())));
            buffer.append("\"");
        }

        if (name_ != null) {
            buffer.append(" name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getName())));
            buffer.append("\"");
        }
        if (typedStereoType_ != null) {
            buffer.append(" typedStereoType=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getTypedStereoType())));
            buffer.append("\"");
        }

        if (source_ != null) {
            buffer.append(" source=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getSource())));
            buffer.append("\"");
        }

        if (target_ != null) {
            buffer.append(" target=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getTarget())));
            buffer.append("\"");
        }

        buffer.append(" isDependency=\"");
        buffer.append(URelaxer.getString(this.getIsDependency()));
        buffer.append("\"");

        buffer.append(">");

        buffer.append("</Anchor>");

    }

    /**
     * Makes a text element into a Writer.
     * 
     * @param buffer
     *            output buffer
     * @exception IOException
     *                IO error
     */
    public void makeTextElement(final Writer buffer) throws IOException {
        buffer.write("<Anchor");

        // Attributes
        if (id_ != null) {
            buffer.write(" id=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getId())));
            buffer.write("\"");
        }

        if (name_ != null) {
            buffer.write(" name=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getName())));
            buffer.write("\"");
        }
        if (typedStereoType_ != null) {
            buffer.write(" typedStereoType=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getTypedStereoType())));
            buffer.write("\"");
        }

        if (source_ != null) {
            buffer.write(" source=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getSource())));
            buffer.write("\"");
        }

        if (target_ != null) {
            buffer.write(" target=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getTarget())));
            buffer.write("\"");
        }

        buffer.write(" isDependency=\"");
        buffer.write(URelaxer.getString(this.getIsDependency()));
        buffer.write("\"");

        buffer.write(">");

        buffer.write("</Anchor>");

    }

    /**
     * Makes a text element into a PrintWriter.
     * 
     * @param buffer
     *            output buffer
     */
    public void makeTextElement(final PrintWriter buffer) {
        buffer.print("<Anchor");

        // Attributes
        if (id_ != null) {
            buffer.print(" id=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getId())));
            buffer.print("\"");
        }

        if (name_ != null) {
            buffer.print(" name=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getName())));
            buffer.print("\"");
        }
        if (typedStereoType_ != null) {
            buffer.print(" typedStereoType=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getTypedStereoType())));
            buffer.print("\"");
        }

        if (source_ != null) {
            buffer.print(" source=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getSource())));
            buffer.print("\"");
        }

        if (target_ != null) {
            buffer.print(" target=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this
                    .getTarget())));
            buffer.print("\"");
        }

        buffer.print(" isDependency=\"");
        buffer.print(URelaxer.getString(this.getIsDependency()));
        buffer.print("\"");

        buffer.print(">");

        buffer.print("</Anchor>");

    }

    /**
     * Generates the attribute part of a text element into a StringBuffer.
     * 
     * @param buffer
     *            output buffer
     */
    public void makeTextAttribute(final StringBuffer buffer) {

    }

    /**
     * Generates the attribute part of a text element into a Writer.
     * 
     * @param buffer
     *            output buffer
     * @exception IOException
     *                post an IO error
     */
    public void makeTextAttribute(final Writer buffer) throws IOException {

    }

    /**
     * Generates the attribute part of a text element into a PrintWriter.
     * 
     * @param buffer
     *            output buffer
     */
    public void makeTextAttribute(final PrintWriter buffer) {

    }

    /**
     * Gets the String value of Id.
     * 
     * @return the String value of Id
     */
    public String getIdAsString() {
        return URelaxer.getString(this.getId());

    }

    /**
     * Gets the String value of Name.
     * 
     * @return the String value of Name
     */
    public String getNameAsString() {
        return URelaxer.getString(this.getName());

    }

    /**
     * Gets the String value of TypedStereoType.
     * 
     * @return the String value of TypedStereoType
     */
    public String getTypedStereoTypeAsString() {
        return URelaxer.getString(this.getTypedStereoType());
    }

    /**
     * Gets the String value of Source.
     * 
     * @return the String value of Source
     */
    public String getSourceAsString() {
        return URelaxer.getString(this.getSource());

    }

    /**
     * Gets the String value of Target.
     * 
     * @return the String value of Target
     */
    public String getTargetAsString() {
        return URelaxer.getString(this.getTarget());

    }

    /**
     * Gets the String value of IsDependency.
     * 
     * @return the String value of IsDependency
     */
    public String getIsDependencyAsString() {
        return URelaxer.getString(this.getIsDependency());

    }

    /**
     * Sets the String value of Id.
     * 
     * @param string
     *            the String value of Id
     */
    public void setIdByString(final String string) {
        setId(string);
    }

    /**
     * Sets the String value of Name.
     * 
     * @param string
     *            the String value of Name
     */
    public void setNameByString(final String string) {
        setName(string);
    }

    /**
     * Sets the String value of TypedStereoType.
     * 
     * @param string
     *            the String value of TypedStereoType
     */
    public void setTypedStereoTypeByString(final String string) {
        setTypedStereoType(string);
    }

    /**
     * Sets the String value of Source.
     * 
     * @param string
     *            the String value of Source
     */
    public void setSourceByString(final String string) {
        setSource(string);
    }

    /**
     * Sets the String value of Target.
     * 
     * @param string
     *            the String value of Target
     */
    public void setTargetByString(final String string) {
        setTarget(string);
    }

    /**
     * Sets the String value of IsDependency.
     * 
     * @param string
     *            the String value of IsDependency
     */
    public void setIsDependencyByString(final String string) {
        setIsDependency(Boolean.valueOf(string).booleanValue());
    }

    /**
     * Dumps the content of the XAnchor document.
     * 
     * @return the String expression of the XAnchor document
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Gets the value of ParentRNode.
     * 
     * @return the value of ParentRNode
     */
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    /**
     * Sets the value of ParentRNode.
     * 
     * @param parentRNode
     *            the new value of ParentRNode
     */
    public final void rSetParentRNode(final IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * Gets the value of RNode(s). This is an implementation for IRNode.
     * 
     * @return the value of RNode(s)
     */
    public IRNode[] rGetRNodes() {

        List classNodes = new ArrayList();

        IRNode[] nodes = new IRNode[classNodes.size()];

        return (IRNode[]) classNodes.toArray(nodes);

    }

    /**
     * Returns the value of isMatch.(static operation)
     * 
     * @param element
     *            Element
     * @return Is this element match the pattern?
     */
    static public boolean isMatch(final Element element) {

        if (!URelaxer.isTargetElement(element, "Anchor")) {
            return false;
        }

        RStack target = new RStack(element);

        if (!URelaxer.hasAttributeHungry(target, "id")) {
            return false;
        }

        if (!URelaxer.hasAttributeHungry(target, "source")) {
            return false;
        }

        if (!URelaxer.hasAttributeHungry(target, "target")) {
            return false;
        }

        if (!URelaxer.hasAttributeHungry(target, "isDependency")) {
            return false;
        }

        if (!target.isEmptyElement()) {
            return false;
        }

        return true;

    }

    /**
     * Returns the value of isMatch.(static operation)
     * 
     * @param stack
     *            RStack
     * @return Is this element match the pattern?
     */
    static public boolean isMatch(final RStack stack) {

        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }

        return isMatch(element);

    }

    /**
     * Returns the value of isMatch.(static operation)
     * 
     * @param stack
     *            RStack
     * @return Is this element match the pattern?
     */
    static public boolean isMatchHungry(final RStack stack) {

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
