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

/**
 * A Facade class to access XML. 
 */
public class XTransitions implements Serializable, IRNode {
    private List<XTransition> transition_ = new ArrayList<XTransition>();
    private IRNode parentRNode_;

    /** Constructs instance with default values. */
    public XTransitions(){
    }

    /** Constructs instance from specified stack. */
    public XTransitions(RStack stack){
        setup(stack);
    }
    /** Constructs instance from specified document. */
    public XTransitions(Document doc){
        setup(doc.getDocumentElement());
    }

    /** Constructs instance from specified element. */
    public XTransitions(Element element){
        setup(element);
    }
    /** Constructs instance from specified file. */
    public XTransitions(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    /** Constructs instance from specified uri. */
    public XTransitions(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    /** Constructs instance from specified url. */
    public XTransitions(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    /** Constructs instance from specified inputstream. */
    public XTransitions(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    /** Constructs instance from specified source. */
    public XTransitions(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    /** Constructs instance from specified reader. */
    public XTransitions(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /** Initialize the object. */
    public void setup(Document doc){
        setup(doc.getDocumentElement());
    }
    /** Initialize the object. */
    public void setup(Element element){
        init(element);
    }
    
    /** Initialize the object. */
    public void setup(RStack stack){
        setup(stack.popElement());
    }
    private void init(Element element){
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);
        transition_.clear();
        while (!stack.isEmptyElement() 
               && (XTransition.isMatch(stack))){
            // transition
            addTransition(factory.createXTransition(stack));
        }
    }

    /**
     * Generates an <code>Element</code> object and all 
     * specified node's sub nodes Then append it as child 
     * to the specified node.
     */
    public void makeElement(Node parent){
        Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElement("transitions");
        // transition
        {
            int size = transition_.size();
            for (int i=0;i<size;i++){
                XTransition value = (XTransition)transition_.get(i);
                value.makeElement(element);
            }
        }
        parent.appendChild(element);
    }

    /** Initialize the object. */
    public void setup(File file) throws IOException, SAXException, 
        ParserConfigurationException {
        setup(file.toURL());
    }
    /** Initialize the object. */
    public void setup(String uri) throws IOException, SAXException, 
        ParserConfigurationException {
        setup(UJAXP.getDocument(uri,0));
    }
    /** Initialize the object. */
    public void setup(URL url) throws IOException, SAXException, 
        ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }
    /** Initialize the object. */
    public void setup(InputStream in) throws IOException, SAXException, 
        ParserConfigurationException {
        setup(UJAXP.getDocument(in,0));
    }
    /** Initialize the object. */
    public void setup(InputSource is) throws IOException, SAXException, 
        ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    /** Initialize the object. */
    public void setup(Reader reader) throws IOException, SAXException, 
        ParserConfigurationException {
        setup(UJAXP.getDocument(reader,0));
    }

    /** Generate Document object. */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /** Gets transition. */
    public final XTransition[] getTransition() {
        XTransition[] array = new XTransition[transition_.size()];
        return (XTransition[])transition_.toArray(array);
    }

    /** Sets transition. */
    public final void setTransition(XTransition[] transition) {
        transition_.clear();
        transition_.addAll(Arrays.asList(transition));
        for (int i=0;i< transition.length;i++){
            transition[i].setParentRNode(this);
        }
    }

    /** Sets transition. */
    public final void setTransition(XTransition transition) {
        transition_.clear();
        transition_.add(transition);
        if (transition != null) {
            transition.setParentRNode(this);
        }
    }

    public final void addTransition(XTransition transition) {
        transition_.add(transition);
        if (transition != null) {
            transition.setParentRNode(this);
        }
    }

    public final int getTransitionCount() {
        return transition_.size();
    }

    public final XTransition getTransition(int index) {
        return (XTransition)transition_.get(index);
    }

    public final void setTransition(int index,XTransition transition) {
        transition_.set(index,transition);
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
     * Returns an XML presentation of this object as a string.
     */
    public String makeTextDocument(){
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Outputs an XML presentation of the specified element to
     * the specified <code>StringBuffer</code> object. All ascendant
     * elements that are an instance of this class aren't output.
     */
    public void makeTextElement(StringBuffer buffer){
        buffer.append("<transitions");
        buffer.append(">");
        // transition
        {
            int size = transition_.size();
            for (int i=0;i<size;i++){
                XTransition value = (XTransition)transition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.append("</transitions>");
    }

    public void makeTextElement(PrintWriter buffer){
        buffer.print("<transitions");
        buffer.print(">");
        // transition
        {
            int size = transition_.size();
            for (int i=0;i<size;i++){
                XTransition value = (XTransition)transition_.get(i);
                value.makeTextElement(buffer);
            }
        }
        buffer.print("</transitions>");
    }

    /**
     * Returns a string representation of the object. 
     */
    public String toString(){
        try {
            return makeTextDocument();
        }
        catch (Exception e) {
            return super.toString();
        }
    }


    public final IRNode getParentRNode() {
        return parentRNode_;
    }

    public final void setParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    public IRNode[] getRNodes() {
        List classNodes = new ArrayList();
        classNodes.addAll(transition_);
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(nodes);
    }

    /** Check the element if it matches. */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element,"transitions")) return false;
        RStack target = new RStack(element);
        while (!target.isEmptyElement()
               && (XTransition.isMatchHungry(target))){
        }
        if (!target.isEmptyElement()) {
            return false;
        }
        return true;
    }
    /** Check the element if it matches. */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }
    /** Check the element if it matches. */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        // check the element if it matches
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
