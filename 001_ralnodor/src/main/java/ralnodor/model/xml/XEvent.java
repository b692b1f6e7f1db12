/*
 * Represents an event element that carries three string attributes (id, type and name) and no
 * child nodes, and converts it between DOM, text and object form. Input from a file, URL, stream,
 * reader or string is parsed into a Document, and init reads the three attributes from its root
 * element. makeElement and makeTextElement write them back in id, type, name order. A parent node
 * can be recorded through setParentRNode. The static isMatch methods accept an event element only
 * when the RStack over it reports nothing left.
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
 * XEvent
 *
 */
public class XEvent
	implements java.io.Serializable, IRNode
{
	/**
	 * Attribute values kept in the order they are read and written; each is null after the
	 * no-argument constructor.
	 */
	private String id_;
	private String type_;
	private String name_;
	private IRNode parentRNode_;

	/**
	 * XEvent
	 *
	 */
	public XEvent()
	{
		// Leaves all three attributes and the parent link null until the setters fill them.
		super();
	}
	/**
	 * XEvent
	 *
	 */
	public XEvent(
		RStack stack
		)
	{
		super();

		// Takes the next element off the caller's stack and reads its attributes.
		setup(stack);
	}
	/**
	 * XEvent
	 *
	 */
	public XEvent(
		Document document
		)
	{
		super();

		setup(document.getDocumentElement());
	}
	/**
	 * XEvent
	 *
	 */
	public XEvent(
		Element element
		)
	{
		super();

		setup(element);
	}
	/**
	 * XEvent
	 *
	 */
	public XEvent(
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
	 * XEvent
	 *
	 */
	public XEvent(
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
	 * XEvent
	 *
	 */
	public XEvent(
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
	 * XEvent
	 *
	 */
	public XEvent(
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
	 * XEvent
	 *
	 */
	public XEvent(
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
	 * XEvent
	 *
	 */
	public XEvent(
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
		// Pops the element so the caller's stack moves past this event.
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
		StateDiagramFactory.getFactory();
		new RStack(element);
		// Each attribute is stored as URelaxer returns it, with no check on its content.
		id_ = URelaxer.getAttributePropertyAsString(element, "id");
		type_ = URelaxer.getAttributePropertyAsString(element, "type");
		name_ = URelaxer.getAttributePropertyAsString(element, "name");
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
		// A Document has no owner document in DOM, so when the parent is the Document itself it
		// creates the element directly.
		if(parent instanceof Document)
		{
			document = (Document )parent;
		}
		else
		{
			document = parent.getOwnerDocument();
		}

		Element element = document.createElement("event");

		// Sets the attributes in the same id, type, name order that makeTextElement writes them.
		URelaxer.setAttributePropertyByString(element, "id", id_);
		URelaxer.setAttributePropertyByString(element, "type", type_);
		URelaxer.setAttributePropertyByString(element, "name", name_);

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
		// The event element is appended to an empty Document and becomes its root.
		Document document = UJAXP.makeDocument();
		makeElement(document);

		return document;
	}

	/**
	 * getId
	 *
	 */
	public final String getId(

		)
	{
		return id_;
	}
	/**
	 * setId
	 *
	 */
	public final void setId(
		String id
		)
	{
		id_ = id;
	}
	/**
	 * getType
	 *
	 */
	public final String getType(

		)
	{
		return type_;
	}
	/**
	 * setType
	 *
	 */
	public final void setType(
		String type
		)
	{
		type_ = type;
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
		// For id "7", type "t" and name "go" the output is <event id="7" type="t"
		// name="go"></event>. An explicit end tag is always written, never a self-closing one, and
		// each value passes through escapeAttrQuot before it goes inside the quotes.
		buffer.append("<event");

		buffer.append(" id=\"");
		buffer.append(URelaxer.escapeAttrQuot(getId()));
		buffer.append("\"");

		buffer.append(" type=\"");
		buffer.append(URelaxer.escapeAttrQuot(getType()));
		buffer.append("\"");

		buffer.append(" name=\"");
		buffer.append(URelaxer.escapeAttrQuot(getName()));
		buffer.append("\"");

		buffer.append(">");

		buffer.append("</event>");
	}

	/**
	 * makeTextElement
	 *
	 */
	public void makeTextElement(
		PrintWriter buffer
		)
	{
		// Produces the same text as the StringBuffer version but prints it straight to the writer.
		buffer.print("<event");

		buffer.print(" id=\"");
		buffer.print(URelaxer.escapeAttrQuot(getId()));
		buffer.print("\"");

		buffer.print(" type=\"");
		buffer.print(URelaxer.escapeAttrQuot(getType()));
		buffer.print("\"");

		buffer.print(" name=\"");
		buffer.print(URelaxer.escapeAttrQuot(getName()));
		buffer.print("\"");

		buffer.print(">");

		buffer.print("</event>");
	}

	/**
	 * getIdAsString
	 *
	 */
	public String getIdAsString(
		)
	{
		// Hands the conversion to URelaxer.getString; the stored field is not changed.
		return URelaxer.getString(getId());
	}
	/**
	 * getTypeAsString
	 *
	 */
	public String getTypeAsString(
		)
	{
		return URelaxer.getString(getType());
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
	 * setIdByString
	 *
	 */
	public void setIdByString(
		String id
		)
	{
		// The ByString setters only forward to the plain setters, so the string is stored as
		// given.
		setId(id);
	}
	/**
	 * setTypeByString
	 *
	 */
	public void setTypeByString(
		String type
		)
	{
		setType(type);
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
		// An event has no child nodes, so the list stays empty and a zero-length array is
		// returned.
		List classNodes = new ArrayList();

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
		if(!URelaxer.isTargetElement(element, "event"))
		{
			return false;
		}
		// No child matcher consumes anything from this stack, so the match holds only when the
		// RStack over the element is empty from the start.
		RStack stack = new RStack(element);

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
		// Peeks only; the caller's stack is unchanged and an empty stack gives false.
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
			// Pops only on success, so a failed test leaves the stack for the caller's next
			// alternative.
			stack.popElement();
			return true;
		}
		else
		{
			return false;
		}
	}
}
