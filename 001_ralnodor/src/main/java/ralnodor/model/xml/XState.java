/*
 * Maps one state element of an XML state diagram to a Java object and back. Every input form
 * (file, URI, URL, stream, reader, DOM node, or an RStack of sibling elements) passes through
 * setup into init. init reads the id and three action-list attributes, then builds the XPoint and
 * XSize children, in that order, through the factory from StateDiagramFactory. The object can then
 * be edited through list-style accessors and written out as DOM nodes with makeElement or as
 * markup text with makeTextElement. The static isMatch and isMatchHungry test whether an element
 * has this shape; the hungry form also consumes the element from a stack, so a parent can check
 * its children in sequence.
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

public class XState
	implements	Serializable,
		IRNode
{
	/**
	 * Value of the id attribute as read by init or set by setId; it is not checked for uniqueness
	 * here.
	 */
	private String id_;

	/**
	 * Action strings for the entryActions attribute; init replaces the whole list object, and
	 * duplicates and nulls are kept as given.
	 */
	private List entryActions_ = new ArrayList();

	private List doActions_ = new ArrayList();

	private List exitActions_ = new ArrayList();

	/**
	 * Point child; setPoint also points the child's parent back at this state.
	 */
	private XPoint point_;

	private XSize size_;

	/**
	 * Containing node, assigned by the container's setter; it stays null unless some caller sets
	 * it.
	 */
	private IRNode parentRNode_;


	/**
	 * XState
	 */
	public XState()
	{
	}

	/**
	 * XState
	 */
	public XState(
		RStack rstack)
	{
		// Pops the next element from the caller's stack, so the caller's position moves past this
		// state before it is parsed.
		setup(rstack);
	}

	/**
	 * XState
	 */
	public XState(
		Document element)
	{
		// Only the root element is parsed, so the document's top element must be the state itself.
		setup(element.getDocumentElement());
	}

	/**
	 * XState
	 */
	public XState(
		Element element)
	{
		setup(element);
	}

	/**
	 * XState
	 */
	public XState(
		File file) throws IOException, SAXException, ParserConfigurationException
	{
		// The file is converted to a URL and parsed; parser and I/O failures surface as the
		// declared exceptions, leaving the object unset.
		setup(file);
	}

	/**
	 * XState
	 */
	public XState(
		String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}

	/**
	 * XState
	 */
	public XState(
		URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}

	/**
	 * XState
	 */
	public XState(
		InputStream is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	/**
	 * XState
	 */
	public XState(
		InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	/**
	 * XState
	 */
	public XState(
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
		// Delegates to the Element overload using the document's root, the same path the Document
		// constructor takes.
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
		// Consumes an element from the caller's stack, unlike the Element overload, which leaves
		// its input alone.
		setup(rstack.popElement());
	}

	/**
	 * init
	 */
	private void init(
		Element element)
	{
		// Children come from the IStateDiagramFactory returned here, so whichever implementation
		// it returns chooses the concrete XPoint and XSize classes.
		IStateDiagramFactory factory	= StateDiagramFactory.getFactory();
		// A new stack over this element's children; both create calls below read from it, so their
		// order must stay point then size, matching what isMatch checks.
		RStack		rstack			= new RStack(element);

		//{id}
		id_					= URelaxer.getAttributePropertyAsString(element, "id");
		//{entryActions}
		entryActions_		= URelaxer.getAttributePropertyAsStringList(element, "entryActions");
		//{doActions}
		doActions_			= URelaxer.getAttributePropertyAsStringList(element, "doActions");
		//{exitActions}
		exitActions_		= URelaxer.getAttributePropertyAsStringList(element, "exitActions");
		//{point}
		setPoint(factory.createXPoint(rstack));
		//{size}
		setSize(factory.createXSize(rstack));
	}

	/**
	 * makeElement
	 */
	public void makeElement(
		Node node)
	{
		// A Document has no owner document, so it is used directly; any other node supplies the
		// document that must create the new element.
		Document d;
		if (node instanceof Document) {
			d				= (Document)node;
		} else {
			d				= node.getOwnerDocument();
		}
		// Attributes are set first, then the point and size children are appended inside it in the
		// order isMatch expects; both fields are dereferenced here, so they must be non-null.
		Element e				= d.createElement("state");
		//{id}
		URelaxer.setAttributePropertyByString(e, "id", id_);
		//{entryActions}
		URelaxer.setAttributePropertyByStringList(e, "entryActions", entryActions_);
		//{doActions}
		URelaxer.setAttributePropertyByStringList(e, "doActions", doActions_);
		//{exitActions}
		URelaxer.setAttributePropertyByStringList(e, "exitActions", exitActions_);
		//{point}
		point_.makeElement(e);
		//{size}
		size_.makeElement(e);

		// The element is attached only after it is complete; when node is an empty Document this
		// makes the state its root.
		node.appendChild(e);
	}

	/**
	 * setup
	 */
	public void setup(
		File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}

	/**
	 * setup
	 */
	public void setup(
		String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// Parses the text into a Document and continues through the Document overload, which takes
		// the root element.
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
		// A new empty document gets this state as its root through the Document branch of
		// makeElement.
		Document e	= UJAXP.makeDocument();
		makeElement(e);

		return e;
	}

	/**
	 * getId
	 */
	public final String getId()
	{
		return id_;
	}

	/**
	 * setId
	 */
	public final void setId(
		String id)
	{
		id_					= id;
	}

	/**
	 * getEntryActions
	 */
	public final String[] getEntryActions()
	{
		// The array is sized exactly to the list, so toArray fills and returns this same array: a
		// snapshot the caller can change without touching the list.
		String[] result	= new String[entryActions_.size()];
		return (String[])entryActions_.toArray(result);
	}

	/**
	 * setEntryActions
	 */
	public final void setEntryActions(
		String[] entryActions)
	{
		// Clearing first makes this a full replacement; a null array makes Arrays.asList throw
		// after the list has already been emptied.
		entryActions_.clear();
		entryActions_.addAll(Arrays.asList(entryActions));
	}

	/**
	 * setEntryActions
	 */
	public final void setEntryActions(
		String entryActions)
	{
		// Leaves exactly one entry, even when the argument is null.
		entryActions_.clear();
		entryActions_.add(entryActions);
	}

	/**
	 * addEntryActions
	 */
	public final void addEntryActions(
		String entryActions)
	{
		entryActions_.add(entryActions);
	}

	/**
	 * getEntryActionsCount
	 */
	public final int getEntryActionsCount()
	{
		return entryActions_.size();
	}

	/**
	 * getEntryActions
	 */
	public final String getEntryActions(
		int i)
	{
		// Valid indexes run from 0 to getEntryActionsCount() minus 1; others throw
		// IndexOutOfBoundsException from the list.
		return (String)entryActions_.get(i);
	}

	/**
	 * setEntryActions
	 */
	public final void setEntryActions(
		int i,
		String entryActions)
	{
		entryActions_.set(i, entryActions);
	}

	/**
	 * removeEntryActions
	 */
	public final void removeEntryActions(
		int i)
	{
		// An int argument selects the by-index List.remove, which shifts later entries down by
		// one.
		entryActions_.remove(i);
	}

	/**
	 * removeEntryActions
	 */
	public final void removeEntryActions(
		String entryActions)
	{
		// Removes only the first equal entry and does nothing when none matches.
		entryActions_.remove(entryActions);
	}

	/**
	 * clearEntryActions
	 */
	public final void clearEntryActions()
	{
		entryActions_.clear();
	}

	/**
	 * getDoActions
	 */
	public final String[] getDoActions()
	{
		String[] result	= new String[doActions_.size()];
		return (String[])doActions_.toArray(result);
	}

	/**
	 * setDoActions
	 */
	public final void setDoActions(
		String[] doActions)
	{
		doActions_.clear();
		doActions_.addAll(Arrays.asList(doActions));
	}

	/**
	 * setDoActions
	 */
	public final void setDoActions(
		String doActions)
	{
		doActions_.clear();
		doActions_.add(doActions);
	}

	/**
	 * addDoActions
	 */
	public final void addDoActions(
		String doActions)
	{
		doActions_.add(doActions);
	}

	/**
	 * getDoActionsCount
	 */
	public final int getDoActionsCount()
	{
		return doActions_.size();
	}

	/**
	 * getDoActions
	 */
	public final String getDoActions(
		int i)
	{
		return (String)doActions_.get(i);
	}

	/**
	 * setDoActions
	 */
	public final void setDoActions(
		int i,
		String doActions)
	{
		doActions_.set(i, doActions);
	}

	/**
	 * removeDoActions
	 */
	public final void removeDoActions(
		int i)
	{
		// By-index removal; the String overload below removes by equality instead.
		doActions_.remove(i);
	}

	/**
	 * removeDoActions
	 */
	public final void removeDoActions(
		String doActions)
	{
		doActions_.remove(doActions);
	}

	/**
	 * clearDoActions
	 */
	public final void clearDoActions()
	{
		doActions_.clear();
	}

	/**
	 * getExitActions
	 */
	public final String[] getExitActions()
	{
		String[] result	= new String[exitActions_.size()];
		return (String[])exitActions_.toArray(result);
	}

	/**
	 * setExitActions
	 */
	public final void setExitActions(
		String[] exitActions)
	{
		exitActions_.clear();
		exitActions_.addAll(Arrays.asList(exitActions));
	}

	/**
	 * setExitActions
	 */
	public final void setExitActions(
		String exitActions)
	{
		exitActions_.clear();
		exitActions_.add(exitActions);
	}

	/**
	 * addExitActions
	 */
	public final void addExitActions(
		String exitActions)
	{
		exitActions_.add(exitActions);
	}

	/**
	 * getExitActionsCount
	 */
	public final int getExitActionsCount()
	{
		return exitActions_.size();
	}

	/**
	 * getExitActions
	 */
	public final String getExitActions(
		int i)
	{
		return (String)exitActions_.get(i);
	}

	/**
	 * setExitActions
	 */
	public final void setExitActions(
		int i,
		String exitActions)
	{
		exitActions_.set(i, exitActions);
	}

	/**
	 * removeExitActions
	 */
	public final void removeExitActions(
		int i)
	{
		exitActions_.remove(i);
	}

	/**
	 * removeExitActions
	 */
	public final void removeExitActions(
		String exitActions)
	{
		exitActions_.remove(exitActions);
	}

	/**
	 * clearExitActions
	 */
	public final void clearExitActions()
	{
		exitActions_.clear();
	}

	/**
	 * getPoint
	 */
	public final XPoint getPoint()
	{
		return point_;
	}

	/**
	 * setPoint
	 */
	public final void setPoint(
		XPoint point)
	{
		// Storing the child and setting its parent to this state keeps the two-way link that
		// getParentRNode relies on; passing null clears the field but leaves the old child's
		// parent as it was.
		point_	= point;
		if (point != null) {
			point.setParentRNode(this);
		}
	}

	/**
	 * getSize
	 */
	public final XSize getSize()
	{
		return size_;
	}

	/**
	 * setSize
	 */
	public final void setSize(
		XSize size)
	{
		// Same back-link rule as setPoint, applied to the size child.
		size_	= size;
		if (size != null) {
			size.setParentRNode(this);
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
		// All four attributes are always written, even for empty lists, followed by the point and
		// size children and the closing tag; only the id goes through escapeAttrQuot, while the
		// lists are rendered by URelaxer.getString.
		buffer.append("<state");
		//{id}
		buffer.append(" id=\"");
		buffer.append(URelaxer.escapeAttrQuot(getId()));
		buffer.append("\"");
		//{entryActions}
		buffer.append(" entryActions=\"");
		buffer.append(URelaxer.getString(getEntryActions()));
		buffer.append("\"");
		//{doActions}
		buffer.append(" doActions=\"");
		buffer.append(URelaxer.getString(getDoActions()));
		buffer.append("\"");
		//{exitActions}
		buffer.append(" exitActions=\"");
		buffer.append(URelaxer.getString(getExitActions()));
		buffer.append("\"");
		buffer.append(">");
		//{point}
		point_.makeTextElement(buffer);
		//{size}
		size_.makeTextElement(buffer);
		buffer.append("</state>");
	}

	/**
	 * makeTextElement
	 */
	public void makeTextElement(
		PrintWriter buffer)
	{
		// Mirrors the StringBuffer version line for line; a change to one must be made in the
		// other or the two outputs will differ.
		buffer.print("<state");
		//{id}
		buffer.print(" id=\"");
		buffer.print(URelaxer.escapeAttrQuot(getId()));
		buffer.print("\"");
		//{entryActions}
		buffer.print(" entryActions=\"");
		buffer.print(URelaxer.getString(getEntryActions()));
		buffer.print("\"");
		//{doActions}
		buffer.print(" doActions=\"");
		buffer.print(URelaxer.getString(getDoActions()));
		buffer.print("\"");
		//{exitActions}
		buffer.print(" exitActions=\"");
		buffer.print(URelaxer.getString(getExitActions()));
		buffer.print("\"");
		buffer.print(">");
		//{point}
		point_.makeTextElement(buffer);
		//{size}
		size_.makeTextElement(buffer);
		buffer.print("</state>");
	}

	/**
	 * getIdAsString
	 */
	public String getIdAsString()
	{
		return URelaxer.getString(getId());
	}

	/**
	 * getEntryActionsAsString
	 */
	public String getEntryActionsAsString()
	{
		return URelaxer.getString(getEntryActions());
	}

	/**
	 * getDoActionsAsString
	 */
	public String getDoActionsAsString()
	{
		return URelaxer.getString(getDoActions());
	}

	/**
	 * getExitActionsAsString
	 */
	public String getExitActionsAsString()
	{
		return URelaxer.getString(getExitActions());
	}

	/**
	 * setIdByString
	 */
	public void setIdByString(
		String value)
	{
		setId(value);
	}

	/**
	 * setEntryActionsByString
	 */
	public void setEntryActionsByString(
		String value)
	{
		// The converted value replaces the whole entry-action list instead of appending to it.
		setEntryActions(URelaxer.getString(value));
	}

	/**
	 * setDoActionsByString
	 */
	public void setDoActionsByString(
		String value)
	{
		setDoActions(URelaxer.getString(value));
	}

	/**
	 * setExitActionsByString
	 */
	public void setExitActionsByString(
		String value)
	{
		setExitActions(URelaxer.getString(value));
	}

	/**
	 * toString
	 */
	public String toString()
	{
		// Any exception while building the text falls back to Object's default string, so
		// rendering failures do not escape toString.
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
		// Lists point then size; null fields are still added, so the array always has exactly two
		// slots.
		List vector			= new ArrayList();

		vector.add(point_);
		vector.add(size_);

		IRNode[] result		= new IRNode[vector.size()];

		return (IRNode[])vector.toArray(result);
	}

	/**
	 * isMatch
	 */
	public static boolean isMatch(
		Element e)
	{
		// The tag name is checked first, before any children are examined.
		if (!URelaxer.isTargetElement(e, "state")) {
			return false;
		}
		// A local stack over the element's children, so checking never changes a caller's stack.
		RStack rstack			= new RStack(e);

		// The point test must succeed and consume before the size test runs, so a size that
		// appears before the point fails to match.
		if (!XPoint.isMatchHungry(rstack)) {
			return false;
		}

		if (!XSize.isMatchHungry(rstack)) {
			return false;
		}

		// Leftover children after point and size reject the element.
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
		// peekElement leaves the stack unchanged, so this test consumes nothing; null means no
		// element is left.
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

		// Pops only on a match, so after a failure the caller's stack is still positioned for
		// testing the next candidate type.
		if (isMatch(e)) {
			rstack.popElement();
			return true;
		}

		return false;
	}

}
