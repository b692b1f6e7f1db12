/*
 * Declares a creation method for each of 22 XML node types of the state diagram model, grouped by
 * where the content comes from. The File, system ID, URL, InputStream, InputSource and Reader
 * groups can fail with I/O, SAX parse or parser configuration errors. The no-argument, DOM
 * Document, DOM Element and RStack groups declare no checked exceptions. All ten groups list the
 * same types in the same order. Callers get an implementation through
 * StateDiagramFactory.getFactory, and SDXMLSerializer.unSerialize uses only the no-argument root
 * form and then calls setup on the result.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

public interface IStateDiagramFactory {
    /**
     * Takes a SAX ErrorHandler, the standard callback that a parser calls with warnings,
     * recoverable errors and fatal errors. Only the groups that declare SAXException involve
     * parsing text, so those are the ones a handler can matter to.
     */
    public void setErrorHandler(ErrorHandler handler);

    // Construct with File
    public XRootStateMachine createXRootStateMachine(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * The File group takes its XML from a file. Because it declares IOException, SAXException and
     * ParserConfigurationException, a file that can't be read, malformed XML and a parser that
     * can't be configured all reach the caller as checked exceptions. The root form opens the
     * group, and the other types follow in the fixed order that every group uses.
     */
    public XEvents createXEvents(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XEvent createXEvent(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardConditions createXGuardConditions(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardCondition createXGuardCondition(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XActions createXActions(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XAction createXAction(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitions createXTransitions(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransition createXTransition(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XBendpoints createXBendpoints(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XRelativePoint createXRelativePoint(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSize createXSize(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitionLabel createXTransitionLabel(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XStateMachine createXStateMachine(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeStates createXCompositeStates(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeState createXCompositeState(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XState createXState(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XPoint createXPoint(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XInitialState createXInitialState(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSpecialState createXSpecialState(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTerminalStates createXTerminalStates(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * Each group ends with XHistoryState. Adding a node type means adding one line to each of the
     * ten groups, and every implementing factory must then supply all ten.
     */
    public XHistoryState createXHistoryState(File datafile) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;

    // Construct with system ID
    public XRootStateMachine createXRootStateMachine(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * System ID form: in SAX terms, a system ID is the document's identifier, usually a URI, which
     * the parser resolves to find the content. It is also the base for resolving relative
     * references inside the document.
     */
    public XEvents createXEvents(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XEvent createXEvent(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardConditions createXGuardConditions(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardCondition createXGuardCondition(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XActions createXActions(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XAction createXAction(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitions createXTransitions(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransition createXTransition(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XBendpoints createXBendpoints(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XRelativePoint createXRelativePoint(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSize createXSize(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitionLabel createXTransitionLabel(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XStateMachine createXStateMachine(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeStates createXCompositeStates(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeState createXCompositeState(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XState createXState(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XPoint createXPoint(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XInitialState createXInitialState(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSpecialState createXSpecialState(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTerminalStates createXTerminalStates(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XHistoryState createXHistoryState(String systemID) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;

    // Construct with URL
    public XRootStateMachine createXRootStateMachine(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * URL form: the location arrives as a java.net.URL, and reading it can fail with the same
     * three checked exceptions as the other text forms.
     */
    public XEvents createXEvents(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XEvent createXEvent(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardConditions createXGuardConditions(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardCondition createXGuardCondition(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XActions createXActions(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XAction createXAction(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitions createXTransitions(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransition createXTransition(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XBendpoints createXBendpoints(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XRelativePoint createXRelativePoint(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSize createXSize(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitionLabel createXTransitionLabel(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XStateMachine createXStateMachine(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeStates createXCompositeStates(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeState createXCompositeState(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XState createXState(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XPoint createXPoint(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XInitialState createXInitialState(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSpecialState createXSpecialState(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTerminalStates createXTerminalStates(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XHistoryState createXHistoryState(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;

    // Construct with InputStream
    public XRootStateMachine createXRootStateMachine(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * InputStream form: the input is bytes, so the XML parser works out the character encoding
     * from the byte order mark or the XML declaration. SDXMLSerializer takes a different route
     * with its stream: it creates the root with the no-argument form and passes the stream to
     * setup.
     */
    public XEvents createXEvents(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XEvent createXEvent(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardConditions createXGuardConditions(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardCondition createXGuardCondition(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XActions createXActions(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XAction createXAction(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitions createXTransitions(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransition createXTransition(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XBendpoints createXBendpoints(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XRelativePoint createXRelativePoint(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSize createXSize(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitionLabel createXTransitionLabel(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XStateMachine createXStateMachine(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeStates createXCompositeStates(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeState createXCompositeState(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XState createXState(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XPoint createXPoint(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XInitialState createXInitialState(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSpecialState createXSpecialState(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTerminalStates createXTerminalStates(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XHistoryState createXHistoryState(InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;

    // Construct with InputSource
    public XRootStateMachine createXRootStateMachine(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * InputSource form: a SAX InputSource can carry a character stream, a byte stream, a system ID
     * and an encoding hint. A SAX parser reads the character stream if one is set, otherwise the
     * byte stream, and otherwise opens the system ID.
     */
    public XEvents createXEvents(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XEvent createXEvent(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardConditions createXGuardConditions(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardCondition createXGuardCondition(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XActions createXActions(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XAction createXAction(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitions createXTransitions(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransition createXTransition(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XBendpoints createXBendpoints(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XRelativePoint createXRelativePoint(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSize createXSize(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitionLabel createXTransitionLabel(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XStateMachine createXStateMachine(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeStates createXCompositeStates(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeState createXCompositeState(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XState createXState(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XPoint createXPoint(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XInitialState createXInitialState(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSpecialState createXSpecialState(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTerminalStates createXTerminalStates(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XHistoryState createXHistoryState(InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;

    // Construct with Reader
    public XRootStateMachine createXRootStateMachine(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    /**
     * Reader form: the characters are already decoded, so the encoding named in the XML
     * declaration does not change how the text is read. Whoever created the Reader chose the
     * charset.
     */
    public XEvents createXEvents(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XEvent createXEvent(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardConditions createXGuardConditions(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XGuardCondition createXGuardCondition(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XActions createXActions(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XAction createXAction(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitions createXTransitions(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransition createXTransition(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XBendpoints createXBendpoints(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XRelativePoint createXRelativePoint(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSize createXSize(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTransitionLabel createXTransitionLabel(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XStateMachine createXStateMachine(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeStates createXCompositeStates(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XCompositeState createXCompositeState(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XState createXState(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XPoint createXPoint(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XInitialState createXInitialState(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XSpecialState createXSpecialState(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XTerminalStates createXTerminalStates(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;
    public XHistoryState createXHistoryState(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException;

    // Construct with no arguments
    public XRootStateMachine createXRootStateMachine();
    /**
     * No-argument form: nothing is read from any input. DefaultStateDiagramFactory implements this
     * group with plain constructor calls.
     */
    public XEvents createXEvents();
    public XEvent createXEvent();
    public XGuardConditions createXGuardConditions();
    public XGuardCondition createXGuardCondition();
    public XActions createXActions();
    public XAction createXAction();
    public XTransitions createXTransitions();
    public XTransition createXTransition();
    public XBendpoints createXBendpoints();
    public XRelativePoint createXRelativePoint();
    public XSize createXSize();
    public XTransitionLabel createXTransitionLabel();
    public XStateMachine createXStateMachine();
    public XCompositeStates createXCompositeStates();
    public XCompositeState createXCompositeState();
    public XState createXState();
    public XPoint createXPoint();
    public XInitialState createXInitialState();
    public XSpecialState createXSpecialState();
    public XTerminalStates createXTerminalStates();
    public XHistoryState createXHistoryState();

    // Construct with DOM Document objects
    public XRootStateMachine createXRootStateMachine(Document doc);
    /**
     * Document form: takes a DOM tree that has already been parsed, so no checked exceptions are
     * declared. A failure while reading its content can only be an unchecked exception.
     */
    public XEvents createXEvents(Document doc);
    public XEvent createXEvent(Document doc);
    public XGuardConditions createXGuardConditions(Document doc);
    public XGuardCondition createXGuardCondition(Document doc);
    public XActions createXActions(Document doc);
    public XAction createXAction(Document doc);
    public XTransitions createXTransitions(Document doc);
    public XTransition createXTransition(Document doc);
    public XBendpoints createXBendpoints(Document doc);
    public XRelativePoint createXRelativePoint(Document doc);
    public XSize createXSize(Document doc);
    public XTransitionLabel createXTransitionLabel(Document doc);
    public XStateMachine createXStateMachine(Document doc);
    public XCompositeStates createXCompositeStates(Document doc);
    public XCompositeState createXCompositeState(Document doc);
    public XState createXState(Document doc);
    public XPoint createXPoint(Document doc);
    public XInitialState createXInitialState(Document doc);
    public XSpecialState createXSpecialState(Document doc);
    public XTerminalStates createXTerminalStates(Document doc);
    public XHistoryState createXHistoryState(Document doc);


    // Construct with DOM Element objects
    public XRootStateMachine createXRootStateMachine(Element elm);
    /**
     * Element form: a DOM Element can be any node in a tree, so one of these types can be built
     * from part of a larger document rather than only from its root.
     */
    public XEvents createXEvents(Element elm);
    public XEvent createXEvent(Element elm);
    public XGuardConditions createXGuardConditions(Element elm);
    public XGuardCondition createXGuardCondition(Element elm);
    public XActions createXActions(Element elm);
    public XAction createXAction(Element elm);
    public XTransitions createXTransitions(Element elm);
    public XTransition createXTransition(Element elm);
    public XBendpoints createXBendpoints(Element elm);
    public XRelativePoint createXRelativePoint(Element elm);
    public XSize createXSize(Element elm);
    public XTransitionLabel createXTransitionLabel(Element elm);
    public XStateMachine createXStateMachine(Element elm);
    public XCompositeStates createXCompositeStates(Element elm);
    public XCompositeState createXCompositeState(Element elm);
    public XState createXState(Element elm);
    public XPoint createXPoint(Element elm);
    public XInitialState createXInitialState(Element elm);
    public XSpecialState createXSpecialState(Element elm);
    public XTerminalStates createXTerminalStates(Element elm);
    public XHistoryState createXHistoryState(Element elm);

    // Construct with RStack objects
    public XRootStateMachine createXRootStateMachine(RStack rstack);
    /**
     * RStack form: like the DOM forms, it declares no checked exceptions, so a failure here can
     * only be unchecked.
     */
    public XEvents createXEvents(RStack rstack);
    public XEvent createXEvent(RStack rstack);
    public XGuardConditions createXGuardConditions(RStack rstack);
    public XGuardCondition createXGuardCondition(RStack rstack);
    public XActions createXActions(RStack rstack);
    public XAction createXAction(RStack rstack);
    public XTransitions createXTransitions(RStack rstack);
    public XTransition createXTransition(RStack rstack);
    public XBendpoints createXBendpoints(RStack rstack);
    public XRelativePoint createXRelativePoint(RStack rstack);
    public XSize createXSize(RStack rstack);
    public XTransitionLabel createXTransitionLabel(RStack rstack);
    public XStateMachine createXStateMachine(RStack rstack);
    public XCompositeStates createXCompositeStates(RStack rstack);
    public XCompositeState createXCompositeState(RStack rstack);
    public XState createXState(RStack rstack);
    public XPoint createXPoint(RStack rstack);
    public XInitialState createXInitialState(RStack rstack);
    public XSpecialState createXSpecialState(RStack rstack);
    public XTerminalStates createXTerminalStates(RStack rstack);
    public XHistoryState createXHistoryState(RStack rstack);
}
