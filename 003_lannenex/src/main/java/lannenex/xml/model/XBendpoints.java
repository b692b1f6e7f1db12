/*
 * Models a bendpoints element as an ordered list of XRelativePoint children plus a link to its
 * parent node. Reading goes from any XML source through UJAXP.getDocument to a Document, whose
 * root element reaches init, which walks that element's content with an RStack and has the current
 * factory build one XRelativePoint per leading matching child. Writing goes back out either to DOM
 * through makeElement or makeDocument, or to text through makeTextElement, each wrapping the
 * children in list order in a bendpoints element. The static isMatch methods let a caller test an
 * element before building from it.
 */
package lannenex.xml.model;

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

public class XBendpoints implements Serializable, Cloneable, IRNode {

    /**
     * Children in document order and in output order, kept in a raw List, so every read casts to
     * XRelativePoint; addRelativePoint(value) stores a null value unchecked.
     */
    private List relativePoint_ = new ArrayList();
    /**
     * Stays null until an owner calls rSetParentRNode; setup never changes it, so a copy made by
     * setup(XBendpoints) does not take over the source's parent.
     */
    private IRNode parentRNode_;

    /**
     * デフォルトコンストラクタ。
     */
    public XBendpoints() {
        ;
    }

    /**
     * コピーコンストラクタ。
     * 
     * @param in_object コピー元XBendpoints
     */
    public XBendpoints(XBendpoints in_object) {
        // Children are copied one at a time through each XRelativePoint's clone(), and the copies
        // get this object as their parent.
        setup(in_object);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_stack XBendpointsノードを構成するスタック
     */
    public XBendpoints(RStack in_stack) {
        setup(in_stack);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_doc XBendpointsのXMLデータ
     */
    public XBendpoints(Document in_doc) {
        setup(in_doc.getDocumentElement());
    }

    /**
     * コンストラクタ。
     * 
     * @param in_element XBendpointsのXMLデータ
     */
    public XBendpoints(Element in_element) {
        setup(in_element);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public XBendpoints(File in_file) throws IOException, SAXException, ParserConfigurationException {
        setup(in_file);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public XBendpoints(String in_file) throws IOException, SAXException, ParserConfigurationException {
        setup(in_file);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_url XBendpointsのXMLデータ
     */
    public XBendpoints(URL in_url) throws IOException, SAXException, ParserConfigurationException {
        setup(in_url);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public XBendpoints(InputStream in_file) throws IOException, SAXException, ParserConfigurationException {
        setup(in_file);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public XBendpoints(InputSource in_file) throws IOException, SAXException, ParserConfigurationException {
        setup(in_file);
    }

    /**
     * コンストラクタ。
     * 
     * @param in_reader XBendpointsのXMLデータ
     */
    public XBendpoints(Reader in_reader) throws IOException, SAXException, ParserConfigurationException {
        setup(in_reader);
    }

    /**
     * コピーを行います。
     * 
     * @param in_object コピー元XBendpoints
     */
    public void setup(XBendpoints in_object) {
        // Clearing first makes this a replacement rather than an append; passing this object
        // itself therefore empties it, because the size is read after the clear.
        relativePoint_.clear();
        int n = in_object.relativePoint_.size();
        for (int i = 0; i < n; i++) {
            this.addRelativePoint((XRelativePoint) in_object.getRelativePoint(i).clone());
        }
    }

    /**
     * XBendpointsをドキュメントからセットアップします。
     * 
     * @param in_doc XBendpointsのXMLデータ
     */
    public void setup(Document in_doc) {
        setup(in_doc.getDocumentElement());
    }

    /**
     * XBendpointsをエレメントからセットアップします。
     * 
     * @param in_element XBendpointsのXMLデータ
     */
    public void setup(Element in_element) {
        // The element is taken as bendpoints without its tag being checked.
        init(in_element);
    }

    /**
     * XBendpointsをスタックからセットアップします。
     * 
     * @param in_stack XBendpointsノードを構成するスタック
     */
    public void setup(RStack in_stack) {
        // Uses popElement where the matching methods use peekElement, so building consumes the
        // element that matching only inspected.
        init(in_stack.popElement());
    }

    /**
     * Rebuilds the child list from the content of in_element. A child that fails
     * XRelativePoint.isMatch stops the loop, and that child and everything after it stay unread
     * without any error: if the second child fails, the list ends with one entry even when later
     * children would match.
     */
    private void init(Element in_element) {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        RStack stack = new RStack(in_element);
        // Cleared so that calling setup again replaces the earlier children.
        this.relativePoint_.clear();
        while (XRelativePoint.isMatch(stack)) {
            this.addRelativePoint(factory.createXRelativePoint(stack));
        }
    }

    /**
     * 自身のクローンを生成します。
     * 
     * @return 自身のクローン
     */
    public Object clone() {
        // Copies go through the factory rather than Object.clone, so a replaced factory decides
        // how copies are made, and no CloneNotSupportedException can arise.
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        return factory.createXBendpoints(this);
    }

    /**
     * make a new Element within parentNode. It may be a document.
     */
    public void makeElement(Node in_parentNode) {
        Document in_document;
        // Under DOM, getOwnerDocument() on a Document returns null, so when the parent is the
        // document itself, as in makeDocument, it must create the element.
        if (in_parentNode instanceof Document) {
            in_document = (Document) in_parentNode;
        } else {
            in_document = in_parentNode.getOwnerDocument();
        }
        Element new_node = in_document.createElement("bendpoints");

        // Children are added to new_node before it is attached, so DOM child order follows the
        // list.
        int n = relativePoint_.size();
        for (int i = 0; i < n; i++) {
            XRelativePoint n_relativePoint = (XRelativePoint) relativePoint_.get(i);
            n_relativePoint.makeElement(new_node);
        }
        in_parentNode.appendChild(new_node);
    }

    /**
     * XMLとして保存されたXBendpointsをロードします。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public void setup(File in_file) throws IOException, SAXException, ParserConfigurationException {
        // File loading is routed through the URL overload, so both share one parse path.
        setup(in_file.toURL());
    }

    /**
     * XMLとして保存されたXBendpointsをロードします。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public void setup(String in_file) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(in_file, 0);
        setup(doc);
    }

    /**
     * XMLとして保存されたXBendpointsをロードします。
     * 
     * @param in_url XBendpointsのXMLデータ
     */
    public void setup(URL in_url) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(in_url, 0);
        setup(doc);
    }

    /**
     * XMLとして保存されたXBendpointsをロードします。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public void setup(InputStream in_file) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(in_file, 0);
        setup(doc);
    }

    /**
     * XMLとして保存されたXBendpointsをロードします。
     * 
     * @param in_file XBendpointsのXMLデータ
     */
    public void setup(InputSource in_file) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(in_file, 0);
        setup(doc);
    }

    /**
     * XMLとして保存されたXBendpointsをロードします。
     * 
     * @param in_reader XBendpointsのXMLデータ
     */
    public void setup(Reader in_reader) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(in_reader, 0);
        setup(doc);
    }

    /**
     * XMLとして保存されたXBendpointsを生成します。
     * 
     * @return　XBendpointsのXMLデータ
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Because the parent given to makeElement is the Document, the bendpoints element becomes
        // its root.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * relativePointの配列を取得します。
     */
    public final XRelativePoint[] getRelativePoint() {
        // Returns a new array on each call; changing the array leaves the list alone, though the
        // XRelativePoint objects are shared.
        XRelativePoint[] array = new XRelativePoint[relativePoint_.size()];
        return (XRelativePoint[]) relativePoint_.toArray(array);
    }

    /**
     * relativePointを配列でセットします。
     */
    public final void setRelativePoint(XRelativePoint[] array) {
        this.relativePoint_.clear();
        for (int i = 0; i < array.length; i++) {
            this.addRelativePoint(array[i]);
        }
        for (int i = 0; i < array.length; i++) {
            array[i].rSetParentRNode(this);
        }
    }

    /**
     * relativePointを個別にセットします。
     */
    public final void setRelativePoint(XRelativePoint value) {
        // Leaves exactly one entry; a null value becomes that entry and gets no parent link.
        this.relativePoint_.clear();
        this.addRelativePoint(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }

    /**
     * relativePointを追加します。
     */
    public final void addRelativePoint(XRelativePoint value) {
        // A null value is appended too, but gets no parent link.
        this.relativePoint_.add(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }

    /**
     * relativePointを追加します。
     */
    public final void addRelativePoint(XRelativePoint[] array) {
        for (int i = 0; i < array.length; i++) {
            this.addRelativePoint(array[i]);
        }
        for (int i = 0; i < array.length; i++) {
            array[i].rSetParentRNode(this);
        }
    }

    /**
     * relativePointの数を取得します。
     */
    public final int sizeRelativePoint() {
        return this.relativePoint_.size();
    }

    /**
     * relativePointを取得します。
     */
    public final XRelativePoint getRelativePoint(int i) {
        // i runs from 0 to sizeRelativePoint() - 1; other values throw IndexOutOfBoundsException
        // from the list.
        return (XRelativePoint) this.relativePoint_.get(i);
    }

    /**
     * relativePointをセットします。
     */
    public final void setRelativePoint(int i, XRelativePoint value) {
        // Unlike addRelativePoint(value), this does not set the new child's parent link.
        this.relativePoint_.set(i, value);
    }

    /**
     * relativePointを追加します。
     */
    public final void addRelativePoint(int i, XRelativePoint value) {
        // Inserts at i and shifts later children up; i may equal sizeRelativePoint() to append.
        // The parent link of value is not set.
        this.relativePoint_.add(i, value);
    }

    /**
     * relativePointを削除します。
     */
    public final void removeRelativePoint(int i) {
        // Removing a child leaves that child's parent link as it was.
        this.relativePoint_.remove(i);
    }

    /**
     * relativePointを削除します。
     */
    public final void removeRelativePoint(XRelativePoint value) {
        // Removes only the first entry equal to value by equals(), if there is one.
        this.relativePoint_.remove(value);
    }

    /**
     * relativePointをクリアします。
     */
    public final void clearRelativePoint() {
        this.relativePoint_.clear();
    }

    /**
     * XMLとして保存されたXBendpointsをテキストで取得します。
     * 
     * @return XBendpointsのXMLデータ
     */
    public String makeTextDocument() {
        StringBuffer out_buffer = new StringBuffer();
        makeTextElement(out_buffer);
        return new String(out_buffer);
    }

    /**
     * make a text element of the object within the out_buffer.
     */
    public void makeTextElement(StringBuffer out_buffer) {
        // Writes no attributes and no XML declaration: with no children the text is
        // <bendpoints></bendpoints>, and with two it is the open tag, each child's text in order,
        // then the close tag.
        out_buffer.append("<bendpoints");
        out_buffer.append(">");

        int n = relativePoint_.size();
        for (int i = 0; i < n; i++) {
            XRelativePoint n_relativePoint = (XRelativePoint) relativePoint_.get(i);
            n_relativePoint.makeTextElement(out_buffer);
        }

        out_buffer.append("</bendpoints>");
    }

    /**
     * make a text element of the object within the out_writer.
     */
    public void makeTextElement(Writer out_writer) throws IOException {
        // Same output as the StringBuffer form; a write failure surfaces as IOException and can
        // leave a partial element in the writer.
        out_writer.write("<bendpoints");
        out_writer.write(">");

        int n = relativePoint_.size();
        for (int i = 0; i < n; i++) {
            XRelativePoint n_relativePoint = (XRelativePoint) relativePoint_.get(i);
            n_relativePoint.makeTextElement(out_writer);
        }

        out_writer.write("</bendpoints>");
    }

    /**
     * make a text element of the object within the out_writer.
     */
    public void makeTextElement(PrintWriter out_writer) {
        // PrintWriter records errors instead of throwing, so a failure here is only visible
        // through its checkError().
        out_writer.print("<bendpoints");
        out_writer.print(">");

        int n = relativePoint_.size();
        for (int i = 0; i < n; i++) {
            XRelativePoint n_relativePoint = (XRelativePoint) relativePoint_.get(i);
            n_relativePoint.makeTextElement(out_writer);
        }

        out_writer.print("</bendpoints>");
    }

    /**
     * All three forms write nothing, since neither writer above emits any attribute for this
     * element.
     */
    public void makeTextAttribute(StringBuffer out_buffer) {
        ;
    }

    public void makeTextAttribute(Writer out_writer) throws IOException {
        ;
    }

    public void makeTextAttribute(PrintWriter out_writer) {
        ;
    }

    /**
     * XMLとして保存されたXBendpointsをテキストで取得します。
     * 
     * @return XBendpointsのXMLデータ
     */
    public String toString() {
        // Any exception while the text is built, such as one from a null child, falls back to
        // Object.toString().
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * 親ノードを取得します。
     * 
     * @return 親ノード
     */
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    /**
     * 親ノードをセットします。
     * 
     * @param value 親ノード
     */
    public final void rSetParentRNode(IRNode value) {
        parentRNode_ = value;
    }

    /**
     * 子ノードの配列を取得します。
     * 
     * @return 子ノードの配列
     */
    public IRNode[] rGetRNodes() {
        // Relative points are the only children this node reports.
        List array = new ArrayList();
        array.addAll(relativePoint_);
        IRNode[] tyarray = new IRNode[array.size()];
        return (IRNode[]) array.toArray(tyarray);
    }

    public static boolean isMatch(Element in_element) {
        // Matches only a bendpoints element whose content is nothing but relative points: each one
        // is consumed by XRelativePoint.isMatchHungry, and any element left over means no match.
        // An empty bendpoints element matches.
        if (!URelaxer.isTargetElement(in_element, "bendpoints")) {
            return false;
        }
        RStack stack_ = new RStack(in_element);
        while (XRelativePoint.isMatchHungry(stack_)) {
            ;
        }
        if (!stack_.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack in_stack) {
        // Only peeks, so the stack is unchanged and the caller decides whether to build; a null
        // peek gives false.
        Element element = in_stack.peekElement();
        if (element == null) {
            return false;
        } else {
            return isMatch(element);
        }
    }

    public static boolean isMatchHungry(RStack in_stack) {
        // Pops the element only on a match, so a loop like the one in isMatch(Element) can step
        // through siblings; on no match the stack is left unchanged.
        Element element = in_stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            in_stack.popElement();
            return true;
        }
        return false;
    }

}
