/*
 * Holds the ordered list of XAction objects found under a state diagram "actions" element. Parsing
 * goes through the setup overloads to init, which clears the list and then builds one XAction
 * through the factory for each consecutive matching child on an RStack, stopping at the first
 * child that does not match. The add and whole-list set methods store the items and point each one
 * back at this container through setParentRNode. Output walks the list in order, delegating each
 * item's element or text to the XAction itself. The static isMatch methods check a whole "actions"
 * element by consuming action children until none match.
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

/** ステートダイアグラム actionsタグに対応するクラス(XActions) */
public class XActions implements Serializable, IRNode {
    /**
     * Entries are kept in document order; the list may hold null if null is passed to add or set,
     * and makeElement or makeTextElement would then fail on that entry.
     */
    private List action_ = new ArrayList();  /** XActionのList */
    private IRNode  parentRNode_;  /** 親XML */

    /** XActions(デフォルトのコンストラクタ) */
    public XActions() { }

    /** XActions(RStack stack) */
    public XActions(RStack stack) {
        setup(stack);
    }

    /** XActions(Document doc) */
    public XActions(Document doc) {
        setup(doc.getDocumentElement());
    }

    /** XActions(Element element) */
    public XActions(Element element) {
        setup(element);
    }

    /** XActions(File file) */
    public XActions(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /** XActions(String uri) */
    public XActions(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    /** XActions(URL url) */
    public XActions(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /** XActions(InputStream in) */
    public XActions(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** XActions(InputSource is) */
    public XActions(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    /** XActions(Reader reader) */
    public XActions(Reader reader) throws IOException, SAXException, ParserConfigurationException {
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
        // Clearing first means reparsing replaces any earlier contents instead of appending to
        // them.
        action_.clear();
        // XAction.isMatch only peeks, so this loop ends only if each createXAction call consumes
        // the element it reads; it stops at the first non-action child, and any later children are
        // ignored here.
        while (( ! stack.isEmptyElement()) && XAction.isMatch(stack)) {
            addAction(f.createXAction(stack));
        }
    }

    /** makeElement(Node parent) */
    public void makeElement(Node parent) {
        Document doc;
        if(parent instanceof Document)  doc =  (Document)parent;
        else    doc = parent.getOwnerDocument();
        Element element = doc.createElement("actions");
        // Children are emitted in list order, each appended inside the new "actions" element
        // before that element is attached to the parent.
        int size = action_.size();
        for(int i=0;i<size;i++){
            XAction value = (XAction)action_.get(i);
            value.makeElement(element);
        }
        parent.appendChild(element);
    }

    /** setup(File file) */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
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
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /** Listプロパティ(XAction[] action) を返す */
    public final XAction[] getAction() {
        XAction[] value = new XAction[action_.size()];
        // toArray fills a new array sized exactly to the list, so the caller can change the
        // returned array without affecting the list.
        return (XAction[])action_.toArray(value);
    }

    /** Listプロパティ(XAction[] action) を設定する */
    public final void setAction(XAction[] action) {
        action_.clear();
        // A null array throws in Arrays.asList before anything is added, but after the clear; a
        // null entry is added to the list first and then throws at setParentRNode, leaving the
        // rest of the array without parent links.
        action_.addAll(Arrays.asList(action));
        for (int i = 0; i < action.length; i++) {
            action[i].setParentRNode(this);
        }
    }

    /** 単独プロパティ(XAction action) を設定する */
    public final void setAction(XAction action) {
        action_.clear();
        // The list is always replaced by exactly one entry, even when that entry is null.
        action_.add(action);
        if (action != null) {
            action.setParentRNode(this);
        }
    }

    /** 単独プロパティ(XAction action) を追加する */
    public final void addAction(XAction action) {
        action_.add(action);
        if (action != null) {
            action.setParentRNode(this);
        }
    }

    /** 単独プロパティ(XAction action) の list 数を返す */
    public final int getActionCount() {
        return action_.size();
    }

    /** 単独プロパティ(XAction action) を indexにより選択する */
    public final XAction getAction(int index) {
        return (XAction)action_.get(index);
    }

    /** 単独プロパティ(XAction action) を indexにより設定する */
    public final void setAction(int index, XAction action) {
        // Unlike add and the whole-list setters, replacing by index does not set the new item's
        // parent link.
        action_.set(index, action);
    }

    /** 単独プロパティ(XAction action) を indexにより削除する */
    public final void removeAction(int index) {
        action_.remove(index);
    }

    /** 単独プロパティ(XAction action) を削除する */
    public final void removeAction(XAction action) {
        // Removal matches through the list's equals check, and the removed item keeps its parent
        // link.
        action_.remove(action);
    }

    /** Listプロパティ(XAction action) をクリアする */
    public final void clearAction() {
        action_.clear();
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
        buffer.append("actions");
        buffer.append(">");
        // The text form always writes an explicit open and close tag, even with no children: an
        // empty list gives <actions></actions>.
        int size = action_.size();
        for(int i=0;i<size;i++){
            XAction value = (XAction)action_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("actions");
        buffer.append(">");
    }

    /** makeTextElement(PrintWriter buffer) */
    public void makeTextElement(PrintWriter buffer) {
        buffer.print("<");
        buffer.print("actions");
        buffer.print(">");
        int size = action_.size();
        for(int i=0;i<size;i++){
            XAction value = (XAction)action_.get(i);
            value.makeTextElement(buffer);
        }
        buffer.print("</");
        buffer.print("actions");
        buffer.print(">");
    }

    /** toString() */
    public String toString() {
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
        // The returned array is a separate copy, so changes to it do not affect the list.
        classNodes.addAll(action_);
        IRNode[] cn = new IRNode[classNodes.size()];
        return (IRNode[]) classNodes.toArray(cn);
    }

    /** クラスごとの isMatch(Element element) */
    public static boolean isMatch(Element element) {
        if ( ! URelaxer.isTargetElement(element, "actions")) {
            return false;
        }
        RStack target = new RStack(element);

        while (( ! target.isEmptyElement()) && XAction.isMatchHungry(target));

        // Every child must have been consumed: with two action children the stack ends empty and
        // the result is true, but an extra non-action child is left on the stack and the result is
        // false.
        if ( ! target.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /** クラスごとの isMatch(RStack stack) */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /** isMatchHungry(RStack   stack) */
    public static boolean isMatchHungry(RStack stack) {
        // On a match the "actions" element is popped; otherwise the stack stays unchanged, so the
        // caller can test a different type.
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
