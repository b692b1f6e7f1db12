/*
 * Maps a compositeState XML element to an object holding a name attribute, one XState and one
 * XStateMachine, and writes it back out either as DOM or as text. Input from a file, URL, stream,
 * reader or string is parsed into a Document by UJAXP and narrowed to its root element. That
 * element goes to init, which reads the name and has the factory build both children from one
 * shared RStack. Each child gets this object as its parent node, so the tree can be walked up with
 * getParentRNode and down with getRNodes. The static isMatch methods test an element against the
 * same shape without building anything.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * XCompositeState
 *
 */
public class XCompositeState
	implements java.io.Serializable, IRNode
{
	/**
	 * Holds the name attribute; stays null after the no-argument constructor until init or setName
	 * assigns it.
	 */
	private String name_;
	/**
	 * The two children are assigned by init through the factory. Both serialization paths call
	 * them without a null check, so both must be set before writing.
	 */
	private XState state_;
	private XStateMachine stateMachine_;
	/**
	 * Back-link assigned only through setParentRNode, which the enclosing node's setter calls;
	 * nothing in this class sets it on its own.
	 */
	private IRNode parentRNode_;

	/**
	 * XCompositeState
	 *
	 */
	public XCompositeState()
	{
		// Leaves every field null; callers fill it through the setters before calling makeElement
		// or makeTextElement.
		super();
	}
	/**
	 * XCompositeState
	 *
	 */
	public XCompositeState(
		RStack stack
		)
	{
		super();

		// Takes the next element off the caller's stack, so the caller's parse continues with the
		// element that follows.
		setup(stack);
	}
	/**
	 * XCompositeState
	 *
	 */
	public XCompositeState(
		Document document
		)
	{
		super();

		setup(document.getDocumentElement());
	}
	/**
	 * XCompositeState
	 *
	 */
	public XCompositeState(
		Element element
		)
	{
		super();

		setup(element);
	}
	/**
	 * XCompositeState
	 *
	 */
	public XCompositeState(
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
	 * XCompositeState
	 *
	 */
	public XCompositeState(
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
	 * XCompositeState
	 *
	 */
	public XCompositeState(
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
	 * XCompositeState
	 *
	 */
	public XCompositeState(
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
	 * XCompositeState
	 *
	 */
	public XCompositeState(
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
	 * XCompositeState
	 *
	 */
	public XCompositeState(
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
		// Pops rather than peeks: removing the element from the caller's stack is how an enclosing
		// parser moves past this child.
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
		// One RStack over the element is shared by both factory calls, so createXStateMachine sees
		// only what createXState left behind. This state-then-stateMachine order is the same order
		// isMatch checks.
		IStateDiagramFactory factory = StateDiagramFactory.getFactory();
		RStack stack = new RStack(element);
		name_ = URelaxer.getAttributePropertyAsString(element, "name");
		setState(factory.createXState(stack));
		setStateMachine(factory.createXStateMachine(stack));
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
		// In DOM a Document's getOwnerDocument returns null, so when the parent is itself the
		// Document it is used directly to create the element.
		if(parent instanceof Document)
		{
			document = (Document )parent;
		}
		else
		{
			document = parent.getOwnerDocument();
		}

		Element element = document.createElement("compositeState");

		URelaxer.setAttributePropertyByString(element, "name", name_);
		// The children append themselves to the new element before it is attached, so the output
		// is the name attribute, then the state, then the state machine.
		state_.makeElement(element);
		stateMachine_.makeElement(element);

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
		// Converts the file to a URL and parses through the URL overload.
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
		// The element is appended to an empty Document and so becomes its root.
		Document document = UJAXP.makeDocument();
		makeElement(document);

		return document;
	}

	/**
	 * getName
	 *
	 */
	public final String getName(

		)
	{
		return name_;
	}
	/**
	 * setName
	 *
	 */
	public final void setName(
		String name
		)
	{
		name_ = name;
	}
	/**
	 * getState
	 *
	 */
	public final XState getState(

		)
	{
		return state_;
	}
	/**
	 * setState
	 *
	 */
	public final void setState(
		XState state
		)
	{
		state_ = state;
		// A null state is stored but not linked, so a child can be cleared this way.
		if(state != null)
		{
			state.setParentRNode(this);
		}
	}
	/**
	 * getStateMachine
	 *
	 */
	public final XStateMachine getStateMachine(

		)
	{
		return stateMachine_;
	}
	/**
	 * setStateMachine
	 *
	 */
	public final void setStateMachine(
		XStateMachine stateMachine
		)
	{
		stateMachine_ = stateMachine;
		if(stateMachine != null)
		{
			stateMachine.setParentRNode(this);
		}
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
		buffer.append("<compositeState");

		buffer.append(" name=\"");
		buffer.append(URelaxer.escapeAttrQuot(getName()));
		buffer.append("\"");

		buffer.append(">");

		// For name "a" the text starts <compositeState name="a">, then holds the state's text and
		// the state machine's text, and ends with </compositeState>. The name passes through
		// URelaxer.escapeAttrQuot before it is placed inside the double quotes.
		state_.makeTextElement(buffer);

		stateMachine_.makeTextElement(buffer);

		buffer.append("</compositeState>");
	}

	/**
	 * makeTextElement
	 *
	 */
	public void makeTextElement(
		PrintWriter buffer
		)
	{
		// Produces the same text as the StringBuffer version but writes it straight to the writer.
		buffer.print("<compositeState");

		buffer.print(" name=\"");
		buffer.print(URelaxer.escapeAttrQuot(getName()));
		buffer.print("\"");

		buffer.print(">");

		state_.makeTextElement(buffer);

		stateMachine_.makeTextElement(buffer);

		buffer.print("</compositeState>");
	}

	/**
	 * getNameAsString
	 *
	 */
	public String getNameAsString(
		)
	{
		return URelaxer.getString(getName());
	}
	/**
	 * setNameByString
	 *
	 */
	public void setNameByString(
		String name
		)
	{
		setName(name);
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
			// Any exception while rendering, such as from a child that was never set, returns
			// Object's identity string instead of propagating.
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

		// Always holds two entries, state first and then stateMachine; a child that is not set
		// shows up as null.
		classNodes.add(state_);
		classNodes.add(stateMachine_);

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
		// Matches only a compositeState element whose children are one state followed by one state
		// machine. Each isMatchHungry call removes its element on success, and anything still left
		// afterwards rejects the match. For example, children state, stateMachine, event leave
		// event on the stack and return false.
		if(!URelaxer.isTargetElement(element, "compositeState"))
		{
			return false;
		}
		RStack stack = new RStack(element);

		if(!XState.isMatchHungry(stack))
		{
			return false;
		}
		if(!XStateMachine.isMatchHungry(stack))
		{
			return false;
		}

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
		// Peeks without popping, so the caller's stack is unchanged whatever the result; an empty
		// stack gives false.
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
			// The element is popped only on success; a failed test leaves the stack as it was, so
			// the caller can try another alternative.
			stack.popElement();
			return true;
		}
		else
		{
			return false;
		}
	}
}
