/*
 * Maps a "node" XML element, with an id attribute, an optional integer nodeType attribute and
 * optional point and dimension children, to and from a Java object. Every parsing source (File,
 * URI string, URL, stream, InputSource, reader) is turned into a Document by UJAXP.getDocument,
 * then its root Element reaches init, which reads the attributes and builds the children through
 * the shared factory. Output goes either into a DOM tree through makeElement or into text through
 * the makeTextElement overloads, and both write point before dimension. The setters for point and
 * dimension record this node as the child's parent, and rGetRNodes hands those same children to
 * tree walkers.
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
 * XNode.
 */
public class XNode
    implements Serializable, Cloneable, IRNode
{

//////////
// Field

    private String id_; // property
    /**
     * Null means the attribute is absent: getNodeType then throws, getNodeType(int) returns its
     * fallback, and both writers leave the attribute out.
     */
    private Integer nodeType_; // property
    /**
     * At most one point; setPoint keeps this field and the child's parent link in step.
     */
    private XPoint point_; // [0..1]
    private XDimension dimension_; // [0..1]

    /**
     * Set only through rSetParentRNode, normally by an enclosing node's setter; neither
     * setup(XNode) nor clone copies it.
     */
    private IRNode parentRNode_;

/////////////////
// Constructor

    public XNode()
    {
        // Other fields stay null, so a default node has an empty id, no nodeType and no children;
        // makeElement still writes id="".
        id_ = "";
    }

    public XNode(XNode source)
    {
        setup(source);
    }

    /**
     * The element is popped, so the caller's stack moves past this node.
     */
    public XNode(RStack stack)
    {
        setup(stack);
    }

    /**
     * Reads the root element directly; nothing here checks that it is a "node" element.
     */
    public XNode(Document doc)
    {
        setup(doc.getDocumentElement());
    }

    public XNode(Element element)
    {
        setup(element);
    }

    public XNode(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(file);
    }

    public XNode(String uri)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(uri);
    }

    public XNode(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(url);
    }

    public XNode(InputStream in)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(in);
    }

    public XNode(InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(is);
    }

    public XNode(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(reader);
    }

/////////
// setup

    @SuppressWarnings("unused")
	public void setup(XNode source)
    {
        this.setId(source.getId());
        this.setNodeType(source.getNodeTypeAsInteger());
        // Passing the source's own child to setPoint would make this node its parent while the
        // source still holds it, so the clone is passed instead; the same holds for dimension
        // below.
        this.setPoint(source.getPoint() == null ? null : (XPoint)source.getPoint().clone());
        this.setDimension(source.getDimension() == null ? null : (XDimension)source.getDimension().clone());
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
        // popElement removes the top element, so a caller parsing siblings from the same stack
        // advances by one.
        this.init(stack.popElement());
    }

    @SuppressWarnings("unused")
	private void init(Element element)
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        // The stack is read in order, so the point test runs before the dimension test, the same
        // order in which makeElement and makeTextElement emit them.
        RStack stack = new RStack(element);

        this.id_ = URelaxer.getAttributePropertyAsString(element, "id");
        this.nodeType_ = URelaxer.getAttributePropertyAsIntObject(element, "nodeType");

        if (XPoint.isMatch(stack) == true) {
            this.setPoint(factory.createXPoint(stack));
        }
        if (XDimension.isMatch(stack) == true) {
            this.setDimension(factory.createXDimension(stack));
        }
    }

    public Object clone()
    {
        // Builds the copy through the factory's createXNode with this node as source, so the
        // factory decides the concrete class returned.
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        return factory.createXNode(this);
    }

//////////////
// makeElement

    public void makeElement(Node parent)
    {
        Document doc;
        // A Document has no owner document in DOM, so when the parent is itself the Document it
        // must be used directly.
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        // The element is filled with attributes and children before it is appended to the parent
        // at the end.
        Element element = doc.createElement("node");
        // id is always written, even when empty, while nodeType is written only when set.
        URelaxer.setAttributePropertyByString(element, "id", this.id_);
        if (this.nodeType_ != null) {
            URelaxer.setAttributePropertyByInt(element, "nodeType", this.nodeType_);
        }

        if (this.point_ != null) {
            this.point_.makeElement(element);
        }
        if (this.dimension_ != null) {
            this.dimension_.makeElement(element);
        }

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
        // Goes through the URL overload, which parses and then reaches setup(Document).
        this.setup(file.toURL());
    }

    @SuppressWarnings("unused")
	public void setup(String uri)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        // Each parsing overload turns its source into a Document and then continues with that
        // Document's root element.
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
        // A fresh Document whose single root becomes this node's element.
        Document doc = UJAXP.makeDocument();
        this.makeElement(doc);
        return doc;
    }

