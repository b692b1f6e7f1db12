/*
 * Holds a width and a height read from the integer attributes of a size element and writes them
 * back as attributes. Construction from any input ends in init, which reads both attributes
 * through URelaxer, and makeElement and both makeTextElement overloads write the same two
 * attributes. The string accessors convert through URelaxer.getString and Integer.parseInt. The
 * static match methods accept a size element by name and by the end test on its stack.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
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
 * <p>Title: XSize</p>
 * Description: Size Data and Methods
 */
public class XSize implements Serializable, IRNode {

    /**
     * Both int fields default to 0 under the no-argument constructor, so a new XSize writes
     * width="0" height="0".
     */
    private int width_;
    private int height_;
    /**
     * Parent back-link. XSize has no children of its own, so this link is only set from outside
     * through setParentRNode.
     */
    private IRNode parentRNode_;

    /**
     * default constructor
     */
    public XSize() {
    }

    /**
     * RStack constructor
     *  <br/>
     * This constructor is a setup method.
     *
     * parse element and set data
     * @param stack relaxer stack
     */

    public XSize(RStack stack) {
        // Reads the next element from the caller's stack and removes it.
        setup(stack);
    }

    /**
     * document constructor
     */
    public XSize(Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * element constructor
     */
    public XSize(Element element) {
        setup(element);
    }

    /**
     * file constructor
     */
    public XSize(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * uri constructor
     */
    public XSize(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    /**
     * url constructor
     */
    public XSize(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * stream constructor
     */
    public XSize(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * stream constructor
     */
    public XSize(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    /**
     * reader constructor
     */
    public XSize(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * document setup method
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * element setup method
     */
    public void setup(Element element) {
        init(element);
    }

    /**
     * setup method
     */
    public void setup(RStack stack) {
        // Popping takes the element off the caller's stack, so the caller moves on to its next
        // element.
        setup(stack.popElement());
    }

    /**
     * parse element and set data
     */
    private void init(Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack rstack = new RStack(element);

        // Both values come straight from attributes of the element itself; no child element is
        // read for them.
        width_ = URelaxer.getAttributePropertyAsInt(element, "width");
        height_ = URelaxer.getAttributePropertyAsInt(element, "height");
    }

    /**
     * make element
     */
    public void makeElement(Node parent) {
        // DOM nodes can only be created through a Document, so this uses the parent itself at the
        // top level and the parent's owner document otherwise.
        Document factory;
        if (parent instanceof Document) {
            factory = (Document) parent;
        } else {
            factory = parent.getOwnerDocument();
        }

        Element element = factory.createElement("size");

        // The ints are passed to URelaxer as ints, so no string conversion happens in this class.
        URelaxer.setAttributePropertyByInt(element, "width", width_);
        URelaxer.setAttributePropertyByInt(element, "height", height_);

        // The element is attached only after both attributes are set.
        parent.appendChild(element);
    }

    /**
     * file setup method
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * uri setup method
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    /**
     * url setup method
     */
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * stream setup method
     */
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * stream setup method
     */
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    /**
     * reader setup method
     */
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * make document
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * get width(int)
     */
    public final int getWidth() {
        return width_;
    }

    /**
     * set width by int
     */
    public final void setWidth(int width) {
        width_ = width;
    }

    /**
     * get height(int)
     */
    public final int getHeight() {
        return height_;
    }

    /**
     * set height by int
     */
    public final void setHeight(int height) {
        height_ = height;
    }

    /**
     * make text
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * make text
     */
    public void makeTextElement(StringBuffer buffer) {
        // Writes an element with no content and both attributes; for width 40 and height 20 the
        // result is <size width="40" height="20"></size>.
        buffer.append("<");
        buffer.append("size");

        buffer.append(" ");
        buffer.append("width");
        buffer.append("=\"");
        // Integer.toString gives only digits and an optional minus sign, for example -5 gives
        // "-5". Unlike string attributes, this value needs no quote escaping.
        buffer.append(Integer.toString(getWidth()));
        buffer.append("\"");

        buffer.append(" ");
        buffer.append("height");
        buffer.append("=\"");
        buffer.append(Integer.toString(getHeight()));
        buffer.append("\"");

        buffer.append(">");


        buffer.append("</");
        buffer.append("size");
        buffer.append(">");
    }

    /**
     * make text to a PrintWriter
     */
    public void makeTextElement(PrintWriter buffer) {
        // Same text as the StringBuffer overload, printed straight to the writer; flushing is left
        // to the caller.
        buffer.print("<");
        buffer.print("size");

        buffer.print(" ");
        buffer.print("width");
        buffer.print("=\"");
        buffer.print(Integer.toString(getWidth()));
        buffer.print("\"");

        buffer.print(" ");
        buffer.print("height");
        buffer.print("=\"");
        buffer.print(Integer.toString(getHeight()));
        buffer.print("\"");

        buffer.print(">");

        buffer.print("</");
        buffer.print("size");
        buffer.print(">");
    }

    /**
     * get width as string
     */
    public String getWidthAsString() {
        return URelaxer.getString(getWidth());
    }

    /**
     * get height as string
     */
    public String getHeightAsString() {
        return URelaxer.getString(getHeight());
    }

    /**
     * set width by string
     */
    public void setWidthByString(String string) {
        // Integer.parseInt accepts only an optional sign and decimal digits. "12" sets 12, while
        // null, "" or " 12" throw NumberFormatException before setWidth runs, so the width is left
        // unchanged.
        setWidth(Integer.parseInt(string));
    }

    /**
     * set height by string
     */
    public void setHeightByString(String string) {
        // Same parsing rule as setWidthByString; bad input throws and keeps the old height.
        setHeight(Integer.parseInt(string));
    }

    /**
     * toString
     */
    public String toString() {
        try {
            // Falls back to Object.toString if building the text throws.
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * get parent relaxer node
     */
    public final IRNode getParentRNode() {
        return parentRNode_;
    }

    /**
     * set parent relaxer node
     */
    public final void setParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * get relaxer nodes
     */
    public IRNode[] getRNodes() {
        // XSize has no child nodes, so this always returns a zero-length array.
        List classNodes = new ArrayList();

        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * match
     */
    public static boolean isMatch(Element element) {
        // The element must first pass the name check for size.
        if (!URelaxer.isTargetElement(element, "size")) {
            return false;
        }
        RStack rstack = new RStack(element);

        // Matches only when a new stack over the element reports empty, the same end test the
        // parent types use after taking their children. The attributes are not checked, so a size
        // element without width or height still matches.
        return rstack.isEmptyElement();
    }

    /**
     * match
     */
    public static boolean isMatch(RStack stack) {
        // Only peeks, so the caller's stack is unchanged; an empty stack yields false.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * match and stack pop
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        // Pops only on success, so a failed match leaves the stack for another type to try.
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
