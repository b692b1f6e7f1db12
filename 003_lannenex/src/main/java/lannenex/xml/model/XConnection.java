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
 * The "connection" class.<br>
 */
public class XConnection implements Serializable, Cloneable, IRNode{
    private String id_;
    private String sourceId_;
    private String targetId_;
    private int connectionType_;
    private XBendpoints bendpoints_;
    private IRNode parentRNode_;

    /**
     * The constructor.<br>
     */
    public XConnection(){
        // Ids start empty rather than null, so the text writers emit them as empty attributes;
        // connectionType starts at 0 and bendpoints at null.
        id_ = "";
        sourceId_ = "";
        targetId_ = "";
    }

    /**
     * The constructor.<br>
     * @param source The source object.
     */
    public XConnection(XConnection source){
        // Only the properties are copied; the parent link is not, so a new copy starts with no
        // parent R-node.
        setup(source);
    }

    /**
     * The constructor.<br>
     * @param stack The stack.
     */
    public XConnection(RStack stack) {
        setup(stack);
    }

    /**
     * The constructor.<br>
     * @param doc The document.
     */
    public XConnection(Document doc) {
        // The connection is read from the document's root element.
        setup(doc.getDocumentElement());
    }

    /**
     * The constructor.<br>
     * @param element The element.
     */
    public XConnection(Element element) {
        setup(element);
    }

    /**
     * The constructor.<br>
     * @param file The file.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnection(File file) throws IOException,SAXException,ParserConfigurationException {
        setup(file);
    }

    /**
     * The constructor.<br>
     * @param uri The uri.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnection(String uri) throws IOException,SAXException,ParserConfigurationException {
        setup(uri);
    }

    /**
     * The constructor.<br>
     * @param url The url.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnection(URL url) throws IOException,SAXException,ParserConfigurationException {
        setup(url);
    }

    /**
     * The constructor.<br>
     * @param in The input stream.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnection(InputStream in) throws IOException,SAXException,ParserConfigurationException {
        setup(in);
    }

    /**
     * The constructor.<br>
     * @param is The input source.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnection(InputSource is) throws IOException,SAXException,ParserConfigurationException {
        setup(is);
    }

    /**
     * The constructor.<br>
     * @param reader The reader.
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public XConnection(Reader reader) throws IOException,SAXException,ParserConfigurationException {
        setup(reader);
    }

    /**
     * The setup.<br>
     * @param source The source object.
     */
    public void setup(XConnection source){
        setId(source.getId());
        setSourceId(source.getSourceId());
        setTargetId(source.getTargetId());
        setConnectionType(source.getConnectionType());
        // Bendpoints are cloned rather than shared, so editing the copy's bendpoints never changes
        // the source; setBendpoints then makes this object their parent.
        setBendpoints(source.getBendpoints() == null ? null : (XBendpoints)source.getBendpoints().clone());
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
        // The element is popped, so the stack moves past it; no isMatch check is made here, so
        // callers test the stack first.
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
        id_ = URelaxer.getAttributePropertyAsString(element,"id");
        sourceId_ = URelaxer.getAttributePropertyAsString(element,"sourceId");
        targetId_ = URelaxer.getAttributePropertyAsString(element,"targetId");
        connectionType_ = URelaxer.getAttributePropertyAsInt(element,"connectionType");
        // Bendpoints are read only when the next child on the element's stack matches; with no
        // match the field is not touched.
        if( XBendpoints.isMatch(stack) ){
            setBendpoints(factory.createXBendpoints(stack));
        }
    }

    /**
     * Clone.<br>
     * @return The Object.
     */
    public Object clone(){
        final ILanneNexFactory factory = LanneNexFactory.getFactory();
        // The copy is built through the factory and not through Object.clone, so the factory
        // decides the class of the result.
        return(factory.createXConnection(this));
    }

