/*
 * Builds state diagram model objects, such as state machines, states, transitions, events, guards,
 * actions and layout pieces like points, sizes and bendpoints, and sets each one up from XML.
 * Every public method follows the same two steps. It first gets an empty object from the
 * no-argument method of the same name, which a concrete subclass must supply because this class is
 * abstract. It then calls that object's setup with a DOM document parsed by UJAXP.getDocument, or
 * with the Document, Element or RStack the caller passed in. Parsing uses the one static error
 * handler. The factory keeps no reference to anything it returns.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *  Abstract implementation of <code>IStateDiagramFactory</code>
 * @see IStateDiagramFactory
 */

public abstract class AbstractStateDiagramFactory implements IStateDiagramFactory {

   /**
    * Because this field is static, one handler is shared by every instance of this class and all
    * its subclasses. Setting it through any factory changes it for all of them. It stays null
    * until setErrorHandler is called. It is read again on each parsing call rather than captured
    * when a factory is made. Only the File, String, URL, InputStream, InputSource and Reader
    * methods pass it on, to UJAXP.getDocument; the Document, Element and RStack methods never read
    * it.
    */
   protected static ErrorHandler errorHandler;

   /**
    * Replaces the shared handler for all factories at once, not just for this instance. Call it
    * before the parsing calls whose problems it should receive, because each call reads the field
    * only when it reaches its parse. Passing null stores null, and what a parse then does without
    * a handler is decided by UJAXP.getDocument.
    */
   public void setErrorHandler(ErrorHandler handler_) {
      errorHandler = handler_;
   }

   /**
    * The order is fixed by Java's evaluation rules. createXRootStateMachine() runs first, then the
    * getDocument argument is evaluated, then setup. If reading or parsing the file throws, the
    * object already made is never returned and becomes unreachable, and the exception reaches the
    * caller unchanged because nothing here catches it. The same create, parse and set-up order
    * holds for every method in the File, String, URL, InputStream, InputSource and Reader groups.
    */
   public XRootStateMachine createXRootStateMachine(File file_) throws IOException, SAXException, ParserConfigurationException {
      // The declared type is XRootStateMachine, but the run-time type is whatever the subclass's
      // no-argument method returns. This method only needs that object to accept what getDocument
      // produces in setup.
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // errorHandler is read at this point, so the last setErrorHandler call made anywhere before
      // this line decides which handler goes with the parse of this file.
      xRootStateMachine_.setup(UJAXP.getDocument(file_, errorHandler));
      // The reference handed back is the same one setup just configured, so any state setup stored
      // on it is what the caller receives. Nothing is stored in the factory.
      return xRootStateMachine_;
   }

   public XEvents createXEvents(File file_) throws IOException, SAXException, ParserConfigurationException {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(UJAXP.getDocument(file_, errorHandler));
      return xEvents_;
   }

