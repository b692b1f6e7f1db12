/*
 * Maps one state diagram "action" element to and from three string fields: id, type and name.
 * Every constructor and setup overload ends in setup(Element), which calls init to read the three
 * attributes; file, URL, stream and reader inputs are parsed into a Document first. Output comes
 * either as a DOM element appended to a given parent (makeElement, makeDocument) or as text
 * (makeTextElement, makeTextDocument, toString). The static isMatch and isMatchHungry methods let
 * containers such as XActions test the next element on an RStack before building an XAction from
 * it. The parent link is never set by parsing; a container assigns it through setParentRNode.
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

/** ステートダイアグラム actionタグに対応するクラス(XAction) */
public class XAction implements Serializable, IRNode {
    private String  id_;  /** アクションID(String) */
    private String  type_;  /** アクションのタイプ(String) */
    private String  name_;  /** アクションの名前(String) */
    /**
     * Filled in only by a container's add or set methods, such as XActions.addAction; it stays
     * null for an XAction built alone.
     */
    private IRNode  parentRNode_;  /** 親XML */

    /** XAction(デフォルトのコンストラクタ) */
    public XAction() { }

    /** XAction(RStack stack) */
    public XAction(RStack stack) {
        // setup(RStack) pops the top element, so the caller's stack moves past this action; a
        // container's parsing loop depends on that to reach the next sibling.
        setup(stack);
    }

    /** XAction(Document doc) */
    public XAction(Document doc) {
        setup(doc.getDocumentElement());
    }

    /** XAction(Element element) */
    public XAction(Element element) {
        setup(element);
    }

    /** XAction(File file) */
    public XAction(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /** XAction(String uri) */
    public XAction(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    /** XAction(URL url) */
    public XAction(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /** XAction(InputStream in) */
    public XAction(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** XAction(InputSource is) */
    public XAction(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    /** XAction(Reader reader) */
    public XAction(Reader reader) throws IOException, SAXException, ParserConfigurationException {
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
        // All three fields are overwritten on every init call, so calling setup again replaces any
        // earlier values rather than merging with them.
        id_ = URelaxer.getAttributePropertyAsString(element, "id");
        type_ = URelaxer.getAttributePropertyAsString(element, "type");
        name_ = URelaxer.getAttributePropertyAsString(element, "name");
    }

    /** makeElement(Node parent) */
    public void makeElement(Node parent) {
        Document doc;
        // A Document's getOwnerDocument returns null under DOM rules, so a Document parent must be
        // used directly as the factory for the new element.
        if(parent instanceof Document)  doc =  (Document)parent;
        else    doc = parent.getOwnerDocument();
        Element element = doc.createElement("action");
        URelaxer.setAttributePropertyByString(element, "id", id_);
        URelaxer.setAttributePropertyByString(element, "type", type_);
        URelaxer.setAttributePropertyByString(element, "name", name_);
        // The element is attached only after all three attributes are set on it.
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
        // The new document gets this action as its root element, because makeElement appends to
        // the Document node itself.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /** XMLプロパティ(String id) を返す */
    public final String getId() {
        return id_;
    }

    /** XMLプロパティ(String id) を設定する */
    public final void setId(String id) {
        id_ = id;
    }

    /** XMLプロパティ(String type) を返す */
    public final String getType() {
        return type_;
    }

    /** XMLプロパティ(String type) を設定する */
    public final void setType(String type) {
        type_ = type;
    }

    /** XMLプロパティ(String name) を返す */
    public final String getName() {
        return name_;
    }

    /** XMLプロパティ(String name) を設定する */
    public final void setName(String name) {
        name_ = name;
    }

    /** makeTextDocument() */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /** makeTextElement(StringBuffer buffer) */
    public void makeTextElement(StringBuffer buffer) {
        // Attributes are always written in the order id, type, name, each escaped for a
        // double-quoted value, followed by an explicit closing tag; for id "a1", type "entry" and
        // name "x" the text is <action id="a1" type="entry" name="x"></action>.
        buffer.append("<");
        buffer.append("action");
        buffer.append(" id=\"");
        buffer.append(URelaxer.escapeAttrQuot(getId()));
        buffer.append("\"");
        buffer.append(" type=\"");
        buffer.append(URelaxer.escapeAttrQuot(getType()));
        buffer.append("\"");
        buffer.append(" name=\"");
        buffer.append(URelaxer.escapeAttrQuot(getName()));
        buffer.append("\"");
        buffer.append(">");
        buffer.append("</");
        buffer.append("action");
        buffer.append(">");
    }

    /** makeTextElement(PrintWriter buffer) */
    public void makeTextElement(PrintWriter buffer) {
        // This must stay in step with the StringBuffer version so that both text outputs are
        // identical.
        buffer.print("<");
        buffer.print("action");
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
        buffer.print("</");
        buffer.print("action");
        buffer.print(">");
    }

    /** getIdAsString() */
    public String getIdAsString() {
        // The AsString getters pass the raw field through URelaxer.getString rather than returning
        // it directly.
        return URelaxer.getString(getId());
    }

    /** getTypeAsString() */
    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    /** getNameAsString() */
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    /** setIdByString(String string) */
    public void setIdByString(String string) {
        setId(string);
    }

    /** setTypeByString(String string) */
    public void setTypeByString(String string) {
        setType(string);
    }

    /** setNameByString(String string) */
    public void setNameByString(String string) {
        setName(string);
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
        // The list is never filled, so an action always reports an empty array of child nodes.
        List classNodes = new ArrayList();
        IRNode[] cn = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(cn);
    }

    /** クラスごとの isMatch(Element element) */
    public static boolean isMatch(Element element) {
        // Two checks must both pass: the element must be an "action" element, and an RStack built
        // over it must report isEmptyElement.
        if ( ! URelaxer.isTargetElement(element, "action")) {
            return false;
        }
        RStack target = new RStack(element);

        if ( ! target.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /** クラスごとの isMatch(RStack stack) */
    public static boolean isMatch(RStack stack) {
        // peekElement reads the top without removing it; a null result means no element is left,
        // which counts as no match.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /** isMatchHungry(RStack   stack) */
    public static boolean isMatchHungry(RStack stack) {
        // The element is popped only on a match; on failure the stack is left unchanged, so the
        // caller can try another type.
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
