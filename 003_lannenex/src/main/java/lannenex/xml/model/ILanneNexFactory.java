/*
 * Declares how the model objects of this package are produced and what each can start from: raw
 * XML as a file, string, URL, byte stream, character reader or SAX InputSource; an already parsed
 * DOM Document or Element; an RStack of elements; an existing object to copy; or nothing. Each
 * model type gets one method per input kind, while the create overloads return Object for callers
 * that cast for themselves. A SAX ErrorHandler, an EntityResolver and a default base URI are held
 * on the factory beside these methods. XBendpoints fetches the current factory from
 * LanneNexFactory.getFactory() to build both its children and its clones.
 */
package lannenex.xml.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Methods that read raw XML declare IOException, SAXException and ParserConfigurationException,
 * for read failures, malformed XML and parser setup failures; the overloads taking DOM nodes, an
 * RStack, a model object or nothing declare no checked exceptions.
 */
public interface ILanneNexFactory {

    /**
     * org.xml.sax.ErrorHandlerのインスタンスを変更します。
     * 
     * @param newValue org.xml.sax.ErrorHandlerのインスタンス
     */
    void setErrorHandler(ErrorHandler newValue);

    /**
     * org.xml.sax.ErrorHandlerのインスタンスを取得します。
     * 
     * @return org.xml.sax.ErrorHandlerのインスタンス
     */
    ErrorHandler getErrorHandler();

    /**
     * org.xml.sax.EntityResolverのインスタンスを変更します。
     * 
     * @param newValue org.xml.sax.EntityResolverのインスタンス
     */
    void setEntityResolver(EntityResolver newValue);

    /**
     * org.xml.sax.EntityResolverのインスタンスを取得します。
     * 
     * @return org.xml.sax.EntityResolverのインスタンス
     */
    EntityResolver getEntityResolver();

    /**
     * 新規インスタンス生成時のデフォルトのbaseURIを設定します。
     * 
     * @param baseUri baseURI
     */
    void setBaseUri(String baseUri);

    /**
     * 新規インスタンス生成時のデフォルトのbaseURIを取得します。
     * 
     * @return baseURI
     */
    String getBaseUri();

