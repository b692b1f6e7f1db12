/*
 * Holds a transition label's id, name and typedStereoType and converts it between a DOM
 * TransitionLabel element and this object. File, URI, URL, stream, InputSource and Reader input is
 * first parsed into a Document by UJAXP, and init then reads the root element's attributes. The
 * RStack form of setup instead pops the next element off a shared stack. Output goes either into a
 * DOM tree through makeElement and makeDocument or into text through the makeTextElement variants.
 * The static isMatch methods check an element's shape before one is built from it, and
 * isMatchHungry also consumes it from the stack.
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

public class XTransitionLabel
implements Serializable
,Cloneable
,IXModelElement
,IRNode
{

    private String id_;
    private String name_;
    private String typedStereoType_;
    /**
     * Parent in the RNode tree, set only through rSetParentRNode; neither XML parsing nor the
     * copying setup touches it, so a copy starts with no parent.
     */
    private IRNode parentRNode_;

    
    /**
     * Only this constructor starts id_ as an empty string while name_ and typedStereoType_ stay
     * null, so text output then writes id="" but leaves out the other two attributes.
     */
    public XTransitionLabel() {
        this.id_ = "";
    }
    public XTransitionLabel(final XTransitionLabel source) {
        this.setup(source);
    }
    public XTransitionLabel(final RStack stack) {
        this.setup(stack);
    }
    public XTransitionLabel(final Document doc) {
        this.setup(doc);
    }
    public XTransitionLabel(final Element element) {
        this.setup(element);
    }
    public XTransitionLabel(final File file)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(file);
    }
    public XTransitionLabel(final String uri)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(uri);
    }
    public XTransitionLabel(final URL url)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(url);
    }
    public XTransitionLabel(final InputStream stream)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(stream);
    }
    public XTransitionLabel(final InputSource is)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(is);
    }
    public XTransitionLabel(final Reader reader)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(reader);
    }

    /**
     * Copies the three attribute values through their setters; the parent node is deliberately not
     * copied.
     */
    public void setup(final XTransitionLabel source) {
        this.setId(source.getId());
        this.setName(source.getName());
        this.setTypedStereoType(source.getTypedStereoType());
    }
    public void setup(final Document doc) {
        this.setup(doc.getDocumentElement());
    }
    public void setup(final Element element) {
        this.init(element);
    }
    /**
     * Consumes the stack's top element, so the caller's stack moves on to the next sibling.
     */
    public void setup(final RStack stack) {
        this.init(stack.popElement());
    }
    /**
     * Only the three attributes are read, and no child content is examined; the factory and stack
     * created here take no part in reading them.
     */
    private void init(final Element element) {
        final ITrierCoreFactory trierCoreFactory
        = TrierCoreFactory.getFactory();
        final RStack stack = new RStack(element);
        {
            this.id_ = URelaxer.getAttributePropertyAsString(element, "id");
            this.name_ = URelaxer.getAttributePropertyAsString(element, "name");
            this.typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
        }
    }
    /**
     * Builds the copy through the core factory, which receives this object as its source, rather
     * than through Object.clone.
     */
    public Object clone() {
        final ITrierCoreFactory trierCoreFactory
        = TrierCoreFactory.getFactory();
        return trierCoreFactory.createXTransitionLabel(this);
    }
    /**
     * The parent may be the Document itself or any node inside one; the new element must be
     * created by the owning document before it can be appended.
     */
    public void makeElement(final Node parent) {
        final Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        final Element element = doc.createElement("TransitionLabel");
        {
            // id is set unconditionally, whereas name and typedStereoType become attributes only
            // when non-null.
            URelaxer.setAttributePropertyByString(element, "id", this.id_);
            if (this.name_ != null) {
                URelaxer.setAttributePropertyByString(element, "name", this.name_);
            }
            if (this.typedStereoType_ != null) {
                URelaxer.setAttributePropertyByString(element, "typedStereoType", this.typedStereoType_);
            }
        }
        // Appended as the parent's last child, so the calling order sets the sibling order.
        parent.appendChild(element);
    }
    public void setup(final File file)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        // A File is turned into a URL and then parsed like any other URL.
        this.setup(file.toURL());
    }
    public void setup(final String uri)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(UJAXP.getDocument(uri, 0));
    }
    public void setup(final URL url)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(UJAXP.getDocument(url, 0));
    }
    public void setup(final InputStream stream)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(UJAXP.getDocument(stream, 0));
    }
    public void setup(final InputSource is)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(UJAXP.getDocument(is, 0));
    }
    public void setup(final Reader reader)
    throws IOException,
    SAXException,
    ParserConfigurationException {
        this.setup(UJAXP.getDocument(reader, 0));
    }
    /**
     * Makes a fresh empty Document and adds the label as its root element.
     */
    public Document makeDocument()
    throws ParserConfigurationException {
        final Document doc = UJAXP.makeDocument();
        this.makeElement(doc);
        return doc;
    }

    public final String getId() { return this.id_; }
    public final void setId(final String id) {
        this.id_ = id;
    }

    public final String getName() { return this.name_; }
    public final void setName(final String name) {
        this.name_ = name;
    }

    public final String getTypedStereoType() { return this.typedStereoType_; }
    public final void setTypedStereoType(final String typedStereoType) {
        this.typedStereoType_ = typedStereoType;
    }
    public String makeTextDocument() {
        final StringBuffer buffer = new StringBuffer();
        this.makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes an empty start and end tag pair with each non-null attribute quoted and escaped. For
     * example, id "t1" with name and typedStereoType null gives <TransitionLabel
     * id="t1"></TransitionLabel>, provided the id has no characters that need escaping.
     */
    public void makeTextElement(final StringBuffer buffer) {
        buffer.append("<TransitionLabel");
        {
            {
                if (this.id_ != null) {
                    buffer.append(" id=\"");
                    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
                    buffer.append("\"");
                }
            }
            {
                if (this.name_ != null) {
                    buffer.append(" name=\"");
                    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
                    buffer.append("\"");
                }
            }
            {
                if (this.typedStereoType_ != null) {
                    buffer.append(" typedStereoType=\"");
                    buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
                    buffer.append("\"");
                }
            }
        }
        buffer.append(">");
        {
        }
        buffer.append("</TransitionLabel>");
    }
    /**
     * Produces the same text as the StringBuffer form, but any IOException from the writer
     * propagates partway through, which can leave a partial tag written.
     */
    public void makeTextElement(final Writer buffer)
    throws IOException {
        buffer.write("<TransitionLabel");
        {
            {
                if (this.id_ != null) {
                    buffer.write(" id=\"");
                    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
                    buffer.write("\"");
                }
            }
            {
                if (this.name_ != null) {
                    buffer.write(" name=\"");
                    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
                    buffer.write("\"");
                }
            }
            {
                if (this.typedStereoType_ != null) {
                    buffer.write(" typedStereoType=\"");
                    buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
                    buffer.write("\"");
                }
            }
        }
        buffer.write(">");
        {
        }
        buffer.write("</TransitionLabel>");
    }
    /**
     * Same output again; PrintWriter records write errors internally instead of throwing them.
     */
    public void makeTextElement(final PrintWriter buffer) {
        buffer.print("<TransitionLabel");
        {
            {
                if (this.id_ != null) {
                    buffer.print(" id=\"");
                    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
                    buffer.print("\"");
                }
            }
            {
                if (this.name_ != null) {
                    buffer.print(" name=\"");
                    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
                    buffer.print("\"");
                }
            }
            {
                if (this.typedStereoType_ != null) {
                    buffer.print(" typedStereoType=\"");
                    buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getTypedStereoType())));
                    buffer.print("\"");
                }
            }
        }
        buffer.print(">");
        {
        }
        buffer.print("</TransitionLabel>");
    }

    /**
     * Writes nothing; all attributes are emitted inside makeTextElement.
     */
    public void makeTextAttribute(final StringBuffer buffer) {
        {
        }
    }
    public void makeTextAttribute(final Writer buffer)
    throws IOException {
        {
        }
    }
    public void makeTextAttribute(final PrintWriter buffer) {
        {
        }
    }

    /**
     * The AsString getters run the raw field through URelaxer.getString, the same conversion the
     * text output uses.
     */
    public String getIdAsString() { return URelaxer.getString(this.getId()); }
    public String getNameAsString() { return URelaxer.getString(this.getName()); }
    public String getTypedStereoTypeAsString() { return URelaxer.getString(this.getTypedStereoType()); }

    public void setIdByString(final String string) { this.setId(string); }
    public void setNameByString(final String string) { this.setName(string); }
    public void setTypedStereoTypeByString(final String string) { this.setTypedStereoType(string); }

    /**
     * Returns the element's XML text, or Object's default form if building it throws.
     */
    public String toString() {
        try {
            return this.makeTextDocument();
        } catch(Exception ex) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() { return this.parentRNode_; }
    public final void rSetParentRNode(final IRNode parentRNode) {
        this.parentRNode_ = parentRNode;
    }
    /**
     * Nothing is ever added to the list, so the label reports an empty child array.
     */
    public IRNode[] rGetRNodes() {
        final List classNodes = new ArrayList();
        {
        }
        final IRNode[] array = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(array);
    }

    /**
     * An element matches only if it is a TransitionLabel, carries an id attribute, and leaves the
     * stack empty once that id is consumed; name and typedStereoType are optional. The while(true)
     * loop runs exactly once.
     */
    public static boolean isMatch(final Element element) {
        if (!URelaxer.isTargetElement(element, "TransitionLabel")) { return false; }
        final RStack stack = new RStack(element);
        while(true) {
            {
                // The hungry check consumes the id from the local stack, so the empty-element test
                // below sees only what is left after it.
                if (!URelaxer.hasAttributeHungry(stack, "id")) { return false; }
            }
            if (!stack.isEmptyElement()) { return false; }
            break;
        }
        return true;
    }
    /**
     * Only peeks, so the caller's stack is left unchanged whether or not the element matches.
     */
    public static boolean isMatch(final RStack stack) {
        final Element element = stack.peekElement();
        if (element == null) { return false; }
        return isMatch(element);
    }
    /**
     * Pops the element only when it matches, so on failure the stack stays as it was and the next
     * candidate type can be tried.
     */
    public static boolean isMatchHungry(final RStack stack) {
        final Element element = stack.peekElement();
        if (element == null) { return false; }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
