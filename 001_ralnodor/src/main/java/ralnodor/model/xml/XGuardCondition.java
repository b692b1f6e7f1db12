/*
 * Represents one guardCondition element that carries three string attributes, id, type and name.
 * Each input form is parsed into a DOM Document by UJAXP and reduced to setup(Element), whose init
 * copies the three attributes into the fields; getters and setters then read and change them.
 * makeElement writes them back as DOM attributes, and the two makeTextElement methods write the
 * same element as markup text. As a leaf it reports no child nodes from getRNodes, and isMatch
 * accepts an element only when the RStack built over it is already empty.
 */
package ralnodor.model.xml;

public class XGuardCondition implements java.io.Serializable, IRNode
{
    /** ID */
    private String id_;
    /** タイプ */
    private String type_;
    /** 名称 */
    private String name_;

    public XGuardCondition(){}

    public XGuardCondition(RStack stack) {
        setup(stack);
    }

    public XGuardCondition(org.w3c.dom.Document doc) {
        setup(doc.getDocumentElement());
    }

    public XGuardCondition(org.w3c.dom.Element element) {
        setup(element);
    }

    public XGuardCondition(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }

    public XGuardCondition(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }

    public XGuardCondition(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    public XGuardCondition(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    public XGuardCondition(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }

    public XGuardCondition(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    public void setup(org.w3c.dom.Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        // Uses the element stack.popElement() returns, so the caller's stack is advanced past it;
        // a parent parsing loop that builds guard conditions this way moves on to the next one.
        setup(stack.popElement());
    }

    private void init(org.w3c.dom.Element element) {
        StateDiagramFactory.getFactory();
        new RStack(element);

        // All three fields are assigned on every setup, so reusing an object for another element
        // keeps none of the earlier values.
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        type_ = URelaxer.getAttributePropertyAsString(element, "type");
        name_ = URelaxer.getAttributePropertyAsString(element, "name");
    }

    public void makeElement(org.w3c.dom.Node parent) {
        org.w3c.dom.Document doc;
        // A Document has no owner document in DOM, so it is used directly; other nodes provide
        // their owner for createElement.
        if(parent instanceof org.w3c.dom.Document) {
            doc = (org.w3c.dom.Document)parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }

        org.w3c.dom.Element element = doc.createElement("guardCondition");

        // Attributes are set in the order id, type, name before the element is attached to parent.
        URelaxer.setAttributePropertyByString(element, "id", id_);
        URelaxer.setAttributePropertyByString(element, "type", type_);
        URelaxer.setAttributePropertyByString(element, "name", name_);

        parent.appendChild(element);
    }

    public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Routed through the URL overload, so a file is read like any other URL.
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
        // Passing the Document itself as parent makes the new element the root of a fresh
        // document.
        org.w3c.dom.Document doc = ralnodor.model.xml.UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * ID
     */
    public final String getId() {
        return id_;
    }

    public final void setId(String id) {
        // No check or conversion: the value given here is exactly what both writers emit.
        id_ = id;
    }

    /**
     * タイプ
     */
    public final String getType() {
        return type_;
    }

    public final void setType(String type) {
        type_ = type;
    }

    /**
     * 名称
     */
    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // For id g1, type t and name n this writes <guardCondition id="g1" type="t"
        // name="n"></guardCondition>, always with an explicit closing tag and no content between.
        buffer.append("<guardCondition");

        buffer.append(" id=\"");
        // Each value sits inside double quotes, so every one goes through escapeAttrQuot before
        // being appended.
        buffer.append(URelaxer.escapeAttrQuot(getId()));
        buffer.append("\"");

        buffer.append(" type=\"");
        buffer.append(URelaxer.escapeAttrQuot(getType()));
        buffer.append("\"");

        buffer.append(" name=\"");
        buffer.append(URelaxer.escapeAttrQuot(getName()));
        buffer.append("\"");

        buffer.append(">");

        buffer.append("</guardCondition>");
    }

    public void makeTextElement(java.io.PrintWriter buffer) {
        // Emits the same text as the StringBuffer version; the two must be changed together.
        buffer.print("<guardCondition");

        buffer.print(" id=\"");
        buffer.print(URelaxer.escapeAttrQuot(getId()));
        buffer.print("\"");

        buffer.print(" type=\"");
        buffer.print(URelaxer.escapeAttrQuot(getType()));
        buffer.print("\"");

        buffer.print(" name=\"");
        buffer.print(URelaxer.escapeAttrQuot(getName()));
        buffer.print("\"");

        buffer.print(">");

        buffer.print("</guardCondition>");
    }

    public String getIdAsString() {
        return URelaxer.getString(getId());
    }

    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public void setIdByString(String string) {
        // Each field already holds a String, so the ByString setters store the string unchanged.
        setId(string);
    }

    public void setTypeByString(String string) {
        setType(string);
    }

    public void setNameByString(String string) {
        setName(string);
    }

    public String toString() {
        try {
            // If rendering throws, Object's default text is returned instead.
            return makeTextDocument();
        }
        catch(Exception e) {
            return super.toString();
        }
    }

    /**
     * Stays null until setParentRNode is called, for example by a container's add method.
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
        // The list is never filled, so this returns a zero-length array on every call.
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

    public static boolean isMatch(org.w3c.dom.Element element) {
        if(!URelaxer.isTargetElement(element, "guardCondition")) {
            return false;
        }

        boolean result = true;

        RStack target = new RStack(element);

        // Nothing is consumed from the stack built over the element before this check, so the
        // element matches only when that stack is empty from the start.
        result = result && target.isEmptyElement();

        return result;
    }

    public static boolean isMatch(RStack stack) {
        org.w3c.dom.Element element = stack.peekElement();
        // An empty stack gives null, which counts as no match.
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
            // Consumed only when the check passes; otherwise the stack is left as it was.
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
