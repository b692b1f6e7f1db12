/*
 * Holds one composite-state XML element, with id, name and typedStereoType attributes and eight
 * ordered lists of child nodes, and converts it between DOM, XML text and objects. Input from a
 * file, URI, URL, stream, InputSource or Reader is first parsed into a DOM Document through UJAXP.
 * init then reads the root element: it takes the attributes and walks the children with an RStack
 * in a fixed type order, building each child through the factory. Output runs the other way:
 * makeElement builds DOM nodes and the makeTextElement overloads write markup, both emitting
 * children in that same order. Whole-list setters and append methods point each added child back
 * to this object through rSetParentRNode, and rGetRNodes returns all children as one tree level.
 */
package trier.model.core.xml;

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

import trier.model.core.serialize.xml.IXState;
import trier.model.core.serialize.xml.IXStateMachine;

/**
 * Implements both IXState and IXStateMachine, so one instance can act as a state inside a
 * container and as a container of states. Nested composite states are held in compositeState_,
 * which makes the structure recursive to any depth.
 */
public class XCompositeState implements Serializable, Cloneable, IXState, IXStateMachine, IRNode {
    /**
     * id_ is the only attribute that isMatch requires on input. makeElement always writes it, but
     * the text writers leave it out when it is null.
     */
    private String id_;
    /**
     * name_ and typedStereoType_ are written to DOM or text output only when they are non-null.
     */
    private String name_;
    private String typedStereoType_;
    /**
     * Each child list keeps document order and holds the type that its accessors cast to. The
     * append methods accept null entries, which later reach the output loops and rGetRNodes as
     * null.
     */
    private List initialState_ = new ArrayList();
    private List finalState_ = new ArrayList();
    private List transition_ = new ArrayList();
    private List compositeState_ = new ArrayList();
    private List activityState_ = new ArrayList();
    private List decision_ = new ArrayList();
    private List sourceTransition_ = new ArrayList();
    private List targetTransition_ = new ArrayList();
    /**
     * Link to the containing node, set by a container's append or whole-list setter.
     * setup(XCompositeState) leaves it untouched, so a copy built through the copy constructor
     * starts with no parent until it is added somewhere.
     */
    private IRNode parentRNode_;

    /**
     * Name and typedStereoType start null and every list starts empty. id starts non-null, so text
     * output carries an id attribute until setId(null) is called.
     */
    public XCompositeState() {
        id_ = "";
    }

    /**
     * Deep copy; see setup(XCompositeState) for what is shared and what is cloned.
     */
    public XCompositeState(XCompositeState source) {
        setup(source);
    }

    /**
     * Consumes the stack's next element without checking its name or content. The caller should
     * test it first with isMatch(RStack).
     */
    public XCompositeState(RStack stack) {
        setup(stack);
    }

    /**
     * Reads the document's root element as the composite state.
     */
    public XCompositeState(Document doc) {
        setup(doc.getDocumentElement());
    }

    public XCompositeState(Element element) {
        setup(element);
    }

