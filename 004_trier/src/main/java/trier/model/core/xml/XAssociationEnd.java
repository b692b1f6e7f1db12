/*
 * Maps one AssociationEnd XML element to a Java object and back again. An instance is filled in
 * one of three ways: from a DOM element through init, from a document parsed by UJAXP from a file,
 * URI, URL, stream or reader, or by copying another instance. init reads the scalar attributes
 * through URelaxer and then, if they are present, one XRole child and one XMultiplicity child, in
 * that order. Output goes either to a DOM tree through makeElement or to text through three
 * makeTextElement variants. The static isMatch methods test whether an element has this shape
 * without building anything, and the role and multiplicity children point back to this object
 * through rSetParentRNode.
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

import trier.model.core.serialize.xml.IXModifiedElement;

public class XAssociationEnd implements Serializable, Cloneable, IXModifiedElement, IRNode
{
  // Constructors
  public XAssociationEnd()
  {
    // The five attributes that makeElement writes with no null check start as empty strings, not
    // null, so a default-built instance can be turned into a DOM element straight away. name_ and
    // typedStereoType_ stay null, so both are left out of the output until they are set.
    id_ = "";
    visibility_ = "";
    connectionType_ = "";
    connectionOwner_ = "";
    agggregation_ = "";
  }
  /**
   * Copy constructor: it copies every scalar field and deep-copies the role and multiplicity
   * children through setup(XAssociationEnd).
   */
  public XAssociationEnd( XAssociationEnd source ) { setup( source ); }
  /**
   * Takes the element on top of the caller's stack and pops it, so the caller's stack moves past
   * this element.
   */
  public XAssociationEnd( RStack stack ) { setup( stack ); }
  public XAssociationEnd( Document doc ) { setup( doc.getDocumentElement() ); }
	public XAssociationEnd( Element element ) { setup( element ); }
  /**
   * The File, URI, URL, stream, InputSource and Reader constructors each parse a whole document
   * and read its root element; parse and I/O failures pass to the caller.
   */
  public XAssociationEnd( File file ) throws IOException, SAXException, ParserConfigurationException { setup( file ); }
  public XAssociationEnd( String uri ) throws IOException, SAXException, ParserConfigurationException { setup( uri ); }
  public XAssociationEnd( URL url ) throws IOException, SAXException, ParserConfigurationException { setup( url ); }
  public XAssociationEnd( InputStream in ) throws IOException, SAXException, ParserConfigurationException { setup( in ); }
  public XAssociationEnd( InputSource is ) throws IOException, SAXException, ParserConfigurationException { setup( is ); }
  public XAssociationEnd( Reader reader ) throws IOException, SAXException, ParserConfigurationException { setup( reader ); }

  // Setup
  public void setup( XAssociationEnd source )
  {
    // The strings and booleans are shared as they are, because strings are immutable and booleans
    // are values. The children are cloned, so editing the copy's role or multiplicity does not
    // change the source.
    setId( source.getId() );
    setName( source.getName() );
    setTypedStereoType( source.getTypedStereoType() );
    setIsAbstract( source.getIsAbstract() );
    setIsStatic( source.getIsStatic() );
    setIsFinal( source.getIsFinal() );
    setVisibility( source.getVisibility() );
    setConnectionType( source.getConnectionType() );
    setConnectionOwner( source.getConnectionOwner() );
    setNavigable( source.getNavigable() );
    setAgggregation( source.getAgggregation() );
    // The check reads the source's field directly, and the setter then makes this instance the
    // parent of the cloned child.
    if ( source.role_ != null )
      setRole( (XRole)source.getRole().clone() );
    if ( source.multiplicity_ != null )
      setMultiplicity( (XMultiplicity)source.getMultiplicity().clone() );
  }
  public void setup( Document doc ) { setup( doc.getDocumentElement() ); }
	public void setup( Element element ) { init( element ); }
  /**
   * The pop makes the caller's stack move past this element, which matters when this is called
   * while the children of an enclosing element are being read.
   */
  public void setup( RStack stack ) { init( stack.popElement() ); }
	private void init( Element element )
	{
    // Children are built through the shared factory rather than with new, so the concrete XRole
    // and XMultiplicity types are the ones the factory returns.
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    // A separate RStack is built from this element just for finding its children, so this lookup
    // never changes any stack the caller holds.
    RStack stack =  new RStack( element );
    id_ = URelaxer.getAttributePropertyAsString( element, "id" );
    name_ = URelaxer.getAttributePropertyAsString( element, "name" );
    typedStereoType_ = URelaxer.getAttributePropertyAsString( element, "typedStereoType" );
    // Boolean attributes are converted by URelaxer as they are read and are stored as primitives,
    // so they have no null state.
    isAbstract_ = URelaxer.getAttributePropertyAsBoolean( element, "isAbstract" );
    isStatic_ = URelaxer.getAttributePropertyAsBoolean( element, "isStatic" );
    isFinal_ = URelaxer.getAttributePropertyAsBoolean( element, "isFinal" );
    visibility_ = URelaxer.getAttributePropertyAsString( element, "visibility" );
    connectionType_ = URelaxer.getAttributePropertyAsString( element, "connectionType" );
    connectionOwner_ = URelaxer.getAttributePropertyAsString( element, "connectionOwner" );
    navigable_ = URelaxer.getAttributePropertyAsBoolean( element, "navigable" );
    agggregation_ = URelaxer.getAttributePropertyAsString( element, "agggregation" );
    // The role is checked before the multiplicity, the same order in which makeElement and
    // makeTextElement write them, so output written here reads back in the same order.
    if ( XRole.isMatch( stack ) )
      setRole( factory.createXRole( stack ) );
    if ( XMultiplicity.isMatch( stack ) )
      setMultiplicity( factory.createXMultiplicity( stack ) );
  }

  // clone
  public Object clone()
  {
    // The factory receives this instance as the source to copy, so the concrete class of the clone
    // is whatever the factory produces.
    ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return factory.createXAssociationEnd( this );
  }

  // makeElement
  public void makeElement( Node parent )
  {
    // The parent may be a Document or any node inside one. The instanceof branch is needed because
    // the DOM returns null from getOwnerDocument on a Document itself.
    Document doc;
    if ( parent instanceof Document )
      doc = (Document)parent;
    else
      doc = parent.getOwnerDocument();
    Element element = doc.createElement( "AssociationEnd" );
    // id and the other plain attributes after the booleans are written with no null check, while
    // name and typedStereoType are written only when they are non-null.
    URelaxer.setAttributePropertyByString( element, "id", id_ );
    if ( name_ != null )
      URelaxer.setAttributePropertyByString( element, "name", name_ );
    if ( typedStereoType_ != null )
      URelaxer.setAttributePropertyByString( element, "typedStereoType", typedStereoType_ );
    URelaxer.setAttributePropertyByBoolean( element, "isAbstract", isAbstract_ );
    URelaxer.setAttributePropertyByBoolean( element, "isStatic", isStatic_ );
    URelaxer.setAttributePropertyByBoolean( element, "isFinal", isFinal_ );
    URelaxer.setAttributePropertyByString( element, "visibility", visibility_ );
    URelaxer.setAttributePropertyByString( element, "connectionType", connectionType_ );
    URelaxer.setAttributePropertyByString( element, "connectionOwner", connectionOwner_ );
    URelaxer.setAttributePropertyByBoolean( element, "navigable", navigable_ );
    URelaxer.setAttributePropertyByString( element, "agggregation", agggregation_ );
    // The children are nested inside this element, role first, and each one appends itself to the
    // element it is given.
    if ( role_ != null )
      role_.makeElement( element );
    if ( multiplicity_ != null )
      multiplicity_.makeElement( element );
    // The element is attached only after it has been fully filled, so the parent never holds a
    // partly built AssociationEnd.
    parent.appendChild( element );
  }

  // File, String File Name, URL...
  public void setup( File file ) throws IOException, SAXException, ParserConfigurationException { setup( file.toURL() ); }
  /**
   * Every input form ends in a parsed Document whose root element goes through setup(Document) and
   * then init.
   */
  public void setup( String uri ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( uri, 0 ) ); }
  public void setup( URL url ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( url, 0 ) ); }
  public void setup( InputStream in ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( in, 0 ) ); }
  public void setup( InputSource is ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( is, 0 ) ); }
  public void setup( Reader reader ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( reader, 0 ) ); }
  /**
   * Builds a new empty document and makes this object's element its root.
   */
  public Document makeDocument() throws ParserConfigurationException { Document doc = UJAXP.makeDocument(); makeElement( doc ); return doc; }

  // access to Properties
	public final String getId() { return id_; }
	public final void setId( String id ) { id_ = id; }
	public final String getName() { return name_; }
	public final void setName( String name ) { name_ = name; }
	public final String getTypedStereoType() { return typedStereoType_; }
	public final void setTypedStereoType( String typedStereoType ) { typedStereoType_ = typedStereoType; }
	public final boolean getIsAbstract() { return isAbstract_; }
	public final void setIsAbstract( boolean isAbstract ) { isAbstract_ = isAbstract; }
	public final boolean getIsStatic() { return isStatic_; }
	public final void setIsStatic( boolean isStatic ) { isStatic_ = isStatic; }
	public final boolean getIsFinal() { return isFinal_; }
	public final void setIsFinal( boolean isFinal ) { isFinal_ = isFinal; }
	public final String getVisibility() { return visibility_; }
	public final void setVisibility( String visibility ) { visibility_ = visibility; }
	public final String getConnectionType() { return connectionType_; }
	public final void setConnectionType( String connectionType ) { connectionType_ = connectionType; }
	public final String getConnectionOwner() { return connectionOwner_; }
	public final void setConnectionOwner( String connectionOwner ) { connectionOwner_ = connectionOwner; }
	public final boolean getNavigable() { return navigable_; }
	public final void setNavigable( boolean navigable ) { navigable_ = navigable; }
	public final String getAgggregation() { return agggregation_; }
	public final void setAgggregation( String agggregation ) { agggregation_ = agggregation; }
	public final XRole getRole() { return role_; }
	/**
	 * Setting a non-null role also sets its parent pointer to this object, so rGetParentRNode can
	 * walk back up the tree. Passing null only clears the field.
	 */
	public final void setRole( XRole role ) { role_ = role; if ( role != null ) { role.rSetParentRNode( this ); } }
	public final XMultiplicity getMultiplicity() { return multiplicity_; }
	/**
	 * Works like setRole: a non-null multiplicity is given this object as its parent.
	 */
	public final void setMultiplicity( XMultiplicity multiplicity ) { multiplicity_ = multiplicity; if ( multiplicity != null ) { multiplicity.rSetParentRNode( this ); } }

  // makeText
	public String makeTextDocument()
  {
    // Collects the text of makeTextElement into a buffer and returns it as one string.
    StringBuffer buffer = new StringBuffer();
    makeTextElement( buffer );
		return new String( buffer );
  }
	/**
	 * Unlike makeElement, this text form writes each string attribute only when it is non-null and
	 * escapes quotes in the value. For example, with id "a", name "x" and the other strings null,
	 * it writes id, name, the three flags and navigable, then a closing tag.
	 */
	public void makeTextElement( StringBuffer buffer )
  {
		buffer.append( "<AssociationEnd" );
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
    // The boolean attributes are written on every call without escaping, because
    // URelaxer.getString turns them into fixed text.
    buffer.append( " isAbstract=\"" );
    buffer.append( URelaxer.getString( getIsAbstract() ) );
    buffer.append( "\"" );
    buffer.append( " isStatic=\"" );
    buffer.append( URelaxer.getString( getIsStatic() ) );
    buffer.append( "\"" );
    buffer.append( " isFinal=\"" );
    buffer.append( URelaxer.getString( getIsFinal() ) );
    buffer.append( "\"" );
    if ( visibility_ != null )
    {
      buffer.append( " visibility=\"" );
      buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getVisibility() ) ) );
      buffer.append( "\"" );
    }
    if ( connectionType_ != null )
    {
      buffer.append( " connectionType=\"" );
      buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getConnectionType() ) ) );
      buffer.append( "\"" );
    }
    if ( connectionOwner_ != null )
    {
      buffer.append( " connectionOwner=\"" );
      buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getConnectionOwner() ) ) );
      buffer.append( "\"" );
    }
    buffer.append( " navigable=\"" );
    buffer.append( URelaxer.getString( getNavigable() ) );
    buffer.append( "\"" );
    if ( agggregation_ != null )
    {
      buffer.append( " agggregation=\"" );
      buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getAgggregation() ) ) );
      buffer.append( "\"" );
    }
		// The start tag is closed with ">" and a separate end tag is written even when neither
		// child is present, so an empty element never appears in self-closing form.
		buffer.append( ">" );
		if ( role_ != null )
	    role_.makeTextElement( buffer );
		if ( multiplicity_ != null )
	    multiplicity_.makeTextElement( buffer );
		buffer.append( "</AssociationEnd>" );
  }
  /**
   * Produces the same characters as the StringBuffer version. Any IOException from the writer or
   * from a child's output stops writing and passes to the caller, which can leave partial output.
   */
  public void makeTextElement( Writer buffer ) throws IOException
  {
    buffer.write( "<AssociationEnd" );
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
    buffer.write( " isAbstract=\"" );
    buffer.write( URelaxer.getString( getIsAbstract() ) );
    buffer.write( "\"" );
    buffer.write( " isStatic=\"" );
    buffer.write( URelaxer.getString( getIsStatic() ) );
    buffer.write( "\"" );
    buffer.write( " isFinal=\"" );
    buffer.write( URelaxer.getString( getIsFinal() ) );
    buffer.write( "\"" );
    if ( visibility_ != null )
    {
      buffer.write( " visibility=\"" );
      buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getVisibility() ) ) );
      buffer.write( "\"" );
    }
    if ( connectionType_ != null )
    {
      buffer.write( " connectionType=\"" );
      buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getConnectionType() ) ) );
      buffer.write( "\"" );
    }
    if ( connectionOwner_ != null )
    {
      buffer.write( " connectionOwner=\"" );
      buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getConnectionOwner() ) ) );
      buffer.write( "\"" );
    }
    buffer.write( " navigable=\"" );
    buffer.write( URelaxer.getString( getNavigable() ) );
    buffer.write( "\"" );
    if ( agggregation_ != null )
    {
      buffer.write( " agggregation=\"" );
      buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getAgggregation() ) ) );
      buffer.write( "\"" );
    }
    buffer.write( ">" );
    if ( role_ != null )
      role_.makeTextElement( buffer );
    if ( multiplicity_ != null )
      multiplicity_.makeTextElement( buffer );
    buffer.write( "</AssociationEnd>" );
  }
  /**
   * Produces the same characters again. PrintWriter records write errors instead of throwing them,
   * so the caller has to check checkError to learn whether writing failed.
   */
  public void makeTextElement( PrintWriter buffer )
  {
    buffer.print( "<AssociationEnd" );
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
    buffer.print( " isAbstract=\"" );
    buffer.print( URelaxer.getString( getIsAbstract() ) );
    buffer.print( "\"" );
    buffer.print( " isStatic=\"" );
    buffer.print( URelaxer.getString( getIsStatic() ) );
    buffer.print( "\"" );
    buffer.print( " isFinal=\"" );
    buffer.print( URelaxer.getString( getIsFinal() ) );
    buffer.print( "\"" );
    if ( visibility_ != null )
    {
      buffer.print( " visibility=\"" );
      buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getVisibility() ) ) );
      buffer.print( "\"" );
    }
    if ( connectionType_ != null )
    {
      buffer.print( " connectionType=\"" );
      buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getConnectionType() ) ) );
      buffer.print( "\"" );
    }
    if ( connectionOwner_ != null )
    {
      buffer.print( " connectionOwner=\"" );
      buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getConnectionOwner() ) ) );
      buffer.print( "\"" );
    }
    buffer.print( " navigable=\"" );
    buffer.print( URelaxer.getString( getNavigable() ) );
    buffer.print( "\"" );
    if ( agggregation_ != null )
    {
      buffer.print( " agggregation=\"" );
      buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getAgggregation() ) ) );
      buffer.print( "\"" );
    }
    buffer.print( ">" );
    if ( role_ != null )
      role_.makeTextElement( buffer );
    if ( multiplicity_ != null )
      multiplicity_.makeTextElement( buffer );
    buffer.print( "</AssociationEnd>" );
  }
	public void makeTextAttribute( StringBuffer buffer )
  {
  }
  public void makeTextAttribute( Writer buffer ) throws IOException
  {
  }
  public void makeTextAttribute( PrintWriter buffer )
  {
  }

  // access to Properties as String
	public String getIdAsString() { return URelaxer.getString( getId() ); }
	public String getNameAsString() { return URelaxer.getString( getName() ); }
	public String getTypedStereoTypeAsString() { return URelaxer.getString( getTypedStereoType() ); }
	public String getIsAbstractAsString() { return URelaxer.getString( getIsAbstract() ); }
	public String getIsStaticAsString() { return URelaxer.getString( getIsStatic() ); }
	public String getIsFinalAsString() { return URelaxer.getString( getIsFinal() ); }
	public String getVisibilityAsString() { return URelaxer.getString( getVisibility() ); }
	public String getConnectionTypeAsString() { return URelaxer.getString( getConnectionType() ); }
	public String getConnectionOwnerAsString() { return URelaxer.getString( getConnectionOwner() ); }
	public String getNavigableAsString() { return URelaxer.getString( getNavigable() ); }
	public String getAgggregationAsString() { return URelaxer.getString( getAgggregation() ); }
	public void setIdByString( String string ) { setId( string ); }
	public void setNameByString( String string ) { setName( string ); }
	public void setTypedStereoTypeByString( String string ) { setTypedStereoType( string ); }
	/**
	 * new Boolean(string) gives true only for "true" in any letter case. Any other text, and null,
	 * gives false, so "TRUE" sets the flag and "yes" clears it.
	 */
	public void setIsAbstractByString( String string ) { setIsAbstract( new Boolean( string ).booleanValue() ); }
	public void setIsStaticByString( String string ) { setIsStatic( new Boolean( string ).booleanValue() ); }
	public void setIsFinalByString( String string ) { setIsFinal( new Boolean( string ).booleanValue() ); }
	public void setVisibilityByString( String string ) { setVisibility( string ); }
	public void setConnectionTypeByString( String string ) { setConnectionType( string ); }
	public void setConnectionOwnerByString( String string ) { setConnectionOwner( string ); }
	public void setNavigableByString( String string ) { setNavigable( new Boolean( string ).booleanValue() ); }
	public void setAgggregationByString( String string ) { setAgggregation( string ); }


  // Trace
  public String toString()
  {
    // Any exception while building the text is caught, and the default Object form is returned
    // instead, so toString itself never throws.
    try { return makeTextDocument(); } catch ( Exception e ) {}
    return super.toString();
  }

  // RNode
  private IRNode parentRNode_;
  public final IRNode rGetParentRNode() { return parentRNode_; }
  public final void rSetParentRNode( IRNode parentRNode ) { parentRNode_ = parentRNode; }
  /**
   * Returns the role and then the multiplicity, skipping the missing ones, so the array has zero,
   * one or two entries and is newly built on every call.
   */
  public IRNode[] rGetRNodes()
  {
    List classNodes = new ArrayList();
    if ( role_ != null )
      classNodes.add( role_ );
    if ( multiplicity_ != null )
      classNodes.add( multiplicity_ );
    IRNode[] nodes = new IRNode[ classNodes.size() ];
    // The array is created at exactly the size of the list, so toArray fills it and returns it
    // without making another one.
    return (IRNode[])classNodes.toArray( nodes );
  }

  // Relaxer
  public static boolean isMatch( Element element )
  {
    // The element's name is checked first, so an element of another kind is rejected before any
    // stack is built.
    if ( ! URelaxer.isTargetElement( element, "AssociationEnd" ) )
      return false;
    RStack target = new RStack( element );
    // Each hungry check removes the attribute it finds from the target stack. A missing required
    // attribute rejects the element at once.
    if ( ! URelaxer.hasAttributeHungry( target, "id" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "isAbstract" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "isStatic" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "isFinal" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "visibility" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "connectionType" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "connectionOwner" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "navigable" ) )
      return false;
    if ( ! URelaxer.hasAttributeHungry( target, "agggregation" ) )
      return false;
    // Both children are optional, so their results are ignored. They are called only to remove a
    // matching child from the target before the final check.
    XRole.isMatchHungry( target );
    XMultiplicity.isMatchHungry( target );
    // The element matches only if isEmptyElement reports nothing left on the target after the
    // removals above.
    if ( ! target.isEmptyElement() )
      return false;
    return true;
  }
  public static boolean isMatch( RStack stack )
  {
    // peekElement does not consume the element, so this check leaves the stack unchanged. A null
    // top means the stack is used up and nothing matches.
    Element element = stack.peekElement();
    if ( element == null )
      return false;
    return isMatch( element );
  }
  public static boolean isMatchHungry( RStack stack )
  {
    Element element = stack.peekElement();
    if ( element == null )
      return false;
    if ( isMatch( element ) )
    {
      // The element is popped only after a successful match, so a failed test leaves the stack as
      // it was for the next candidate type.
      stack.popElement();
      return true;
    }
    return false;
  }

  // Properties
  private String id_;
  /**
   * Optional in both output forms: when it is null, the name attribute is left out.
   */
  private String name_;
  private String typedStereoType_;
  /**
   * The three flags and navigable default to false and are always written as attributes.
   */
  private boolean isAbstract_;
  private boolean isStatic_;
  private boolean isFinal_;
  private String visibility_;
  private String connectionType_;
  private String connectionOwner_;
  private boolean navigable_;
  private String agggregation_;
  /**
   * Owned child whose parent pointer is set to this object by setRole. setup(XAssociationEnd)
   * clones it when copying.
   */
  private XRole role_;
  /**
   * Owned child set by setMultiplicity. It is written after the role in every output form and read
   * after the role by init.
   */
  private XMultiplicity multiplicity_;
}
