/*
 * Holds an ordered list of XNode children for a "nodes" XML element and converts it between DOM,
 * parsed input and text. Parsing goes through an RStack over the element's children: init takes
 * XNode entries one after another until the next child no longer matches. The static isMatch
 * methods check that an element has this shape before anyone builds from it. Serialization walks
 * the same list in order, to either a DOM parent node or a text sink. Each child added through the
 * list methods gets this object as its IRNode parent, which links the tree upward.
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
 * XNodes.
 */
public class XNodes
    implements Serializable, Cloneable, IRNode
{

//////////
// Field

    private List node_ = new ArrayList(); // seq-off-node, Array

    /**
     * Parent in the IRNode tree, set by whichever container adds this object, and null until then.
     */
    private IRNode parentRNode_;

/////////////////
// Constructor

    public XNodes()
    {
    }

    public XNodes(XNodes source)
    {
        // Deep copy: each child of source is cloned, so the new list shares no XNode objects with
        // source.
        setup(source);
    }

    public XNodes(RStack stack)
    {
        setup(stack);
    }

    public XNodes(Document doc)
    {
        // Only the root element is read, so the document's root must itself be the "nodes"
        // element.
        setup(doc.getDocumentElement());
    }

    public XNodes(Element element)
    {
        setup(element);
    }

    /**
     * These constructors parse the input into a DOM document and then build from its root element,
     * so parse and I/O errors reach the caller.
     */
    public XNodes(File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(file);
    }

    public XNodes(String uri)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(uri);
    }

    public XNodes(URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(url);
    }

    public XNodes(InputStream in)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(in);
    }

    public XNodes(InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(is);
    }

    public XNodes(Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup(reader);
    }

/////////
// setup

    public void setup(XNodes source)
    {
        // Clearing first means setup replaces any existing children instead of appending to them.
        this.node_.clear();
        int size = source.node_.size();
        for (int i = 0; i < size; i++) {
            // Each copy goes through addNode, so its parent link points to this list and not to
            // source.
            this.addNode((XNode)source.getNode(i).clone());
        }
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
        // Popping consumes the element from the caller's stack, so a parent parser's next match
        // starts after it.
        this.init(stack.popElement());
    }

    @SuppressWarnings("unused")
	private void init(Element element)
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        // A fresh stack over the element's children, so the caller's stack is not advanced.
        RStack stack = new RStack(element);

        // Earlier children are dropped, so calling setup on a used object does not mix old and new
        // entries.
        this.node_.clear();
        while (true) {
            // The loop stops only when XNode.isMatch reports false, so each pass relies on
            // createXNode taking the matched child off the stack.
            if (XNode.isMatch(stack) == true) {
                this.addNode(factory.createXNode(stack));
            } else {
                break;
            }
        }
    }

    public Object clone()
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        // Cloning goes through the factory, so a factory that supplies subclasses also decides the
        // type of the copy.
        return factory.createXNodes(this);
    }

