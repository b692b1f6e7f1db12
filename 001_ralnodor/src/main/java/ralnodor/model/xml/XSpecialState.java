/*
 * Binds a specialState element that carries a type attribute and wraps one state child, and writes
 * it back out. Setup from any input reaches init, which reads the type attribute directly and has
 * the factory build the XState from a stack over the element, linking it back through setState.
 * makeElement and both text writers emit the type attribute followed by the state's markup.
 * isMatch accepts the element only when a single state match leaves nothing over on that stack.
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
 * <p>Title: XSpecialState</p>
 * <p>Description: SpecialState Data and Methods</p>
 */
public class XSpecialState implements Serializable, IRNode {

    /**
     * Stored as read from the type attribute; neither setup nor matching checks its value.
     */
    private String type_;
    /**
     * Required child. makeElement and both text writers dereference it, so it must be set before
     * writing out.
     */
    private XState state_;
    private IRNode parentRNode_;

    /**
     * default constructor
     */
    public XSpecialState() {
    }

    /**
     * RStack constructor
     *  <br/>
     * This constructor is a setup method.
     *
     * parse element and set data
     * @param stack relaxer stack
     */
    public XSpecialState(RStack stack) {
        // Reads the next element from the caller's stack and removes it.
        setup(stack);
    }

    /**
     * document constructor
     */
    public XSpecialState(Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * element constructor
     */
    public XSpecialState(Element element) {
        setup(element);
    }

    /**
     * file constructor
     */
    public XSpecialState(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * uri constructor
     */
    public XSpecialState(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    /**
     * url constructor
     */
    public XSpecialState(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * stream constructor
     */
    public XSpecialState(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * stream constructor
     */
    public XSpecialState(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    /**
     * reader constructor
     */
    public XSpecialState(Reader reader) throws IOException, SAXException, ParserConfigurationException {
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
        // The state child is read from this new stack over the element, not from the caller's
        // stack.
        RStack rstack = new RStack(element);

        // The type comes from the element's own attribute; only the state comes from the stack.
        type_ = URelaxer.getAttributePropertyAsString(element, "type");
        // Going through setState, not a plain assignment, sets the new state's parent link to this
        // object.
        setState(factory.createXState(rstack));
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
        Element element = factory.createElement("specialState");

        // The attribute is set before the state child is appended, matching the order the text
        // writers use.
        URelaxer.setAttributePropertyByString(element, "type", type_);
        state_.makeElement(element);

        // The element is attached only once it is complete.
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
     * get type(String)
     */
    public final String getType() {
        return type_;
    }

    /**
     * set type by String
     */
    public final void setType(String type) {
        type_ = type;
    }

    /**
     * get state
     */
    public final XState getState() {
        return state_;
    }

    /**
     * set state
     */
    public final void setState(XState state) {
        // A null argument only clears the field. A non-null state gets this object as its parent.
        state_ = state;
        if (state != null) {
            state.setParentRNode(this);
        }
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
        // For type x the output is <specialState type="x">, then the state's own markup, then
        // </specialState>.
        buffer.append("<");
        buffer.append("specialState");

        buffer.append(" ");
        buffer.append("type");
        buffer.append("=\"");
        // The type text goes through URelaxer.escapeAttrQuot before it is placed between the
        // double quotes.
        buffer.append(URelaxer.escapeAttrQuot(getType()));
        buffer.append("\"");

        buffer.append(">");

        // A null state throws NullPointerException here, which toString turns into its fallback.
        state_.makeTextElement(buffer);


        buffer.append("</");
        buffer.append("specialState");
        buffer.append(">");
    }

    /**
     * make text to a PrintWriter
     */
    public void makeTextElement(PrintWriter buffer) {
        // Same text as the StringBuffer overload, printed straight to the writer; flushing is left
        // to the caller.
        buffer.print("<");
        buffer.print("specialState");

        buffer.print(" ");
        buffer.print("type");
        buffer.print("=\"");
        buffer.print(URelaxer.escapeAttrQuot(getType()));
        buffer.print("\"");

        buffer.print(">");

        state_.makeTextElement(buffer);


        buffer.print("</");
        buffer.print("specialState");
        buffer.print(">");
    }

    /**
     * get type as string
     */
    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    /**
     * set type by string
     */
    public void setTypeByString(String string) {
        // Stored as given, with no parsing, unlike the integer setters of XSize.
        setType(string);
    }

    /**
     * toString
     */
    public String toString() {
        try {
            // Falls back to Object.toString if building the text throws, for example while state_
            // is still null.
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
        List classNodes = new ArrayList();
        // Always exactly one entry, the state, even when it is null.
        classNodes.add(state_);

        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * match
     */
    public static boolean isMatch(Element element) {
        // The element must first pass the name check for specialState.
        if (!URelaxer.isTargetElement(element, "specialState")) {
            return false;
        }
        RStack rstack = new RStack(element);
        // A state must be consumed from the element's own stack first.
        if (!XState.isMatchHungry(rstack)) {
            return false;
        }


        // Nothing may remain after the state, so a second state or other trailing content fails.
        // The type attribute is not checked.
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
