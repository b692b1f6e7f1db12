/*
 * Maps the stateMachine element, a container with four child parts and no attributes, between XML
 * and Java objects. Every input path ends in init, which builds the composite-states,
 * initial-state, terminal-states and history-state children through the factory from
 * StateDiagramFactory. It builds them in that fixed order from one stack over the element's
 * children. Each child setter links the child back to this machine as its parent. makeElement and
 * makeTextElement write the children in the same order, and isMatch accepts an element only when
 * the four parts appear in that order with nothing left over.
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

public class XStateMachine
	implements	Serializable,
		IRNode
{
	/**
	 * First child in every read, write and match sequence; its parent link is set by
	 * setCompositeStates.
	 */
	private XCompositeStates compositeStates_;

	private XInitialState initialState_;

	private XTerminalStates terminalStates_;

	private XHistoryState historyState_;

	/**
	 * Containing node, assigned by an enclosing node's setter; it stays null unless some caller
	 * sets it.
	 */
	private IRNode parentRNode_;


	/**
	 * XStateMachine
	 */
	public XStateMachine()
	{
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		RStack rstack)
	{
		// Pops the next element from the caller's stack, advancing it past this machine.
		setup(rstack);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		Document element)
	{
		// Parses the document's root element, which therefore has to be the stateMachine element.
		setup(element.getDocumentElement());
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		Element element)
	{
		setup(element);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		InputStream is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	/**
	 * XStateMachine
	 */
	public XStateMachine(
		Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}

	/**
	 * setup
	 */
	public void setup(
		Document element)
	{
		setup(element.getDocumentElement());
	}

	/**
	 * setup
	 */
	public void setup(
		Element element)
	{
		init(element);
	}

	/**
	 * setup
	 */
	public void setup(
		RStack rstack)
	{
		setup(rstack.popElement());
	}

	/**
	 * init
	 */
	private void init(
		Element element)
	{
		// The IStateDiagramFactory returned here picks the concrete class of each child part.
		IStateDiagramFactory factory	= StateDiagramFactory.getFactory();
		// All four create calls read from this one stack, so their order must stay composite,
		// initial, terminal, history, matching isMatch.
		RStack		rstack			= new RStack(element);

		//{compositeStates}
		setCompositeStates(factory.createXCompositeStates(rstack));
		//{initialState}
		setInitialState(factory.createXInitialState(rstack));
		//{terminalStates}
		setTerminalStates(factory.createXTerminalStates(rstack));
		//{historyState}
		setHistoryState(factory.createXHistoryState(rstack));
	}

	/**
	 * makeElement
	 */
	public void makeElement(
		Node node)
	{
		// A Document has no owner document, so it is used directly; any other node provides the
		// document that creates the new element.
		Document d;
		if (node instanceof Document) {
			d				= (Document)node;
		} else {
			d				= node.getOwnerDocument();
		}
		// Children are appended in the same fixed order used by init and isMatch; all four fields
		// are dereferenced, so they must be set first.
		Element e				= d.createElement("stateMachine");
		//{compositeStates}
		compositeStates_.makeElement(e);
		//{initialState}
		initialState_.makeElement(e);
		//{terminalStates}
		terminalStates_.makeElement(e);
		//{historyState}
		historyState_.makeElement(e);

		// The complete element is attached last; on an empty Document it becomes the root.
		node.appendChild(e);
	}

	/**
	 * setup
	 */
	public void setup(
		File file) throws IOException, SAXException, ParserConfigurationException
	{
		// The file is converted to a URL and parsed like any other URL input.
		setup(file.toURL());
	}

	/**
	 * setup
	 */
	public void setup(
		String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 * setup
	 */
	public void setup(
		URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * setup
	 */
	public void setup(
		InputStream is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * setup
	 */
	public void setup(
		InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * setup
	 */
	public void setup(
		Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * makeDocument
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		// A new empty document gets this machine as its root through the Document branch of
		// makeElement.
		Document e	= UJAXP.makeDocument();
		makeElement(e);

		return e;
	}

	/**
	 * getCompositeStates
	 */
	public final XCompositeStates getCompositeStates()
	{
		return compositeStates_;
	}

	/**
	 * setCompositeStates
	 */
	public final void setCompositeStates(
		XCompositeStates compositeStates)
	{
		// Setting the child's parent to this machine keeps the two-way link; null clears the field
		// without changing the old child's parent.
		compositeStates_	= compositeStates;
		if (compositeStates != null) {
			compositeStates.setParentRNode(this);
		}
	}

	/**
	 * getInitialState
	 */
	public final XInitialState getInitialState()
	{
		return initialState_;
	}

	/**
	 * setInitialState
	 */
	public final void setInitialState(
		XInitialState initialState)
	{
		initialState_	= initialState;
		if (initialState != null) {
			initialState.setParentRNode(this);
		}
	}

	/**
	 * getTerminalStates
	 */
	public final XTerminalStates getTerminalStates()
	{
		return terminalStates_;
	}

	/**
	 * setTerminalStates
	 */
	public final void setTerminalStates(
		XTerminalStates terminalStates)
	{
		terminalStates_	= terminalStates;
		if (terminalStates != null) {
			terminalStates.setParentRNode(this);
		}
	}

	/**
	 * getHistoryState
	 */
	public final XHistoryState getHistoryState()
	{
		return historyState_;
	}

	/**
	 * setHistoryState
	 */
	public final void setHistoryState(
		XHistoryState historyState)
	{
		historyState_	= historyState;
		if (historyState != null) {
			historyState.setParentRNode(this);
		}
	}

	/**
	 * makeTextDocument
	 */
	public String makeTextDocument()
	{
		StringBuffer buffer			= new StringBuffer();

		makeTextElement(buffer);

		return new String(buffer);
	}

	/**
	 * makeTextElement
	 */
	public void makeTextElement(
		StringBuffer buffer)
	{
		// No attributes exist, so the tag is closed at once and only the four children fill the
		// body.
		buffer.append("<stateMachine");
		buffer.append(">");
		//{compositeStates}
		compositeStates_.makeTextElement(buffer);
		//{initialState}
		initialState_.makeTextElement(buffer);
		//{terminalStates}
		terminalStates_.makeTextElement(buffer);
		//{historyState}
		historyState_.makeTextElement(buffer);
		buffer.append("</stateMachine>");
	}

	/**
	 * makeTextElement
	 */
	public void makeTextElement(
		PrintWriter buffer)
	{
		// Mirrors the StringBuffer version; both must change together to keep their outputs
		// identical.
		buffer.print("<stateMachine");
		buffer.print(">");
		//{compositeStates}
		compositeStates_.makeTextElement(buffer);
		//{initialState}
		initialState_.makeTextElement(buffer);
		//{terminalStates}
		terminalStates_.makeTextElement(buffer);
		//{historyState}
		historyState_.makeTextElement(buffer);
		buffer.print("</stateMachine>");
	}

	/**
	 * toString
	 */
	public String toString()
	{
		// Any exception while building the text falls back to Object's default string instead of
		// escaping.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * getParentRNode
	 */
	public final IRNode getParentRNode()
	{
		return parentRNode_;
	}

	/**
	 * setParentRNode
	 */
	public final void setParentRNode(
		IRNode parentRNode)
	{
		parentRNode_	= parentRNode;
	}

	/**
	 * getRNodes
	 */
	public IRNode[] getRNodes()
	{
		// Always four slots in fixed order, nulls included, so callers can rely on each child's
		// position.
		List vector			= new ArrayList();

		vector.add(compositeStates_);
		vector.add(initialState_);
		vector.add(terminalStates_);
		vector.add(historyState_);

		IRNode[] result		= new IRNode[vector.size()];

		return (IRNode[])vector.toArray(result);
	}

	/**
	 * isMatch
	 */
	public static boolean isMatch(
		Element e)
	{
		// Only an element named stateMachine proceeds to the child checks.
		if (!URelaxer.isTargetElement(e, "stateMachine")) {
			return false;
		}
		RStack rstack			= new RStack(e);

		// Each part must match and be consumed from the local stack before the next is tried, so
		// parts out of order fail.
		if (!XCompositeStates.isMatchHungry(rstack)) {
			return false;
		}

		if (!XInitialState.isMatchHungry(rstack)) {
			return false;
		}

		if (!XTerminalStates.isMatchHungry(rstack)) {
			return false;
		}

		if (!XHistoryState.isMatchHungry(rstack)) {
			return false;
		}

		// Extra children after the history state reject the element.
		if (!rstack.isEmptyElement()) {
			return false;
		}

		return true;
	}

	/**
	 * isMatch
	 */
	public static boolean isMatch(
		RStack rstack)
	{
		// Peeks without consuming; null means the stack has no element left.
		Element e			= rstack.peekElement();
		if (e == null) {
			return false;
		}

		return isMatch(e);
	}

	/**
	 * isMatchHungry
	 */
	public static boolean isMatchHungry(
		RStack rstack)
	{
		Element e			= rstack.peekElement();
		if (e == null) {
			return false;
		}

		// Pops only on a match, leaving the caller's stack untouched after a failure.
		if (isMatch(e)) {
			rstack.popElement();
			return true;
		}

		return false;
	}

}
