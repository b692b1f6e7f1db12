/*
 * Binds a rootStateMachine XML element to five child objects (events, guard conditions, actions,
 * transitions and a state machine) and writes them back out as DOM nodes or as text. Every
 * constructor and setup overload ends in init: files, URIs, URLs, streams and readers are first
 * parsed into a DOM document by UJAXP, and then its document element is used. init wraps the
 * element in an RStack and has the factory build each child from that one stack in a fixed order.
 * Each setter makes the child point back here as its parent. The static isMatch methods test an
 * element against the same five-part sequence without building objects, and makeElement, both
 * makeTextElement overloads and getRNodes visit the children in that same order.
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
 * <p>Title: XRootStateMachine</p>
 * <p>Description: RootStateMachine Data and Methods</p>
 */
public class XRootStateMachine implements Serializable, IRNode {

    /**
     * The five child fields below are filled by init and are each dereferenced by makeElement and
     * both makeTextElement overloads. All five must therefore be non-null before writing out; a
     * null one makes those methods throw NullPointerException.
     */
    private XEvents events_;
    private XGuardConditions guardConditions_;
    private XActions actions_;
    private XTransitions transitions_;
    private XStateMachine stateMachine_;
    /**
     * Back-link to the enclosing node; it stays null until setParentRNode is called, as for an
     * object built directly from a document or file.
     */
    private IRNode parentRNode_;

    /**
     * default constructor
     */
    public XRootStateMachine() {
    }

    /**
     * RStack constructor
     *  <br/>
     * This constructor is a setup method.
     *
     * parse element and set data
     * @param stack relaxer stack
     */
    public XRootStateMachine(RStack stack) {
        // Reads the next element from the caller's stack and removes it, so the caller's stack
        // advances by one element.
        setup(stack);
    }

    /**
     * document constructor
     */
    public XRootStateMachine(Document doc) {
        // Only the document element is read; any other top-level nodes of the document are
        // ignored.
        setup(doc.getDocumentElement());
    }

    /**
     * element constructor
     */
    public XRootStateMachine(Element element) {
        setup(element);
    }

