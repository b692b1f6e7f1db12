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

/**
 * The "connections" class.<br>
 */
public class XConnections implements Serializable, Cloneable, IRNode{
    private List connection_ = new ArrayList();
    private IRNode parentRNode_;

    /**
     * The constructor.<br>
     */
    public XConnections(){
    }

    /**
     * The constructor.<br>
     * @param source The source object.
     */
    public XConnections(XConnections source){
        setup(source);
    }

    /**
     * The constructor.<br>
     * @param stack The stack.
     */
    public XConnections(RStack stack) {
        setup(stack);
    }

    /**
     * The constructor.<br>
     * @param doc The document.
     */
    public XConnections(Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * The constructor.<br>
     * @param element The element.
     */
    public XConnections(Element element) {
        setup(element);
    }

    /**
     * The constructor.<br>
     * @param file The file.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnections(File file) throws IOException,SAXException,ParserConfigurationException {
        setup(file);
    }

    /**
     * The constructor.<br>
     * @param uri The uri.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnections(String uri) throws IOException,SAXException,ParserConfigurationException {
        setup(uri);
    }

    /**
     * The constructor.<br>
     * @param url The url.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnections(URL url) throws IOException,SAXException,ParserConfigurationException {
        setup(url);
    }

    /**
     * The constructor.<br>
     * @param in The input stream.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnections(InputStream in) throws IOException,SAXException,ParserConfigurationException {
        setup(in);
    }

    /**
     * The constructor.<br>
     * @param is The input source.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnections(InputSource is) throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }

    /**
     * The constructor.<br>
     * @param reader The reader.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnections(Reader reader) throws IOException,SAXException,ParserConfigurationException {
        setup(reader);
    }

    /**
     * The setup.<br>
     * @param source The source object.
     */
    public void setup(XConnections source){
        connection_.clear();
        final int size = source.connection_.size();
        for(int i=0; i<size; i++ ){
            addConnection((XConnection)((XConnection)source.getConnection(i)).clone());
        }
    }

    /**
     * The setup.<br>
     * @param doc The document.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * The setup.<br>
     * @param element The element.
     */
    public void setup(Element element) {
        init(element);
    }

    /**
     * The setup.<br>
     * @param stack The stack.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * The initializer.<br>
     * @param element The element.
     */
    private void init(Element element){
        //-- local variable --//
        final ILanneNexFactory factory = LanneNexFactory.getFactory();

        //-- initialize --//
        final RStack stack = new RStack(element);
        connection_.clear();
        while( XConnection.isMatch(stack) ){
            addConnection(factory.createXConnection(stack));
        }
    }

    /**
     * Clone.<br>
     * @return The Object.
     */
    public Object clone(){
        final ILanneNexFactory factory = LanneNexFactory.getFactory();
        return(factory.createXConnections(this));
    }

    /**
     * The converter for "connections" as the element.<br>
     * @param node The parent.
     */
    public void makeElement(Node node){
        //-- local variable --//
        final Document doc;
        if( node instanceof Document ) doc = (Document)node;
        else doc = node.getOwnerDocument();

        //-- make element --//
        final Element element = doc.createElement("connections");

        //-- "connection" --//
        final int size = connection_.size();
        for(int i=0; i<size; i++ ){
            final XConnection value = (XConnection)connection_.get(i);
            value.makeElement(element);
        }

        //-- append --//
        node.appendChild(element);
    }

    /**
     * The setup.<br>
     * @param file The file.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(File file) throws IOException,SAXException,ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * The setup.<br>
     * @param uri The uri.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(final String uri) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(uri,0));
    }

    /**
     * The setup.<br>
     * @param url The url.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(URL url) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }

    /**
     * The setup.<br>
     * @param in The input stream.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(InputStream in) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(in,0));
    }

    /**
     * The setup.<br>
     * @param is The input source.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(InputSource is) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }

    /**
     * The setup.<br>
     * @param reader The reader.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(Reader reader) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(reader,0));
    }


    /**
     * The converter for "connections" as the document.<br>
     * @return The document.
     * @exception ParserConfigurationException
     */
    public Document makeDocument() throws ParserConfigurationException {
        final Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return(doc);
    }


    /**
     * Accessor for the "connection" property.<br>
     * @return The "connection" property.
     */
    public final XConnection[] getConnection() {
        final XConnection[] array = new XConnection[connection_.size()];
        return((XConnection[])connection_.toArray(array));
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param connection The "connection" property.
    */
    public final void setConnection(final XConnection[] connection) {
        connection_.clear();
        for(int i=0; i<connection.length; i++ ) addConnection(connection[i]);

        final int n = connection.length;
        for(int i=0; i<n; i++ ) connection[i].rSetParentRNode(this);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param connection The "connection" property.
    */
    public final void setConnection(final XConnection connection) {
        connection_.clear();
        addConnection(connection);
        if( connection != null ) connection.rSetParentRNode(this);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param connection The "connection" property.
    */
    public final void addConnection(final XConnection connection) {
        connection_.add(connection);
        if( connection != null ) connection.rSetParentRNode(this);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param connection The "connection" property.
    */
    public final void addConnection(final XConnection[] connection) {
        for(int i=0; i<connection.length; i++ ) addConnection(connection[i]);

        final int n = connection.length;
        for(int i=0; i<n; i++ ) connection[i].rSetParentRNode(this);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @return The "connection" size.
     */
    public final int sizeConnection() {
        return(connection_.size());
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param index The index.
     * @return The "connection" property.
     */
    public final XConnection getConnection(int index) {
        return((XConnection)connection_.get(index));
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param index The index.
     * @param connection The "connection" property.
     */
    public final void setConnection(int index,final XConnection connection) {
        connection_.set(index,connection);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param index The index.
     * @param connection The "connection" property.
     */
    public final void addConnection(int index,final XConnection connection) {
        connection_.add(index,connection);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param index The index.
     */
    public final void removeConnection(int index) {
        connection_.remove(index);
    }

    /**
     * Accessor for the "connection" property.<br>
     * @param connection The "connection" property.
     */
    public final void removeConnection(final XConnection connection) {
        connection_.remove(connection);
    }

    /**
     * Accessor for the "connection" property.<br>
     */
    public final void clearConnection() {
        connection_.clear();
    }


    /**
     * The converter for the document as text.<br>
     * @return The text document.
     */
    public String makeTextDocument(){
        //-- local variable --//
        final StringBuffer buffer;

        //-- create text document --//
        buffer = new StringBuffer();
        makeTextElement(buffer);

        //-- return --//
        return(new String(buffer));
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     */
    public void makeTextElement(StringBuffer buffer){
        //-- start of element --//
        buffer.append("<connections");

        buffer.append(">");

        //-- append children of element --//
        final int size = connection_.size();
        for(int i=0; i<size; i++ ){
            final XConnection value = (XConnection)connection_.get(i);
            value.makeTextElement(buffer);
        }

        //-- end of element --//
        buffer.append("</connections>");
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     * @exception IOException I/O error occurs.
     */
    public void makeTextElement(Writer buffer) throws IOException{
        //-- start of element --//
        buffer.write("<connections");

        buffer.write(">");

        //-- append children of element --//
        final int size = connection_.size();
        for(int i=0; i<size; i++ ){
            final XConnection value = (XConnection)connection_.get(i);
            value.makeTextElement(buffer);
        }

        //-- end of element --//
        buffer.write("</connections>");
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     */
    public void makeTextElement(PrintWriter buffer){
        //-- start of element --//
        buffer.print("<connections");

        buffer.print(">");

        //-- append children of element --//
        final int size = connection_.size();
        for(int i=0; i<size; i++ ){
            final XConnection value = (XConnection)connection_.get(i);
            value.makeTextElement(buffer);
        }

        //-- end of element --//
        buffer.print("</connections>");
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     */
    public void makeTextAttribute(StringBuffer buffer){
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     * @exception IOException I/O error occurs.
     */
    public void makeTextAttribute(Writer buffer) throws IOException{
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     */
    public void makeTextAttribute(PrintWriter buffer){
    }


    /**
     * The debugging support.<br>
     * @return The String.
     */
    public String toString(){
        try{
            return(makeTextDocument());
        }
        catch( final Exception ex ){
            return(super.toString());
        }
    }

    /**
     * Reflector Support.<br>
     * @return Parent R-Node as IRNode
     */
    public final IRNode rGetParentRNode(){
        return(parentRNode_);
    }

    /**
     * Reflector Support.<br>
     * @param parentRNode This Parent's R-Node
     */
    public final void rSetParentRNode(final IRNode parentRNode){
        parentRNode_ = parentRNode;
    }

    /**
     * Reflector Support.<br>
     * @return Child R-Nodes
     */
    public IRNode[] rGetRNodes(){
        //-- local variables --//
        final List classNodes;

        //-- generate the collection --//
        classNodes = new ArrayList();
        classNodes.addAll(connection_);

        //-- return --//
        final IRNode[] nodes = new IRNode[classNodes.size()];
        return((IRNode[])classNodes.toArray(nodes));
    }


    /**
     * isMatch implementation.<br>
     * @param element The element.
     * @return <code>true</code> If this element matches for this class.
     */
    public static boolean isMatch(Element element) {
        //-- name --//
        if( URelaxer.isTargetElement(element,"connections") == false ){
            return(false);
        }

        //-- children of element --//
        final RStack target = new RStack(element);

        //-- "connection" * --//
        while( XConnection.isMatchHungry(target) );

        //-- end of element --//
        if( target.isEmptyElement() == false ){
            return(false);
        }

        //-- return --//
        return(true);
    }

    /**
     * isMatch implementation.<br>
     * @param stack The stack.
     * @return <code>true</code> If next element matches for this class.
     */
    public static boolean isMatch(RStack stack) {
        final Element element = stack.peekElement();
        if( element == null ) return(false);
        return(isMatch(element));
    }

    /**
     * isMatch implementation.<br>
     * @param stack The stack.
     * @return <code>true</code> If next element matches for this class.
     */
    public static boolean isMatchHungry(RStack stack) {
        final Element element = stack.peekElement();
        if( element == null ) return(false);
        if( isMatch(element) == true ){
            stack.popElement();
            return(true);
        }else{
            return(false);
        }
    }

}