   /**
    * This class never inspects the parsed document's root element. Whether a file written for some
    * other kind is accepted, rejected or only half used is decided entirely by XEvent.setup, not
    * here.
    */
   public XEvent createXEvent(File file_) throws IOException, SAXException, ParserConfigurationException {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(UJAXP.getDocument(file_, errorHandler));
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(File file_) throws IOException, SAXException, ParserConfigurationException {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(UJAXP.getDocument(file_, errorHandler));
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(File file_) throws IOException, SAXException, ParserConfigurationException {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(UJAXP.getDocument(file_, errorHandler));
      return xGuardCondition_;
   }

   public XActions createXActions(File file_) throws IOException, SAXException, ParserConfigurationException {
      XActions xActions_ = createXActions();
      xActions_.setup(UJAXP.getDocument(file_, errorHandler));
      return xActions_;
   }

   public XAction createXAction(File file_) throws IOException, SAXException, ParserConfigurationException {
      XAction xAction_ = createXAction();
      xAction_.setup(UJAXP.getDocument(file_, errorHandler));
      return xAction_;
   }

   public XTransitions createXTransitions(File file_) throws IOException, SAXException, ParserConfigurationException {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(UJAXP.getDocument(file_, errorHandler));
      return xTransitions_;
   }

   public XTransition createXTransition(File file_) throws IOException, SAXException, ParserConfigurationException {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(UJAXP.getDocument(file_, errorHandler));
      return xTransition_;
   }

   /**
    * The create method is picked by the static argument type. A literal null, as in
    * createXBendpoints(null), does not compile, because it fits the File, String, URL,
    * InputStream, InputSource, Reader, Document, Element and RStack overloads equally well. Cast
    * it to the intended type.
    */
   public XBendpoints createXBendpoints(File file_) throws IOException, SAXException, ParserConfigurationException {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(UJAXP.getDocument(file_, errorHandler));
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(File file_) throws IOException, SAXException, ParserConfigurationException {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(UJAXP.getDocument(file_, errorHandler));
      return xRelativePoint_;
   }

   public XSize createXSize(File file_) throws IOException, SAXException, ParserConfigurationException {
      XSize xSize_ = createXSize();
      xSize_.setup(UJAXP.getDocument(file_, errorHandler));
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(File file_) throws IOException, SAXException, ParserConfigurationException {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(UJAXP.getDocument(file_, errorHandler));
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(File file_) throws IOException, SAXException, ParserConfigurationException {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(UJAXP.getDocument(file_, errorHandler));
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(File file_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(UJAXP.getDocument(file_, errorHandler));
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(File file_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(UJAXP.getDocument(file_, errorHandler));
      return xCompositeState_;
   }

   /**
    * The static return type is XState, but the object keeps the run-time type chosen by the
    * subclass's createXState(). A caller that knows the concrete factory can rely on that subtype.
    */
   public XState createXState(File file_) throws IOException, SAXException, ParserConfigurationException {
      XState xState_ = createXState();
      xState_.setup(UJAXP.getDocument(file_, errorHandler));
      return xState_;
   }

   public XPoint createXPoint(File file_) throws IOException, SAXException, ParserConfigurationException {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(UJAXP.getDocument(file_, errorHandler));
      return xPoint_;
   }

   public XInitialState createXInitialState(File file_) throws IOException, SAXException, ParserConfigurationException {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(UJAXP.getDocument(file_, errorHandler));
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(File file_) throws IOException, SAXException, ParserConfigurationException {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(UJAXP.getDocument(file_, errorHandler));
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(File file_) throws IOException, SAXException, ParserConfigurationException {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(UJAXP.getDocument(file_, errorHandler));
      return xTerminalStates_;
   }

   /**
    * All three checked exceptions pass through unchanged. IOException covers failures to read the
    * file. SAXException covers XML that cannot be parsed. ParserConfigurationException is the JAXP
    * signal that a document builder could not be created with the requested settings, so it can
    * come up even when the file itself is fine.
    */
   public XHistoryState createXHistoryState(File file_) throws IOException, SAXException, ParserConfigurationException {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(UJAXP.getDocument(file_, errorHandler));
      return xHistoryState_;
   }

   /**
    * The String is passed to UJAXP.getDocument as given. It is not turned into a File or URL here,
    * so how it is read is decided by that method. Failure handling matches the File group: the
    * object made first is dropped and the exception propagates.
    */
   public XRootStateMachine createXRootStateMachine(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // Overloads are chosen at compile time. A path held in a String variable always reaches this
      // form rather than the File form, even when it names a local file.
      xRootStateMachine_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xRootStateMachine_;
   }

   public XEvents createXEvents(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xEvents_;
   }

   public XEvent createXEvent(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xEvent_;
   }

   /**
    * Nothing is cached by uri_. Calling this twice with the same string reads and parses the
    * source twice and runs setup on two results of createXGuardConditions().
    */
   public XGuardConditions createXGuardConditions(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xGuardCondition_;
   }

   public XActions createXActions(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XActions xActions_ = createXActions();
      xActions_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xActions_;
   }

   public XAction createXAction(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XAction xAction_ = createXAction();
      xAction_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xAction_;
   }

   public XTransitions createXTransitions(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xTransitions_;
   }

   public XTransition createXTransition(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xTransition_;
   }

   public XBendpoints createXBendpoints(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xRelativePoint_;
   }

   public XSize createXSize(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XSize xSize_ = createXSize();
      xSize_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xTransitionLabel_;
   }

   /**
    * XStateMachine and XRootStateMachine are built by separate no-argument methods and set up by
    * their own setup methods. The kind produced depends only on which create method is called.
    * Nothing here checks that the source describes that kind.
    */
   public XStateMachine createXStateMachine(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xCompositeState_;
   }

   public XState createXState(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XState xState_ = createXState();
      xState_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xState_;
   }

   public XPoint createXPoint(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xPoint_;
   }

   public XInitialState createXInitialState(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xTerminalStates_;
   }

   /**
    * All the String forms declare the same three checked exceptions as the File forms. A caller
    * that accepts either kind of source can handle IOException, SAXException and
    * ParserConfigurationException in one place.
    */
   public XHistoryState createXHistoryState(String uri_) throws IOException, SAXException, ParserConfigurationException {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(UJAXP.getDocument(uri_, errorHandler));
      return xHistoryState_;
   }

   /**
    * The URL object itself goes to getDocument. Any connection, redirect or transfer happens
    * inside that call, since nothing in this class opens the URL. A failure to reach or read it
    * surfaces as IOException, after createXRootStateMachine() has already run.
    */
   public XRootStateMachine createXRootStateMachine(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // errorHandler is read here at call time, as in every other parsing form. Two URL loads
      // separated by a setErrorHandler call use different handlers.
      xRootStateMachine_.setup(UJAXP.getDocument(url_, errorHandler));
      return xRootStateMachine_;
   }

   public XEvents createXEvents(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(UJAXP.getDocument(url_, errorHandler));
      return xEvents_;
   }

   public XEvent createXEvent(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(UJAXP.getDocument(url_, errorHandler));
      return xEvent_;
   }

   /**
    * The plural and singular kinds, here XGuardConditions and XGuardCondition, each have their own
    * no-argument factory and their own setup. A subclass can change how collections are built
    * without touching how single items are built.
    */
   public XGuardConditions createXGuardConditions(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(UJAXP.getDocument(url_, errorHandler));
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(UJAXP.getDocument(url_, errorHandler));
      return xGuardCondition_;
   }

   public XActions createXActions(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XActions xActions_ = createXActions();
      xActions_.setup(UJAXP.getDocument(url_, errorHandler));
      return xActions_;
   }

   public XAction createXAction(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XAction xAction_ = createXAction();
      xAction_.setup(UJAXP.getDocument(url_, errorHandler));
      return xAction_;
   }

   public XTransitions createXTransitions(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(UJAXP.getDocument(url_, errorHandler));
      return xTransitions_;
   }

   public XTransition createXTransition(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(UJAXP.getDocument(url_, errorHandler));
      return xTransition_;
   }

   public XBendpoints createXBendpoints(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(UJAXP.getDocument(url_, errorHandler));
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(UJAXP.getDocument(url_, errorHandler));
      return xRelativePoint_;
   }

   public XSize createXSize(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XSize xSize_ = createXSize();
      xSize_.setup(UJAXP.getDocument(url_, errorHandler));
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(UJAXP.getDocument(url_, errorHandler));
      return xTransitionLabel_;
   }

   /**
    * Use this form when the location is already a java.net.URL. It avoids turning the URL back
    * into a String, which would route the call through the String overload and its own handling in
    * getDocument.
    */
   public XStateMachine createXStateMachine(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(UJAXP.getDocument(url_, errorHandler));
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(UJAXP.getDocument(url_, errorHandler));
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(UJAXP.getDocument(url_, errorHandler));
      return xCompositeState_;
   }

   public XState createXState(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XState xState_ = createXState();
      xState_.setup(UJAXP.getDocument(url_, errorHandler));
      return xState_;
   }

   public XPoint createXPoint(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(UJAXP.getDocument(url_, errorHandler));
      return xPoint_;
   }

   public XInitialState createXInitialState(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(UJAXP.getDocument(url_, errorHandler));
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(UJAXP.getDocument(url_, errorHandler));
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(UJAXP.getDocument(url_, errorHandler));
      return xTerminalStates_;
   }

   /**
    * The call is synchronous. It returns only after getDocument has finished reading the URL and
    * setup has run, and this class sets no timeout of its own.
    */
   public XHistoryState createXHistoryState(URL url_) throws IOException, SAXException, ParserConfigurationException {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(UJAXP.getDocument(url_, errorHandler));
      return xHistoryState_;
   }

   /**
    * The stream supplies raw bytes to getDocument. Nothing in this class closes in_, so its
    * lifetime stays with the caller unless getDocument closes it. The parse reads from the
    * stream's current position onward, so a second create call on the same stream starts wherever
    * the first parse left it.
    */
   public XRootStateMachine createXRootStateMachine(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // Only bytes reach getDocument here, with no file name or URL attached. If the document
      // needs a base location, the InputSource form lets the caller supply a system ID alongside
      // the stream.
      xRootStateMachine_.setup(UJAXP.getDocument(in_, errorHandler));
      return xRootStateMachine_;
   }

   public XEvents createXEvents(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(UJAXP.getDocument(in_, errorHandler));
      return xEvents_;
   }

   public XEvent createXEvent(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(UJAXP.getDocument(in_, errorHandler));
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(UJAXP.getDocument(in_, errorHandler));
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(UJAXP.getDocument(in_, errorHandler));
      return xGuardCondition_;
   }

   public XActions createXActions(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XActions xActions_ = createXActions();
      xActions_.setup(UJAXP.getDocument(in_, errorHandler));
      return xActions_;
   }

   public XAction createXAction(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XAction xAction_ = createXAction();
      xAction_.setup(UJAXP.getDocument(in_, errorHandler));
      return xAction_;
   }

   /**
    * Building several kinds, such as XTransitions and XActions, by calling two stream-based create
    * methods in turn does not work, because the first parse consumes the bytes. Parse once into a
    * Document and call the Document overloads for each kind.
    */
   public XTransitions createXTransitions(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(UJAXP.getDocument(in_, errorHandler));
      return xTransitions_;
   }

   public XTransition createXTransition(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(UJAXP.getDocument(in_, errorHandler));
      return xTransition_;
   }

   public XBendpoints createXBendpoints(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(UJAXP.getDocument(in_, errorHandler));
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(UJAXP.getDocument(in_, errorHandler));
      return xRelativePoint_;
   }

   public XSize createXSize(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XSize xSize_ = createXSize();
      xSize_.setup(UJAXP.getDocument(in_, errorHandler));
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(UJAXP.getDocument(in_, errorHandler));
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(UJAXP.getDocument(in_, errorHandler));
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(UJAXP.getDocument(in_, errorHandler));
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(UJAXP.getDocument(in_, errorHandler));
      return xCompositeState_;
   }

   public XState createXState(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XState xState_ = createXState();
      xState_.setup(UJAXP.getDocument(in_, errorHandler));
      return xState_;
   }

   public XPoint createXPoint(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(UJAXP.getDocument(in_, errorHandler));
      return xPoint_;
   }

   /**
    * If getDocument throws partway through, the stream is left at whatever position the parser
    * reached. The XInitialState made before the parse is discarded, and no partly set-up object is
    * returned.
    */
   public XInitialState createXInitialState(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(UJAXP.getDocument(in_, errorHandler));
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(UJAXP.getDocument(in_, errorHandler));
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(UJAXP.getDocument(in_, errorHandler));
      return xTerminalStates_;
   }

   /**
    * Closing the stream in a finally block or try-with-resources around this call releases it
    * whether the parse succeeds or throws. This method does not close it on either path.
    */
   public XHistoryState createXHistoryState(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(UJAXP.getDocument(in_, errorHandler));
      return xHistoryState_;
   }

   /**
    * A SAX InputSource can carry a byte stream, a character stream, a system ID and an encoding
    * together. The whole object goes to getDocument unchanged, so it can provide details that the
    * bare stream forms cannot. Creation, parsing, set-up order and failure handling match the
    * other parsing groups.
    */
   public XRootStateMachine createXRootStateMachine(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // This class reads none of the InputSource's fields. Which of them the parse actually uses
      // is decided in getDocument and the parser it builds.
      xRootStateMachine_.setup(UJAXP.getDocument(is_, errorHandler));
      return xRootStateMachine_;
   }

   public XEvents createXEvents(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(UJAXP.getDocument(is_, errorHandler));
      return xEvents_;
   }

   public XEvent createXEvent(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(UJAXP.getDocument(is_, errorHandler));
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(UJAXP.getDocument(is_, errorHandler));
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(UJAXP.getDocument(is_, errorHandler));
      return xGuardCondition_;
   }

   public XActions createXActions(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XActions xActions_ = createXActions();
      xActions_.setup(UJAXP.getDocument(is_, errorHandler));
      return xActions_;
   }

   public XAction createXAction(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XAction xAction_ = createXAction();
      xAction_.setup(UJAXP.getDocument(is_, errorHandler));
      return xAction_;
   }

   /**
    * Any byte or character stream placed inside the InputSource belongs to the caller, as in the
    * InputStream and Reader forms. Nothing here closes it after the parse.
    */
   public XTransitions createXTransitions(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(UJAXP.getDocument(is_, errorHandler));
      return xTransitions_;
   }

   public XTransition createXTransition(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(UJAXP.getDocument(is_, errorHandler));
      return xTransition_;
   }

   public XBendpoints createXBendpoints(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(UJAXP.getDocument(is_, errorHandler));
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(UJAXP.getDocument(is_, errorHandler));
      return xRelativePoint_;
   }

   public XSize createXSize(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XSize xSize_ = createXSize();
      xSize_.setup(UJAXP.getDocument(is_, errorHandler));
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(UJAXP.getDocument(is_, errorHandler));
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(UJAXP.getDocument(is_, errorHandler));
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(UJAXP.getDocument(is_, errorHandler));
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(UJAXP.getDocument(is_, errorHandler));
      return xCompositeState_;
   }

   public XState createXState(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XState xState_ = createXState();
      xState_.setup(UJAXP.getDocument(is_, errorHandler));
      return xState_;
   }

   public XPoint createXPoint(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(UJAXP.getDocument(is_, errorHandler));
      return xPoint_;
   }

   /**
    * Passing the same InputSource to a second create call reuses whatever it holds. A stream
    * inside it that the first parse already consumed has nothing new to give, so set fresh input
    * before reusing it.
    */
   public XInitialState createXInitialState(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(UJAXP.getDocument(is_, errorHandler));
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(UJAXP.getDocument(is_, errorHandler));
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(UJAXP.getDocument(is_, errorHandler));
      return xTerminalStates_;
   }

   /**
    * This method either returns the object after setup or throws one of the declared exceptions.
    * It never returns null: if createXHistoryState() returned null, the setup call would throw
    * NullPointerException before the return.
    */
   public XHistoryState createXHistoryState(InputSource is_) throws IOException, SAXException, ParserConfigurationException {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(UJAXP.getDocument(is_, errorHandler));
      return xHistoryState_;
   }

   /**
    * A Reader supplies characters that were already decoded by whoever created it. The byte
    * encoding is therefore fixed by the Reader, not chosen by anything in this class. Creation
    * order, use of errorHandler and exception propagation follow the File group.
    */
   public XRootStateMachine createXRootStateMachine(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // The Reader is handed over as is, and getDocument reads from its current position onward.
      xRootStateMachine_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xRootStateMachine_;
   }

   public XEvents createXEvents(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xEvents_;
   }

   public XEvent createXEvent(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xGuardCondition_;
   }

   public XActions createXActions(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XActions xActions_ = createXActions();
      xActions_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xActions_;
   }

   public XAction createXAction(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XAction xAction_ = createXAction();
      xAction_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xAction_;
   }

   public XTransitions createXTransitions(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xTransitions_;
   }

   public XTransition createXTransition(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xTransition_;
   }

   /**
    * As with streams, a Reader that wraps a file or socket keeps that resource open until the
    * caller closes it. No close call appears on any path in this method.
    */
   public XBendpoints createXBendpoints(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xRelativePoint_;
   }

   public XSize createXSize(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XSize xSize_ = createXSize();
      xSize_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xCompositeState_;
   }

   public XState createXState(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XState xState_ = createXState();
      xState_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xState_;
   }

   public XPoint createXPoint(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xPoint_;
   }

   /**
    * XML text already held in memory can be parsed by wrapping it in a StringReader and using this
    * form, because the Reader form takes the text itself and needs no file or location.
    */
   public XInitialState createXInitialState(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xTerminalStates_;
   }

   /**
    * Repeated calls share no state except the static errorHandler. Reading two different Readers
    * in parallel from separate threads builds separate documents, each set up on its own result of
    * createXHistoryState().
    */
   public XHistoryState createXHistoryState(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(UJAXP.getDocument(reader_, errorHandler));
      return xHistoryState_;
   }

   /**
    * Nothing is parsed here. The caller's Document goes straight to setup, so errorHandler is
    * never consulted and no checked exceptions are declared. Any parse errors must already have
    * been handled wherever the document was built. This form lets one parse feed several create
    * calls.
    */
   public XRootStateMachine createXRootStateMachine(Document doc_) {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // A null doc_ is passed on as is. Whatever happens with it is decided by
      // XRootStateMachine.setup, because nothing here checks it.
      xRootStateMachine_.setup(doc_);
      return xRootStateMachine_;
   }

   public XEvents createXEvents(Document doc_) {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(doc_);
      return xEvents_;
   }

   public XEvent createXEvent(Document doc_) {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(doc_);
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(Document doc_) {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(doc_);
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(Document doc_) {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(doc_);
      return xGuardCondition_;
   }

   public XActions createXActions(Document doc_) {
      XActions xActions_ = createXActions();
      xActions_.setup(doc_);
      return xActions_;
   }

   public XAction createXAction(Document doc_) {
      XAction xAction_ = createXAction();
      xAction_.setup(doc_);
      return xAction_;
   }

   /**
    * One parsed Document can be given to several create methods in a row, such as
    * createXTransitions and createXEvents. The parse cost is paid once, unlike the stream forms,
    * which consume their input.
    */
   public XTransitions createXTransitions(Document doc_) {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(doc_);
      return xTransitions_;
   }

   public XTransition createXTransition(Document doc_) {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(doc_);
      return xTransition_;
   }

   public XBendpoints createXBendpoints(Document doc_) {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(doc_);
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(Document doc_) {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(doc_);
      return xRelativePoint_;
   }

   public XSize createXSize(Document doc_) {
      XSize xSize_ = createXSize();
      xSize_.setup(doc_);
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(Document doc_) {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(doc_);
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(Document doc_) {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(doc_);
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(Document doc_) {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(doc_);
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(Document doc_) {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(doc_);
      return xCompositeState_;
   }

   public XState createXState(Document doc_) {
      XState xState_ = createXState();
      xState_.setup(doc_);
      return xState_;
   }

   public XPoint createXPoint(Document doc_) {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(doc_);
      return xPoint_;
   }

   /**
    * This class does not look inside the Document. Whether its root is an element that
    * XInitialState.setup can use is decided by setup alone.
    */
   public XInitialState createXInitialState(Document doc_) {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(doc_);
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(Document doc_) {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(doc_);
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(Document doc_) {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(doc_);
      return xTerminalStates_;
   }

   /**
    * There is no throws clause, so only unchecked exceptions can leave this method. Any
    * RuntimeException raised by createXHistoryState() or by setup propagates to the caller
    * unchanged.
    */
   public XHistoryState createXHistoryState(Document doc_) {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(doc_);
      return xHistoryState_;
   }

   /**
    * A single DOM element is handed to the setup overload that takes an Element. An object can
    * therefore be set up from a subtree of a larger document, such as an element the caller found
    * inside an already parsed file. As with the Document forms, there is no parsing, no error
    * handler and no checked exception.
    */
   public XRootStateMachine createXRootStateMachine(Element element_) {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // Document and Element are separate DOM interfaces, so which setup overload runs is fixed by
      // the static type of the argument. Pass a whole Document to the Document form, or its root,
      // obtained with getDocumentElement, to this one.
      xRootStateMachine_.setup(element_);
      return xRootStateMachine_;
   }

   public XEvents createXEvents(Element element_) {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(element_);
      return xEvents_;
   }

   public XEvent createXEvent(Element element_) {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(element_);
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(Element element_) {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(element_);
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(Element element_) {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(element_);
      return xGuardCondition_;
   }

   public XActions createXActions(Element element_) {
      XActions xActions_ = createXActions();
      xActions_.setup(element_);
      return xActions_;
   }

   public XAction createXAction(Element element_) {
      XAction xAction_ = createXAction();
      xAction_.setup(element_);
      return xAction_;
   }

   public XTransitions createXTransitions(Element element_) {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(element_);
      return xTransitions_;
   }

   /**
    * Calling this form once for each matching child element of a parsed document yields one
    * XTransition per element. Each gets its own result from createXTransition(), and the factory
    * tracks none of them.
    */
   public XTransition createXTransition(Element element_) {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(element_);
      return xTransition_;
   }

   public XBendpoints createXBendpoints(Element element_) {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(element_);
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(Element element_) {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(element_);
      return xRelativePoint_;
   }

   public XSize createXSize(Element element_) {
      XSize xSize_ = createXSize();
      xSize_.setup(element_);
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(Element element_) {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(element_);
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(Element element_) {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(element_);
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(Element element_) {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(element_);
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(Element element_) {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(element_);
      return xCompositeState_;
   }

   public XState createXState(Element element_) {
      XState xState_ = createXState();
      xState_.setup(element_);
      return xState_;
   }

   public XPoint createXPoint(Element element_) {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(element_);
      return xPoint_;
   }

   /**
    * No check is made that element_ has the tag or attributes an initial state needs. Handing it
    * some other element is caught only if XInitialState.setup checks.
    */
   public XInitialState createXInitialState(Element element_) {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(element_);
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(Element element_) {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(element_);
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(Element element_) {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(element_);
      return xTerminalStates_;
   }

   /**
    * The element is not detached or copied here. It stays part of its owning document for as long
    * as the caller keeps that document.
    */
   public XHistoryState createXHistoryState(Element element_) {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(element_);
      return xHistoryState_;
   }

   /**
    * The RStack argument goes directly to the setup overload that takes an RStack. There is no
    * parsing, no use of errorHandler and no checked exception. What setup reads from the stack,
    * and what state the stack is left in afterward, is decided in setup.
    */
   public XRootStateMachine createXRootStateMachine(RStack stack_) {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine();
      // stack_ is passed on unchanged, so any state it holds comes from the caller.
      xRootStateMachine_.setup(stack_);
      return xRootStateMachine_;
   }

   public XEvents createXEvents(RStack stack_) {
      XEvents xEvents_ = createXEvents();
      xEvents_.setup(stack_);
      return xEvents_;
   }

   public XEvent createXEvent(RStack stack_) {
      XEvent xEvent_ = createXEvent();
      xEvent_.setup(stack_);
      return xEvent_;
   }

   public XGuardConditions createXGuardConditions(RStack stack_) {
      XGuardConditions xGuardConditions_ = createXGuardConditions();
      xGuardConditions_.setup(stack_);
      return xGuardConditions_;
   }

   public XGuardCondition createXGuardCondition(RStack stack_) {
      XGuardCondition xGuardCondition_ = createXGuardCondition();
      xGuardCondition_.setup(stack_);
      return xGuardCondition_;
   }

   public XActions createXActions(RStack stack_) {
      XActions xActions_ = createXActions();
      xActions_.setup(stack_);
      return xActions_;
   }

   public XAction createXAction(RStack stack_) {
      XAction xAction_ = createXAction();
      xAction_.setup(stack_);
      return xAction_;
   }

   public XTransitions createXTransitions(RStack stack_) {
      XTransitions xTransitions_ = createXTransitions();
      xTransitions_.setup(stack_);
      return xTransitions_;
   }

   /**
    * XTransition is created before the stack is touched, so if setup throws, that new object is
    * never returned and the exception propagates as is.
    */
   public XTransition createXTransition(RStack stack_) {
      XTransition xTransition_ = createXTransition();
      xTransition_.setup(stack_);
      return xTransition_;
   }

   public XBendpoints createXBendpoints(RStack stack_) {
      XBendpoints xBendpoints_ = createXBendpoints();
      xBendpoints_.setup(stack_);
      return xBendpoints_;
   }

   public XRelativePoint createXRelativePoint(RStack stack_) {
      XRelativePoint xRelativePoint_ = createXRelativePoint();
      xRelativePoint_.setup(stack_);
      return xRelativePoint_;
   }

   public XSize createXSize(RStack stack_) {
      XSize xSize_ = createXSize();
      xSize_.setup(stack_);
      return xSize_;
   }

   public XTransitionLabel createXTransitionLabel(RStack stack_) {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel();
      xTransitionLabel_.setup(stack_);
      return xTransitionLabel_;
   }

   public XStateMachine createXStateMachine(RStack stack_) {
      XStateMachine xStateMachine_ = createXStateMachine();
      xStateMachine_.setup(stack_);
      return xStateMachine_;
   }

   public XCompositeStates createXCompositeStates(RStack stack_) {
      XCompositeStates xCompositeStates_ = createXCompositeStates();
      xCompositeStates_.setup(stack_);
      return xCompositeStates_;
   }

   public XCompositeState createXCompositeState(RStack stack_) {
      XCompositeState xCompositeState_ = createXCompositeState();
      xCompositeState_.setup(stack_);
      return xCompositeState_;
   }

   public XState createXState(RStack stack_) {
      XState xState_ = createXState();
      xState_.setup(stack_);
      return xState_;
   }

   public XPoint createXPoint(RStack stack_) {
      XPoint xPoint_ = createXPoint();
      xPoint_.setup(stack_);
      return xPoint_;
   }

   /**
    * Nothing separates set-up kinds here. The caller picks the kind by picking the method, and the
    * same stack could be given to any of them.
    */
   public XInitialState createXInitialState(RStack stack_) {
      XInitialState xInitialState_ = createXInitialState();
      xInitialState_.setup(stack_);
      return xInitialState_;
   }

   public XSpecialState createXSpecialState(RStack stack_) {
      XSpecialState xSpecialState_ = createXSpecialState();
      xSpecialState_.setup(stack_);
      return xSpecialState_;
   }

   public XTerminalStates createXTerminalStates(RStack stack_) {
      XTerminalStates xTerminalStates_ = createXTerminalStates();
      xTerminalStates_.setup(stack_);
      return xTerminalStates_;
   }

   /**
    * Like every create method in the class, this returns the object it just set up and keeps no
    * reference to it. Later changes to that object are not seen by the factory.
    */
   public XHistoryState createXHistoryState(RStack stack_) {
      XHistoryState xHistoryState_ = createXHistoryState();
      xHistoryState_.setup(stack_);
      return xHistoryState_;
   }
}