    /**
     * The File, String, URL, InputStream, InputSource and Reader constructors parse a whole XML
     * document and read its root. Parser, configuration and I/O exceptions propagate to the
     * caller.
     */
    public XCompositeState(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public XCompositeState(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public XCompositeState(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public XCompositeState(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public XCompositeState(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public XCompositeState(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Copies the three attribute strings by reference and each child by clone(), so the two
     * objects share no child instances. Cloned children get this object as parent through the
     * append methods. Every list is cleared before it is filled, so calling this on a populated
     * object replaces its content instead of appending to it.
     */
    public void setup(XCompositeState source) {
        setId(source.getId());
        setName(source.getName());
        setTypedStereoType(source.getTypedStereoType());
        initialState_.clear();
        {
            // Reads the size straight from the source's field. A null entry in the source list
            // throws NullPointerException at its clone() call, leaving this object partly copied.
            int size = source.initialState_.size();
            for (int i = 0; i < size; i++) {
                addInitialState((XInitialState) source.getInitialState(i).clone());
            }
        }
        finalState_.clear();
        {
            int size = source.finalState_.size();
            for (int i = 0; i < size; i++) {
                addFinalState((XFinalState) source.getFinalState(i).clone());
            }
        }
        transition_.clear();
        {
            int size = source.transition_.size();
            for (int i = 0; i < size; i++) {
                addTransition((XTransition) source.getTransition(i).clone());
            }
        }
        compositeState_.clear();
        {
            int size = source.compositeState_.size();
            for (int i = 0; i < size; i++) {
                // Nested composite states are copied through clone(), which delegates to the
                // factory.
                addCompositeState((XCompositeState) source.getCompositeState(i).clone());
            }
        }
        activityState_.clear();
        {
            int size = source.activityState_.size();
            for (int i = 0; i < size; i++) {
                addActivityState((XActivityState) source.getActivityState(i).clone());
            }
        }
        decision_.clear();
        {
            int size = source.decision_.size();
            for (int i = 0; i < size; i++) {
                addDecision((XDecision) source.getDecision(i).clone());
            }
        }
        sourceTransition_.clear();
        {
            int size = source.sourceTransition_.size();
            for (int i = 0; i < size; i++) {
                addSourceTransition((XSourceTransition) source.getSourceTransition(i).clone());
            }
        }
        targetTransition_.clear();
        {
            int size = source.targetTransition_.size();
            for (int i = 0; i < size; i++) {
                addTargetTransition((XTargetTransition) source.getTargetTransition(i).clone());
            }
        }
    }

    /**
     * Reads the document's root element as the composite state.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops the element before reading it. The pop is what lets a caller's while loop over
     * isMatch(RStack) move on to the next sibling.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Fills this object from element. It reads three attributes, then consumes the children
     * greedily by type in a fixed order. Each loop stops at the first child of another type, so
     * children must be grouped in this order. For example, children Transition then InitialState:
     * the initial-state loop sees a Transition and adds nothing, the transition loop consumes the
     * Transition, and no later loop ever looks for InitialState, so it stays unread.
     */
    private void init(Element element) {
        // Children are created through the factory rather than by constructors, so their concrete
        // classes are whatever getFactory returns.
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        RStack stack = new RStack(element);
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        name_ = URelaxer.getAttributePropertyAsString(element, "name");
        typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
        initialState_.clear();
        // Each condition only peeks at the next element. The loop ends only because each factory
        // create call consumes the element that was just matched.
        while (XInitialState.isMatch(stack)) {
            addInitialState(factory.createXInitialState(stack));
        }
        finalState_.clear();
        while (XFinalState.isMatch(stack)) {
            addFinalState(factory.createXFinalState(stack));
        }
        transition_.clear();
        while (XTransition.isMatch(stack)) {
            addTransition(factory.createXTransition(stack));
        }
        compositeState_.clear();
        // Uses this class's own full check, so a nested element with no id or with children out of
        // order ends this loop and is not read.
        while (isMatch(stack)) {
            addCompositeState(factory.createXCompositeState(stack));
        }
        activityState_.clear();
        while (XActivityState.isMatch(stack)) {
            addActivityState(factory.createXActivityState(stack));
        }
        decision_.clear();
        while (XDecision.isMatch(stack)) {
            addDecision(factory.createXDecision(stack));
        }
        sourceTransition_.clear();
        while (XSourceTransition.isMatch(stack)) {
            addSourceTransition(factory.createXSourceTransition(stack));
        }
        targetTransition_.clear();
        while (XTargetTransition.isMatch(stack)) {
            addTargetTransition(factory.createXTargetTransition(stack));
        }
    }

    /**
     * Copies through the factory instead of Object.clone, so the result gets its own child lists.
     * The caller casts the returned Object.
     */
    public Object clone() {
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        return factory.createXCompositeState(this);
    }

    /**
     * Builds a DOM element and appends it as the last child of parent. parent may be the Document
     * itself, in which case the element becomes the root, or any node in a document. Children are
     * written in the same type order that init reads, so the output keeps the grouping that init
     * expects.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        // The element name must match the one isMatch tests for, or this class would not read its
        // own output back.
        Element element = doc.createElement("CompositeState");
        // id is written unconditionally here, while name and typedStereoType are skipped when
        // null.
        URelaxer.setAttributePropertyByString(element, "id", id_);
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "name", name_);
        }
        if (typedStereoType_ != null) {
            URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
        }
        {
            int size = initialState_.size();
            for (int i = 0; i < size; i++) {
                XInitialState value = (XInitialState) initialState_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = finalState_.size();
            for (int i = 0; i < size; i++) {
                XFinalState value = (XFinalState) finalState_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = transition_.size();
            for (int i = 0; i < size; i++) {
                XTransition value = (XTransition) transition_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = compositeState_.size();
            for (int i = 0; i < size; i++) {
                XCompositeState value = (XCompositeState) compositeState_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = activityState_.size();
            for (int i = 0; i < size; i++) {
                XActivityState value = (XActivityState) activityState_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = decision_.size();
            for (int i = 0; i < size; i++) {
                XDecision value = (XDecision) decision_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = sourceTransition_.size();
            for (int i = 0; i < size; i++) {
                XSourceTransition value = (XSourceTransition) sourceTransition_.get(i);
                value.makeElement(element);
            }
        }
        {
            int size = targetTransition_.size();
            for (int i = 0; i < size; i++) {
                XTargetTransition value = (XTargetTransition) targetTransition_.get(i);
                value.makeElement(element);
            }
        }
        // The element is filled while still detached and is attached to parent only once it is
        // complete.
        parent.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * Each source-based setup parses a full Document before touching any field. A parse or I/O
     * failure therefore throws and leaves this object unchanged.
     */
    public void setup(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates an empty document and adds this state as its root element.
     */
    public Document makeDocument()
            throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final String getId() {
        return id_;
    }

    public final void setId(String id) {
        id_ = id;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    public final String getTypedStereoType() {
        return typedStereoType_;
    }

    public final void setTypedStereoType(String typedStereoType) {
        typedStereoType_ = typedStereoType;
    }

    /**
     * Returns a new array on each call. Reordering the array does not change the list, but its
     * elements are the same child objects the list holds.
     */
    public final XInitialState[] getInitialState() {
        XInitialState[] array = new XInitialState[initialState_.size()];
        return (XInitialState[]) initialState_.toArray(array);
    }

    /**
     * Replaces the whole list and points each new child at this object. The array and all its
     * elements must be non-null: the list is cleared first, and the second loop dereferences every
     * element. Children that were dropped keep their old parent link.
     */
    public final void setInitialState(XInitialState[] initialState) {
        initialState_.clear();
        for (int i = 0; i < initialState.length; i++) {
            addInitialState(initialState[i]);
        }
        for (int i = 0; i < initialState.length; i++) {
            initialState[i].rSetParentRNode(this);
        }
    }

    /**
     * After this call the list holds exactly one entry, which is null when null is passed.
     */
    public final void setInitialState(XInitialState initialState) {
        initialState_.clear();
        addInitialState(initialState);
        if (initialState != null) {
            initialState.rSetParentRNode(this);
        }
    }

    /**
     * Appends at the end. A null argument is stored as an entry but gets no parent link. Adding
     * the same child twice stores it twice, since the list allows duplicates.
     */
    public final void addInitialState(XInitialState initialState) {
        initialState_.add(initialState);
        if (initialState != null) {
            initialState.rSetParentRNode(this);
        }
    }

    /**
     * Appends every element in array order. A null element is appended by the first loop, then
     * throws NullPointerException in the second loop, after all elements are already in the list.
     */
    public final void addInitialState(XInitialState[] initialState) {
        for (int i = 0; i < initialState.length; i++) {
            addInitialState(initialState[i]);
        }
        for (int i = 0; i < initialState.length; i++) {
            initialState[i].rSetParentRNode(this);
        }
    }

    public final int sizeInitialState() {
        return initialState_.size();
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < sizeInitialState().
     */
    public final XInitialState getInitialState(int index) {
        return (XInitialState) initialState_.get(index);
    }

    /**
     * Replacing by position neither sets the new child's parent link nor clears the old child's.
     * Call rSetParentRNode separately if the links must stay consistent.
     */
    public final void setInitialState(int index, XInitialState initialState) {
        initialState_.set(index, initialState);
    }

    /**
     * Inserting by position also leaves parent links alone. index may equal the size, which
     * appends.
     */
    public final void addInitialState(int index, XInitialState initialState) {
        initialState_.add(index, initialState);
    }

    /**
     * The removed child still reports this object as its parent.
     */
    public final void removeInitialState(int index) {
        initialState_.remove(index);
    }

    /**
     * Removes only the first entry that equals the argument, using equals. Nothing changes if no
     * entry matches.
     */
    public final void removeInitialState(XInitialState initialState) {
        initialState_.remove(initialState);
    }

    /**
     * Empties the list without resetting the removed children's parent links.
     */
    public final void clearInitialState() {
        initialState_.clear();
    }

    /**
     * Final-state accessors follow the initial-state pattern: whole-list setters and append
     * methods set parent links, while positional and removal methods do not.
     */
    public final XFinalState[] getFinalState() {
        XFinalState[] array = new XFinalState[finalState_.size()];
        return (XFinalState[]) finalState_.toArray(array);
    }

    public final void setFinalState(XFinalState[] finalState) {
        finalState_.clear();
        for (int i = 0; i < finalState.length; i++) {
            addFinalState(finalState[i]);
        }
        for (int i = 0; i < finalState.length; i++) {
            finalState[i].rSetParentRNode(this);
        }
    }

    public final void setFinalState(XFinalState finalState) {
        finalState_.clear();
        addFinalState(finalState);
        if (finalState != null) {
            finalState.rSetParentRNode(this);
        }
    }

    public final void addFinalState(XFinalState finalState) {
        finalState_.add(finalState);
        if (finalState != null) {
            finalState.rSetParentRNode(this);
        }
    }

    /**
     * Same null rule as the other array appends: every element is appended before the parent loop
     * throws on the first null.
     */
    public final void addFinalState(XFinalState[] finalState) {
        for (int i = 0; i < finalState.length; i++) {
            addFinalState(finalState[i]);
        }
        for (int i = 0; i < finalState.length; i++) {
            finalState[i].rSetParentRNode(this);
        }
    }

    public final int sizeFinalState() {
        return finalState_.size();
    }

    public final XFinalState getFinalState(int index) {
        return (XFinalState) finalState_.get(index);
    }

    public final void setFinalState(int index, XFinalState finalState) {
        finalState_.set(index, finalState);
    }

    public final void addFinalState(int index, XFinalState finalState) {
        finalState_.add(index, finalState);
    }

    public final void removeFinalState(int index) {
        finalState_.remove(index);
    }

    public final void removeFinalState(XFinalState finalState) {
        finalState_.remove(finalState);
    }

    public final void clearFinalState() {
        finalState_.clear();
    }

    /**
     * Transition accessors follow the same pattern as the other child lists. This list is the
     * third group in input and output order.
     */
    public final XTransition[] getTransition() {
        XTransition[] array = new XTransition[transition_.size()];
        return (XTransition[]) transition_.toArray(array);
    }

    public final void setTransition(XTransition[] transition) {
        transition_.clear();
        for (int i = 0; i < transition.length; i++) {
            addTransition(transition[i]);
        }
        for (int i = 0; i < transition.length; i++) {
            transition[i].rSetParentRNode(this);
        }
    }

    public final void setTransition(XTransition transition) {
        transition_.clear();
        addTransition(transition);
        if (transition != null) {
            transition.rSetParentRNode(this);
        }
    }

    public final void addTransition(XTransition transition) {
        transition_.add(transition);
        if (transition != null) {
            transition.rSetParentRNode(this);
        }
    }

    public final void addTransition(XTransition[] transition) {
        for (int i = 0; i < transition.length; i++) {
            addTransition(transition[i]);
        }
        for (int i = 0; i < transition.length; i++) {
            transition[i].rSetParentRNode(this);
        }
    }

    public final int sizeTransition() {
        return transition_.size();
    }

    public final XTransition getTransition(int index) {
        return (XTransition) transition_.get(index);
    }

    public final void setTransition(int index, XTransition transition) {
        transition_.set(index, transition);
    }

    public final void addTransition(int index, XTransition transition) {
        transition_.add(index, transition);
    }

    public final void removeTransition(int index) {
        transition_.remove(index);
    }

    public final void removeTransition(XTransition transition) {
        transition_.remove(transition);
    }

    public final void clearTransition() {
        transition_.clear();
    }

    /**
     * Nested composite states; getCompositeState() returns only direct children, not deeper
     * descendants.
     */
    public final XCompositeState[] getCompositeState() {
        XCompositeState[] array = new XCompositeState[compositeState_.size()];
        return (XCompositeState[]) compositeState_.toArray(array);
    }

    /**
     * Callers must not place this object or one of its ancestors in this list. makeElement,
     * makeTextElement and rGetRNodes would then recurse through the cycle without end.
     */
    public final void setCompositeState(XCompositeState[] compositeState) {
        compositeState_.clear();
        for (int i = 0; i < compositeState.length; i++) {
            addCompositeState(compositeState[i]);
        }
        for (int i = 0; i < compositeState.length; i++) {
            compositeState[i].rSetParentRNode(this);
        }
    }

    public final void setCompositeState(XCompositeState compositeState) {
        compositeState_.clear();
        addCompositeState(compositeState);
        if (compositeState != null) {
            compositeState.rSetParentRNode(this);
        }
    }

    public final void addCompositeState(XCompositeState compositeState) {
        compositeState_.add(compositeState);
        if (compositeState != null) {
            compositeState.rSetParentRNode(this);
        }
    }

    public final void addCompositeState(XCompositeState[] compositeState) {
        for (int i = 0; i < compositeState.length; i++) {
            addCompositeState(compositeState[i]);
        }
        for (int i = 0; i < compositeState.length; i++) {
            compositeState[i].rSetParentRNode(this);
        }
    }

    public final int sizeCompositeState() {
        return compositeState_.size();
    }

    public final XCompositeState getCompositeState(int index) {
        return (XCompositeState) compositeState_.get(index);
    }

    /**
     * Like the other positional setters, this does not link the nested state back to this object.
     */
    public final void setCompositeState(int index, XCompositeState compositeState) {
        compositeState_.set(index, compositeState);
    }

    public final void addCompositeState(int index, XCompositeState compositeState) {
        compositeState_.add(index, compositeState);
    }

    public final void removeCompositeState(int index) {
        compositeState_.remove(index);
    }

    public final void removeCompositeState(XCompositeState compositeState) {
        compositeState_.remove(compositeState);
    }

    public final void clearCompositeState() {
        compositeState_.clear();
    }

    /**
     * Activity-state accessors; the fifth group in input and output order.
     */
    public final XActivityState[] getActivityState() {
        XActivityState[] array = new XActivityState[activityState_.size()];
        return (XActivityState[]) activityState_.toArray(array);
    }

    public final void setActivityState(XActivityState[] activityState) {
        activityState_.clear();
        for (int i = 0; i < activityState.length; i++) {
            addActivityState(activityState[i]);
        }
        for (int i = 0; i < activityState.length; i++) {
            activityState[i].rSetParentRNode(this);
        }
    }

    public final void setActivityState(XActivityState activityState) {
        activityState_.clear();
        addActivityState(activityState);
        if (activityState != null) {
            activityState.rSetParentRNode(this);
        }
    }

    public final void addActivityState(XActivityState activityState) {
        activityState_.add(activityState);
        if (activityState != null) {
            activityState.rSetParentRNode(this);
        }
    }

    public final void addActivityState(XActivityState[] activityState) {
        for (int i = 0; i < activityState.length; i++) {
            addActivityState(activityState[i]);
        }
        for (int i = 0; i < activityState.length; i++) {
            activityState[i].rSetParentRNode(this);
        }
    }

    public final int sizeActivityState() {
        return activityState_.size();
    }

    public final XActivityState getActivityState(int index) {
        return (XActivityState) activityState_.get(index);
    }

    public final void setActivityState(int index, XActivityState activityState) {
        activityState_.set(index, activityState);
    }

    public final void addActivityState(int index, XActivityState activityState) {
        activityState_.add(index, activityState);
    }

    public final void removeActivityState(int index) {
        activityState_.remove(index);
    }

    public final void removeActivityState(XActivityState activityState) {
        activityState_.remove(activityState);
    }

    public final void clearActivityState() {
        activityState_.clear();
    }

    /**
     * Decision accessors; the sixth group in input and output order.
     */
    public final XDecision[] getDecision() {
        XDecision[] array = new XDecision[decision_.size()];
        return (XDecision[]) decision_.toArray(array);
    }

    public final void setDecision(XDecision[] decision) {
        decision_.clear();
        for (int i = 0; i < decision.length; i++) {
            addDecision(decision[i]);
        }
        for (int i = 0; i < decision.length; i++) {
            decision[i].rSetParentRNode(this);
        }
    }

    public final void setDecision(XDecision decision) {
        decision_.clear();
        addDecision(decision);
        if (decision != null) {
            decision.rSetParentRNode(this);
        }
    }

    public final void addDecision(XDecision decision) {
        decision_.add(decision);
        if (decision != null) {
            decision.rSetParentRNode(this);
        }
    }

    public final void addDecision(XDecision[] decision) {
        for (int i = 0; i < decision.length; i++) {
            addDecision(decision[i]);
        }
        for (int i = 0; i < decision.length; i++) {
            decision[i].rSetParentRNode(this);
        }
    }

    public final int sizeDecision() {
        return decision_.size();
    }

    public final XDecision getDecision(int index) {
        return (XDecision) decision_.get(index);
    }

    public final void setDecision(int index, XDecision decision) {
        decision_.set(index, decision);
    }

    public final void addDecision(int index, XDecision decision) {
        decision_.add(index, decision);
    }

    public final void removeDecision(int index) {
        decision_.remove(index);
    }

    public final void removeDecision(XDecision decision) {
        decision_.remove(decision);
    }

    public final void clearDecision() {
        decision_.clear();
    }

    /**
     * Source-transition accessors; the seventh group, written after decisions and before target
     * transitions.
     */
    public final XSourceTransition[] getSourceTransition() {
        XSourceTransition[] array = new XSourceTransition[sourceTransition_.size()];
        return (XSourceTransition[]) sourceTransition_.toArray(array);
    }

    public final void setSourceTransition(XSourceTransition[] sourceTransition) {
        sourceTransition_.clear();
        for (int i = 0; i < sourceTransition.length; i++) {
            addSourceTransition(sourceTransition[i]);
        }
        for (int i = 0; i < sourceTransition.length; i++) {
            sourceTransition[i].rSetParentRNode(this);
        }
    }

    public final void setSourceTransition(XSourceTransition sourceTransition) {
        sourceTransition_.clear();
        addSourceTransition(sourceTransition);
        if (sourceTransition != null) {
            sourceTransition.rSetParentRNode(this);
        }
    }

    public final void addSourceTransition(XSourceTransition sourceTransition) {
        sourceTransition_.add(sourceTransition);
        if (sourceTransition != null) {
            sourceTransition.rSetParentRNode(this);
        }
    }

    public final void addSourceTransition(XSourceTransition[] sourceTransition) {
        for (int i = 0; i < sourceTransition.length; i++) {
            addSourceTransition(sourceTransition[i]);
        }
        for (int i = 0; i < sourceTransition.length; i++) {
            sourceTransition[i].rSetParentRNode(this);
        }
    }

    public final int sizeSourceTransition() {
        return sourceTransition_.size();
    }

    public final XSourceTransition getSourceTransition(int index) {
        return (XSourceTransition) sourceTransition_.get(index);
    }

    public final void setSourceTransition(int index, XSourceTransition sourceTransition) {
        sourceTransition_.set(index, sourceTransition);
    }

    public final void addSourceTransition(int index, XSourceTransition sourceTransition) {
        sourceTransition_.add(index, sourceTransition);
    }

    public final void removeSourceTransition(int index) {
        sourceTransition_.remove(index);
    }

    public final void removeSourceTransition(XSourceTransition sourceTransition) {
        sourceTransition_.remove(sourceTransition);
    }

    public final void clearSourceTransition() {
        sourceTransition_.clear();
    }

    /**
     * Target-transition accessors; this is the last group, so init reads it last and both writers
     * emit it just before the closing tag.
     */
    public final XTargetTransition[] getTargetTransition() {
        XTargetTransition[] array = new XTargetTransition[targetTransition_.size()];
        return (XTargetTransition[]) targetTransition_.toArray(array);
    }

    public final void setTargetTransition(XTargetTransition[] targetTransition) {
        targetTransition_.clear();
        for (int i = 0; i < targetTransition.length; i++) {
            addTargetTransition(targetTransition[i]);
        }
        for (int i = 0; i < targetTransition.length; i++) {
            targetTransition[i].rSetParentRNode(this);
        }
    }

    public final void setTargetTransition(XTargetTransition targetTransition) {
        targetTransition_.clear();
        addTargetTransition(targetTransition);
        if (targetTransition != null) {
            targetTransition.rSetParentRNode(this);
        }
    }

    public final void addTargetTransition(XTargetTransition targetTransition) {
        targetTransition_.add(targetTransition);
        if (targetTransition != null) {
            targetTransition.rSetParentRNode(this);
        }
    }

    public final void addTargetTransition(XTargetTransition[] targetTransition) {
        for (int i = 0; i < targetTransition.length; i++) {
            addTargetTransition(targetTransition[i]);
        }
        for (int i = 0; i < targetTransition.length; i++) {
            targetTransition[i].rSetParentRNode(this);
        }
    }

    public final int sizeTargetTransition() {
        return targetTransition_.size();
    }

    public final XTargetTransition getTargetTransition(int index) {
        return (XTargetTransition) targetTransition_.get(index);
    }

    public final void setTargetTransition(int index, XTargetTransition targetTransition) {
        targetTransition_.set(index, targetTransition);
    }

    public final void addTargetTransition(int index, XTargetTransition targetTransition) {
        targetTransition_.add(index, targetTransition);
    }

    public final void removeTargetTransition(int index) {
        targetTransition_.remove(index);
    }

    public final void removeTargetTransition(XTargetTransition targetTransition) {
        targetTransition_.remove(targetTransition);
    }

    public final void clearTargetTransition() {
        targetTransition_.clear();
    }

    /**
     * Builds the whole subtree as one string through the StringBuffer overload, with no XML
     * declaration.
     */
    public String makeTextDocument() {
        final StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the markup by hand. It leaves out every null attribute, including id, passes
     * attribute values through URelaxer.escapeAttrQuot, and always writes a separate closing tag.
     * For example, id "s1" with a null name, a null typedStereoType and no children gives
     * <CompositeState id="s1"></CompositeState>.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<CompositeState");
        if (id_ != null) {
            buffer.append(" id=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.append("\"");
        }
        if (name_ != null) {
            buffer.append(" name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        if (typedStereoType_ != null) {
            buffer.append(" typedStereoType=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
            buffer.append("\"");
        }
        buffer.append(">");
        {
            int size = initialState_.size();
            for (int i = 0; i < size; i++) {
                XInitialState value = (XInitialState) initialState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = finalState_.size();
            for (int i = 0; i < size; i++) {
                XFinalState value = (XFinalState) finalState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = transition_.size();
            for (int i = 0; i < size; i++) {
                XTransition value = (XTransition) transition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = compositeState_.size();
            for (int i = 0; i < size; i++) {
                XCompositeState value = (XCompositeState) compositeState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = activityState_.size();
            for (int i = 0; i < size; i++) {
                XActivityState value = (XActivityState) activityState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = decision_.size();
            for (int i = 0; i < size; i++) {
                XDecision value = (XDecision) decision_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = sourceTransition_.size();
            for (int i = 0; i < size; i++) {
                XSourceTransition value = (XSourceTransition) sourceTransition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = targetTransition_.size();
            for (int i = 0; i < size; i++) {
                XTargetTransition value = (XTargetTransition) targetTransition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.append("</CompositeState>");
    }

    /**
     * Writer form of the same output. An IOException from the writer propagates at once and can
     * leave partial markup already written.
     */
    public void makeTextElement(Writer buffer)
            throws IOException {
        buffer.write("<CompositeState");
        if (id_ != null) {
            buffer.write(" id=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.write("\"");
        }
        if (name_ != null) {
            buffer.write(" name=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.write("\"");
        }
        if (typedStereoType_ != null) {
            buffer.write(" typedStereoType=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
            buffer.write("\"");
        }
        buffer.write(">");
        {
            int size = initialState_.size();
            for (int i = 0; i < size; i++) {
                XInitialState value = (XInitialState) initialState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = finalState_.size();
            for (int i = 0; i < size; i++) {
                XFinalState value = (XFinalState) finalState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = transition_.size();
            for (int i = 0; i < size; i++) {
                XTransition value = (XTransition) transition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = compositeState_.size();
            for (int i = 0; i < size; i++) {
                XCompositeState value = (XCompositeState) compositeState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = activityState_.size();
            for (int i = 0; i < size; i++) {
                XActivityState value = (XActivityState) activityState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = decision_.size();
            for (int i = 0; i < size; i++) {
                XDecision value = (XDecision) decision_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = sourceTransition_.size();
            for (int i = 0; i < size; i++) {
                XSourceTransition value = (XSourceTransition) sourceTransition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = targetTransition_.size();
            for (int i = 0; i < size; i++) {
                XTargetTransition value = (XTargetTransition) targetTransition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.write("</CompositeState>");
    }

    /**
     * PrintWriter form of the same output. PrintWriter does not throw on I/O errors, so failures
     * show only through the writer's checkError.
     */
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<CompositeState");
        if (id_ != null) {
            buffer.print(" id=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.print("\"");
        }
        if (name_ != null) {
            buffer.print(" name=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.print("\"");
        }
        if (typedStereoType_ != null) {
            buffer.print(" typedStereoType=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
            buffer.print("\"");
        }
        buffer.print(">");
        {
            int size = initialState_.size();
            for (int i = 0; i < size; i++) {
                XInitialState value = (XInitialState) initialState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = finalState_.size();
            for (int i = 0; i < size; i++) {
                XFinalState value = (XFinalState) finalState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = transition_.size();
            for (int i = 0; i < size; i++) {
                XTransition value = (XTransition) transition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = compositeState_.size();
            for (int i = 0; i < size; i++) {
                XCompositeState value = (XCompositeState) compositeState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = activityState_.size();
            for (int i = 0; i < size; i++) {
                XActivityState value = (XActivityState) activityState_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = decision_.size();
            for (int i = 0; i < size; i++) {
                XDecision value = (XDecision) decision_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = sourceTransition_.size();
            for (int i = 0; i < size; i++) {
                XSourceTransition value = (XSourceTransition) sourceTransition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        {
            int size = targetTransition_.size();
            for (int i = 0; i < size; i++) {
                XTargetTransition value = (XTargetTransition) targetTransition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.print("</CompositeState>");
    }

    public void makeTextAttribute(StringBuffer buffer) {

    }

    public void makeTextAttribute(Writer buffer)
            throws IOException {

    }

    public void makeTextAttribute(PrintWriter buffer) {

    }

    /**
     * Converts the stored value with URelaxer.getString, the same conversion the text writers use.
     */
    public String getIdAsString() {
        return URelaxer.getString(getId());
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getTypedStereoTypeAsString() {
        return URelaxer.getString(getTypedStereoType());
    }

    /**
     * Stores the string as given, with no parsing or validation.
     */
    public void setIdByString(String string) {
        setId(string);
    }

    public void setNameByString(String string) {
        setName(string);
    }

    public void setTypedStereoTypeByString(String string) {
        setTypedStereoType(string);
    }

    /**
     * Falls back to Object.toString if building the markup throws any Exception, so printing a
     * state never propagates an exception from a child's text writer.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    /**
     * Only stores the link; it does not add this object to the new parent's lists.
     */
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * Concatenates all eight child lists in the same order as the XML output, for code that walks
     * the tree generically. A null entry in any list becomes a null array element.
     */
    public IRNode[] rGetRNodes() {
        List classNodes = new ArrayList();
        classNodes.addAll(initialState_);
        classNodes.addAll(finalState_);
        classNodes.addAll(transition_);
        classNodes.addAll(compositeState_);
        classNodes.addAll(activityState_);
        classNodes.addAll(decision_);
        classNodes.addAll(sourceTransition_);
        classNodes.addAll(targetTransition_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /**
     * Full structural check, run before reading. The element must be named CompositeState and
     * carry an id attribute, and the eight matchers, run in the fixed order, must consume all of
     * its children. Nested composite states are checked through this same method, so one call
     * walks the whole nested composite-state subtree. init then repeats such checks at every
     * level.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "CompositeState"))
            return false;
        // Matches on its own stack over the element, so the check never consumes anything from the
        // caller's stack.
        RStack target = new RStack(element);
        if (!URelaxer.hasAttributeHungry(target, "id"))
            return false;
        while (XInitialState.isMatchHungry(target)) ;
        while (XFinalState.isMatchHungry(target)) ;
        while (XTransition.isMatchHungry(target)) ;
        while (XCompositeState.isMatchHungry(target)) ;
        while (XActivityState.isMatchHungry(target)) ;
        while (XDecision.isMatchHungry(target)) ;
        while (XSourceTransition.isMatchHungry(target)) ;
        while (XTargetTransition.isMatchHungry(target)) ;
        // The match fails when any child is left over, such as an element of an unknown type or
        // one after a later group: with children Transition then InitialState, the InitialState is
        // left over.
        if (!target.isEmptyElement())
            return false;
        return true;
    }

    /**
     * Peeks without consuming, so init's loops can test an element before the factory call
     * consumes it. Returns false when the stack has no next element.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        return XCompositeState.isMatch(element);
    }

    /**
     * Consumes the element only when it matches. This lets isMatch skip over valid nested
     * composite states inside a while loop.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        if (XCompositeState.isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
