/*
 * Maps a StereoType XML element with the attributes id, name and typedStereoType to and from a
 * Java object. Parsing entry points (file, URI, URL, stream, InputSource, reader) produce a DOM
 * Document through UJAXP, and its root element is read by init; the RStack path pops the stack's
 * next element instead. makeElement writes the fields back as a DOM element, and the
 * makeTextElement overloads write them as text to a buffer, writer or print writer. Null fields
 * are skipped by every writer except makeElement, which passes id on without a check. The static
 * isMatch methods test an element before it is consumed, and parentRNode_ places the object in a
 * tree of IRNode objects.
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

import trier.model.core.serialize.xml.IXModelElement;

public class XStereoType
	implements Serializable , Cloneable , IXModelElement , IRNode
{
	
	/**
	 * Written by makeElement without a null check, so it is the one attribute that element always
	 * receives.
	 */
	private String				id_;
	/**
	 * May stay null: the no-argument constructor never sets it, and both output paths then leave
	 * the name attribute out.
	 */
	private String				name_;
	/**
	 * Handled like name_: null unless set or read from an element, and omitted from output while
	 * null.
	 */
	private String				typedStereoType_;
	
	// constructor
	public XStereoType()
	{
		// Only id gets a starting value, so a new instance serializes as an element with an empty
		// id and no other attributes.
		id_ = "";
	}
	
	public XStereoType(XStereoType aXStereoType)
	{
		setup(aXStereoType);
	}
	
	public XStereoType(RStack aRStack)
	{
		setup(aRStack);
	}
	
	public XStereoType(Document aDocument)
	{
		// Reads only the document's root element, so StereoType must be the root for its
		// attributes to be found.
		Element aElement = aDocument.getDocumentElement();
		setup(aElement);
	}
	
	public XStereoType(Element aElement)
	{
		setup(aElement);
	}
	
	public XStereoType(File aFile)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aFile);
	}
	
	public XStereoType(String aUri)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aUri);
	}
	
	public XStereoType(URL aUrl)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aUrl);
	}
	
	public XStereoType(InputStream aStream)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aStream);
	}
	
	public XStereoType(InputSource aInputSource)
			throws IOException , SAXException , ParserConfigurationException
	{
		setup(aInputSource);
	}
	
    public XStereoType(Reader aReader)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(aReader);
    }

	public void setup(XStereoType aXStereoType)
	{
		// deep copy
		setId(aXStereoType.getId());
		// String fields are immutable, so copying the references leaves the two objects
		// independent.
		setName(aXStereoType.getName());
		setTypedStereoType(aXStereoType.getTypedStereoType());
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
		// Pops the element off the caller's stack, so later reads from that stack start at the
		// following element.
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
		// Attribute Property : name
		name_ = URelaxer.getAttributePropertyAsString(aElement,"name");
		// Attribute Property : typedStereoType
		typedStereoType_ = URelaxer.getAttributePropertyAsString(aElement,"typedStereoType");
	}

	public Object clone()
	{
    	ITrierCoreFactory aITrierCoreFactory = TrierCoreFactory.getFactory();
    	// Delegates to the current factory's createXStereoType with this instance, so that factory
    	// decides the clone's concrete type.
    	return aITrierCoreFactory.createXStereoType(this);
	}
	
	public void makeElement(Node aNode)
	{
    	Document aDocument;
    	// A Document has no owner document under DOM, so it must create the element itself; any
    	// other node lends its owner.
    	if (aNode instanceof Document) {
    		aDocument = (Document)aNode;
    	}
    	else {
    		aDocument = aNode.getOwnerDocument();
    	}
    	// Attributes are set on the element before it is attached to aNode.
    	Element aElement = aDocument.createElement("StereoType");
		// Attribute Property : id
		URelaxer.setAttributePropertyByString(aElement,"id",id_);
		// Attribute Property : name
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(aElement,"name",name_);
		}
		// Attribute Property : typedStereoType
		if (typedStereoType_ != null) {
			URelaxer.setAttributePropertyByString(aElement,"typedStereoType",typedStereoType_);
		}
    	// Appends as the last child; on an empty Document the element becomes the root, and a
    	// second call on the same Document would try to add another root.
    	aNode.appendChild(aElement);
	}

	public void setup(File aFile)
		throws IOException , SAXException , ParserConfigurationException
	{
		// Routes file input through the URL overload so both are parsed the same way.
		setup(aFile.toURL());
	}
	
	public void setup(String aUri)
		throws IOException , SAXException , ParserConfigurationException
	{
		// The string is handed to UJAXP as a URI, not as XML text; XML held in a string needs the
		// Reader overload, for example with a StringReader.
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
		// Builds an empty document and lets makeElement attach the StereoType element as its root.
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
	
	public final String getName()
	{
		return name_;
	}
	public final void setName(String aName)
	{
		name_ = aName;
	}
	
	public final String getTypedStereoType()
	{
		return typedStereoType_;
	}
	public final void setTypedStereoType(String aTypedStereoType)
	{
		typedStereoType_ = aTypedStereoType;
	}
	
	public String makeTextDocument()
	{
		StringBuffer aStringBuffer = new StringBuffer();
		makeTextElement(aStringBuffer);
		return new String(aStringBuffer);
	}

	public void makeTextElement(StringBuffer aStringBuffer)
	{
		aStringBuffer.append("<StereoType");
		// Attribute Property : id
		if (id_ != null) {
			// Each present value passes through getString and escapeAttrQuot before being placed
			// between double quotes; with id s1, name Entity and typedStereoType null the buffer
			// receives <StereoType id="s1" name="Entity"></StereoType>.
			aStringBuffer.append(" id=\"");
			aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			aStringBuffer.append("\"");
		}
		// Attribute Property : name
		if (name_ != null) {
			aStringBuffer.append(" name=\"");
			aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			aStringBuffer.append("\"");
		}
		// Attribute Property : typedStereoType
		if (typedStereoType_ != null) {
			aStringBuffer.append(" typedStereoType=\"");
			aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
			aStringBuffer.append("\"");
		}
		// No child content is ever written, so the closing tag follows the opening tag directly.
		aStringBuffer.append(">");
		aStringBuffer.append("</StereoType>");
	}
	
	public void makeTextElement(Writer aWriter)
		throws IOException
	{
		// Writes the same text as the StringBuffer overload, but an IOException midway can leave a
		// partial tag in the writer.
		aWriter.write("<StereoType");
		// Attribute Property : id
		if (id_ != null) {
			aWriter.write(" id=\"");
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			aWriter.write("\"");
		}
		// Attribute Property : name
		if (name_ != null) {
			aWriter.write(" name=\"");
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			aWriter.write("\"");
		}
		// Attribute Property : typedStereoType
		if (typedStereoType_ != null) {
			aWriter.write(" typedStereoType=\"");
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
			aWriter.write("\"");
		}
		aWriter.write(">");
		aWriter.write("</StereoType>");
	}
	
	public void makeTextElement(PrintWriter aWriter)
	{
		// PrintWriter does not throw IOException, so write errors here go unreported to the
		// caller.
		aWriter.print("<StereoType");
		// Attribute Property : id
		if (id_ != null) {
			aWriter.print(" id=\"");
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			aWriter.print("\"");
		}
		// Attribute Property : name
		if (name_ != null) {
			aWriter.print(" name=\"");
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			aWriter.print("\"");
		}
		// Attribute Property : typedStereoType
		if (typedStereoType_ != null) {
			aWriter.print(" typedStereoType=\"");
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
			aWriter.print("\"");
		}
		aWriter.print(">");
		aWriter.print("</StereoType>");
	}
	
	/**
	 * All three attributes are written inside makeTextElement, so these overloads have nothing to
	 * add.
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
	
	/**
	 * Returns URelaxer's string form of name_, which is how a null name is turned into text.
	 */
	public String getNameAsString()
	{
		return URelaxer.getString(getName());
	}
	
	public String getTypedStereoTypeAsString()
	{
		return URelaxer.getString(getTypedStereoType());
	}
	
	public void setIdByString(String aString)
	{
		setId(aString);
	}
	
	public void setNameByString(String aString)
	{
		setName(aString);
	}
	
	public void setTypedStereoTypeByString(String aString)
	{
		setTypedStereoType(aString);
	}
	
    public String toString()
    {
        try {
            // Any Exception from building the text is swallowed, and Object's identity string is
            // returned in its place.
            return makeTextDocument();
        }
        catch (Exception e) {
        }
        return super.toString();
    }

	/**
	 * Null until a parent attaches this node through rSetParentRNode.
	 */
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
		// The list is never filled, so the returned array always has length zero.
		List classNodes = new ArrayList();
		IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[]) classNodes.toArray(nodes);
	}
	
	public static boolean isMatch(Element aElement)
	{
		if (!URelaxer.isTargetElement(aElement,"StereoType")) {
			return false;
		}
		// Only the id attribute is probed before the emptiness check, and both run on a new RStack
		// over the element, not on the caller's stack.
		RStack aRStack = new RStack(aElement);
		if (!URelaxer.hasAttributeHungry(aRStack,"id")) {
			return false;
		}
		// Evaluated on the same stack after hasAttributeHungry has run.
		if (!aRStack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	public static boolean isMatch(RStack aRStack)
	{
		// Peeks without consuming; an empty stack yields false.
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
			// Removes the element only after a successful match, so a failed test leaves the stack
			// as it was.
			aRStack.popElement();
			return true;
		}
		return false;
	}
}
