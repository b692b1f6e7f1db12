/*
 * Turns XML input into model objects of eleven wrapper types: XDocument, XNodes, XNode, XPoint,
 * XDimension, XConnections, XConnection, XBendpoints, XRelativePoint, XLabels and XLabel. The
 * caller either lets the code pick the type or names it. Every file, URI string, URL, InputStream,
 * InputSource or Reader is first parsed by UJAXP.getDocument with the error handler and entity
 * resolver held in this object, and only String URIs also get the base URI. The generic create
 * methods pick the wrapper with instanceof tests on an existing model object, or with each type's
 * isMatch test on a DOM element, in one fixed order. They return null when nothing matches. Every
 * path builds the instance with the no-argument createX method of the chosen type and then calls
 * setup on it with the source. Settings must be in place before a parse for that parse to use
 * them.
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
  Abstract implementation of the
  {@linkplain ILanneNexFactory factory} interface.
*/

public abstract class AbstractLanneNexFactory implements
                                                   ILanneNexFactory {
  /**
   * Stores the handler that each later parse made by this object passes to UJAXP.getDocument.
   * Parses already finished are not affected, and until this is called the field holds null, which
   * is what the parser then receives.
   */
  public void                 setErrorHandler(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }
  
  /**
   * Returns the field as stored, so it is null if setErrorHandler was never called.
   */
  public ErrorHandler         getErrorHandler() {
    return errorHandler;
  }
  
  /**
   * Stores the resolver that goes with every parse in all six reader families, generic and typed
   * alike, so setting it once covers create as well as each createX reader; the change applies
   * from the next parse on.
   */
  public void                 setEntityResolver(EntityResolver
                                                entityResolver) {
    this.entityResolver = entityResolver;
  }
  
  public EntityResolver       getEntityResolver() {
    return entityResolver;
  }
  
  /**
   * The stored value is read only by the String uri overloads, which pass it alongside the uri;
   * the File, URL, InputStream, InputSource and Reader overloads never read it. It stays null
   * until set.
   */
  public void                 setBaseUri(String baseUri) {
    this.baseUri = baseUri;
  }
  
  public String               getBaseUri() {
    return baseUri;
  }
  
  /**
   * Parses the file with the current handler, resolver and the fixed 0 argument, then passes the
   * result to another create overload; which one is chosen at compile time from the declared type
   * of that result, and that overload decides the wrapper type. A parse failure propagates as one
   * of the declared checked exceptions and no object is returned.
   */
  public Object               create(File file) throws
                                                       IOException,
                                                       SAXException,
                                                       ParserConfigurationException {
    Object node = create(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return node;
  } 
  
  /**
   * The only generic reader that also sends baseUri, read at call time, so the same uri string
   * paired with a different base URI after setBaseUri gives the parser a different pair of
   * arguments.
   */
  public Object               create(String uri) throws
                                                       IOException,
                                                       SAXException,
                                                       ParserConfigurationException {
    Object node = create(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return node;
  } 
  
  /**
   * Same flow as the File variant; the URL object goes to the parser as given and baseUri is not
   * consulted.
   */
  public Object               create(URL url) throws
                                                     IOException,
                                                     SAXException,
                                                     ParserConfigurationException {
    Object node = create(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return node;
  } 
  
  /**
   * The stream is handed to the parser and is not closed anywhere in this method, so opening and
   * closing it stay with the caller.
   */
  public Object               create(InputStream in) throws
                                                       IOException,
                                                       SAXException,
                                                       ParserConfigurationException {
    Object node = create(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return node;
  } 
  
  /**
   * The InputSource is handed over whole, so whatever byte stream, character stream or system id
   * it carries is what the parser gets; baseUri is not added to it.
   */
  public Object               create(InputSource is) throws
                                                       IOException,
                                                       SAXException,
                                                       ParserConfigurationException {
    Object node = create(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return node;
  } 
  
  /**
   * Characters reach the parser already decoded by the Reader, so the choice of encoding belongs
   * to whoever built the Reader; closing it is left to the caller.
   */
  public Object               create(Reader reader) throws
                                                       IOException,
                                                       SAXException,
                                                       ParserConfigurationException {
    Object node = create(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return node;
  } 
  
  /**
   * Makes a new wrapper of the same model type as source and fills it through setup with source.
   * No parse happens here even though checked exceptions are declared. The tests run top to bottom
   * and the first success wins, so if one of these types extends another, the subtype's test must
   * stay above the supertype's or it could never be reached. A null source fails every instanceof
   * test and falls through to null, as does an object of any other class.
   */
  public Object               create(Object source) throws
                                                           IOException,
                                                           SAXException,
                                                           ParserConfigurationException {
    // Each branch pairs one instanceof test with the matching no-argument createX method and a
    // cast to the same type, so the object returned always has the model type that matched the
    // source.
    if (source instanceof XDocument) {
      XDocument     node = createXDocument();
      node.setup((XDocument) source);
      return node;
    }
    if (source instanceof XNodes) {
      XNodes    node = createXNodes();
      node.setup((XNodes) source);
      return node;
    }
    if (source instanceof XNode) {
      XNode     node = createXNode();
      node.setup((XNode) source);
      return node;
    }
    // From here on the order continues with the geometry and connection types; keep this chain in
    // the same order as the isMatch chain in create(Element) so both dispatchers agree on ties.
    if (source instanceof XPoint) {
      XPoint    node = createXPoint();
      node.setup((XPoint) source);
      return node;
    }
    if (source instanceof XDimension) {
      XDimension    node = createXDimension();
      node.setup((XDimension) source);
      return node;
    }
    if (source instanceof XConnections) {
      XConnections      node = createXConnections();
      node.setup((XConnections) source);
      return node;
    }
    if (source instanceof XConnection) {
      XConnection   node = createXConnection();
      node.setup((XConnection) source);
      return node;
    }
    if (source instanceof XBendpoints) {
      XBendpoints       node = createXBendpoints();
      node.setup((XBendpoints) source);
      return node;
    }
    if (source instanceof XRelativePoint) {
      XRelativePoint    node = createXRelativePoint();
      node.setup((XRelativePoint) source);
      return node;
    }
    if (source instanceof XLabels) {
      XLabels   node = createXLabels();
      node.setup((XLabels) source);
      return node;
    }
    if (source instanceof XLabel) {
      XLabel    node = createXLabel();
      node.setup((XLabel) source);
      return node;
    }
    // Reached for null or for any object outside the eleven model types, so callers must test the
    // result for null before casting it.
    return null;
  } 
  
  /**
   * Only the root element is examined, so the whole document is classified by which isMatch test
   * its root passes. A null doc throws NullPointerException at getDocumentElement, and a root
   * matching no type yields null.
   */
  public Object               create(Document doc) throws
                                                     IOException,
                                                     SAXException,
                                                     ParserConfigurationException {
    Object node = create(doc.getDocumentElement());
    return node;
  } 
  
  public Object               create(Element element) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    // Each model type's static isMatch decides whether the element fits that type, and the first
    // passing test gets the element, in the same order as the instanceof chain above. For example,
    // an element accepted by both XLabels.isMatch and XLabel.isMatch becomes an XLabels, because
    // that test runs first and returns at once.
    if (XDocument.isMatch(element)) {
      XDocument node = createXDocument();
      node.setup(element);
      return node;
    }
    if (XNodes.isMatch(element)) {
      XNodes node = createXNodes();
      node.setup(element);
      return node;
    }
    if (XNode.isMatch(element)) {
      XNode node = createXNode();
      node.setup(element);
      return node;
    }
    if (XPoint.isMatch(element)) {
      XPoint node = createXPoint();
      node.setup(element);
      return node;
    }
    if (XDimension.isMatch(element)) {
      XDimension node = createXDimension();
      node.setup(element);
      return node;
    }
    if (XConnections.isMatch(element)) {
      XConnections node = createXConnections();
      node.setup(element);
      return node;
    }
    // XConnections is tested before XConnection, so an element accepted by both becomes the plural
    // type; moving these two tests changes which wrapper such an element gets.
    if (XConnection.isMatch(element)) {
      XConnection node = createXConnection();
      node.setup(element);
      return node;
    }
    if (XBendpoints.isMatch(element)) {
      XBendpoints node = createXBendpoints();
      node.setup(element);
      return node;
    }
    if (XRelativePoint.isMatch(element)) {
      XRelativePoint node = createXRelativePoint();
      node.setup(element);
      return node;
    }
    if (XLabels.isMatch(element)) {
      XLabels node = createXLabels();
      node.setup(element);
      return node;
    }
    if (XLabel.isMatch(element)) {
      XLabel node = createXLabel();
      node.setup(element);
      return node;
    }
    // No isMatch test passed, so null is returned; this is also the value create(Document) hands
    // back for a root element that fits none of the types.
    return null;
  } 
  
  /**
   * Here the caller chooses the type. The instance is made first through createXDocument(), and
   * only then is the file parsed and the result given to its setup. No isMatch check runs, so what
   * happens with a non-matching root is left to setup. If the parse throws, the instance already
   * built is simply dropped and the exception reaches the caller.
   */
  public XDocument            createXDocument(File file) throws
                                                               IOException,
                                                               SAXException,
                                                               ParserConfigurationException {
    XDocument   xDocument_ = createXDocument();
    
    xDocument_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xDocument_;
  }
  
  /**
   * Same two steps as createXDocument(File), producing XNodes; because creation comes before
   * parsing, a failing parse still costs one unused XNodes.
   */
  public XNodes               createXNodes(File file) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xNodes_;
  }
  
  /**
   * Reads the file into an XNode the same way; the settings used are whatever the three fields
   * hold at the moment of the call.
   */
  public XNode                createXNode(File file) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xNode_;
  }
  
  public XPoint               createXPoint(File file) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xPoint_;
  }
  
  public XDimension           createXDimension(File file) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xDimension_;
  }
  
  /**
   * The XConnections typed reader skips the isMatch test, so unlike create(File) it never returns
   * null for an unrecognised root; it always returns the object built by createXConnections().
   */
  public XConnections         createXConnections(File file) throws
                                                                   IOException,
                                                                   SAXException,
                                                                   ParserConfigurationException {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xConnections_;
  }
  
  public XConnection          createXConnection(File file) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(File file) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(File file) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xRelativePoint_;
  }
  
  /**
   * The same pattern again, for XLabels; the declared exceptions come only from the parse step,
   * since createXLabels() and setup are called without a throws clause of their own here.
   */
  public XLabels              createXLabels(File file) throws
                                                              IOException,
                                                              SAXException,
                                                              ParserConfigurationException {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xLabels_;
  }
  
  /**
   * Last of the File readers, for XLabel; all eleven in this family pass the same four extra
   * arguments to UJAXP.getDocument.
   */
  public XLabel               createXLabel(File file) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(UJAXP.getDocument(file,0,errorHandler,entityResolver));
    return xLabel_;
  }
  
  /**
   * Passes uri together with the current baseUri to UJAXP.getDocument. baseUri is read at call
   * time, so a setBaseUri between two calls with the same uri string changes the pair the parser
   * receives.
   */
  public XDocument            createXDocument(String uri) throws
                                                               IOException,
                                                               SAXException,
                                                               ParserConfigurationException {
    XDocument   xDocument_ = createXDocument();
    
    xDocument_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xDocument_;
  }
  
  /**
   * As createXDocument(String), but the result is an XNodes; a null baseUri is passed on
   * unchanged, since this method does not check it.
   */
  public XNodes               createXNodes(String uri) throws
                                                              IOException,
                                                              SAXException,
                                                              ParserConfigurationException {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xNodes_;
  }
  
  public XNode                createXNode(String uri) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xNode_;
  }
  
  public XPoint               createXPoint(String uri) throws
                                                              IOException,
                                                              SAXException,
                                                              ParserConfigurationException {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xPoint_;
  }
  
  /**
   * The XDimension reader uses uri plus baseUri in the same argument order as the other String
   * readers: uri, baseUri, 0, handler, resolver.
   */
  public XDimension           createXDimension(String uri) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xDimension_;
  }
  
  public XConnections         createXConnections(String uri) throws
                                                                    IOException,
                                                                    SAXException,
                                                                    ParserConfigurationException {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xConnections_;
  }
  
  /**
   * Among the typed readers only this String family carries baseUri; the XConnection is still
   * built before the parse, as in the File family.
   */
  public XConnection          createXConnection(String uri) throws
                                                                   IOException,
                                                                   SAXException,
                                                                   ParserConfigurationException {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(String uri) throws
                                                                   IOException,
                                                                   SAXException,
                                                                   ParserConfigurationException {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(String uri) throws
                                                              IOException,
                                                              SAXException,
                                                              ParserConfigurationException {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(String uri) throws
                                                               IOException,
                                                               SAXException,
                                                               ParserConfigurationException {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xLabels_;
  }
  
  /**
   * Closes the String family; each of its eleven readers differs only in which no-argument createX
   * method supplies the object.
   */
  public XLabel               createXLabel(String uri) throws
                                                              IOException,
                                                              SAXException,
                                                              ParserConfigurationException {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(UJAXP.getDocument(uri,baseUri,0,errorHandler,entityResolver));
    return xLabel_;
  }
  
  /**
   * The URL goes to the parser unchanged and baseUri plays no part, unlike
   * createXDocument(String).
   */
  public XDocument            createXDocument(URL url) throws
                                                              IOException,
                                                              SAXException,
                                                              ParserConfigurationException {
    XDocument   xDocument_ = createXDocument();
    
    xDocument_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xDocument_;
  }
  
  public XNodes               createXNodes(URL url) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xNodes_;
  }
  
  public XNode                createXNode(URL url) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xNode_;
  }
  
  public XPoint               createXPoint(URL url) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xPoint_;
  }
  
  /**
   * Same as the other URL readers; the XDimension comes from createXDimension() before the parse
   * starts, so a parse failure leaves nothing for the caller.
   */
  public XDimension           createXDimension(URL url) throws
                                                                IOException,
                                                                SAXException,
                                                                ParserConfigurationException {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xDimension_;
  }
  
  public XConnections         createXConnections(URL url) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xConnections_;
  }
  
  public XConnection          createXConnection(URL url) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(URL url) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xBendpoints_;
  }
  
  /**
   * URL reader for XRelativePoint; the type is fixed by the method, so no null result for a
   * non-matching root can come from here.
   */
  public XRelativePoint       createXRelativePoint(URL url) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(URL url) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xLabels_;
  }
  
  public XLabel               createXLabel(URL url) throws
                                                           IOException,
                                                           SAXException,
                                                           ParserConfigurationException {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(UJAXP.getDocument(url,0,errorHandler,entityResolver));
    return xLabel_;
  }
  
  /**
   * The stream is read by the parser and not closed in this method; the caller opens it, passes it
   * and closes it afterwards.
   */
  public XDocument            createXDocument(InputStream in) throws
                                                               IOException,
                                                               SAXException,
                                                               ParserConfigurationException {
    XDocument   xDocument_ = createXDocument();
    
    xDocument_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xDocument_;
  }
  
  public XNodes               createXNodes(InputStream in) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xNodes_;
  }
  
  public XNode                createXNode(InputStream in) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xNode_;
  }
  
  public XPoint               createXPoint(InputStream in) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xPoint_;
  }
  
  public XDimension           createXDimension(InputStream in) throws
                                                                IOException,
                                                                SAXException,
                                                                ParserConfigurationException {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xDimension_;
  }
  
  /**
   * XConnections from a stream; apart from the input kind this is identical to the File and URL
   * versions, including the creation-before-parse order.
   */
  public XConnections         createXConnections(InputStream in) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xConnections_;
  }
  
  public XConnection          createXConnection(InputStream in) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(InputStream in) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(InputStream in) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(InputStream in) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xLabels_;
  }
  
  /**
   * Last stream reader; all eleven share the handler and resolver fields, so changing them between
   * two calls on different streams affects only the later one.
   */
  public XLabel               createXLabel(InputStream in) throws
                                                           IOException,
                                                           SAXException,
                                                           ParserConfigurationException {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(UJAXP.getDocument(in,0,errorHandler,entityResolver));
    return xLabel_;
  }
  
  /**
   * The InputSource is handed over whole, so its own byte stream, character stream or system id is
   * what the parser sees, and baseUri is not added.
   */
  public XDocument            createXDocument(InputSource is) throws
                                                               IOException,
                                                               SAXException,
                                                               ParserConfigurationException {
    XDocument   xDocument_ = createXDocument();
    
    xDocument_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xDocument_;
  }
  
  public XNodes               createXNodes(InputSource is) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xNodes_;
  }
  
  public XNode                createXNode(InputSource is) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xNode_;
  }
  
  public XPoint               createXPoint(InputSource is) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xPoint_;
  }
  
  public XDimension           createXDimension(InputSource is) throws
                                                                IOException,
                                                                SAXException,
                                                                ParserConfigurationException {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xDimension_;
  }
  
  /**
   * XConnections from an InputSource; unlike create(InputSource) the type here never depends on
   * the root element.
   */
  public XConnections         createXConnections(InputSource is) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xConnections_;
  }
  
  public XConnection          createXConnection(InputSource is) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(InputSource is) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(InputSource is) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(InputSource is) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xLabels_;
  }
  
  /**
   * Last InputSource reader; the object returned is always non-null, as it comes from
   * createXLabel() before parsing and is returned after setup.
   */
  public XLabel               createXLabel(InputSource is) throws
                                                           IOException,
                                                           SAXException,
                                                           ParserConfigurationException {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(UJAXP.getDocument(is,0,errorHandler,entityResolver));
    return xLabel_;
  }
  
  /**
   * Characters come already decoded from the Reader, so the encoding is chosen by whoever built
   * it; the Reader is not closed here.
   */
  public XDocument            createXDocument(Reader reader) throws
                                                               IOException,
                                                               SAXException,
                                                               ParserConfigurationException {
    XDocument   xDocument_ = createXDocument();
    
    xDocument_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xDocument_;
  }
  
  public XNodes               createXNodes(Reader reader) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xNodes_;
  }
  
  public XNode                createXNode(Reader reader) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xNode_;
  }
  
  public XPoint               createXPoint(Reader reader) throws
                                                             IOException,
                                                             SAXException,
                                                             ParserConfigurationException {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xPoint_;
  }
  
  public XDimension           createXDimension(Reader reader) throws
                                                                IOException,
                                                                SAXException,
                                                                ParserConfigurationException {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xDimension_;
  }
  
  public XConnections         createXConnections(Reader reader) throws
                                                                  IOException,
                                                                  SAXException,
                                                                  ParserConfigurationException {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xConnections_;
  }
  
  public XConnection          createXConnection(Reader reader) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xConnection_;
  }
  
  /**
   * XBendpoints from a Reader, following the same create-then-parse-then-setup order as every
   * other typed reader.
   */
  public XBendpoints          createXBendpoints(Reader reader) throws
                                                                 IOException,
                                                                 SAXException,
                                                                 ParserConfigurationException {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(Reader reader) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(Reader reader) throws
                                                            IOException,
                                                            SAXException,
                                                            ParserConfigurationException {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    return xLabels_;
  }
  
  public XLabel               createXLabel(Reader reader) throws
                                                           IOException,
                                                           SAXException,
                                                           ParserConfigurationException {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(UJAXP.getDocument(reader,0,errorHandler,entityResolver));
    // The Reader family ends here; the six reader families differ only in input kind and in
    // whether baseUri is passed.
    return xLabel_;
  }
  
  /**
   * Builds a fresh XDocument and lets its setup take state from source. Unlike create(Object), the
   * type is fixed by the method, there is no parse, and no checked exception is declared. Whether
   * parts of source end up shared or copied depends on setup.
   */
  public XDocument            createXDocument(XDocument source) {
    XDocument     xDocument_ = createXDocument();
    
    xDocument_.setup(source);
    return xDocument_;
  }
  
  public XNodes               createXNodes(XNodes source) {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(source);
    return xNodes_;
  }
  
  /**
   * The parameter type is XNode, so an instance of any subtype also compiles here, yet the result
   * is still whatever createXNode() returns, not the runtime type of source.
   */
  public XNode                createXNode(XNode source) {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(source);
    return xNode_;
  }
  
  public XPoint               createXPoint(XPoint source) {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(source);
    return xPoint_;
  }
  
  public XDimension           createXDimension(XDimension source) {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(source);
    return xDimension_;
  }
  
  /**
   * XConnections from an existing XConnections; the factory's handler, resolver and baseUri are
   * not read in this family.
   */
  public XConnections         createXConnections(XConnections source) {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(source);
    return xConnections_;
  }
  
  public XConnection          createXConnection(XConnection source) {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(source);
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(XBendpoints source) {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(source);
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(XRelativePoint source) {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(source);
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(XLabels source) {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(source);
    return xLabels_;
  }
  
  /**
   * Last of the source family; none of these eleven methods checks source for null before handing
   * it to setup.
   */
  public XLabel               createXLabel(XLabel source) {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(source);
    return xLabel_;
  }
  
  /**
   * Takes a DOM Document that is already parsed, so none of this object's parse settings are used.
   * Unlike create(Document), the root is not tested and setup receives the whole Document rather
   * than its root element.
   */
  public XDocument            createXDocument(Document doc) {
    XDocument     xDocument_ = createXDocument();
    
    xDocument_.setup(doc);
    return xDocument_;
  }
  
  public XNodes               createXNodes(Document doc) {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(doc);
    return xNodes_;
  }
  
  public XNode                createXNode(Document doc) {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(doc);
    return xNode_;
  }
  
  public XPoint               createXPoint(Document doc) {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(doc);
    return xPoint_;
  }
  
  public XDimension           createXDimension(Document doc) {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(doc);
    return xDimension_;
  }
  
  /**
   * XConnections from a Document; a caller that wants the type decided by the root should use
   * create(Document) instead.
   */
  public XConnections         createXConnections(Document doc) {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(doc);
    return xConnections_;
  }
  
  public XConnection          createXConnection(Document doc) {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(doc);
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(Document doc) {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(doc);
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(Document doc) {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(doc);
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(Document doc) {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(doc);
    return xLabels_;
  }
  
  public XLabel               createXLabel(Document doc) {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(doc);
    return xLabel_;
  }
  
  /**
   * Any Element is accepted, root or not, and goes straight to setup without the isMatch test that
   * create(Element) applies.
   */
  public XDocument            createXDocument(Element element) {
    XDocument     xDocument_ = createXDocument();
    
    xDocument_.setup(element);
    return xDocument_;
  }
  
  public XNodes               createXNodes(Element element) {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(element);
    return xNodes_;
  }
  
  public XNode                createXNode(Element element) {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(element);
    return xNode_;
  }
  
  public XPoint               createXPoint(Element element) {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(element);
    return xPoint_;
  }
  
  public XDimension           createXDimension(Element element) {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(element);
    return xDimension_;
  }
  
  public XConnections         createXConnections(Element element) {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(element);
    return xConnections_;
  }
  
  /**
   * XConnection from an element, built the same way; the Element and Document families both return
   * the instance even if setup finds nothing it can use.
   */
  public XConnection          createXConnection(Element element) {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(element);
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(Element element) {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(element);
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(Element element) {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(element);
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(Element element) {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(element);
    return xLabels_;
  }
  
  public XLabel               createXLabel(Element element) {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(element);
    return xLabel_;
  }
  
  /**
   * Fills a new XDocument from an RStack through setup. RStack appears in no other overload
   * family, and like the source and DOM families this one neither parses nor declares checked
   * exceptions.
   */
  public XDocument            createXDocument(RStack stack) {
    XDocument     xDocument_ = createXDocument();
    
    xDocument_.setup(stack);
    return xDocument_;
  }
  
  public XNodes               createXNodes(RStack stack) {
    XNodes  xNodes_ = createXNodes();
    
    xNodes_.setup(stack);
    return xNodes_;
  }
  
  public XNode                createXNode(RStack stack) {
    XNode   xNode_ = createXNode();
    
    xNode_.setup(stack);
    return xNode_;
  }
  
  public XPoint               createXPoint(RStack stack) {
    XPoint  xPoint_ = createXPoint();
    
    xPoint_.setup(stack);
    return xPoint_;
  }
  
  public XDimension           createXDimension(RStack stack) {
    XDimension    xDimension_ = createXDimension();
    
    xDimension_.setup(stack);
    return xDimension_;
  }
  
  /**
   * XConnections from an RStack; the stack is passed as is and this method neither reads nor
   * changes it.
   */
  public XConnections         createXConnections(RStack stack) {
    XConnections    xConnections_ = createXConnections();
    
    xConnections_.setup(stack);
    return xConnections_;
  }
  
  public XConnection          createXConnection(RStack stack) {
    XConnection   xConnection_ = createXConnection();
    
    xConnection_.setup(stack);
    return xConnection_;
  }
  
  public XBendpoints          createXBendpoints(RStack stack) {
    XBendpoints   xBendpoints_ = createXBendpoints();
    
    xBendpoints_.setup(stack);
    return xBendpoints_;
  }
  
  public XRelativePoint       createXRelativePoint(RStack stack) {
    XRelativePoint    xRelativePoint_ = createXRelativePoint();
    
    xRelativePoint_.setup(stack);
    return xRelativePoint_;
  }
  
  public XLabels              createXLabels(RStack stack) {
    XLabels xLabels_ = createXLabels();
    
    xLabels_.setup(stack);
    return xLabels_;
  }
  
  /**
   * Last RStack method; as everywhere in this file, the object comes from the no-argument createX
   * call, so that method decides the class that is produced.
   */
  public XLabel               createXLabel(RStack stack) {
    XLabel    xLabel_ = createXLabel();
    
    xLabel_.setup(stack);
    return xLabel_;
  }
  
  /**
   * Passed to every parse made by the reader overloads; null by default. It is protected, so a
   * subclass may assign it directly without going through setErrorHandler.
   */
  protected ErrorHandler       errorHandler;
  /**
   * Passed to every parse next to the error handler; null until set, and a subclass may assign it
   * directly because it is protected.
   */
  protected EntityResolver     entityResolver;
  /**
   * Read only by the String uri overloads, at call time; null until setBaseUri or a subclass
   * assigns it.
   */
  protected String             baseUri;
  

}
