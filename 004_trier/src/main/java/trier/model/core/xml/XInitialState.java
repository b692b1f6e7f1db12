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

import trier.model.core.serialize.xml.IXState;

/**
 * XML <code>InitialState</code> component class of the
 * <code>Trier.model.core</code>.
 * <p><code>InitialState</code> XElement:
 * <blockquote><pre>
 * &lt;XElement name="InitialState"&gt;
 *   &lt;XAttribute name="id" type="#required" /&gt;
 *   &lt;XAttribute name="name" type="#optional" /&gt;
 *   &lt;XAttribute name="typedStereoType" type="#optional" /&gt;
 *   &lt;XChildElement name="SourceTransition" type="*" class="trier.model.core.xml.XSourceTransition" /&gt;
 *   &lt;XChildElement name="TargetTransition" type="*" class="trier.model.core.xml.XTargetTransition" /&gt;
 * &lt;/XElement&gt;
 * </pre></blockquote>
 */
public class XInitialState
	implements java.io.Serializable, Cloneable, IXState, IRNode
{
	
	//
	// Field variable(s)
	//
	private String							id_;
	private String							name_;
	private String							typedStereoType_;
	private List/*<XSourceTransition>*/		sourceTransition_ = new ArrayList();
	private List/*<XTargetTransition>*/		targetTransition_ = new ArrayList();

	/** Field variable of parent class reference */
	private IRNode parentRNode_;
	
	/**
	 * The <code>XInitialState</code> class constructor method.
	 */
	public XInitialState() { id_ = ""; }
	
	/**
	 * The <code>XInitialState</code> class copy constructor method.
	 * @param source of the <code>XInitialState</code> element object
	 */
	public XInitialState( XInitialState source )
	{
		setup( source );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a parameter.
	 * @param stack is the element index position of the
	 *   <code>&lt;InitialState&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XInitialState( RStack stack )
	{
		setup( stack );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a parameter.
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
	public XInitialState( Document doc )
	{
		setup( doc.getDocumentElement() );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a parameter.
	 * @param element is the DOM element object of
	 * 	<code>&lt;InitialState&gt;</code> tag
	 * @throws IllegalArgumentException if the element tag is invalid
	 * @throws ClassCastException if fail to downcast attributes
	 * @throws NumberFormatException if the <code>long</code> numeric data
	 *   format of attributes or elements is invalid when downcasting
	 * @throws IllegalArgumentException if a required attribute is invalid
	 *   when downcasting
	 * @throws IndexOutOfBoundsException if a required child element tag
	 *   is not found
	 */
	public XInitialState( Element element )
	{
		setup( element );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a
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
	public XInitialState( File file )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( file );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a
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
	public XInitialState( String uri )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( uri );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a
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
	public XInitialState( URL url )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( url );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a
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
	public XInitialState( InputStream in )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( in );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a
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
	public XInitialState( InputSource is )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( is );
	}
	
	/**
	 * The <code>XInitialState</code> class constructor method with a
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
	public XInitialState( Reader reader )
		throws
			IOException,
			SAXException,
			ParserConfigurationException
	{
		setup( reader );
	}
	
	/**
	 * Set up the <code>XInitialState</code> copy constructor method.
	 * @param source of the <code>XInitialState</code> element object
	 */
	public void setup( XInitialState source )
	{
		setId( source.getId() );
		setName( source.getName() );
		setTypedStereoType( source.getTypedStereoType() );
		sourceTransition_.clear();
		for ( int i=0, size=source.sourceTransition_.size(); i<size; i++ )
		    addSourceTransition( (XSourceTransition)source.getSourceTransition( i ).clone() );
		targetTransition_.clear();
		for ( int i=0, size=source.targetTransition_.size(); i<size; i++ )
		    addTargetTransition( (XTargetTransition)source.getTargetTransition( i ).clone() );
	}
	
	/**
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * Set up the <code>XInitialState</code> object with a parameter.
	 * @param element is the DOM element object of
	 * 	<code>&lt;InitialState&gt;</code> tag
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
	 * Set up the <code>XInitialState</code> object with a parameter.
	 * @param stack is the element index position of the
	 *   <code>&lt;InitialState&gt;</code> tag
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
	 * Initialize this object of the <code>XInitialState</code>.
	 * @param element is the DOM element object of
	 * 	<code>&lt;InitialState&gt;</code> tag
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
		id_ = URelaxer.getAttributePropertyAsString( element, "id" );
		name_ = URelaxer.getAttributePropertyAsString( element, "name" );
		typedStereoType_ = URelaxer.getAttributePropertyAsString( element, "typedStereoType" );
		// Child element(s)
		sourceTransition_.clear();
		while ( XSourceTransition.isMatch( stack ) )
			addSourceTransition( ifactory.createXSourceTransition( stack ) );
		targetTransition_.clear();
		while ( XTargetTransition.isMatch( stack ) )
			addTargetTransition( ifactory.createXTargetTransition( stack ) );
	}
	
	/**
	 * Clone this object.
	 * @return a cloned object
	 */
	public Object clone()
	{
		final ITrierCoreFactory ifactory = TrierCoreFactory.getFactory();
		return ifactory.createXInitialState( this );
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
		Element element = doc.createElement( "InitialState" );
		URelaxer.setAttributePropertyByString( element, "id", id_ );
		if ( name_ != null )
			URelaxer.setAttributePropertyByString( element, "name", name_ );
		if ( typedStereoType_ != null )
			URelaxer.setAttributePropertyByString( element, "typedStereoType", typedStereoType_ );
		for ( int i=0,size=sourceTransition_.size(); i<size; i++ )
		{
			XSourceTransition value =
				(XSourceTransition)sourceTransition_.get( i );
			value.makeElement( element );
		}
		for ( int i=0,size=targetTransition_.size(); i<size; i++ )
		{
			XTargetTransition value =
				(XTargetTransition)targetTransition_.get( i );
			value.makeElement( element );
		}
		parent.appendChild( element );
	}
	
	/**
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * Set up the <code>XInitialState</code> object with a parameter.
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
	 * The <code>id</code> has set.
	 * @return <code>id</code>
	 */
	public final String getId() { return id_; }

	/**
	 * Set the <code>id</code>.
	 * @param id
	 */
	public final void setId( String id ) { id_ = id; }

	/**
 	 * The <code>name</code> has set.
	 * @return <code>name</code>
	 */
	public final String getName() { return name_; }

	/**
	 * Set the <code>name</code>.
	 * @param name
	 */
	public final void setName( String name ) { name_ = name; }

	/**
 	 * The <code>typedStereoType</code> has set.
	 * @return <code>typedStereoType</code>
	 */
	public final String getTypedStereoType() { return typedStereoType_; }

	/**
	 * Set the <code>typedStereoType</code>.
	 * @param typedStereoType
	 */
	public final void setTypedStereoType( String typedStereoType ) { typedStereoType_ = typedStereoType; }

	/**
	 * Get child element contents.
	 * @return <code>sourceTransition</code>
	 */
	public final XSourceTransition[] getSourceTransition()
	{
		XSourceTransition[] array = new XSourceTransition[sourceTransition_.size()];
		return (XSourceTransition[])sourceTransition_.toArray( array );
	}
	
	/**
	 * Set all child element contents.
	 * @param sourceTransition
	 */
	public final void setSourceTransition( XSourceTransition[] sourceTransition )
	{
		sourceTransition_.clear();
		for ( int i=0; i<sourceTransition.length; i++ )
			addSourceTransition( sourceTransition[i] );
		// relational node
		for ( int i=0; i<sourceTransition.length; i++ )
			sourceTransition[i].rSetParentRNode( this );
	}
	
	/**
	 * Set one child element content.
	 * @param sourceTransition
	 */
	public final void setSourceTransition( XSourceTransition sourceTransition )
	{
		sourceTransition_.clear();
		addSourceTransition( sourceTransition );
		// relational node
		if ( sourceTransition != null )
			sourceTransition.rSetParentRNode( this );
	}
	
	/**
	 * Add a child element content.
	 * @param sourceTransition
	 */
	public final void addSourceTransition( XSourceTransition sourceTransition )
	{
		sourceTransition_.add( sourceTransition );
		// relational node
		if ( sourceTransition != null )
			sourceTransition.rSetParentRNode( this );
	}
	
	/**
	 * Add some child element contents.
	 * @param sourceTransition
	 */
	public final void addSourceTransition( XSourceTransition[] sourceTransition )
	{
		for ( int i=0; i<sourceTransition.length; i++ )
			addSourceTransition( sourceTransition[i] );
		// relational node
		for ( int i=0; i<sourceTransition.length; i++ )
			sourceTransition[i].rSetParentRNode( this );
	}
	
	/** Get the number of children elements */
	public final int sizeSourceTransition() { return sourceTransition_.size(); }

	/**
	 * Get one of child elements.
	 * @param index position
	 * @return one of child elements
	 */
	public final XSourceTransition getSourceTransition( int index )
	{
		return (XSourceTransition)sourceTransition_.get( index );
	}

	/**
	 * Set one of child elements.
	 * @param index position
	 * @param sourceTransition
	 */
	public final void setSourceTransition(
		int index,
		XSourceTransition sourceTransition )
	{
		sourceTransition_.set( index, sourceTransition );
	}
    
	/**
	 * Add one of child elements.
	 * @param index position
	 * @param sourceTransition
	 */
	public final void addSourceTransition(
		int index,
		XSourceTransition sourceTransition )
	{
		sourceTransition_.add( index, sourceTransition );
	}
    
	/** Remove one of child elements
	 * @param index position
	 */
	public final void removeSourceTransition( int index )
	{
		sourceTransition_.remove( index );
	}
	
	/** Remove a child element */
	public final void removeSourceTransition( XSourceTransition sourceTransition )
	{
		sourceTransition_.remove( sourceTransition );
	}
	
	/** Clear child elements */
	public final void clearSourceTransition() { sourceTransition_.clear(); }

	/**
	 * Get child element contents.
	 * @return <code>targetTransition</code>
	 */
	public final XTargetTransition[] getTargetTransition()
	{
		XTargetTransition[] array = new XTargetTransition[targetTransition_.size()];
		return (XTargetTransition[])targetTransition_.toArray( array );
	}
	
	/**
	 * Set all child element contents.
	 * @param targetTransition
	 */
	public final void setTargetTransition( XTargetTransition[] targetTransition )
	{
		targetTransition_.clear();
		for ( int i=0; i<targetTransition.length; i++ )
			addTargetTransition( targetTransition[i] );
		// relational node
		for ( int i=0; i<targetTransition.length; i++ )
			targetTransition[i].rSetParentRNode( this );
	}
	
	/**
	 * Set one child element content.
	 * @param targetTransition
	 */
	public final void setTargetTransition( XTargetTransition targetTransition )
	{
		targetTransition_.clear();
		addTargetTransition( targetTransition );
		// relational node
		if ( targetTransition != null )
			targetTransition.rSetParentRNode( this );
	}
	
	/**
	 * Add a child element content.
	 * @param targetTransition
	 */
	public final void addTargetTransition( XTargetTransition targetTransition )
	{
		targetTransition_.add( targetTransition );
		// relational node
		if ( targetTransition != null )
			targetTransition.rSetParentRNode( this );
	}
	
	/**
	 * Add some child element contents.
	 * @param targetTransition
	 */
	public final void addTargetTransition( XTargetTransition[] targetTransition )
	{
		for ( int i=0; i<targetTransition.length; i++ )
			addTargetTransition( targetTransition[i] );
		// relational node
		for ( int i=0; i<targetTransition.length; i++ )
			targetTransition[i].rSetParentRNode( this );
	}
	
	/** Get the number of children elements */
	public final int sizeTargetTransition() { return targetTransition_.size(); }

	/**
	 * Get one of child elements.
	 * @param index position
	 * @return one of child elements
	 */
	public final XTargetTransition getTargetTransition( int index )
	{
		return (XTargetTransition)targetTransition_.get( index );
	}

	/**
	 * Set one of child elements.
	 * @param index position
	 * @param targetTransition
	 */
	public final void setTargetTransition(
		int index,
		XTargetTransition targetTransition )
	{
		targetTransition_.set( index, targetTransition );
	}
    
	/**
	 * Add one of child elements.
	 * @param index position
	 * @param targetTransition
	 */
	public final void addTargetTransition(
		int index,
		XTargetTransition targetTransition )
	{
		targetTransition_.add( index, targetTransition );
	}
    
	/** Remove one of child elements
	 * @param index position
	 */
	public final void removeTargetTransition( int index )
	{
		targetTransition_.remove( index );
	}
	
	/** Remove a child element */
	public final void removeTargetTransition( XTargetTransition targetTransition )
	{
		targetTransition_.remove( targetTransition );
	}
	
	/** Clear child elements */
	public final void clearTargetTransition() { targetTransition_.clear(); }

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
		buffer.append( "<InitialState" );
		if ( id_ != null )
		{
			buffer.append( " id=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getId() ) ) );
			buffer.append( "\"" );
		}
		if ( name_ != null )
		{
			buffer.append( " name=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getName() ) ) );
			buffer.append( "\"" );
		}
		if ( typedStereoType_ != null )
		{
			buffer.append( " typedStereoType=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getTypedStereoType() ) ) );
			buffer.append( "\"" );
		}
		buffer.append( ">" );
		for ( int i=0,size=sourceTransition_.size(); i<size; i++ )
		{
			XSourceTransition value =
				(XSourceTransition)sourceTransition_.get( i );
			value.makeTextElement( buffer );
		}
		for ( int i=0,size=targetTransition_.size(); i<size; i++ )
		{
			XTargetTransition value =
				(XTargetTransition)targetTransition_.get( i );
			value.makeTextElement( buffer );
		}
		buffer.append( "</InitialState>" );
	}
    
	/**
	 * Make text element of XML
	 * @param buffer text
	 * @throws IOException if failure to output
	 */
	public void makeTextElement( Writer buffer )
		throws IOException
	{
		buffer.write( "<InitialState" );
		if ( id_ != null )
		{
			buffer.write( " id=\"" );
			buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getId() ) ) );
			buffer.write( "\"" );
		}
		if ( name_ != null )
		{
			buffer.write( " name=\"" );
			buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getName() ) ) );
			buffer.write( "\"" );
		}
		if ( typedStereoType_ != null )
		{
			buffer.write( " typedStereoType=\"" );
			buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getTypedStereoType() ) ) );
			buffer.write( "\"" );
		}
		buffer.write( ">" );
		for ( int i=0,size=sourceTransition_.size(); i<size; i++ )
		{
			XSourceTransition value =
				(XSourceTransition)sourceTransition_.get( i );
			value.makeTextElement( buffer );
		}
		for ( int i=0,size=targetTransition_.size(); i<size; i++ )
		{
			XTargetTransition value =
				(XTargetTransition)targetTransition_.get( i );
			value.makeTextElement( buffer );
		}
		buffer.write( "</InitialState>" );
	}
    
	/**
	 * Make text element of XML
	 * @param buffer text
	 */
	public void makeTextElement( PrintWriter buffer )
	{
		buffer.print( "<InitialState" );
		if ( id_ != null )
		{
			buffer.print( " id=\"" );
			buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getId() ) ) );
			buffer.print( "\"" );
		}
		if ( name_ != null )
		{
			buffer.print( " name=\"" );
			buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getName() ) ) );
			buffer.print( "\"" );
		}
		if ( typedStereoType_ != null )
		{
			buffer.print( " typedStereoType=\"" );
			buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getTypedStereoType() ) ) );
			buffer.print( "\"" );
		}
		buffer.print( ">" );
		for ( int i=0,size=sourceTransition_.size(); i<size; i++ )
		{
			XSourceTransition value =
				(XSourceTransition)sourceTransition_.get( i );
			value.makeTextElement( buffer );
		}
		for ( int i=0,size=targetTransition_.size(); i<size; i++ )
		{
			XTargetTransition value =
				(XTargetTransition)targetTransition_.get( i );
			value.makeTextElement( buffer );
		}
		buffer.print( "</InitialState>" );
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
	 * Get text <code>id String</code>.
	 * @return text of <code>id</code>
	 */
	public String getIdAsString()
	{
		return URelaxer.getString( getId() );
	}
	    
	/**
	 * Get text <code>name String</code>.
	 * @return text of <code>name</code>
	 */
	public String getNameAsString()
	{
		return URelaxer.getString( getName() );
	}
	    
	/**
	 * Get text <code>typedStereoType String</code>.
	 * @return text of <code>typedStereoType</code>
	 */
	public String getTypedStereoTypeAsString()
	{
		return URelaxer.getString( getTypedStereoType() );
	}
	    
	/**
	 * Set text <code>id String</code>.
	 * @param string text of <code>id</code>
	 */
	public void setIdByString( String string )
	{
		setId( string );
	}
	    
	/**
	 * Set text <code>name String</code>.
	 * @param string text of <code>name</code>
	 */
	public void setNameByString( String string )
	{
		setName( string );
	}
	    
	/**
	 * Set text <code>typedStereoType String</code>.
	 * @param string text of <code>typedStereoType</code>
	 */
	public void setTypedStereoTypeByString( String string )
	{
		setTypedStereoType( string );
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
		classNodes.addAll( sourceTransition_ );
		classNodes.addAll( targetTransition_ );
		final IRNode[] nodes = new IRNode[classNodes.size()];
		return (IRNode[])classNodes.toArray( nodes );
	}

	//
	// Methods for static isMatch method.
	//

	/**
	 * Static method that checks if a format of element is correct.
	 * @param element is the DOM element object of
	 * 	<code>&lt;InitialState&gt;</code> tag
	 * @return if the result is true, this format is correct. If the
	 * 	result is false, this format is not correct or the false
	 * 	parameters are invalid. Collectively, the target element tag
	 * 	name and its attributes are only checked, and the value validity
	 * 	and child element tags are not checked.
	 */
	public static boolean isMatch( Element element )
	{
		if ( !URelaxer.isTargetElement( element, "InitialState" ) )
			return false;
		// Attributes
		final RStack target = new RStack( element );
		if ( !URelaxer.hasAttributeHungry( target, "id" ) ) return false;
		// Sub elements
		while ( XSourceTransition.isMatchHungry( target ) ) ;
		while ( XTargetTransition.isMatchHungry( target ) ) ;
		// EmptyTag
		if ( !target.isEmptyElement() )
			return false;
		return true;
	}
	
	/**
	 * Static method that checks if a format of element is correct.
	 * @param stack is the element index position of the
	 *   <code>&lt;InitialState&gt;</code> tag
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
	 *   <code>&lt;InitialState&gt;</code> tag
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
