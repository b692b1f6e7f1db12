/*
 * Maps a terminalStates XML element to and from an ordered list of XSpecialState children. Input
 * can be a DOM element, a document, a stack entry, or a file, URI, URL, stream, source or reader
 * that is parsed first. Every setup path ends in init, which rebuilds the list. Output is a DOM
 * element, a new document, or hand-built text, and each child writes itself in list order. The
 * single-value setter, the array setter and addSpecialState make this object the parent node of
 * the children they add, and the static isMatch methods test an element's shape without building
 * anything.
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
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XTerminalStates implements Serializable, IRNode {
    
    /**
     * Ordered children, stored without a type parameter and cast to XSpecialState when read; the
     * single-value setter and addSpecialState accept null entries.
     */
    private List specialState_ = new ArrayList();
    /**
     * Back-reference set by the enclosing node through setParentRNode; it is null until that call.
     */
    private IRNode parentRNode_;
    
    
    public XTerminalStates() {
    }
    
    /**
     * Takes the next element off the stack, so the caller's stack advances by one.
     */
    public XTerminalStates(RStack stack) {
        setup(stack);
    }
    
    public XTerminalStates(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public XTerminalStates(Element element) {
        setup(element);
    }
    
    public XTerminalStates(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public XTerminalStates(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    
    public XTerminalStates(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public XTerminalStates(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public XTerminalStates(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    
    public XTerminalStates(Reader reader) throws IOException, SAXException, ParserConfigurationException{
        setup(reader);
    }
    
    
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    public void setup(RStack stack) {
        setup(stack.popElement());
    }
    
    
    /**
     * Clearing first makes a repeated setup replace the list rather than append to it. The loop
     * reads children in order and stops at the first one XSpecialState.isMatch rejects, ignoring
     * any that follow. It only advances if createXSpecialState takes the element off the stack.
     */
    private void init(Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);
        specialState_.clear();
        while (! stack.isEmptyElement()) {
            if (! XSpecialState.isMatch(stack)) break;
            addSpecialState(factory.createXSpecialState(stack));
        }
    }
    
    
    public void makeElement(Node parent) {
        Document doc;
        // A Document has no owner document (getOwnerDocument returns null for it), so a Document
        // parent is used directly to create the new element.
        if (parent instanceof Document) {
            doc = (Document) parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElement("terminalStates");
        int size = specialState_.size();
        // Children are attached to the new element in list order, before it joins the parent.
        for (int i = 0; i < size; i ++) {
            XSpecialState value = (XSpecialState) specialState_.get(i);
            value.makeElement(element);
        }
        parent.appendChild(element);
    }
    
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converted to a URL and parsed through the URL overload.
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
    
    
    /**
     * Returns a fresh array sized to the list, so toArray fills it instead of allocating; changing
     * the array does not change the list.
     */
    public final XSpecialState[] getSpecialState() {
        XSpecialState[] array = new XSpecialState[specialState_.size()];
        return (XSpecialState[]) specialState_.toArray(array);
    }
    
    
    /**
     * Replaces the whole list, then sets each entry's parent to this node; entries are
     * dereferenced without a null check.
     */
    public final void setSpecialState(XSpecialState[] specialState) {
        specialState_.clear();
        specialState_.addAll(Arrays.asList(specialState));
        for (int i = 0; i < specialState.length; i ++) {
            specialState[i].setParentRNode(this);
        }
    }
    
    
    /**
     * Leaves exactly one entry, even when the argument is null; only a non-null value gets its
     * parent set.
     */
    public final void setSpecialState(XSpecialState specialState) {
        specialState_.clear();
        specialState_.add(specialState);
        if (specialState != null) {
            specialState.setParentRNode(this);
        }
    }
    
    
    public final void addSpecialState(XSpecialState specialState) {
        specialState_.add(specialState);
        if (specialState != null) {
            specialState.setParentRNode(this);
        }
    }
    
    
    public final int getSpecialStateCount() {
        return specialState_.size();
    }
    
    
    public final XSpecialState getSpecialState(int index) {
        return (XSpecialState) specialState_.get(index);
    }
    
    
    /**
     * The index must lie between 0 and count minus one, otherwise List.set throws
     * IndexOutOfBoundsException.
     */
    public final void setSpecialState(int index, XSpecialState specialState) {
        specialState_.set(index, specialState);
    }
    
    
    public final void removeSpecialState(int index) {
        specialState_.remove(index);
    }
    
    
    /**
     * Removes only the first entry equal to the argument, and does nothing if no entry matches.
     */
    public final void removeSpecialState(XSpecialState specialState) {
        specialState_.remove(specialState);
    }
    
    
    public final void clearSpecialState() {
        specialState_.clear();
    }
    
    
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    
    /**
     * With no children this writes <terminalStates></terminalStates>; each child appends its own
     * markup between the tags.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<terminalStates");
        buffer.append(">");
        int size = specialState_.size();
        for (int i = 0; i < size; i ++) {
            XSpecialState value = (XSpecialState) specialState_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("terminalStates");
        buffer.append(">");
    }
    
    
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<terminalStates");
        buffer.print(">");
        int size = specialState_.size();
        for (int i = 0; i < size; i ++) {
            XSpecialState value = (XSpecialState) specialState_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.print("</");
        buffer.print("terminalStates");
        buffer.print(">");
    }
    
    /**
     * Any exception while building the text, for instance from a null child, gives the default
     * Object representation instead.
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
     * Copies the children into a new IRNode array with one slot per list entry, nulls included.
     */
    public IRNode[] getRNodes() {
        List classNodes = new ArrayList();
        classNodes.addAll(specialState_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }
    
    /**
     * Accepts only elements whose children are all specialState matches, and an element with no
     * children also matches. This is stricter than init, which keeps the leading matches and
     * ignores the rest.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "terminalStates")) return false;
        RStack stack = new RStack(element);
        // consume any number of specialState children
        while (! stack.isEmptyElement()) {
            if (! XSpecialState.isMatchHungry(stack)) break;
        }
        // A leftover child means some child failed to match, so the whole element is rejected.
        if (! stack.isEmptyElement()) return false;
        return true;
    }
    
    
    /**
     * Peeks without consuming, so the stack is unchanged whatever the result.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }
    
    
    /**
     * Consumes the top element only when it matches; on a miss or an empty stack the stack is left
     * as it was.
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
