/*
 * Maps a transitionLabel XML element to and from a single XRelativePoint child. Every setup
 * overload, whether given a file, URI, URL, stream, source, reader, document or stack, leads to
 * init. Init has the factory build the point from the element's children and adopts it as a child
 * node. Serialization writes the label tag around the point's own DOM element or text, and the
 * static isMatch methods check that exactly one relativePoint child is present.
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

public class XTransitionLabel implements Serializable, IRNode {
    
    /**
     * The single child, null until setup or setRelativePoint supplies one; serialization
     * dereferences it.
     */
    private XRelativePoint relativePoint_;
    private IRNode parentRNode_;
    
    
    public XTransitionLabel() {
    }
    
    public XTransitionLabel(RStack stack) {
        setup(stack);
    }
    
    public XTransitionLabel(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public XTransitionLabel(Element element) {
        setup(element);
    }
    
    public XTransitionLabel(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public XTransitionLabel(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    
    public XTransitionLabel(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public XTransitionLabel(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public XTransitionLabel(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    
    public XTransitionLabel(Reader reader) throws IOException, SAXException, ParserConfigurationException{
        setup(reader);
    }
    
    
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    /**
     * Takes the top element off the caller's stack and parses it.
     */
    public void setup(RStack stack) {
        setup(stack.popElement());
    }
    
    
    /**
     * The factory reads from the element's child stack without an isMatch check first, so checking
     * the shape is left to the static matchers.
     */
    private void init(Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);
        setRelativePoint(factory.createXRelativePoint(stack));
    }
    
    
    public void makeElement(Node parent) {
        Document doc;
        // getOwnerDocument returns null for a Document, so a Document parent is used directly to
        // create the element.
        if (parent instanceof Document) {
            doc = (Document) parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElement("transitionLabel");
        // Throws NullPointerException when no relative point has been set.
        relativePoint_.makeElement(element);
        parent.appendChild(element);
    }
    
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    
    public final XRelativePoint getRelativePoint() {
        return relativePoint_;
    }
    
    
    /**
     * Null is stored as given; only a non-null point is told that this label is its parent.
     */
    public final void setRelativePoint(XRelativePoint relativePoint) {
        relativePoint_ = relativePoint;
        if (relativePoint != null) {
            relativePoint.setParentRNode(this);
        }
    }
    
    
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    
    /**
     * Emits the opening tag, the point's own markup, then the closing tag, with nothing else
     * between them.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<transitionLabel");
        buffer.append(">");
        relativePoint_.makeTextElement(buffer);
        buffer.append("</");
        buffer.append("transitionLabel");
        buffer.append(">");
    }
    
    
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<transitionLabel");
        buffer.print(">");
        relativePoint_.makeTextElement(buffer);
        buffer.print("</");
        buffer.print("transitionLabel");
        buffer.print(">");
    }
    
    /**
     * Falls back to the default Object text if building fails, for instance when the relative
     * point is null.
     */
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }
    
    
    public final IRNode getParentRNode() {
        return parentRNode_;
    }
    
    
    public final void setParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    
    
    /**
     * Always returns a one-element array, whose single slot is null when no point is set.
     */
    public IRNode[] getRNodes() {
        List classNodes = new ArrayList();
        classNodes.add(relativePoint_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }
    
    /**
     * Matches only a transitionLabel element with exactly one child accepted by
     * XRelativePoint.isMatchHungry and nothing after it. Zero children fail at the hungry match,
     * and two children fail at the emptiness check.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "transitionLabel")) return false;
        RStack stack = new RStack(element);
        if (! XRelativePoint.isMatchHungry(stack)) return false;
        if (! stack.isEmptyElement()) return false;
        return true;
    }
    
    
    /**
     * Peeks only; the stack is never advanced here.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }
    
    
    /**
     * Pops the top element only on a match, so a failed check leaves the stack untouched for the
     * next matcher.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
    
}