    /**
     * 入力データを読み込んでインスタンスを生成します。
     * 
     * @param in_data 入力データ
     * @return インスタンス
     */
    Object create(Object in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * Untyped overloads: the result is Object, so the caller casts it to the model type it
     * expects, and a wrong expectation shows up as a ClassCastException at the call site rather
     * than at compile time.
     */
    Object create(File in_data) throws IOException, SAXException, ParserConfigurationException;

    Object create(String in_data) throws IOException, SAXException, ParserConfigurationException;

    Object create(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    Object create(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    Object create(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    Object create(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * Unlike the typed Document and Element forms further down, these DOM forms of create still
     * declare the parsing exceptions, so callers must handle them even when passing an already
     * parsed tree.
     */
    Object create(Document in_data) throws IOException, SAXException, ParserConfigurationException;

    Object create(Element in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * File forms, one per model type, matching the File constructor that a model class such as
     * XBendpoints offers.
     */
    XDocument createXDocument(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XNodes createXNodes(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XNode createXNode(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XPoint createXPoint(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XDimension createXDimension(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnections createXConnections(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnection createXConnection(File in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * If built through XBendpoints(File), the object holds only the leading relative points of the
     * root element, since XBendpoints.init stops at the first child that fails
     * XRelativePoint.isMatch.
     */
    XBendpoints createXBendpoints(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XRelativePoint createXRelativePoint(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabels createXLabels(File in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabel createXLabel(File in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * String forms; XBendpoints hands such a string unchanged to UJAXP.getDocument together with 0
     * and then uses the root of the returned Document.
     */
    XDocument createXDocument(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XNodes createXNodes(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XNode createXNode(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XPoint createXPoint(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XDimension createXDimension(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnections createXConnections(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnection createXConnection(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XBendpoints createXBendpoints(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XRelativePoint createXRelativePoint(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabels createXLabels(String in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabel createXLabel(String in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * URL forms, the path XBendpoints' File loading also takes after File.toURL().
     */
    XDocument createXDocument(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XNodes createXNodes(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XNode createXNode(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XPoint createXPoint(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XDimension createXDimension(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnections createXConnections(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnection createXConnection(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XBendpoints createXBendpoints(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XRelativePoint createXRelativePoint(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabels createXLabels(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabel createXLabel(URL in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * Byte-stream forms, as opposed to the Reader forms below, whose input is characters that are
     * already decoded.
     */
    XDocument createXDocument(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XNodes createXNodes(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XNode createXNode(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XPoint createXPoint(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XDimension createXDimension(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnections createXConnections(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnection createXConnection(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XBendpoints createXBendpoints(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XRelativePoint createXRelativePoint(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabels createXLabels(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabel createXLabel(InputStream in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * InputSource forms, which let a caller bundle a stream or reader with a system id in one SAX
     * object.
     */
    XDocument createXDocument(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XNodes createXNodes(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XNode createXNode(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XPoint createXPoint(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XDimension createXDimension(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnections createXConnections(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnection createXConnection(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XBendpoints createXBendpoints(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XRelativePoint createXRelativePoint(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabels createXLabels(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabel createXLabel(InputSource in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * Reader forms; any byte decoding has happened before the call.
     */
    XDocument createXDocument(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XNodes createXNodes(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XNode createXNode(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XPoint createXPoint(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XDimension createXDimension(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnections createXConnections(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XConnection createXConnection(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XBendpoints createXBendpoints(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XRelativePoint createXRelativePoint(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabels createXLabels(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    XLabel createXLabel(Reader in_data) throws IOException, SAXException, ParserConfigurationException;

    /**
     * No-argument forms return a new, empty object; DefaultLanneNexFactory implements each one
     * with the type's default constructor.
     */
    XDocument createXDocument();

    XNodes createXNodes();

    XNode createXNode();

    XPoint createXPoint();

    XDimension createXDimension();

    XConnections createXConnections();

    XConnection createXConnection();

    XBendpoints createXBendpoints();

    XRelativePoint createXRelativePoint();

    XLabels createXLabels();

    XLabel createXLabel();

    /**
     * Copy forms. XBendpoints.clone() returns createXBendpoints(this), so an implementation that
     * called clone() on its argument here would recurse without end.
     */
    XDocument createXDocument(XDocument in_data);

    XNodes createXNodes(XNodes in_data);

    XNode createXNode(XNode in_data);

    XPoint createXPoint(XPoint in_data);

    XDimension createXDimension(XDimension in_data);

    XConnections createXConnections(XConnections in_data);

    XConnection createXConnection(XConnection in_data);

    /**
     * Called by XBendpoints.clone(); the XBendpoints copy constructor, which rebuilds the child
     * list by cloning each XRelativePoint, is one way to produce the result.
     */
    XBendpoints createXBendpoints(XBendpoints in_data);

    XRelativePoint createXRelativePoint(XRelativePoint in_data);

    XLabels createXLabels(XLabels in_data);

    XLabel createXLabel(XLabel in_data);

    /**
     * Document forms; XBendpoints' own Document constructor passes only getDocumentElement() on to
     * its Element setup.
     */
    XDocument createXDocument(Document in_data);

    XNodes createXNodes(Document in_data);

    XNode createXNode(Document in_data);

    XPoint createXPoint(Document in_data);

    XDimension createXDimension(Document in_data);

    XConnections createXConnections(Document in_data);

    XConnection createXConnection(Document in_data);

    XBendpoints createXBendpoints(Document in_data);

    XRelativePoint createXRelativePoint(Document in_data);

    XLabels createXLabels(Document in_data);

    XLabel createXLabel(Document in_data);

    /**
     * Element forms take the model type's own element; XBendpoints' Element setup does not check
     * the tag name, so testing with isMatch first is up to the caller.
     */
    XDocument createXDocument(Element in_data);

    XNodes createXNodes(Element in_data);

    XNode createXNode(Element in_data);

    XPoint createXPoint(Element in_data);

    XDimension createXDimension(Element in_data);

    XConnections createXConnections(Element in_data);

    XConnection createXConnection(Element in_data);

    XBendpoints createXBendpoints(Element in_data);

    XRelativePoint createXRelativePoint(Element in_data);

    XLabels createXLabels(Element in_data);

    XLabel createXLabel(Element in_data);

    /**
     * RStack forms are how nested children are built. XBendpoints.init loops while
     * XRelativePoint.isMatch(stack) is true and calls createXRelativePoint(stack) each time;
     * isMatch only peeks, so that loop ends only if this call takes the matched element off the
     * stack.
     */
    XDocument createXDocument(RStack in_data);

    XNodes createXNodes(RStack in_data);

    XNode createXNode(RStack in_data);

    XPoint createXPoint(RStack in_data);

    XDimension createXDimension(RStack in_data);

    XConnections createXConnections(RStack in_data);

    XConnection createXConnection(RStack in_data);

    XBendpoints createXBendpoints(RStack in_data);

    XRelativePoint createXRelativePoint(RStack in_data);

    XLabels createXLabels(RStack in_data);

    XLabel createXLabel(RStack in_data);

}