//////////////
// makeElement

    public void makeElement(Node parent)
    {
        Document doc;
        // A Document has no owner document of its own, so it is used directly when this becomes
        // the root.
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElement("nodes");

        int size = this.node_.size();
        for (int i = 0; i < size; i++) {
            XNode value = (XNode)this.node_.get(i);
            // Children are appended to the new element before it is attached, which keeps their
            // order the same as the list.
            value.makeElement(element);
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
        // A file is handled as a URL so that one parsing path serves both.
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
        // The "nodes" element becomes the root of a fresh document.
        this.makeElement(doc);
        return doc;
    }

/////////
// Getter

    public final XNode[] getNode() // Arrray-Member
    {
        // The array is sized to the list, so toArray fills it and no new array is made.
        XNode[] array = new XNode[this.node_.size()];
        return (XNode[])this.node_.toArray(array);
    }

    public final void setNode(XNode[] node) // Arrray-Member
    {
        // Replaces the whole list, and addNode sets each element's parent to this.
        this.node_.clear();
        for (int i = 0; i < node.length; i++) {
            addNode(node[i]);
        }
        for (int i = 0; i < node.length; i++) {
            node[i].rSetParentRNode(this);
        }
    }

    public final void setNode(XNode node) // Arrray-Member
    {
        this.node_.clear();
        this.addNode(node);
        // A null entry is stored as is, but it gets no parent link.
        if (node != null) {
            node.rSetParentRNode(this);
        }
    }

    public final void addNode(XNode node) // seq-off-Member
    {
        // The list accepts null and duplicates, and the parent is set only for non-null nodes.
        this.node_.add((Object)node);
        if (node != null) {
            node.rSetParentRNode(this);
        }
    }

    public final void addNode(XNode[] node) // seq-off-Member
    {
        // Entries are appended after the existing ones in array order.
        for (int i = 0; i < node.length; i++) {
            addNode(node[i]);
        }
        for (int i = 0; i < node.length; i++) {
            node[i].rSetParentRNode(this);
        }
    }

    public final int sizeNode() // Arrray-Member
    {
        return this.node_.size();
    }

    public final XNode getNode(int index) // seq-off-Member
    {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return (XNode)this.node_.get(index);
    }

    public final void setNode(int index, XNode node) // seq-off-Member
    {
        // The parent link of node is left untouched here, so callers who need rGetParentRNode to
        // return this must set it themselves.
        this.node_.set(index, node);
    }

    public final void addNode(int index, XNode node) // seq-off-Member
    {
        // Inserts and shifts later entries right, and like the indexed set it does not change
        // node's parent link.
        this.node_.add(index, node);
    }

    public final void removeNode(int index) // seq-off-Member
    {
        // The removed node keeps its parent link.
        this.node_.remove(index);
    }

    public final void removeNode(XNode node) // seq-off-Member
    {
        // Removes only the first entry equal to node by equals, and does nothing if none is found.
        this.node_.remove(node);
    }

    public final void clearNode() // seq-off-Member
    {
        this.node_.clear();
    }

////////////////
// makeTextDocument

    public String makeTextDocument()
    {
        // Builds the whole text in memory from makeTextElement.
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
        // The element carries no attributes, so the start tag closes at once.
        buffer.append("<nodes");
        buffer.append(">");

        int size = this.node_.size();
        for (int i = 0; i < size; i++) {
            XNode value = (XNode)this.node_.get(i);
            value.makeTextElement(buffer);
        }
        // An empty list still writes an explicit pair, "<nodes></nodes>".
        buffer.append("</nodes>");
    }

    public void makeTextElement
    (
        Writer buffer
    )
        throws
            IOException
    {
        // Same output as the StringBuffer version, and any IOException from the writer passes to
        // the caller partway through.
        buffer.write("<nodes");
        buffer.write(">");

        int size = this.node_.size();
        for (int i = 0; i < size; i++) {
            XNode value = (XNode)this.node_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.write("</nodes>");
    }

    public void makeTextElement
    (
        PrintWriter buffer
    ) {
        // PrintWriter does not throw, so write errors show up only through its checkError.
        buffer.print("<nodes");
        buffer.print(">");

        int size = this.node_.size();
        for (int i = 0; i < size; i++) {
            XNode value = (XNode)this.node_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.print("</nodes>");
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
     * The "nodes" element has no attributes, so these attribute writers output nothing.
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
        // The children are copied into a new array, so changing that array does not change this
        // list.
        List classNodes = new ArrayList();
        classNodes.addAll(this.node_);

        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

/////////////
// isMatch

    public static boolean isMatch(Element element)
    {
        // Any other element name fails at once without looking at children.
        if (URelaxer.isTargetElement(element, "nodes") == false) {
            return false;
        }

        // The checks run on their own stack, so the element itself is not consumed here.
        RStack target = new RStack(element);

        while (true) {
            // Consumes as many leading XNode children as match, so zero children also passes this
            // step.
            if (XNode.isMatchHungry(target) == false) {
                break;
            }
        }
        // Anything left that is not an XNode, such as a stray element after two valid children,
        // makes the whole match fail.
        if (target.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // Peeks without popping, so a failed or successful check leaves the stack as it was.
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
            // The element is consumed only on a match, which lets a caller try other alternatives
            // when this returns false.
            stack.popElement();
            return true;
        }
        return false;
    }

}
