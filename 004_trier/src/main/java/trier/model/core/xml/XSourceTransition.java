/*
 * Maps a SourceTransition XML element with a single id attribute to and from a Java object. Every
 * parsing entry point (file, URI, URL, stream, InputSource, reader) has UJAXP build a Document,
 * takes its root element and reads the id in init. The RStack entry point instead pops the stack's
 * next element. Output goes either into a DOM tree via makeElement or to text via the
 * makeTextElement overloads, which write an empty open/close tag pair. The static isMatch methods
 * let a caller test an element's shape before building from it, and parentRNode_ places the object
 * in a tree of IRNode objects.
 */
package trier.model.core.xml;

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

public class XSourceTransition
	implements Serializable , Cloneable , IRNode
{
	
	/**
	 * Starts as an empty string from the no-argument constructor, but init stores whatever
	 * URelaxer returns for the attribute, and setId accepts null.
	 */
	private String				id_;
	
	// constructor
	public XSourceTransition()
	{
		id_ = "";
	}
	
	public XSourceTransition(XSourceTransition aXSourceTransition)
	{
		setup(aXSourceTransition);
	}
	
	public XSourceTransition(RStack aRStack)
	{
		setup(aRStack);
	}
	
	public XSourceTransition(Document aDocument)
	{
		// Only the root element is read, so the document must have SourceTransition as its root
		// for the id to be found.
		Element aElement = aDocument.getDocumentElement();
		setup(aElement);
	}
	
	public XSourceTransition(Element aElement)
	{
		setup(aElement);
	}
	
	public XSourceTransition(File aFile)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aFile);
	}
	
	public XSourceTransition(String aUri)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aUri);
	}
	
	public XSourceTransition(URL aUrl)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aUrl);
	}
	
	public XSourceTransition(InputStream aStream)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aStream);
	}
	
	public XSourceTransition(InputSource aInputSource)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aInputSource);
	}
	
    public XSourceTransition(Reader aReader)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(aReader);
    }

	public void setup(XSourceTransition aXSourceTransition)
	{
		// deep copy
		setId(aXSourceTransition.getId());
	}
	public void setup(Document aDocument)
	{
    	Element aElement = aDocument.getDocumentElement();
    	setup(aElement);
	}
	
	public void setup(Element aElement)
	{
    	init(aElement);
	}

	public void setup(RStack aRStack)
	{
		// Consumes the element, so a caller walking siblings through the RStack moves past it;
		// isMatch(RStack) can check the element first without consuming it.
		Element aElement = aRStack.popElement();
		init(aElement);
	}

    private void init(Element aElement)
	{
		// initialize model object with element.
		TrierCoreFactory.getFactory();
		new RStack(aElement);
		// Attribute Property : id
		id_ = URelaxer.getAttributePropertyAsString(aElement,"id");
	}

	public Object clone()
	{
    	ITrierCoreFactory aITrierCoreFactory = TrierCoreFactory.getFactory();
    	// Returns what the current factory's createXSourceTransition builds from this instance
    	// instead of using Object.clone, so that factory decides the copy's type and contents.
    	return aITrierCoreFactory.createXSourceTransition(this);
	}
	
	public void makeElement(Node aNode)
	{
    	Document aDocument;
    	// A Document's getOwnerDocument returns null, so a Document must be used directly to
    	// create the element, while any other node supplies its owner.
    	if (aNode instanceof Document) {
    		aDocument = (Document)aNode;
    	}
    	else {
    		aDocument = aNode.getOwnerDocument();
    	}
    	Element aElement = aDocument.createElement("SourceTransition");
		// Attribute Property : id
		URelaxer.setAttributePropertyByString(aElement,"id",id_);
    	// The element becomes aNode's last child; on a fresh Document it becomes the root, so a
    	// second call on the same Document would try to add a second root.
    	aNode.appendChild(aElement);
	}

	public void setup(File aFile)
		throws IOException , SAXException , ParserConfigurationException
	{
		// A file goes through the URL overload, so file and URL input are parsed the same way.
		setup(aFile.toURL());
	}
	
	public void setup(String aUri)
		throws IOException , SAXException , ParserConfigurationException
	{
		Document aDocument = UJAXP.getDocument(aUri, 0);
		setup(aDocument);
	}
	
	public void setup(URL aUrl)
		throws IOException , SAXException , ParserConfigurationException
	{
		Document aDocument = UJAXP.getDocument(aUrl, 0);
		setup(aDocument);
	}
	
	public void setup(InputStream aStream)
		throws IOException , SAXException , ParserConfigurationException
	{
		Document aDocument = UJAXP.getDocument(aStream, 0);
		setup(aDocument);
	}
	
	public void setup(InputSource aInputSource)
		throws IOException , SAXException , ParserConfigurationException
	{
		Document aDocument = UJAXP.getDocument(aInputSource, 0);
		setup(aDocument);
	}
	
    public void setup(Reader aReader)
      throws IOException, SAXException, ParserConfigurationException
    {
        Document aDocument = UJAXP.getDocument(aReader, 0);
        setup(aDocument);
    }

	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document aDocument = UJAXP.makeDocument();
		makeElement(aDocument);
		return aDocument;
	}
	
	public final String getId()
	{
		return id_;
	}
	public final void setId(String aId)
	{
		id_ = aId;
	}
	
	public String makeTextDocument()
	{
		StringBuffer aStringBuffer = new StringBuffer();
		makeTextElement(aStringBuffer);
		return new String(aStringBuffer);
	}

	public void makeTextElement(StringBuffer aStringBuffer)
	{
		aStringBuffer.append("<SourceTransition");
		// Attribute Property : id
		if (id_ != null) {
			aStringBuffer.append(" id=\"");
			aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			aStringBuffer.append("\"");
		}
		aStringBuffer.append(">");
		aStringBuffer.append("</SourceTransition>");
	}
	
	public void makeTextElement(Writer aWriter)
		throws IOException
	{
		aWriter.write("<SourceTransition");
		// Attribute Property : id
		if (id_ != null) {
			aWriter.write(" id=\"");
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			aWriter.write("\"");
		}
		aWriter.write(">");
		aWriter.write("</SourceTransition>");
	}
	
	public void makeTextElement(PrintWriter aWriter)
	{
		aWriter.print("<SourceTransition");
		// Attribute Property : id
		if (id_ != null) {
			aWriter.print(" id=\"");
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			aWriter.print("\"");
		}
		aWriter.print(">");
		aWriter.print("</SourceTransition>");
	}
	
	/**
	 * Left empty because makeTextElement writes the id attribute itself.
	 */
	public void makeTextAttribute(StringBuffer aStringBuffer)
	{
	}
	
	public void makeTextAttribute(Writer aWriter)
		throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter aWriter)
	{
	}
	
	public String getIdAsString()
	{
		return URelaxer.getString(getId());
	}
	
	public void setIdByString(String aString)
	{
		setId(aString);
	}
	
    public String toString()
    {
        // An Exception raised while building the text is swallowed, and Object's identity string
        // is returned instead.
        try {
            return makeTextDocument();
        }
        catch (Exception e) {
        }
        return super.toString();
    }

	private IRNode parentRNode_;
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	public final void rSetParentRNode(IRNode aIRNode)
	{
		parentRNode_ = aIRNode;
	}

	public IRNode[] rGetRNodes()
	{
		// Nothing is added to the list, so the result is always a zero-length array: this element
		// reports no child nodes.
		List classNodes = new ArrayList();
		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[]) classNodes.toArray(nodes);
	}
	
	public static boolean isMatch(Element aElement)
	{
		if (!URelaxer.isTargetElement(aElement,"SourceTransition")) {
			return false;
		}
		// The checks run on a new RStack over the element, not on the caller's stack.
		RStack aRStack = new RStack(aElement);
		if (!URelaxer.hasAttributeHungry(aRStack,"id")) {
			return false;
		}
		if (!aRStack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	public static boolean isMatch(RStack aRStack)
	{
		// Only peeks, so the stack is unchanged whatever the outcome; an empty stack gives false.
		Element aElement = aRStack.peekElement();
		if (aElement == null) {
			return false;
		}
		return isMatch(aElement);
	}

	public static boolean isMatchHungry(RStack aRStack)
	{
		Element aElement = aRStack.peekElement();
		if (aElement == null) {
			return false;
		}
		if (isMatch(aElement)) {
			// Popping only on a match advances the stack past this element, while a mismatch
			// leaves it in place for another candidate type.
			aRStack.popElement();
			return true;
		}
		return false;
	}
}
