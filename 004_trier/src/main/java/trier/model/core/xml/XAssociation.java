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
 * XML representation of the Association entity.
 * 
 */
public class XAssociation implements Serializable, Cloneable, IXModelElement,
        IRNode {


    private String id_;

    private String name_;

    private String typedStereoType_;

    private XAssociationEnd associationEnd1_;

    private XAssociationEnd associationEnd2_;

    private IRNode parentRNode_;

    public XAssociation()
    {
        id_ = "";
    }

    /**
     * The copy constructor.
     * 
     * @param source
     */
    public XAssociation(final XAssociation source) {
        setup(source);
    }

    /**
     * The constructor with RStack.
     * 
     * @param stack
     *            RStack
     */
    public XAssociation(final RStack stack) {
        setup(stack);
    }

    /**
     * The constructor with Document.
     * 
     * @param doc
     *            document
     */
    public XAssociation(final Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * The constructor with Element.
     * 
     * @param element
     *            Element
     */
    public XAssociation(final Element element) {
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
    public XAssociation(final File file) throws IOException,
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
    public XAssociation(final String uri) throws IOException,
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
    public XAssociation(final URL url) throws IOException,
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
    public XAssociation(final InputStream in) throws IOException,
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
    public XAssociation(final InputSource is) throws IOException,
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
    public XAssociation(final Reader reader) throws IOException,
            SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Sets up by the given source object. The association ends are shared,
     * not copied.
     * 
     * @param source
     *            source object
     */
    public void setup(final XAssociation source) {
        setId(source.getId());
        setName(source.getName());
        setTypedStereoType(source.getTypedStereoType());
        setAssociationEnd1(source.getAssociationEnd1());
        setAssociationEnd2(source.getAssociationEnd2());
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

        ITrierCoreFactory factory = TrierCoreFactory.getFactory();

        RStack stack = new RStack(element);

        // Attributes
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        name_ = URelaxer.getAttributePropertyAsString(element, "name");
        typedStereoType_ = URelaxer.getAttributePropertyAsString(element,
                "typedStereoType");

        if (XAssociationEnd.isMatch(stack)) {
            setAssociationEnd1(factory.createXAssociationEnd(stack));
        }

        if (XAssociationEnd.isMatch(stack)) {
            setAssociationEnd2(factory.createXAssociationEnd(stack));
        }

    }

    /**
     * Returns a copy created by the factory.
     * 
     * @return copy
     */
    public Object clone() {
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        return factory.createXAssociation(this);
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

        Element element = doc.createElement("Association");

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

        // Elements

        if (associationEnd1_ != null) {
            associationEnd1_.makeElement(element);
        }

        if (associationEnd2_ != null) {
            associationEnd2_.makeElement(element);
        }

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
     * Gets the value of AssociationEnd1.
     * 
     * @return the value of AssociationEnd1
     */
    public final XAssociationEnd getAssociationEnd1() {
        return associationEnd1_;
    }

    /**
     * Sets the value of AssociationEnd1.
     * 
     * @param associationEnd1
     *            the new value of AssociationEnd1
     */
    public final void setAssociationEnd1(
            final XAssociationEnd associationEnd1) {
        associationEnd1_ = associationEnd1;
        if (associationEnd1 != null) {
            associationEnd1.rSetParentRNode(this);
        }
    }

    /**
     * Gets the value of AssociationEnd2.
     * 
     * @return the value of AssociationEnd2
     */
    public final XAssociationEnd getAssociationEnd2() {
        return associationEnd2_;
    }

    /**
     * Sets the value of AssociationEnd2.
     * 
     * @param associationEnd2
     *            the new value of AssociationEnd2
     */
    public final void setAssociationEnd2(
            final XAssociationEnd associationEnd2) {
        associationEnd2_ = associationEnd2;
        if (associationEnd2 != null) {
            associationEnd2.rSetParentRNode(this);
        }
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
        buffer.append("<Association");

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

        buffer.append(">");

        if (associationEnd1_ != null) {
            associationEnd1_.makeTextElement(buffer);
        }

        if (associationEnd2_ != null) {
            associationEnd2_.makeTextElement(buffer);
        }

        buffer.append("</Association>");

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
        buffer.write("<Association");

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

        buffer.write(">");

        if (associationEnd1_ != null) {
            associationEnd1_.makeTextElement(buffer);
        }

        if (associationEnd2_ != null) {
            associationEnd2_.makeTextElement(buffer);
        }

        buffer.write("</Association>");

    }

    /**
     * Makes a text element into a PrintWriter.
     * 
     * @param buffer
     *            output buffer
     */
    public void makeTextElement(final PrintWriter buffer) {
        buffer.print("<Association");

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

        buffer.print(">");

        if (associationEnd1_ != null) {
            associationEnd1_.makeTextElement(buffer);
        }

        if (associationEnd2_ != null) {
            associationEnd2_.makeTextElement(buffer);
        }

        buffer.print("</Association>");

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
     * Dumps the content of the XAssociation document.
     * 
     * @return the String expression of the XAssociation document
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

        if (associationEnd1_ != null) {
            classNodes.add(associationEnd1_);
        }

        if (associationEnd2_ != null) {
            classNodes.add(associationEnd2_);
        }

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

        if (!URelaxer.isTargetElement(element, "Association")) {
            return false;
        }

        RStack target = new RStack(element);

        if (!URelaxer.hasAttributeHungry(target, "id")) {
            return false;
        }

        // Both association ends are optional
        XAssociationEnd.isMatchHungry(target);

        XAssociationEnd.isMatchHungry(target);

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