/////////
// Getter

    public final String getId() // property
    {
        return this.id_;
    }

    public final void setId(String id) // property
    {
        this.id_ = id;
    }

    public int getNodeType()
        throws
            IllegalStateException // property
    {
        // Callers that cannot be sure the attribute was present should test checkNodeType first or
        // use getNodeType(int).
        if (this.nodeType_ == null) {
            throw new IllegalStateException("nodeType_");
        }
        return this.nodeType_.intValue();
    }

    @SuppressWarnings("unused")
	public int getNodeType(int nodeType) // property
    {
        // Example: with nodeType unset, getNodeType(5) returns 5; after setNodeType(2) it returns
        // 2.
        if (this.nodeType_ == null) {
            return nodeType;
        }
        return this.nodeType_.intValue();
    }

    public Integer getNodeTypeAsInteger() // property
    {
        return this.nodeType_;
    }

    public boolean checkNodeType()
    {
        if (this.nodeType_ != null) {
            return true;
        }
        return false;
    }

    public void setNodeType(int nodeType) // property
    {
        this.nodeType_ = new Integer(nodeType);
    }

    public void setNodeType(Integer nodeType) // property
    {
        this.nodeType_ = nodeType;
    }

    public final XPoint getPoint() // Member
    {
        return this.point_;
    }

    public final void setPoint(XPoint point) // Member
    {
        // Passing null only clears the field; the point held before keeps its parent link.
        this.point_ = point;
        if (point != null) {
            point.rSetParentRNode(this);
        }
    }

    public final XDimension getDimension() // Member
    {
        return this.dimension_;
    }

    public final void setDimension(XDimension dimension) // Member
    {
        // Same rule as setPoint: null clears the field without detaching the dimension held
        // before.
        this.dimension_ = dimension;
        if (dimension != null) {
            dimension.rSetParentRNode(this);
        }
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
        // Unlike makeElement, the id attribute is skipped when id is null, and its value is
        // escaped for a double-quoted attribute.
        buffer.append("<node");
        if (this.id_ != null) {
            buffer.append(" id=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
            buffer.append("\"");
        }
        if (this.nodeType_ != null) {
        buffer.append(" nodeType=\"");
        // Cannot throw here because nodeType_ was checked as non-null just above.
        buffer.append(URelaxer.getString(this.getNodeType()));
        buffer.append("\"");
        }
        buffer.append(">");

        if (this.point_ != null) {
            this.point_.makeTextElement(buffer);
        }
        if (this.dimension_ != null) {
            this.dimension_.makeTextElement(buffer);
        }
        buffer.append("</node>");
    }

    public void makeTextElement
    (
        Writer buffer
    )
        throws
            IOException
    {
        // Same output as the StringBuffer version; any IOException from the writer is passed to
        // the caller, leaving partial output written.
        buffer.write("<node");
        if (this.id_ != null) {
            buffer.write(" id=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
            buffer.write("\"");
        }
        if (this.nodeType_ != null) {
        buffer.write(" nodeType=\"");
        buffer.write(URelaxer.getString(this.getNodeType()));
        buffer.write("\"");
        }
        buffer.write(">");

        if (this.point_ != null) {
            this.point_.makeTextElement(buffer);
        }
        if (this.dimension_ != null) {
            this.dimension_.makeTextElement(buffer);
        }
        buffer.write("</node>");
    }

    public void makeTextElement
    (
        PrintWriter buffer
    ) {
        // Same output again; PrintWriter does not throw IOException, so nothing is declared.
        buffer.print("<node");
        if (this.id_ != null) {
            buffer.print(" id=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getId())));
            buffer.print("\"");
        }
        if (this.nodeType_ != null) {
        buffer.print(" nodeType=\"");
        buffer.print(URelaxer.getString(this.getNodeType()));
        buffer.print("\"");
        }
        buffer.print(">");

        if (this.point_ != null) {
            this.point_.makeTextElement(buffer);
        }
        if (this.dimension_ != null) {
            this.dimension_.makeTextElement(buffer);
        }
        buffer.print("</node>");
    }

////////////////
// makeTextAttribute

    @SuppressWarnings("unused")
	public void makeTextAttribute
    (
        StringBuffer buffer
    ) {
    }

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

    public String getIdAsString()
    {
        return URelaxer.getString(this.getId());
    }

    public String getNodeTypeAsString()
    {
        // Throws IllegalStateException through getNodeType when nodeType is unset.
        return URelaxer.getString(this.getNodeType());
    }

///////////////
// setAttribute

    public void setIdByString(String string)
    {
        this.setId(string);
    }

    public void setNodeTypeByString(String string)
    {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text; "12" sets 12.
        this.setNodeType(Integer.parseInt(string));
    }

/////////////
// toString

    public String toString()
    {
        // Any exception while building the text falls back to Object's default string.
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
        // Children are listed point first, then dimension; with neither set the result is an empty
        // array.
        List classNodes = new ArrayList();
        if (this.point_!= null) {
            classNodes.add(this.point_);
        }
        if (this.dimension_!= null) {
            classNodes.add(this.dimension_);
        }

        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);

    }

/////////////
// isMatch

    public static boolean isMatch(Element element)
    {
        // The checks consume the element's content step by step: the id attribute, then an
        // optional point, then an optional dimension.
        if (URelaxer.isTargetElement(element, "node") == false) {
            return false;
        }

        RStack target = new RStack(element);

        // Without an id attribute the element is rejected, even though makeElement would write one
        // for any node.
        if (URelaxer.hasAttributeHungry(target, "id") == false) {
            return false;
        }
        XPoint.isMatchHungry(target);
        XDimension.isMatchHungry(target);
        // Anything left over, such as an unknown child or a point placed after the dimension,
        // makes the match fail.
        if (target.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // peekElement leaves the stack unchanged, so this test can be repeated safely; a null top
        // means nothing is left to match.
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
        // The element is popped only when it matches, so after a false result the stack is exactly
        // as before.
        if (isMatch(element) == true) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
