/*
 * Holds an ordered list of XGuardCondition children and converts it between a guardConditions XML
 * element and objects. Files, URIs, URLs, streams, readers and InputSources are all parsed into a
 * DOM Document by UJAXP and funnelled into setup(Element), where init reads each matching child
 * through the state diagram factory and adds it with addGuardCondition, so each child's parent
 * link points here. makeElement and the two makeTextElement methods go the other way, asking each
 * child in list order to write itself inside a guardConditions wrapper. The static isMatch methods
 * validate an element's shape without building objects, and getRNodes exposes the children to code
 * that walks the node tree.
 */
package ralnodor.model.xml;

public class XGuardConditions implements java.io.Serializable, IRNode
{
    /** ガード条件 */
    private java.util.List guardCondition_ = new java.util.ArrayList();

    public XGuardConditions(){}

    public XGuardConditions(RStack stack) {
        setup(stack);
    }

    public XGuardConditions(org.w3c.dom.Document doc) {
        setup(doc.getDocumentElement());
    }

    public XGuardConditions(org.w3c.dom.Element element) {
        setup(element);
    }

    public XGuardConditions(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }

    public XGuardConditions(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }

    public XGuardConditions(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    public XGuardConditions(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    public XGuardConditions(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }

    public XGuardConditions(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    public void setup(org.w3c.dom.Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        // popElement's result is used, so the caller's stack is advanced past this element before
        // parsing.
        setup(stack.popElement());
    }

    private void init(org.w3c.dom.Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);

        // Emptied first, so a second setup replaces the old children instead of adding to them.
        guardCondition_.clear();
        // XGuardCondition.isMatch only peeks, so each pass depends on createXGuardCondition taking
        // the element off the stack; the first child that is not a guard condition ends the loop,
        // and any remaining children are silently skipped.
        for(; !stack.isEmptyElement() && XGuardCondition.isMatch(stack);)
        {
            // addGuardCondition, rather than adding to the list directly, sets this container as
            // the child's parent.
            addGuardCondition(factory.createXGuardCondition(stack));
        }
    }

    public void makeElement(org.w3c.dom.Node parent) {
        org.w3c.dom.Document doc;
        // DOM gives a Document no owner document, so it is used itself; any other node lends its
        // owner for createElement.
        if(parent instanceof org.w3c.dom.Document) {
            doc = (org.w3c.dom.Document)parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }

        org.w3c.dom.Element element = doc.createElement("guardConditions");

        int size = guardCondition_.size();
        for(int i = 0; i < size; i++)
        {
            XGuardCondition value = (XGuardCondition)guardCondition_.get(i);
            value.makeElement(element);
        }

        // Attached after every child is built into it; given a Document, the wrapper becomes the
        // root element.
        parent.appendChild(element);
    }

    public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Goes through the URL overload, so files and URLs are read the same way.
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
     * ガード条件
     */
    public final XGuardCondition[] getGuardCondition() {
        // toArray fills this exactly sized array, so each call returns a new array; editing it
        // does not change the list, but the XGuardCondition objects are the same ones.
        XGuardCondition[] array = new XGuardCondition[guardCondition_.size()];
        return (XGuardCondition[])guardCondition_.toArray(array);
    }

    public final void setGuardCondition(XGuardCondition[] guardCondition) {
        guardCondition_.clear();
        // The list is replaced before the loop runs, and the loop calls setParentRNode on every
        // entry, so a null entry is not allowed here.
        guardCondition_.addAll(java.util.Arrays.asList(guardCondition));
        for(int i = 0; i < guardCondition.length; i++)
        {
            guardCondition[i].setParentRNode(this);
        }
    }

    public final void setGuardCondition(XGuardCondition guardCondition) {
        guardCondition_.clear();
        // The result is a one-entry list even for null; a parent link is set only when the
        // argument is non-null.
        guardCondition_.add(guardCondition);
        if(guardCondition != null) {
            guardCondition.setParentRNode(this);
        }
    }

    public final void addGuardCondition(XGuardCondition guardCondition) {
        // Appends at the end; a null is stored as well, but writers call into every entry, so a
        // stored null makes makeElement throw and toString fall back.
        guardCondition_.add(guardCondition);
        if(guardCondition != null) {
            guardCondition.setParentRNode(this);
        }
    }

    public final int getGuardConditionCount() {
        return guardCondition_.size();
    }

    public final XGuardCondition getGuardCondition(int index) {
        return (XGuardCondition)guardCondition_.get(index);
    }

    public final void setGuardCondition(int index, XGuardCondition guardCondition) {
        // Replaces in place and does not set the new entry's parent link; index must lie in 0 to
        // getGuardConditionCount() - 1.
        guardCondition_.set(index, guardCondition);
    }

    public final void removeGuardCondition(int index) {
        guardCondition_.remove(index);
    }

    public final void removeGuardCondition(XGuardCondition guardCondition) {
        // Removes the first entry that equals the argument by equals; an absent one leaves the
        // list unchanged.
        guardCondition_.remove(guardCondition);
    }

    public final void clearGuardCondition() {
        // Removed entries keep whatever parent link they had.
        guardCondition_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // Children write themselves in list order; no children gives just
        // <guardConditions></guardConditions>.
        buffer.append("<guardConditions");
        buffer.append(">");

        int size = guardCondition_.size();
        for(int i = 0; i < size; i++)
        {
            XGuardCondition value = (XGuardCondition)guardCondition_.get(i);
            value.makeTextElement(buffer);
        }

        buffer.append("</guardConditions>");
    }

    public void makeTextElement(java.io.PrintWriter buffer) {
        // Produces the same text as the StringBuffer version; keep both in step.
        buffer.print("<guardConditions");
        buffer.print(">");

        int size = guardCondition_.size();
        for(int i = 0; i < size; i++)
        {
            XGuardCondition value = (XGuardCondition)guardCondition_.get(i);
            value.makeTextElement(buffer);
        }

        buffer.print("</guardConditions>");
    }

    public String toString() {
        try {
            // Any exception while rendering falls back to Object's default text.
            return makeTextDocument();
        }
        catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * Remains null until setParentRNode is called.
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
        // Copied into a new list and array each call, so callers cannot alter guardCondition_
        // through the result; no children gives a zero-length array.
        classNodes.addAll(guardCondition_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

    public static boolean isMatch(org.w3c.dom.Element element) {
        if(!URelaxer.isTargetElement(element, "guardConditions")) {
            return false;
        }

        boolean result = true;

        RStack target = new RStack(element);

        // The empty body is intended: isMatchHungry pops each matching child from this call's own
        // stack.
        for(; !target.isEmptyElement() && XGuardCondition.isMatchHungry(target); ){
        }

        // Three guardCondition children are all consumed, so the result is true; if a different
        // element follows the first, the loop stops there with elements still on the stack, so
        // false. No children counts as a match.
        result = result && target.isEmptyElement();

        return result;
    }

    public static boolean isMatch(RStack stack) {
        org.w3c.dom.Element element = stack.peekElement();
        // An empty stack yields null, treated as no match.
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
            // The element is popped only on a match, so a failure leaves the stack for the caller
            // unchanged.
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
