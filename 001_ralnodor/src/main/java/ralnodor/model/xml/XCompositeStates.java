/*
 * Holds an ordered list of XCompositeState children parsed from a compositeStates element and
 * writes them back as DOM or text. Any input is turned into a Document, and its root element
 * reaches init. init then asks the factory for a composite state for as long as the next element
 * on an RStack matches one. The list keeps document order and may be empty. The whole-array,
 * single and add setters give each non-null child this object as its parent. Serialization walks
 * the list in index order, and isMatch checks the same zero-or-more shape without building
 * objects.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * XCompositeStates
 *
 */
public class XCompositeStates
	implements java.io.Serializable, IRNode
{
	/**
	 * Raw list of XCompositeState entries in document order, cast on each read. It can also hold
	 * null when null is passed to setCompositeState or addCompositeState.
	 */
	private List compositeState_ = new ArrayList();
	private IRNode parentRNode_;

	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates()
	{
		super();
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		RStack stack
		)
	{
		super();

		setup(stack);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		Document document
		)
	{
		super();

		setup(document.getDocumentElement());
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		Element element
		)
	{
		super();

		setup(element);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		File file
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		super();

		setup(file);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		String name
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		super();

		setup(name);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		URL url
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		super();

		setup(url);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		InputStream input
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		super();

		setup(input);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		InputSource input
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		super();

		setup(input);
	}
	/**
	 * XCompositeStates
	 *
	 */
	public XCompositeStates(
		Reader reader
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		super();

		setup(reader);
	}

	/**
	 * setup
	 *
	 */
	public void setup(
		Document document
		)
	{
		setup(document.getDocumentElement());
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		Element element
		)
	{
		init(element);
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		RStack stack
		)
	{
		// Pops the element so the caller's stack moves past this child.
		setup(stack.popElement());
	}

	/**
	 * init
	 *
	 */
	private void init(
		Element element
		)
	{
		IStateDiagramFactory factory = StateDiagramFactory.getFactory();
		RStack stack = new RStack(element);
		// Clearing first makes setup replace rather than append, so calling setup twice keeps only
		// the second input's states.
		compositeState_.clear();
		// Stops at the first element that is not a compositeState or when the stack runs out. The
		// loop relies on each factory call taking the matched element off the stack; otherwise it
		// would keep matching the same element. Trailing elements that do not match are left
		// unread here, whereas isMatch rejects them.
		while(!stack.isEmptyElement() &&
			XCompositeState.isMatch(stack))
		{
			addCompositeState(factory.createXCompositeState(stack));
		}
	}
	/**
	 * makeElement
	 *
	 */
	public void makeElement(
		Node parent
		)
	{
		Document document;
		if(parent instanceof Document)
		{
			document = (Document )parent;
		}
		else
		{
			document = parent.getOwnerDocument();
		}

		Element element = document.createElement("compositeStates");

		// Each child appends itself to the new element in index order. An empty list still yields
		// an empty compositeStates element.
		for(int pos = 0, size = compositeState_.size();
			pos < size; ++pos)
		{
			XCompositeState value = (XCompositeState )compositeState_.get(pos);
			value.makeElement(element);
		}

		parent.appendChild(element);
	}

	/**
	 * setup
	 *
	 */
	public void setup(
		File file
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		String name
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(name, 0));
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		URL url
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		InputStream input
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(input, 0));
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		InputSource input
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(input, 0));
	}
	/**
	 * setup
	 *
	 */
	public void setup(
		Reader reader
		)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * makeDocument
	 *
	 */
	public Document makeDocument(

		)
			throws
				javax.xml.parsers.ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);

		return document;
	}

	/**
	 * getCompositeState
	 * s
	 */
	public final XCompositeState[] getCompositeState(

		)
	{
		XCompositeState[] array = new XCompositeState[compositeState_.size()];
		// toArray fills this exactly sized new array, so the caller gets a fresh array in list
		// order. Replacing its slots does not change the list, though the XCompositeState objects
		// themselves are shared.
		return (XCompositeState[] )compositeState_.toArray(array);
	}
	/**
	 * setCompositeState
	 * s
	 */
	public final void setCompositeState(
		XCompositeState[] compositeState
		)
	{
		// Copies the array's references into the list, replacing the old contents; later changes
		// to the array's slots do not reach the list. Each element then gets this object as its
		// parent.
		compositeState_.clear();
		compositeState_.addAll(Arrays.asList(compositeState));
		for(int pos = 0, size = compositeState.length;
			pos < size; ++pos)
		{
			compositeState[pos].setParentRNode(this);
		}
	}
	/**
	 * setCompositeState
	 * -
	 */
	public final void setCompositeState(
		XCompositeState compositeState
		)
	{
		// Reduces the list to exactly one entry. A null argument still leaves one null entry but
		// links no parent.
		compositeState_.clear();
		compositeState_.add(compositeState);
		if(compositeState != null)
		{
			compositeState.setParentRNode(this);
		}
	}
	/**
	 * addCompositeState
	 * -
	 */
	public final void addCompositeState(
		XCompositeState compositeState
		)
	{
		// Appends at the end, which keeps document order when called from init.
		compositeState_.add(compositeState);
		if(compositeState != null)
		{
			compositeState.setParentRNode(this);
		}
	}
	/**
	 * getCompositeStateCount
	 * -
	 */
	public final int getCompositeStateCount(

		)
	{
		return compositeState_.size();
	}
	/**
	 * getCompositeState
	 * -
	 */
	public final XCompositeState getCompositeState(
		int pos
		)
	{
		return (XCompositeState )compositeState_.get(pos);
	}
	/**
	 * setCompositeState
	 * -
	 */
	public final void setCompositeState(
		int pos,
		XCompositeState compositeState
		)
	{
		// Replaces the entry in place. An index outside 0 to size minus 1 makes the ArrayList
		// throw IndexOutOfBoundsException. This method does not set the parent link.
		compositeState_.set(pos, compositeState);
	}
	/**
	 * removeCompositeState
	 * -
	 */
	public final void removeCompositeState(
		int pos
		)
	{
		// The index form shifts later entries down by one: for [a, b, c], removeCompositeState(0)
		// leaves [b, c].
		compositeState_.remove(pos);
	}
	/**
	 * removeCompositeState
	 * -
	 */
	public final void removeCompositeState(
		XCompositeState compositeState
		)
	{
		// The object form removes only the first matching entry. XCompositeState does not override
		// equals, so only the same instance matches, and an absent one leaves the list unchanged.
		compositeState_.remove(compositeState);
	}
	/**
	 * clearCompositeState
	 * -
	 */
	public final void clearCompositeState(

		)
	{
		compositeState_.clear();
	}

	/**
	 * makeTextDocument
	 *
	 */
	public String makeTextDocument(
		)
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * makeTextElement
	 *
	 */
	public void makeTextElement(
		StringBuffer buffer
		)
	{
		buffer.append("<compositeStates");

		buffer.append(">");

		// Two children a and b give <compositeStates>, then a's text, then b's text, then
		// </compositeStates>. With no children the result is just the opening and closing tags.
		for(int pos = 0, size = compositeState_.size();
			pos < size; ++pos)
		{
			XCompositeState value = (XCompositeState )compositeState_.get(pos);
			value.makeTextElement(buffer);
		}

		buffer.append("</compositeStates>");
	}

	/**
	 * makeTextElement
	 *
	 */
	public void makeTextElement(
		PrintWriter buffer
		)
	{
		buffer.print("<compositeStates");

		buffer.print(">");

		for(int pos = 0, size = compositeState_.size();
			pos < size; ++pos)
		{
			XCompositeState value = (XCompositeState )compositeState_.get(pos);
			value.makeTextElement(buffer);
		}

		buffer.print("</compositeStates>");
	}

	/**
	 * toString
	 *
	 */
	public String toString(
		)
	{
		try
		{
			// Any exception while rendering returns Object's identity string instead.
			return makeTextDocument();
		}
		catch(Exception exception)
		{
			return super.toString();
		}
	}

	/**
	 * getParentRNode
	 *
	 */
	public final IRNode getParentRNode(

		)
	{
		return parentRNode_;
	}
	/**
	 * setParentRNode
	 *
	 */
	public final void setParentRNode(
		IRNode parentRNode
		)
	{
		parentRNode_ = parentRNode;
	}

	/**
	 * getRNodes
	 *
	 */
	public IRNode[] getRNodes()
	{
		List classNodes = new ArrayList();

		// Returns the children in list order, mirroring the serialized order; an empty list gives
		// a zero-length array.
		classNodes.addAll(compositeState_);

		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[] )classNodes.toArray(nodes);
	}

	/**
	 * isMatch
	 *
	 */
	public static boolean isMatch(
		Element element
		)
	{
		if(!URelaxer.isTargetElement(element, "compositeStates"))
		{
			return false;
		}
		RStack stack = new RStack(element);

		// This loop has an empty body and consumes the leading compositeState children. It ends at
		// the first child that fails to match or when nothing is left. A leftover element then
		// makes the match false: compositeState, compositeState, event stops with event left over
		// and returns false, while no children at all returns true.
		while(!stack.isEmptyElement() &&
			XCompositeState.isMatchHungry(stack));

		if(!stack.isEmptyElement())
		{
			return false;
		}
		return true;
	}
	/**
	 * isMatch
	 *
	 */
	public static boolean isMatch(
		RStack stack
		)
	{
		// Peeks only, so the caller's stack is unchanged; an empty stack gives false.
		Element element = stack.peekElement();
		if(element == null)
		{
			return false;
		}
		return isMatch(element);
	}
	/**
	 * isMatchHungry
	 *
	 */
	public static boolean isMatchHungry(
		RStack stack
		)
	{
		Element element = stack.peekElement();
		if(element == null)
		{
			return false;
		}
		if(isMatch(element))
		{
			// Pops only on success, leaving the stack untouched when the test fails.
			stack.popElement();
			return true;
		}
		else
		{
			return false;
		}
	}
}