    /**
     * file constructor
     */
    public XRootStateMachine(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * uri constructor
     */
    public XRootStateMachine(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    /**
     * url constructor
     */
    public XRootStateMachine(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * stream constructor
     */
    public XRootStateMachine(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * stream constructor
     */
    public XRootStateMachine(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    /**
     * reader constructor
     */
    public XRootStateMachine(Reader reader) throws IOException, SAXException, ParserConfigurationException {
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
        // Uses popElement rather than peekElement, so the element is taken off the caller's stack
        // and the caller's next read sees the next element.
        setup(stack.popElement());
    }

    /**
     * parse element and set data
     */
    private void init(Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        // A new stack over this element is built so the child factories read from it and not from
        // any outer stack.
        RStack rstack = new RStack(element);

        // The five create calls share one stack and run in the same order that isMatch checks,
        // events first and state machine last. Reordering them would make each factory look at the
        // wrong entry.
        setEvents(factory.createXEvents(rstack));
        setGuardConditions(factory.createXGuardConditions(rstack));
        setActions(factory.createXActions(rstack));
        setTransitions(factory.createXTransitions(rstack));
        setStateMachine(factory.createXStateMachine(rstack));
    }

    /**
     * make element
     */
    public void makeElement(Node parent) {
        // DOM nodes can only be created through a Document. The owner is the parent itself when
        // writing at the top level, and the parent's owner document otherwise.
        Document factory;
        if (parent instanceof Document) {
            factory = (Document) parent;
        } else {
            factory = parent.getOwnerDocument();
        }
        Element element = factory.createElement("rootStateMachine");

        // Children are appended inside the new element in the same order init reads them, so the
        // output can be read back by setup.
        events_.makeElement(element);
        guardConditions_.makeElement(element);
        actions_.makeElement(element);
        transitions_.makeElement(element);
        stateMachine_.makeElement(element);

        // The element is attached only after its children are filled in. With a Document parent,
        // DOM rejects a second root element, which is why makeDocument starts from a new document.
        parent.appendChild(element);
    }

    /**
     * file setup method
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and continues through the URL overload.
        setup(file.toURL());
    }

    /**
     * uri setup method
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        // UJAXP parses the input into a DOM document, and the result continues through
        // setup(Document). Parser and I/O exceptions are not caught here and reach the caller.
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
        // A new empty document is used so that makeElement can add the root element without a
        // clash.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * get events
     */
    public final XEvents getEvents() {
        return events_;
    }

    /**
     * set events
     */
    public final void setEvents(XEvents events) {
        events_ = events;
        // A null argument only clears the field. A non-null child gets this object as its parent
        // so that navigation upward works.
        if (events != null) {
            events.setParentRNode(this);
        }
    }

    /**
     * get guardConditions
     */
    public final XGuardConditions getGuardConditions() {
        return guardConditions_;
    }

    /**
     * set guardConditions
     */
    public final void setGuardConditions(XGuardConditions guardConditions) {
        guardConditions_ = guardConditions;
        if (guardConditions != null) {
            guardConditions.setParentRNode(this);
        }
    }

    /**
     * get actions
     */
    public final XActions getActions() {
        return actions_;
    }

    /**
     * set actions
     */
    public final void setActions(XActions actions) {
        actions_ = actions;
        if (actions != null) {
            actions.setParentRNode(this);
        }
    }

    /**
     * get transitions
     */
    public final XTransitions getTransitions() {
        return transitions_;
    }

    /**
     * set transitions
     */
    public final void setTransitions(XTransitions transitions) {
        transitions_ = transitions;
        if (transitions != null) {
            transitions.setParentRNode(this);
        }
    }

    /**
     * get stateMachine
     */
    public final XStateMachine getStateMachine() {
        return stateMachine_;
    }

    /**
     * set stateMachine
     */
    public final void setStateMachine(XStateMachine stateMachine) {
        stateMachine_ = stateMachine;
        if (stateMachine != null) {
            stateMachine.setParentRNode(this);
        }
    }

    /**
     * make text
     */
    public String makeTextDocument() {
        // Builds the whole element as one string through the StringBuffer overload.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * make text
     */
    public void makeTextElement(StringBuffer buffer) {
        // No attributes are written, so the start tag is just the name; the output always starts
        // with <rootStateMachine> and ends with </rootStateMachine>.
        buffer.append("<");
        buffer.append("rootStateMachine");

        buffer.append(">");

        // Each child appends its own markup in the fixed order; a null child throws
        // NullPointerException at this point.
        events_.makeTextElement(buffer);
        guardConditions_.makeTextElement(buffer);
        actions_.makeTextElement(buffer);
        transitions_.makeTextElement(buffer);
        stateMachine_.makeTextElement(buffer);


        buffer.append("</");
        buffer.append("rootStateMachine");
        buffer.append(">");
    }

    /**
     * make text to a PrintWriter
     */
    public void makeTextElement(PrintWriter buffer) {
        // Gives the same output as the StringBuffer overload but prints it straight to the writer;
        // nothing is buffered here and flushing is left to the caller.
        buffer.print("<");
        buffer.print("rootStateMachine");

        buffer.print(">");
        events_.makeTextElement(buffer);
        guardConditions_.makeTextElement(buffer);
        actions_.makeTextElement(buffer);
        transitions_.makeTextElement(buffer);
        stateMachine_.makeTextElement(buffer);


        buffer.print("</");
        buffer.print("rootStateMachine");
        buffer.print(">");
    }

    /**
     * toString
     */
    public String toString() {
        try {
            // Falls back to Object.toString when building the text throws, for example on a
            // default-constructed object whose children are still null.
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
        // Always holds exactly five entries in fixed order, with null entries for unset children,
        // since ArrayList accepts nulls.
        List classNodes = new ArrayList();
        classNodes.add(events_);
        classNodes.add(guardConditions_);
        classNodes.add(actions_);
        classNodes.add(transitions_);
        classNodes.add(stateMachine_);

        IRNode[] nodes = new IRNode[classNodes.size()];
        // The array is sized to the list, so toArray fills and returns that same array.
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * match
     */
    public static boolean isMatch(Element element) {
        // The element is first checked against the name rootStateMachine; if that fails, no
        // children are examined.
        if (!URelaxer.isTargetElement(element, "rootStateMachine")) {
            return false;
        }
        // Matching uses its own stack over the element, so it takes nothing from the caller's
        // stack and builds no objects.
        RStack rstack = new RStack(element);

        // Each child check must succeed in turn on what the previous one left, and the first
        // failure rejects the whole element.
        if (!XEvents.isMatchHungry(rstack)) {
            return false;
        }
        if (!XGuardConditions.isMatchHungry(rstack)) {
            return false;
        }
        if (!XActions.isMatchHungry(rstack)) {
            return false;
        }
        if (!XTransitions.isMatchHungry(rstack)) {
            return false;
        }
        if (!XStateMachine.isMatchHungry(rstack)) {
            return false;
        }

        // After all five pieces are consumed the stack must report empty, so extra content after
        // the state machine makes the match fail.
        return rstack.isEmptyElement();
    }

    /**
     * match
     */
    public static boolean isMatch(RStack stack) {
        // Only peeks, so the caller's stack is unchanged whether or not the element matches; an
        // empty stack yields false.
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
        // Pops only on success. A failed match leaves the stack where it was, so a caller can try
        // another type against the same element.
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
