/*
 * Maps a transition XML element to a Java object and back: four string attributes (source, target,
 * event, guardCondition), a list-valued actions attribute, and a bendpoints child followed by a
 * transition-label child. Every parsing entry point (File, URI, URL, InputStream, InputSource,
 * Reader) turns its input into a Document through UJAXP, then goes through setup(Document) and
 * setup(Element) to init, which fills the fields. Output is produced either as DOM nodes through
 * makeElement and makeDocument or as markup text through the two makeTextElement overloads, which
 * write attributes and children in the same order. The child setters point each child's parent
 * back at this object, and the static isMatch methods check an element's shape without building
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

public class XTransition implements Serializable, IRNode {
    
    private String source_;
    private String target_;
    private String event_;
    private String guardCondition_;
    /**
     * Starts as an empty list so that the add and set methods work after the no-argument
     * constructor; init replaces it with the list URelaxer returns.
     */
    private List actions_ = new ArrayList();
    private XBendpoints bendpoints_;
    private XTransitionLabel transitionLabel_;
    private IRNode parentRNode_;
    
    
    /**
     * Leaves bendpoints_ and transitionLabel_ null, and makeElement, makeTextElement and toString
     * dereference both, so set them before serializing.
     */
    public XTransition() {
    }
    
    /**
     * Builds from the element that popElement takes off the given stack.
     */
    public XTransition(RStack stack) {
        setup(stack);
    }
    
    public XTransition(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public XTransition(Element element) {
        setup(element);
    }
    
    public XTransition(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public XTransition(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    
    public XTransition(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public XTransition(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public XTransition(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    
    public XTransition(Reader reader) throws IOException, SAXException, ParserConfigurationException{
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
     * Attributes are read from the element itself, while children come from a new RStack over the
     * element, bendpoints first and then the label. This is the order isMatch checks and
     * makeElement writes. The setters also set each child's parent to this object.
     */
    private void init(Element element) {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);
        source_ = URelaxer.getAttributePropertyAsString(element, "source");
        target_ = URelaxer.getAttributePropertyAsString(element, "target");
        event_ = URelaxer.getAttributePropertyAsString(element, "event");
        guardCondition_ = URelaxer.getAttributePropertyAsString(element, "guardCondition");
        actions_ = URelaxer.getAttributePropertyAsStringList(element, "actions");
        setBendpoints(factory.createXBendpoints(stack));
        setTransitionLabel(factory.createXTransitionLabel(stack));
    }
    
    
    /**
     * The parent may be the Document itself or any node inside one; its owner document creates the
     * new element. The children are appended to the new element before it is attached to the
     * parent.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document) parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElement("transition");
        URelaxer.setAttributePropertyByString(element, "source", source_);
        URelaxer.setAttributePropertyByString(element, "target", target_);
        URelaxer.setAttributePropertyByString(element, "event", event_);
        URelaxer.setAttributePropertyByString(element, "guardCondition", guardCondition_);
        URelaxer.setAttributePropertyByStringList(element, "actions", actions_);
        // Bendpoints are written before the label; swapping these two calls would change the child
        // order that isMatch expects.
        bendpoints_.makeElement(element);
        transitionLabel_.makeElement(element);
        parent.appendChild(element);
    }
    
    
    /**
     * Converts the file to a URL and reuses the URL path, so files and URLs are parsed the same
     * way.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        // Each stream-style overload below parses its input into a Document, and setup(Document)
        // then reads that Document's root element.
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
    
    
    /**
     * Creates an empty document and appends the transition element to it, so the transition
     * becomes the document element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    
    public final String getSource() {
        return source_;
    }
    
    
    public final void setSource(String source) {
        source_ = source;
    }
    
    
    public final String getTarget() {
        return target_;
    }
    
    
    public final void setTarget(String target) {
        target_ = target;
    }
    
    
    public final String getEvent() {
        return event_;
    }
    
    
    public final void setEvent(String event) {
        event_ = event;
    }
    
    
    public final String getGuardCondition() {
        return guardCondition_;
    }
    
    
    public final void setGuardCondition(String guardCondition) {
        guardCondition_ = guardCondition;
    }
    
    
    /**
     * Returns a new array on each call: toArray fills the presized array, so two actions give a
     * length-2 array. Changing that array does not change the list.
     */
    public final String[] getActions() {
        String[] array = new String[actions_.size()];
        return (String[]) actions_.toArray(array);
    }
    
    
    /**
     * Clears first, so a null argument leaves the list empty when Arrays.asList throws a
     * NullPointerException.
     */
    public final void setActions(String[] actions) {
        actions_.clear();
        actions_.addAll(Arrays.asList(actions));
    }
    
    
    /**
     * Replaces the whole list with exactly one entry; a null argument is stored as that entry.
     */
    public final void setActions(String actions) {
        actions_.clear();
        actions_.add(actions);
    }
    
    
    public final void addActions(String actions) {
        actions_.add(actions);
    }
    
    
    public final int getActionsCount() {
        return actions_.size();
    }
    
    
    /**
     * An index outside 0 to getActionsCount() - 1 throws IndexOutOfBoundsException from the list.
     */
    public final String getActions(int index) {
        return (String) actions_.get(index);
    }
    
    
    public final void setActions(int index, String actions) {
        actions_.set(index, actions);
    }
    
    
    public final void removeActions(int index) {
        actions_.remove(index);
    }
    
    
    /**
     * Removes only the first entry that equals the argument; later duplicates stay.
     */
    public final void removeActions(String actions) {
        actions_.remove(actions);
    }
    
    
    public final void clearActions() {
        actions_.clear();
    }
    
    
    public final XBendpoints getBendpoints() {
        return bendpoints_;
    }
    
    
    /**
     * A null argument clears the field and leaves the previous child's parent link as it was.
     */
    public final void setBendpoints(XBendpoints bendpoints) {
        bendpoints_ = bendpoints;
        if (bendpoints != null) {
            bendpoints.setParentRNode(this);
        }
    }
    
    
    public final XTransitionLabel getTransitionLabel() {
        return transitionLabel_;
    }
    
    
    public final void setTransitionLabel(XTransitionLabel transitionLabel) {
        transitionLabel_ = transitionLabel;
        if (transitionLabel != null) {
            transitionLabel.setParentRNode(this);
        }
    }
    
    
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    
    /**
     * Attribute and child order matches makeElement; the PrintWriter overload below repeats this
     * sequence line for line, so a change here must be made there too. Actions are joined into one
     * string by URelaxer.getString before escaping.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<transition");
        buffer.append(" source=\"");
        buffer.append(URelaxer.escapeAttrQuot(getSource()));
        buffer.append("\"");
        buffer.append(" target=\"");
        buffer.append(URelaxer.escapeAttrQuot(getTarget()));
        buffer.append("\"");
        buffer.append(" event=\"");
        buffer.append(URelaxer.escapeAttrQuot(getEvent()));
        buffer.append("\"");
        buffer.append(" guardCondition=\"");
        buffer.append(URelaxer.escapeAttrQuot(getGuardCondition()));
        buffer.append("\"");
        buffer.append(" actions=\"");
        buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActions())));
        buffer.append("\"");
        buffer.append(">");
        bendpoints_.makeTextElement(buffer);
        transitionLabel_.makeTextElement(buffer);
        buffer.append("</");
        buffer.append("transition");
        buffer.append(">");
    }
    
    
    /**
     * The same markup as the StringBuffer overload, printed straight to the writer instead of
     * being collected in memory.
     */
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<transition");
        buffer.print(" source=\"");
        buffer.print(URelaxer.escapeAttrQuot(getSource()));
        buffer.print("\"");
        buffer.print(" target=\"");
        buffer.print(URelaxer.escapeAttrQuot(getTarget()));
        buffer.print("\"");
        buffer.print(" event=\"");
        buffer.print(URelaxer.escapeAttrQuot(getEvent()));
        buffer.print("\"");
        buffer.print(" guardCondition=\"");
        buffer.print(URelaxer.escapeAttrQuot(getGuardCondition()));
        buffer.print("\"");
        buffer.print(" actions=\"");
        buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActions())));
        buffer.print("\"");
        buffer.print(">");
        bendpoints_.makeTextElement(buffer);
        transitionLabel_.makeTextElement(buffer);
        buffer.print("</");
        buffer.print("transition");
        buffer.print(">");
    }
    
    
    public String getSourceAsString() {
        return URelaxer.getString(getSource());
    }
    
    public String getTargetAsString() {
        return URelaxer.getString(getTarget());
    }
    
    public String getEventAsString() {
        return URelaxer.getString(getEvent());
    }
    
    public String getGuardConditionAsString() {
        return URelaxer.getString(getGuardCondition());
    }
    
    /**
     * Joins the array from getActions with URelaxer.getString, the same conversion makeTextElement
     * uses for the actions attribute.
     */
    public String getActionsAsString() {
        return URelaxer.getString(getActions());
    }
    
    public void setSourceByString(String string) {
        setSource(string);
    }
    
    public void setTargetByString(String string) {
        setTarget(string);
    }
    
    public void setEventByString(String string) {
        setEvent(string);
    }
    
    public void setGuardConditionByString(String string) {
        setGuardCondition(string);
    }
    
    /**
     * Converts the string with URelaxer.getString and hands the result to whichever setActions
     * overload matches its type, replacing the current list.
     */
    public void setActionsByString(String string) {
        setActions(URelaxer.getString(string));
    }
    
    /**
     * Any exception while building the text, such as a null child, falls back to Object.toString
     * instead of propagating.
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
     * Always returns two slots, bendpoints then label; either slot is null if that child was never
     * set.
     */
    public IRNode[] getRNodes() {
        List classNodes = new ArrayList();
        classNodes.add(bendpoints_);
        classNodes.add(transitionLabel_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }
    
    /**
     * The element must be named transition. Then its stack must yield a bendpoints match followed
     * by a transition-label match, with nothing left over. A missing, extra or reordered child
     * returns false.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "transition")) return false;
        RStack stack = new RStack(element);
        if (! XBendpoints.isMatchHungry(stack)) return false;
        if (! XTransitionLabel.isMatchHungry(stack)) return false;
        if (! stack.isEmptyElement()) return false;
        return true;
    }
    
    
    /**
     * Peeks only, so the caller's stack is not changed; an empty stack yields false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }
    
    
    /**
     * Pops the element only when it matches. On a mismatch the stack is unchanged, because
     * isMatch(Element) works on its own stack.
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
