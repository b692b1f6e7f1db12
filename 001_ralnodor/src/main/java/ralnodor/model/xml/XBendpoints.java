/*
 * Holds the ordered list of XRelativePoint objects found under a state diagram "bendpoints"
 * element. Parsing goes through the setup overloads to init, which clears the list and then
 * creates one XRelativePoint through the factory for each consecutive matching child on an RStack.
 * The add and whole-list set methods store items and point each one back at this container through
 * setParentRNode. Output keeps list order and lets each XRelativePoint write its own DOM element
 * or text inside the "bendpoints" wrapper. The static isMatch methods accept a "bendpoints"
 * element only when every child is consumed as a matching XRelativePoint.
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

/** ステートダイアグラム bendpointsタグに対応するクラス(XBendpoints) */
public class XBendpoints implements Serializable, IRNode {
    /**
     * Order matters: points are parsed, stored and written back in the same sequence. A null entry
     * is accepted by add or set but makes the later element and text output fail on it.
     */
    private List relativePoint_ = new ArrayList();  /** XRelativePointのList */
    private IRNode  parentRNode_;  /** 親XML */

    /** XBendpoints(デフォルトのコンストラクタ) */
    public XBendpoints() { }

    /** XBendpoints(RStack stack) */
    public XBendpoints(RStack stack) {
        setup(stack);
    }

    /** XBendpoints(Document doc) */
    public XBendpoints(Document doc) {
        setup(doc.getDocumentElement());
    }

    /** XBendpoints(Element element) */
    public XBendpoints(Element element) {
        setup(element);
    }

