package trier.model.core.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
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

/**
 * XML <code>MetaClass</code> component class of the
 * <code>Trier.model.core</code>.
 * <p><code>MetaClass</code> XElement:
 * <blockquote><pre>
 * &lt;XElement name="MetaClass"&gt;
 *   &lt;XAttribute name="count" type="#required" /&gt;
 *   &lt;XAttribute name="JavaClass" type="#required" /&gt;
 * &lt;/XElement&gt;
 * </pre></blockquote>
 */
public class XMetaClass
	implements java.io.Serializable, Cloneable, IRNode
{
	
	//
	// Field variable(s)
	//
	private int							count_;
	private String						javaClass_;

	/** Field variable of parent class reference */
	private IRNode parentRNode_;
	
	/**
	 * The <code>XMetaClass</code> class constructor method.
	 */
	public XMetaClass() { javaClass_ = ""; }
	
	/**
	 * The <code>XMetaClass</code> class copy constructor method.
	 * @param source of the <code>XMetaClass</code> element object
	 */
	public XMetaClass( XMetaClass source )
	{
		setup( source );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a parameter.
	 * @param stack is the element index position of the
	 *   <code>&lt;MetaClass&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( RStack stack )
	{
		setup( stack );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a parameter.
	 * @param doc is the <code>Document</code> object of DOM
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( Document doc )
	{
		setup( doc.getDocumentElement() );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a parameter.
	 * @param element is the DOM element object of
	 * 	<code>&lt;MetaClass&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( Element element )
	{
		setup( element );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a
	 * parameter.
	 * @param file input file of document
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( File file )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( file );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a
	 * parameter.
	 * @param uri universal resource identifier of document
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( String uri )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( uri );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a
	 * parameter.
	 * @param url universal resource locator of input of document
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( URL url )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( url );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a
	 * parameter.
	 * @param in XML input stream
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( InputStream in )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( in );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a
	 * parameter.
	 * @param is XML input source
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( InputSource is )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( is );
	}
	
	/**
	 * The <code>XMetaClass</code> class constructor method with a
	 * parameter.
	 * @param reader XML reader
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XMetaClass( Reader reader )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( reader );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> copy constructor method.
	 * @param source of the <code>XMetaClass</code> element object
	 */
	public void setup( XMetaClass source )
	{
		setCount( source.getCount() );
		setJavaClass( source.getJavaClass() );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param doc is the <code>Document</code> object of DOM.
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( Document doc )
	{
		setup( doc.getDocumentElement() );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param element is the DOM element object of
	 * 	<code>&lt;MetaClass&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( Element element )
	{
		init( element );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param stack is the element index position of the
	 *   <code>&lt;MetaClass&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( RStack stack )
	{
		init( stack.popElement() );
	}
	
	/**
	 * Initialize this object of the <code>XMetaClass</code>.
	 * @param element is the DOM element object of
	 * 	<code>&lt;MetaClass&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	private void init( Element element )
	{
		final ITrierCoreFactory ifactory = TrierCoreFactory.getFactory();
		final RStack stack = new RStack( element );
		// Attribute(s)
		count_  = URelaxer.getAttributePropertyAsInt( element, "count" );
		javaClass_ = URelaxer.getAttributePropertyAsString( element, "JavaClass" );
	}
	
	/**
	 * Clone this object.
	 * @return a cloned object
	 */
	public Object clone()
	{
		final ITrierCoreFactory ifactory = TrierCoreFactory.getFactory();
		return ifactory.createXMetaClass( this );
	}

	/**
	 * Make DOM element object
	 * @param parent node
	 */
	public void makeElement( Node parent )
	{
		final Document doc =
			( parent instanceof Document ) ?
			((Document)parent) :
			parent.getOwnerDocument();
		Element element = doc.createElement( "MetaClass" );
		URelaxer.setAttributePropertyByInt( element, "count", count_ );
		URelaxer.setAttributePropertyByString( element, "JavaClass", javaClass_ );
		parent.appendChild( element );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param file input file of document
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( File file )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( file.toURL() );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param uri universal resource identifier of document
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( String uri )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( UJAXP.getDocument( uri, 0 ) );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param url universal resource locator of input of document
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( URL url )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( UJAXP.getDocument( url, 0 ) );
	}
	
	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param in XML input stream
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( InputStream in )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( UJAXP.getDocument( in, 0 ) );
	}

	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param is XML input source
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( InputSource is )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( UJAXP.getDocument( is, 0 ) );
	}

	/**
	 * Set up the <code>XMetaClass</code> object with a parameter.
	 * @param reader XML reader
	 * @throws IOException if failure to input
	 * @throws SAXException if document tree cannot be generated
	 * @throws ParserConfigurationException if failure to configure parser
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public void setup( Reader reader )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( UJAXP.getDocument( reader, 0 ) );
	}

	/**
	 * Make DOM Document
	 * @return <code>Document</code> object of DOM.
	 * @throws ParserConfigurationException if failure to configure parser
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		final Document doc = UJAXP.makeDocument();
		makeElement( doc );
		return doc;
	}

	//
	// Methods to access field variable(s)
	//

	/**
 	 * The <code>count</code> has set.
	 * @return <code>count</code>
	 */
	public final int getCount() { return count_; }

	/**
	 * Set the <code>count</code>.
	 * @param count
	 */
	public final void setCount( int count ) { count_ = count; }

	/**
 	 * The <code>javaClass</code> has set.
	 * @return <code>javaClass</code>
	 */
	public final String getJavaClass() { return javaClass_; }

	/**
	 * Set the <code>javaClass</code>.
	 * @param javaClass
	 */
	public final void setJavaClass( String javaClass ) { javaClass_ = javaClass; }

	//
	// XML format method(s)
	//

	/**
	 * Make text document of XML
	 * @return XML text document
	 */
	public String makeTextDocument()
	{
		final StringBuffer buffer = new StringBuffer();
		makeTextElement( buffer );
		return new String( buffer );
	}

	/**
	 * Make text element of XML
	 * @param buffer text
	 */
	public void makeTextElement( StringBuffer buffer )
	{
		buffer.append( "<MetaClass" );
		buffer.append( " count=\"" );
		buffer.append( URelaxer.getString( getCount() ) );
		buffer.append( "\"" );
		if ( javaClass_ != null )
		{
			buffer.append( " JavaClass=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getJavaClass() ) ) );
			buffer.append( "\"" );
		}
		buffer.append( ">" );
		buffer.append( "</MetaClass>" );
	}
    
	/**
	 * Make text element of XML
	 * @param buffer text
	 * @throws IOException if failure to output
	 */
	public void makeTextElement( Writer buffer )
		throws IOException
	{
		buffer.write( "<MetaClass" );
		buffer.write( " count=\"" );
		buffer.write( URelaxer.getString( getCount() ) );
		buffer.write( "\"" );
		if ( javaClass_ != null )
		{
			buffer.write( " JavaClass=\"" );
			buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getJavaClass() ) ) );
			buffer.write( "\"" );
		}
		buffer.write( ">" );
		buffer.write( "</MetaClass>" );
	}
    
	/**
	 * Make text element of XML
	 * @param buffer text
	 */
	public void makeTextElement( PrintWriter buffer )
	{
		buffer.print( "<MetaClass" );
		buffer.print( " count=\"" );
		buffer.print( URelaxer.getString( getCount() ) );
		buffer.print( "\"" );
		if ( javaClass_ != null )
		{
			buffer.print( " JavaClass=\"" );
			buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getJavaClass() ) ) );
			buffer.print( "\"" );
		}
		buffer.print( ">" );
		buffer.print( "</MetaClass>" );
	}
    
	/**
	 * Make text attribute of XML
	 * @param buffer text
	 */
	public void makeTextAttribute( StringBuffer buffer ) {}
	    
	/**
	 * Make text attribute of XML
	 * @param buffer text
	 * @throws IOException if failure to output
	 */
	public void makeTextAttribute( Writer buffer )
		throws IOException {}
	    
	/**
	 * Make text attribute of XML
	 * @param buffer text
	 */
	public void makeTextAttribute( PrintWriter buffer ) {}
	    
	//
	// Methods for primitive XElement.
	//

	/**
	 * Get text <code>count String</code>.
	 * @return text of <code>count</code>
	 */
	public String getCountAsString()
	{
		return URelaxer.getString( getCount() );
	}
	    
	/**
	 * Get text <code>javaClass String</code>.
	 * @return text of <code>javaClass</code>
	 */
	public String getJavaClassAsString()
	{
		return URelaxer.getString( getJavaClass() );
	}
	    
	/**
	 * Set text <code>count String</code>.
	 * @param string text of <code>count</code>
	 */
	public void setCountByString( String string )
	{
		setCount( Integer.parseInt( string ) );
	}
	    
	/**
	 * Set text <code>javaClass String</code>.
	 * @param string text of <code>javaClass</code>
	 */
	public void setJavaClassByString( String string )
	{
		setJavaClass( string );
	}
	
	/** Print Stream
	 * @return text document
	 */
	public String toString()
	{
		String string = null;
		try { string = makeTextDocument(); }
		catch ( Exception exception )
		{ string = super.toString(); }
		return string;
	}

	//
	// Methods for relational node
	//

	/**
	 * The <code>rGetParentRNode</code> method has set the parent
	 * relational node.
	 * @return parent node
	 */
	public final IRNode rGetParentRNode() { return parentRNode_; }

	/**
	 * Set the <code>parentRNode</code>.
	 * @param parentRNode parent node
	 */
	public final void rSetParentRNode( IRNode parentRNode ) { parentRNode_ = parentRNode; }

	/**
	 * The <code>rGetRNodes</code> method has set relational node array.
	 * @return node array
	 */
	public IRNode[] rGetRNodes()
	{
		final List/*<IRNode>*/ classNodes = new ArrayList();
		final IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[])classNodes.toArray( nodes );
	}

	//
	// Methods for static isMatch method.
	//

	/**
	 * Static method that checks if a format of element is correct.
	 * @param element is the DOM element object of
	 * 	<code>&lt;MetaClass&gt;</code> tag
	 * @return if the result is true, this format is correct. If the
	 * 	result is false, this format is not correct or the false
	 * 	parameters are invalid. Collectively, the target element tag
	 * 	name and its attributes are only checked, and the value validity
	 * 	and child element tags are not checked.
	 */
	public static boolean isMatch( Element element )
	{
		if ( !URelaxer.isTargetElement( element, "MetaClass" ) )
			return false;
		// Attributes
		final RStack target = new RStack( element );
		if ( !URelaxer.hasAttributeHungry( target, "count" ) ) return false;
		if ( !URelaxer.hasAttributeHungry( target, "JavaClass" ) ) return false;
		// EmptyTag
		if ( !target.isEmptyElement() )
			return false;
		return true;
	}
	
	/**
	 * Static method that checks if a format of element is correct.
	 * @param stack is the element index position of the
	 *   <code>&lt;MetaClass&gt;</code> tag
	 * @return if the result is true, this format is correct. If the
	 * 	result is false, this format is not correct or the false
	 * 	parameters are invalid. Collectively, the target element tag
	 * 	name and its attributes are only checked, and the value validity
	 * 	and child element tags are not checked.
	 */
	public static boolean isMatch( RStack stack )
	{
		final Element element = stack.peekElement();
		if ( element == null ) return false;
		return isMatch( element );
	}

	/**
	 * Hungry static method that checks if a format of element is correct.
	 * @param stack is the element index position of the
	 *   <code>&lt;MetaClass&gt;</code> tag
	 * @return if the result is true, this format is correct. If the
	 * 	result is false, this format is not correct or the false
	 * 	parameters are invalid. Collectively, the target element tag
	 * 	name and its attributes are only checked, and the value validity
	 * 	and child element tags are not checked.
	 */
	public static boolean isMatchHungry( RStack stack )
	{
		final Element element = stack.peekElement();
		if ( element == null ) return false;
		if ( isMatch( element ) )
		{
			stack.popElement();
			return true;
		}
		return false;
	}
	
}
