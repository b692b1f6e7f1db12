/*
 * Represents a "point" XML element holding two integer attributes, x and y, and converts it
 * between DOM, parsed input and text. Building from an element reads both attributes into the
 * fields. makeElement and makeTextElement write them back the same way. The static isMatch methods
 * accept an element only if its name is "point" and both attributes are present with nothing else
 * left over. As a leaf in the IRNode tree it has a parent link but no children.
 */
package lannenex.xml.model;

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

/**
 * XPoint.
 */
public class XPoint
    implements Serializable, Cloneable, IRNode
{

//////////
// Field

    private int x_; // property
    /**
     * Both coordinates default to 0 until setup or a setter assigns them.
     */
    private int y_; // property

    /**
     * Set by the container that adds this point, and null for a standalone point.
     */
    private IRNode parentRNode_;

/////////////////
// Constructor

    public XPoint()
    {
    }

    public XPoint(XPoint source)
    {
        // Copies only x and y, so the new point has no parent link.
        setup(source);
    }

    public XPoint(RStack stack)
    {
        setup(stack);
    }

    public XPoint(Document doc)
    {
        // The document's root must be the "point" element itself.
        setup(doc.getDocumentElement());
    }

    public XPoint(Element element)
    {
        setup(element);
    }

    /**
     * These constructors parse the input into a DOM document and build from its root, so parse and
     * I/O errors reach the caller.
     */
    public XPoint(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(file);
    }

    public XPoint(String uri)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(uri);
    }

    public XPoint(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(url);
    }

    public XPoint(InputStream in)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(in);
    }

    public XPoint(InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(is);
    }

    public XPoint(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(reader);
    }

/////////
// setup

    public void setup(XPoint source)
    {
        // Copying the two ints is enough for a full copy because the point holds no objects.
        this.setX(source.getX());
        this.setY(source.getY());
    }

    @SuppressWarnings("unused")
	public void setup(Document doc)
    {
        this.setup(doc.getDocumentElement());
    }

    public void setup(Element element)
    {
        this.init(element);
    }

    @SuppressWarnings("unused")
	public void setup(RStack stack)
    {
        // Popping consumes the element from the caller's stack so the caller's next match starts
        // after it.
        this.init(stack.popElement());
    }

    @SuppressWarnings("unused")
	private void init(Element element)
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        RStack stack = new RStack(element);

        // The int conversion of each attribute is left to URelaxer.getAttributePropertyAsInt, so
        // its handling of missing or non-numeric text applies here.
        this.x_ = URelaxer.getAttributePropertyAsInt(element, "x");
        this.y_ = URelaxer.getAttributePropertyAsInt(element, "y");
    }

    public Object clone()
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        // Cloning goes through the factory, which decides the concrete type of the copy.
        return factory.createXPoint(this);
    }

//////////////
// makeElement

    public void makeElement(Node parent)
    {
        Document doc;
        if (parent instanceof Document) {
            // A Document has no owner document, so it is used directly when the point becomes the
            // root.
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElement("point");
        // Both attributes are written, so output from this method passes isMatch again.
        URelaxer.setAttributePropertyByInt(element, "x", this.x_);
        URelaxer.setAttributePropertyByInt(element, "y", this.y_);

        parent.appendChild(element);
    }

//////////////////
// setup by File

    @SuppressWarnings("unused")
	public void setup(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        // A file is turned into a URL so that one parsing path serves both.
        this.setup(file.toURL());
    }

    @SuppressWarnings("unused")
	public void setup(String uri)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        this.setup(UJAXP.getDocument(uri, 0));
    }

    @SuppressWarnings("unused")
	public void setup(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        this.setup(UJAXP.getDocument(url, 0));
    }

    @SuppressWarnings("unused")
	public void setup(InputStream in)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        this.setup(UJAXP.getDocument(in, 0));
    }

    @SuppressWarnings("unused")
	public void setup(InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        this.setup(UJAXP.getDocument(is, 0));
    }

    @SuppressWarnings("unused")
	public void setup(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        this.setup(UJAXP.getDocument(reader, 0));
    }

    @SuppressWarnings("unused")
	public Document makeDocument()
        throws ParserConfigurationException
    {
        Document doc = UJAXP.makeDocument();
        // The "point" element becomes the root of a fresh document.
        this.makeElement(doc);
        return doc;
    }