    /**
     * The converter for "connection" as the element.<br>
     * @param node The parent.
     */
    public void makeElement(Node node){
        //-- local variable --//
        final Document doc;
        // A Document is its own root and its getOwnerDocument() returns null, so it must be used
        // directly; any other node supplies the document that creates the new element.
        if( node instanceof Document ) doc = (Document)node;
        else doc = node.getOwnerDocument();

        //-- make element --//
        final Element element = doc.createElement("connection");

        //-- "id" --//
        URelaxer.setAttributePropertyByString(
                element,"id",id_);

        //-- "sourceId" --//
        URelaxer.setAttributePropertyByString(
                element,"sourceId",sourceId_);

        //-- "targetId" --//
        URelaxer.setAttributePropertyByString(
                element,"targetId",targetId_);

        //-- "connectionType" --//
        URelaxer.setAttributePropertyByInt(
                element,"connectionType",connectionType_);

        //-- "bendpoints" --//
        if( bendpoints_ != null ) bendpoints_.makeElement(element);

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
        // A file is read through its URL form, so it follows the same parse path as setup(URL).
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
     * The converter for "connection" as the document.<br>
     * @return The document.
     * @exception ParserConfigurationException
     */
    public Document makeDocument() throws ParserConfigurationException {
        final Document doc;
        doc = UJAXP.makeDocument();
        // The connection element becomes the root of the new document.
        makeElement(doc);
        return(doc);
    }


    /**
     * Accessor for the "id" property.<br>
     * @return The "id" property.
     */
    public final String getId() {
        return(id_);
    }

    /**
     * Accessor for the "id" property.<br>
     * @param id The "id" property.
     */
    public final void setId(final String id) {
        id_ = id;
    }

    /**
     * Accessor for the "sourceId" property.<br>
     * @return The "sourceId" property.
     */
    public final String getSourceId() {
        return(sourceId_);
    }

    /**
     * Accessor for the "sourceId" property.<br>
     * @param sourceId The "sourceId" property.
     */
    public final void setSourceId(final String sourceId) {
        sourceId_ = sourceId;
    }

    /**
     * Accessor for the "targetId" property.<br>
     * @return The "targetId" property.
     */
    public final String getTargetId() {
        return(targetId_);
    }

    /**
     * Accessor for the "targetId" property.<br>
     * @param targetId The "targetId" property.
     */
    public final void setTargetId(final String targetId) {
        targetId_ = targetId;
    }

    /**
     * Accessor for the "connectionType" property.<br>
     * @return The "connectionType" property.
     */
    public final int getConnectionType() {
        return(connectionType_);
    }

    /**
     * Accessor for the "connectionType" property.<br>
     * @param connectionType The "connectionType" property.
     */
    public final void setConnectionType(final int connectionType) {
        connectionType_ = connectionType;
    }

    /**
     * Accessor for the "bendpoints" property.<br>
     * @return The "bendpoints" property.
     */
    public final XBendpoints getBendpoints() {
        return(bendpoints_);
    }

    /**
     * Accessor for the "bendpoints" property.<br>
     * @param bendpoints The "bendpoints" property.
     */
    public final void setBendpoints(final XBendpoints bendpoints) {
        bendpoints_ = bendpoints;
        // Passing null clears the field but leaves the old bendpoints still pointing at this
        // object as their parent.
        if( bendpoints_ != null ) bendpoints_.rSetParentRNode(this);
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
        buffer.append("<connection");

        //-- append attributes of element --//
        if( id_ != null ){
            // A null id is left out of the text output entirely, while an empty one is written as
            // an empty attribute.
            buffer.append(" id=\"");
            // The value sits inside double quotes, so it is passed through escapeAttrQuot before
            // being written.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.append("\"");
        }
        if( sourceId_ != null ){
            buffer.append(" sourceId=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceId())));
            buffer.append("\"");
        }
        if( targetId_ != null ){
            buffer.append(" targetId=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetId())));
            buffer.append("\"");
        }
        // connectionType is an int and cannot be null, so it is always written, as 0 if never set.
        buffer.append(" connectionType=\"");
        buffer.append(URelaxer.getString(getConnectionType()));
        buffer.append("\"");

        // The start tag is always closed with a separate end tag, even when there are no
        // bendpoints, so the element is never self-closing.
        buffer.append(">");

        //-- append children of element --//
        if( bendpoints_ != null ) bendpoints_.makeTextElement(buffer);

        //-- end of element --//
        buffer.append("</connection>");
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     * @exception IOException I/O error occurs.
     */
    public void makeTextElement(Writer buffer) throws IOException{
        //-- start of element --//
        buffer.write("<connection");

        //-- append attributes of element --//
        if( id_ != null ){
            buffer.write(" id=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.write("\"");
        }
        if( sourceId_ != null ){
            buffer.write(" sourceId=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceId())));
            buffer.write("\"");
        }
        if( targetId_ != null ){
            buffer.write(" targetId=\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetId())));
            buffer.write("\"");
        }
        buffer.write(" connectionType=\"");
        // This variant passes any IOException from the Writer on to the caller, leaving partial
        // output behind.
        buffer.write(URelaxer.getString(getConnectionType()));
        buffer.write("\"");

        buffer.write(">");

        //-- append children of element --//
        if( bendpoints_ != null ) bendpoints_.makeTextElement(buffer);

        //-- end of element --//
        buffer.write("</connection>");
    }

    /**
     * The converter for the document as text.<br>
     * @param buffer The output buffer.
     */
    public void makeTextElement(PrintWriter buffer){
        //-- start of element --//
        buffer.print("<connection");

        //-- append attributes of element --//
        if( id_ != null ){
            buffer.print(" id=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
            buffer.print("\"");
        }
        if( sourceId_ != null ){
            buffer.print(" sourceId=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceId())));
            buffer.print("\"");
        }
        if( targetId_ != null ){
            buffer.print(" targetId=\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetId())));
            buffer.print("\"");
        }
        buffer.print(" connectionType=\"");
        // PrintWriter does not throw on write errors; callers must use its checkError() to find
        // out whether the output failed.
        buffer.print(URelaxer.getString(getConnectionType()));
        buffer.print("\"");

        buffer.print(">");

        //-- append children of element --//
        if( bendpoints_ != null ) bendpoints_.makeTextElement(buffer);

        //-- end of element --//
        buffer.print("</connection>");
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
     * The string accessor.<br>
     * @return The String.
     */
    public String getIdAsString(){
        return(URelaxer.getString(getId()));
    }

    /**
     * The string accessor.<br>
     * @return The String.
     */
    public String getSourceIdAsString(){
        return(URelaxer.getString(getSourceId()));
    }

    /**
     * The string accessor.<br>
     * @return The String.
     */
    public String getTargetIdAsString(){
        return(URelaxer.getString(getTargetId()));
    }

    /**
     * The string accessor.<br>
     * @return The String.
     */
    public String getConnectionTypeAsString(){
        return(URelaxer.getString(getConnectionType()));
    }


    /**
     * The string writer.<br>
     * @param string The String.
     */
    public void setIdByString(final String string){
        // The string is stored as given, null included, with no trimming or conversion.
        setId(string);
    }

    /**
     * The string writer.<br>
     * @param string The String.
     */
    public void setSourceIdByString(final String string){
        setSourceId(string);
    }

    /**
     * The string writer.<br>
     * @param string The String.
     */
    public void setTargetIdByString(final String string){
        setTargetId(string);
    }

    /**
     * The string writer.<br>
     * @param string The String.
     */
    public void setConnectionTypeByString(final String string){
        // Integer.parseInt throws NumberFormatException for null, empty, padded or non-numeric
        // text, e.g. "7" works but " 7" does not; the old value is then kept.
        setConnectionType(Integer.parseInt(string));
    }


    /**
     * The debugging support.<br>
     * @return The String.
     */
    public String toString(){
        try{
            // Any exception while building the text falls back to the default Object form, so
            // toString itself never throws.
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
        // Bendpoints are the only child node, so the array has length 0 or 1.
        if( bendpoints_ != null ) classNodes.add(bendpoints_);

        //-- return --//
        final IRNode[] nodes = new IRNode[classNodes.size()];
        // The array is sized exactly, so toArray fills and returns that same array.
        return((IRNode[])classNodes.toArray(nodes));
    }


    /**
     * isMatch implementation.<br>
     * @param element The element.
     * @return <code>true</code> If this element matches for this class.
     */
    public static boolean isMatch(Element element) {
        //-- name --//
        if( URelaxer.isTargetElement(element,"connection") == false ){
            return(false);
        }

        //-- children of element --//
        final RStack target = new RStack(element);

        //-- required attributes --//
        if( URelaxer.hasAttributeHungry(target,"id") == false ) return(false);
        // All four attributes are required; a missing one rejects the element before children are
        // looked at.
        if( URelaxer.hasAttributeHungry(target,"sourceId") == false ) return(false);
        if( URelaxer.hasAttributeHungry(target,"targetId") == false ) return(false);
        if( URelaxer.hasAttributeHungry(target,"connectionType") == false ) return(false);

        //-- "bendpoints" --//
        if( XBendpoints.isMatchHungry(target) == false ){
            // The element is rejected unless XBendpoints.isMatchHungry accepts the next part of
            // its content.
            return(false);
        }

        //-- end of element --//
        if( target.isEmptyElement() == false ){
            // Anything still left on the stack after the known attributes and bendpoints are
            // checked makes the element not match.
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
        // An exhausted stack gives null, which counts as no match.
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
        // The element is popped only on a match, so a failed test leaves the stack as it was for
        // the next candidate class.
        if( isMatch(element) == true ){
            stack.popElement();
            return(true);
        }else{
            return(false);
        }
    }

}
