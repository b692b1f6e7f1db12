/*
 * Holds an ordered list of XEvent children and converts it between an events XML element and
 * objects. Each input form (file, URI, URL, stream, reader, InputSource, Document) is parsed into
 * a DOM Document by UJAXP and then reduced to setup(Element). From there init walks the element's
 * children with an RStack, hands each matching child to the state diagram factory, and adds the
 * result through addEvent, so each child's parent link points back here. Output runs the other
 * way: makeElement builds a DOM subtree and makeTextElement writes markup, each delegating to the
 * children in list order. The static isMatch methods check whether an element has this shape
 * without building anything.
 */
package ralnodor.model.xml;

public class XEvents implements java.io.Serializable, IRNode
{
    /** イベント */
    private java.util.List event_ = new java.util.ArrayList();

    public XEvents(){}

    public XEvents(RStack stack) {
        setup(stack);
    }

    public XEvents(org.w3c.dom.Document doc) {
        setup(doc.getDocumentElement());
    }

    public XEvents(org.w3c.dom.Element element) {
        setup(element);
    }

    public XEvents(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }

    public XEvents(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }

    public XEvents(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    public XEvents(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    public XEvents(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }

    public XEvents(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    public void setup(org.w3c.dom.Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        // Uses the element that stack.popElement() returns, so the caller's stack moves past it
        // and a parent parsing loop can go on to the next sibling.
        setup(stack.popElement());
    }

    private void init(org.w3c.dom.Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);

        // Clearing first means a repeated setup replaces the list instead of appending to it.
        event_.clear();
        // isMatch only peeks, so the loop advances only if createXEvent takes the element off the
        // stack; the first child that is not an event ends parsing quietly, and any children after
        // it are ignored, not reported.
        for(; !stack.isEmptyElement() && XEvent.isMatch(stack);)
        {
            // Goes through addEvent, not a bare list add, so each parsed child gets this container
            // as its parent.
            addEvent(factory.createXEvent(stack));
        }
    }

    public void makeElement(org.w3c.dom.Node parent) {
        org.w3c.dom.Document doc;
        // A Document has no owner document in DOM, so it is used directly; any other node supplies
        // its owner for creating the new element.
        if(parent instanceof org.w3c.dom.Document) {
            doc = (org.w3c.dom.Document)parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }

        org.w3c.dom.Element element = doc.createElement("events");

        int size = event_.size();
        for(int i = 0; i < size; i++)
        {
            XEvent value = (XEvent)event_.get(i);
            value.makeElement(element);
        }

        // Attached only after all children are built into it; with a Document parent this makes
        // events the document element.
        parent.appendChild(element);
    }

    public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Routed through the URL overload, so a file is read exactly like any other URL.
        setup(file.toURL());
    }

    public void setup(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document doc = ralnodor.model.xml.UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * イベント
     */
    public final XEvent[] getEvent() {
        // The array is sized to the list, so toArray fills it and a new array comes back on each
        // call; changing it leaves the list alone, though the XEvent objects are shared.
        XEvent[] array = new XEvent[event_.size()];
        return (XEvent[])event_.toArray(array);
    }

    public final void setEvent(XEvent[] event) {
        event_.clear();
        // Entries must be non-null: the list is already replaced here, before the loop calls
        // setParentRNode on each one.
        event_.addAll(java.util.Arrays.asList(event));
        for(int i = 0; i < event.length; i++)
        {
            event[i].setParentRNode(this);
        }
    }

    public final void setEvent(XEvent event) {
        event_.clear();
        // Leaves exactly one entry even when event is null; only a non-null event gets its parent
        // link.
        event_.add(event);
        if(event != null) {
            event.setParentRNode(this);
        }
    }

    public final void addEvent(XEvent event) {
        event_.add(event);
        if(event != null) {
            event.setParentRNode(this);
        }
    }

    public final int getEventCount() {
        return event_.size();
    }

    public final XEvent getEvent(int index) {
        return (XEvent)event_.get(index);
    }

    public final void setEvent(int index, XEvent event) {
        // Replaces in place without setting the new entry's parent link, unlike addEvent; index
        // must lie in 0 to getEventCount() - 1.
        event_.set(index, event);
    }

    public final void removeEvent(int index) {
        event_.remove(index);
    }

    public final void removeEvent(XEvent event) {
        // Removes the first entry equal to event by equals; nothing changes if there is none.
        event_.remove(event);
    }

    public final void clearEvent() {
        event_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // Children write their own markup in list order; an empty list gives just
        // <events></events>.
        buffer.append("<events");
        buffer.append(">");

        int size = event_.size();
        for(int i = 0; i < size; i++)
        {
            XEvent value = (XEvent)event_.get(i);
            value.makeTextElement(buffer);
        }

        buffer.append("</events>");
    }

    public void makeTextElement(java.io.PrintWriter buffer) {
        // Same output as the StringBuffer version; the two must be changed together.
        buffer.print("<events");
        buffer.print(">");

        int size = event_.size();
        for(int i = 0; i < size; i++)
        {
            XEvent value = (XEvent)event_.get(i);
            value.makeTextElement(buffer);
        }

        buffer.print("</events>");
    }

    public String toString() {
        try {
            // If rendering throws, for example on a null entry, Object's default text is returned
            // instead.
            return makeTextDocument();
        }
        catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * Stays null until setParentRNode is called.
     */
    private IRNode parentRNode_;

    public final IRNode getParentRNode() {
        return parentRNode_;
    }

    public final void setParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    public IRNode[] getRNodes() {
        java.util.List classNodes = new java.util.ArrayList();
        // A fresh list and array on each call, so walking the tree cannot alter event_; an empty
        // list gives a zero-length array.
        classNodes.addAll(event_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

    public static boolean isMatch(org.w3c.dom.Element element) {
        if(!URelaxer.isTargetElement(element, "events")) {
            return false;
        }

        boolean result = true;

        RStack target = new RStack(element);

        // The body is empty because isMatchHungry does the consuming, and it does so on a stack
        // private to this call.
        for(; !target.isEmptyElement() && XEvent.isMatchHungry(target); ){
        }

        // With two event children the stack empties and the result is true; a non-event child
        // after them stops the loop with the stack not empty, so false. An element with no
        // children matches.
        result = result && target.isEmptyElement();

        return result;
    }

    public static boolean isMatch(RStack stack) {
        org.w3c.dom.Element element = stack.peekElement();
        // An empty stack gives null here, which counts as no match.
        if(element == null) {
            return false;
        }

        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack) {
        org.w3c.dom.Element element = stack.peekElement();
        if(element == null) {
            return false;
        }

        if(isMatch(element)) {
            // Consumed only on success; a failed check leaves the stack unchanged.
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