/////////
// Getter

    public final int getX() // property
    {
        return this.x_;
    }

    public final void setX(int x) // property
    {
        this.x_ = x;
    }

    public final int getY() // property
    {
        return this.y_;
    }

    public final void setY(int y) // property
    {
        this.y_ = y;
    }

////////////////
// makeTextDocument

    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        this.makeTextElement(buffer);
        return new String(buffer);
    }

////////////////
// makeTextElement

    public void makeTextElement
    (
        StringBuffer buffer
    ) {
        // Attributes are written in x then y order and closed with an explicit end tag, not a
        // self-closing one.
        buffer.append("<point");
        buffer.append(" x=\"");
        buffer.append(URelaxer.getString(this.getX()));
        buffer.append("\"");
        buffer.append(" y=\"");
        buffer.append(URelaxer.getString(this.getY()));
        buffer.append("\"");
        buffer.append(">");

        buffer.append("</point>");
    }

    public void makeTextElement
    (
        Writer buffer
    )
        throws
            IOException
    {
        // Same text as the StringBuffer version, and an IOException from the writer may leave a
        // partial tag written.
        buffer.write("<point");
        buffer.write(" x=\"");
        buffer.write(URelaxer.getString(this.getX()));
        buffer.write("\"");
        buffer.write(" y=\"");
        buffer.write(URelaxer.getString(this.getY()));
        buffer.write("\"");
        buffer.write(">");

        buffer.write("</point>");
    }

    public void makeTextElement
    (
        PrintWriter buffer
    ) {
        // PrintWriter swallows write errors, so callers must use checkError to detect them.
        buffer.print("<point");
        buffer.print(" x=\"");
        buffer.print(URelaxer.getString(this.getX()));
        buffer.print("\"");
        buffer.print(" y=\"");
        buffer.print(URelaxer.getString(this.getY()));
        buffer.print("\"");
        buffer.print(">");

        buffer.print("</point>");
    }

////////////////
// makeTextAttribute

    @SuppressWarnings("unused")
	public void makeTextAttribute
    (
        StringBuffer buffer
    ) {
    }

    /**
     * Both attributes are already written by makeTextElement, so these attribute writers output
     * nothing.
     */
    @SuppressWarnings("unused")
	public void makeTextAttribute
    (
        Writer buffer
    )
        throws
            IOException
    {
    }

    @SuppressWarnings("unused")
	public void makeTextAttribute
    (
        PrintWriter buffer
    ) {
    }

////////////////
// getAttribute

    public String getXAsString()
    {
        // Uses the same conversion as makeTextElement, so this text matches the serialized
        // attribute.
        return URelaxer.getString(this.getX());
    }

    public String getYAsString()
    {
        return URelaxer.getString(this.getY());
    }

///////////////
// setAttribute

    public void setXByString(String string)
    {
        // Integer.parseInt accepts an optional sign, so "-7" sets x to -7, and it throws
        // NumberFormatException for null, empty or non-numeric text, leaving x unchanged.
        this.setX(Integer.parseInt(string));
    }

    public void setYByString(String string)
    {
        this.setY(Integer.parseInt(string));
    }

/////////////
// toString

    public String toString()
    {
        // If text building fails, the default Object representation is returned instead of
        // throwing.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

////////////////////
// IRNode

    public final IRNode rGetParentRNode()
    {
        return this.parentRNode_;
    }

    public final void rSetParentRNode(IRNode parentRNode)
    {
        this.parentRNode_ = parentRNode;
    }

    public IRNode[] rGetRNodes()
    {
        // A point has no child nodes, so the returned array is always empty.
        List classNodes = new ArrayList();

        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

/////////////
// isMatch

    public static boolean isMatch(Element element)
    {
        // Any other element name fails at once.
        if (URelaxer.isTargetElement(element, "point") == false) {
            return false;
        }

        // The checks run on their own stack over this element so the caller's stack is untouched.
        RStack target = new RStack(element);

        // The hungry check consumes x from the target, so the later emptiness test only sees what
        // remains.
        if (URelaxer.hasAttributeHungry(target, "x") == false) {
            return false;
        }
        if (URelaxer.hasAttributeHungry(target, "y") == false) {
            return false;
        }
        // Anything left after x and y, as RStack.isEmptyElement judges it, makes the match fail.
        if (target.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // Peeks without popping, so the stack is unchanged whatever the result.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element) == true) {
            // The element is consumed only on a match, so a false result lets the caller try
            // another type.
            stack.popElement();
            return true;
        }
        return false;
    }

}