    /** XBendpoints(File file) */
    public XBendpoints(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /** XBendpoints(String uri) */
    public XBendpoints(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    /** XBendpoints(URL url) */
    public XBendpoints(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /** XBendpoints(InputStream in) */
    public XBendpoints(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** XBendpoints(InputSource is) */
    public XBendpoints(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    /** XBendpoints(Reader reader) */
    public XBendpoints(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /** setup(Document doc) */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    /** setup(Element element) */
    public void setup(Element element) {
        init(element);
    }

    /** setup(RStack stack) */
    public void setup(RStack stack) {
        setup(stack.popElement());
    }

    /** init(Element element) */
    private void init(Element element) {
        IStateDiagramFactory f = StateDiagramFactory.getFactory();
        RStack stack = new RStack(element);
        // The list is emptied first, so calling setup again replaces the points instead of
        // appending to them.
        relativePoint_.clear();
        // XRelativePoint.isMatch only peeks at the stack, so the loop ends only if each
        // createXRelativePoint call consumes the element it reads; it stops at the first child
        // that does not match.
        while (( ! stack.isEmptyElement()) && XRelativePoint.isMatch(stack)) {
            addRelativePoint(f.createXRelativePoint(stack));
        }
    }

    /** makeElement(Node parent) */
    public void makeElement(Node parent) {
        Document doc;
        if(parent instanceof Document)  doc =  (Document)parent;
        else    doc = parent.getOwnerDocument();
        Element element = doc.createElement("bendpoints");
        // Each point appends its own element under the new "bendpoints" element, and the wrapper
        // is attached to the parent last.
        int size = relativePoint_.size();
        for(int i=0;i<size;i++){
            XRelativePoint value = (XRelativePoint)relativePoint_.get(i);
            value.makeElement(element);
        }
        parent.appendChild(element);
    }

    /** setup(File file) */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // A File is turned into a URL and parsed through the same path as setup(URL).
        setup(file.toURL());
    }

    /** setup(String uri) */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    /** setup(URL url) */
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /** setup(InputStream in) */
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /** setup(InputSource is) */
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    /** setup(Reader reader) */
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /** Document makeDocument() */
    public Document makeDocument() throws ParserConfigurationException {
        // The resulting document has "bendpoints" as its root element, because makeElement appends
        // straight to the Document node.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /** Listプロパティ(XRelativePoint[] relativePoint) を返す */
    public final XRelativePoint[] getRelativePoint() {
        XRelativePoint[] value = new XRelativePoint[relativePoint_.size()];
        // The array is newly created and sized to the list, so the caller owns it.
        return (XRelativePoint[])relativePoint_.toArray(value);
    }

    /** Listプロパティ(XRelativePoint[] relativePoint) を設定する */
    public final void setRelativePoint(XRelativePoint[] relativePoint) {
        relativePoint_.clear();
        // A null array throws before anything is added but after the list is cleared; a null entry
        // is stored and then throws at setParentRNode, so later entries get no parent link.
        relativePoint_.addAll(Arrays.asList(relativePoint));
        for (int i = 0; i < relativePoint.length; i++) {
            relativePoint[i].setParentRNode(this);
        }
    }

    /** 単独プロパティ(XRelativePoint relativePoint) を設定する */
    public final void setRelativePoint(XRelativePoint relativePoint) {
        relativePoint_.clear();
        // The whole list is replaced by exactly one entry, even a null one.
        relativePoint_.add(relativePoint);
        if (relativePoint != null) {
            relativePoint.setParentRNode(this);
        }
    }

    /** 単独プロパティ(XRelativePoint relativePoint) を追加する */
    public final void addRelativePoint(XRelativePoint relativePoint) {
        relativePoint_.add(relativePoint);
        if (relativePoint != null) {
            relativePoint.setParentRNode(this);
        }
    }

    /** 単独プロパティ(XRelativePoint relativePoint) の list 数を返す */
    public final int getRelativePointCount() {
        return relativePoint_.size();
    }

    /** 単独プロパティ(XRelativePoint relativePoint) を indexにより選択する */
    public final XRelativePoint getRelativePoint(int index) {
        return (XRelativePoint)relativePoint_.get(index);
    }

    /** 単独プロパティ(XRelativePoint relativePoint) を indexにより設定する */
    public final void setRelativePoint(int index, XRelativePoint relativePoint) {
        // Replacing by index stores the item but, unlike addRelativePoint, does not set its parent
        // link.
        relativePoint_.set(index, relativePoint);
    }

    /** 単独プロパティ(XRelativePoint relativePoint) を indexにより削除する */
    public final void removeRelativePoint(int index) {
        relativePoint_.remove(index);
    }

    /** 単独プロパティ(XRelativePoint relativePoint) を削除する */
    public final void removeRelativePoint(XRelativePoint relativePoint) {
        // Removal uses the list's equals matching, and the removed point keeps its parent link.
        relativePoint_.remove(relativePoint);
    }

    /** Listプロパティ(XRelativePoint relativePoint) をクリアする */
    public final void clearRelativePoint() {
        relativePoint_.clear();
    }

    /** makeTextDocument() */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /** makeTextElement(StringBuffer buffer) */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<");
        buffer.append("bendpoints");
        buffer.append(">");
        // An empty list still writes the wrapper: the text is then <bendpoints></bendpoints>.
        int size = relativePoint_.size();
        for(int i=0;i<size;i++){
            XRelativePoint value = (XRelativePoint)relativePoint_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("bendpoints");
        buffer.append(">");
    }

    /** makeTextElement(PrintWriter buffer) */
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<");
        buffer.print("bendpoints");
        buffer.print(">");
        int size = relativePoint_.size();
        for(int i=0;i<size;i++){
            XRelativePoint value = (XRelativePoint)relativePoint_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.print("</");
        buffer.print("bendpoints");
        buffer.print(">");
    }

    /** toString() */
    public String toString() {
        // If building the text throws, toString returns Object's default text instead of passing
        // the exception on.
        try{
            return makeTextDocument();
        }catch(Exception e){
            return super.toString();
        }
    }

    /** 親XMLノードを取得 */
    public final IRNode getParentRNode() {
        return parentRNode_;
    }

    /** 親XMLノードを設定 */
    public final void setParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /** 子XMLノードを返す */
    public IRNode[] getRNodes() {
        List classNodes = new ArrayList();
        // The returned array is a copy, so editing it does not change the stored points.
        classNodes.addAll(relativePoint_);
        IRNode[] cn = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(cn);
    }

    /** クラスごとの isMatch(Element element) */
    public static boolean isMatch(Element element) {
        if ( ! URelaxer.isTargetElement(element, "bendpoints")) {
            return false;
        }
        RStack target = new RStack(element);

        while (( ! target.isEmptyElement()) && XRelativePoint.isMatchHungry(target));

        // Acceptance requires every child to be consumed: three matching children leave the stack
        // empty and give true, while one non-matching child after them is left on the stack and
        // gives false.
        if ( ! target.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /** クラスごとの isMatch(RStack stack) */
    public static boolean isMatch(RStack stack) {
        // A null peek means there is no element left to test, which counts as no match.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /** isMatchHungry(RStack   stack) */
    public static boolean isMatchHungry(RStack stack) {
        // Only a successful match pops the "bendpoints" element, so a failed test leaves the stack
        // as it was for the caller's next check.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

} /** end of class definition */
