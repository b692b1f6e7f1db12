/*
 * Converts a FinalState XML element to a Java object and back. The element has an id, name and
 * typedStereoType attribute and ordered lists of sourceTransition and targetTransition children.
 * Every input form except copying ends in init: a Document, an Element, an RStack, or a File, URI,
 * URL, stream, InputSource or Reader parsed into a Document first. init reads the three attributes
 * and then takes the source children, followed by the target children. Each child added through
 * the single-element add methods gets this object as its parent, which forms a tree walked by
 * rGetRNodes and rGetParentRNode. Output goes to DOM through makeElement and makeDocument, or to
 * text through three makeTextElement variants that write the same layout; the static isMatch
 * methods test whether an element fits that layout without building an object.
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

import trier.model.core.serialize.xml.IXState;

/**
 * Implements IXState and IRNode; the IRNode side links this node to its transition children and to
 * whichever parent last called rSetParentRNode on it.
 */
public class XFinalState
    implements Serializable, Cloneable, IXState, IRNode {
    /**
     * This field corresponds to the id attribute.
     * @serial optional
     */
    private String id_;

    /**
     * This field corresponds to the name attribute.
     * @serial optional
     */
    private String name_;

    /**
     * This field corresponds to the typedStereoType attribute.
     * @serial optional
     */
    private String typedStereoType_;

    /**
     * This field corresponds to the sourceTransition element.
     * @serial array
     */
    private List sourceTransition_ = new ArrayList();

    /**
     * This field corresponds to the targetTransition element.
     * @serial array
     */
    private List targetTransition_ = new ArrayList();

    /**
     * rNodeに対応する親IRNode。
     */
    private IRNode parentRNode_;

    /**
     * デフォルトのコンストラクタ。
     */
    public XFinalState() {
        // Only id starts non-null, so a fresh object writes an id attribute in the text
        // serializers, while name and typedStereoType stay null and are left out.
        id_ = "";
    }

    /**
     * コピーのコンストラクタ。
     *
     * @param source コピー元のオブジェクト。
     */
    public XFinalState( XFinalState source ) {
        // Delegates to setup(XFinalState), which deep-copies the transition lists, so the new
        // object shares no child with the source.
        setup( source );
    }

    /**
     * 引数で指定されたRStackから、このオブジェクトを初期化する。
     *
     * @param stack 親等から指定されたRStack。
     */
    public XFinalState( RStack stack ) {
        // The RStack form takes the stack's current element off the stack before reading it. A
        // caller looping over siblings relies on that removal to move on to the next element.
        setup( stack );
    }

    /**
     * 引数で指定されたDocumentから、このオブジェクトを初期化する。
     *
     * @param doc このオブジェクトに対応するElementのあるDocument。
     */
    public XFinalState( Document doc ) {
        // Uses the document's root element; the Document itself carries no state here.
        setup( doc.getDocumentElement() );
    }

    /**
     * 引数で指定されたElementから、このオブジェクトを初期化する。
     *
     * @param element このオブジェクトに対応するElement。
     */
    public XFinalState( Element element ) {
        setup( element );
    }

    /**
     * 引数で指定されたFileから、このオブジェクトを初期化する。
     *
     * @param file 初期化に使用されるElementのあるFile。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public XFinalState(File file)
        throws IOException, SAXException, ParserConfigurationException {
        // Goes through setup(File), which turns the file into a URL and reuses the URL parsing
        // path.
        setup( file );
    }

    /**
     * 引数で指定されたURIから、このオブジェクトを初期化する。
     *
     * @param uri 初期化に使用されるElementのあるURI。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public XFinalState(String uri)
        throws IOException, SAXException, ParserConfigurationException {
        setup( uri );
    }

    /**
     * 引数で指定されたURLから、このオブジェクトを初期化する。
     *
     * @param url 初期化に使用されるElementのあるURL。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public XFinalState(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup( url );
    }

    /**
     * 引数で指定されたInputStreamから、このオブジェクトを初期化する。
     *
     * @param in 初期化に使用されるElementのあるInputStream。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public XFinalState(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup( in );
    }

    /**
     * 引数で指定されたInputSourceから、このオブジェクトを初期化する。
     *
     * @param is 初期化に使用されるElementのあるInputSource。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public XFinalState(InputSource is)
        throws IOException, SAXException, ParserConfigurationException {
        setup( is );
    }

    /**
     * 引数で指定されたReaderから、このオブジェクトを初期化する。
     *
     * @param reader 初期化に使用されるElementのあるReader。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public XFinalState(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {
        setup( reader );
    }

    /**
     * オブジェクトを再初期化する。
     *
     * @param source コピー元のオブジェクト。
     */
    public void setup( XFinalState source ) {
        // Attribute strings are copied by reference, which is harmless because String is
        // immutable; parentRNode_ is not copied, so the copy keeps whatever parent it already had.
        setId( source.getId() );
        setName( source.getName() );
        setTypedStereoType( source.getTypedStereoType() );
        // Clearing first makes setup a full replace rather than a merge when called on an object
        // that already holds children.
        sourceTransition_.clear();
        for( int i = 0, size = source.sourceTransition_.size(); i < size; i++ ) {
            // Each child is cloned, not shared, and addSourceTransition sets the clone's parent to
            // this object. Sharing the source's instance would let the two parents overwrite each
            // other's parent link on that child.
            addSourceTransition( (XSourceTransition)source.getSourceTransition( i ).clone() );
        }
        targetTransition_.clear();
        for( int i = 0, size = source.targetTransition_.size(); i < size; i++ ) {
            // Same deep copy as the source loop, done for target transitions; source order is kept
            // because indices run from zero upward.
            addTargetTransition( (XTargetTransition)source.getTargetTransition( i ).clone() );
        }
    }

    /**
     * オブジェクトを再初期化する。
     *
     * @param doc このオブジェクトに対応するElementのあるDocument。
     */
    public void setup( Document doc ) {
        setup( doc.getDocumentElement() );
    }

    /**
     * オブジェクトを再初期化する。
     *
     * @param element このオブジェクトに対応するElement。
     */
    public void setup( Element element ) {
        // Both the Element and Document forms end here, so init is the single place that decides
        // how XML maps onto fields.
        init( element );
    }

    /**
     * RStackからオブジェクトを再初期化する。
     *
     * @param stack 親等から指定されたRStack。
     */
    public void setup( RStack stack ) {
        // Pops rather than peeks, so the stack's top element is consumed by this object; the
        // caller's stack then points at the following sibling.
        init( stack.popElement() );
    }

    /**
     * Elementからオブジェクトを再初期化する。
     *
     * @param element このオブジェクトに対応するElement。
     */
    private void init( Element element ) {
        // The factory is fetched once and used for every child, so a replaced factory controls
        // which concrete transition classes get built.
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        // A local RStack over this element's contents serves as the cursor that the child loops
        // below consume from.
        RStack stack = new RStack( element );

        // <FinalState>
        id_ = URelaxer.getAttributePropertyAsString( element, "id" );
        name_ = URelaxer.getAttributePropertyAsString( element, "name" );
        typedStereoType_ = URelaxer.getAttributePropertyAsString( element, "typedStereoType" );

        // sourceTransition
        sourceTransition_.clear();
        // The loop ends only when the stack top stops matching, so each factory call must take its
        // element off the stack; otherwise the same child would match forever.
        while( XSourceTransition.isMatch(stack) ) {
            addSourceTransition( factory.createXSourceTransition( stack ) );
        }

        // targetTransition
        targetTransition_.clear();
        // Target children are read only after every leading source child is taken. For children
        // ordered source, target, source, this takes one source and one target and leaves the last
        // source unread.
        while( XTargetTransition.isMatch(stack) ) {
            addTargetTransition( factory.createXTargetTransition( stack ) );
        }
    }

    /**
     * このオブジェクトの複製を返す。
     *
     * @return このオブジェクトの複製のObject型。
     */
    public Object clone() {
        // Returns whatever object the factory builds from this one, so the concrete clone type
        // follows the active factory rather than this class.
        ITrierCoreFactory factory = TrierCoreFactory.getFactory();
        return factory.createXFinalState( this );
    }

    /**
     * XMLを表すElementをファクトリ的に作って、引数のparentを親にする。
     *
     * @param parent これから作るXML要素の親。
     */
    public void makeElement( Node parent ) {
        Document doc;
        // A Document has no owner document in DOM, so it is used directly; any other node supplies
        // its owner so the new element belongs to the same document.
        if( parent instanceof Document ) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElement( "FinalState" );
        // id
        URelaxer.setAttributePropertyByString( element, "id", id_ );
        // name
        if( name_ != null ) {
            URelaxer.setAttributePropertyByString( element, "name", name_ );
        }
        // typedStereoType
        if( typedStereoType_ != null ) {
            URelaxer.setAttributePropertyByString( element, "typedStereoType", typedStereoType_ );
        }
        // sourceTransition
        for( int i = 0, size = sourceTransition_.size(); i < size; i++ ) {
            XSourceTransition value = (XSourceTransition)sourceTransition_.get( i );
            value.makeElement( element );
        }
        // targetTransition
        for( int i = 0, size = targetTransition_.size(); i < size; i++ ) {
            XTargetTransition value = (XTargetTransition)targetTransition_.get( i );
            value.makeElement( element );
        }

        // Appending last means a parent Document receives FinalState as its root element, which is
        // how makeDocument builds its result.
        parent.appendChild( element );
    }

    /**
     * 引数で指定されたFileのXML表現からこのオブジェクトを再設定する。
     *
     * @param file 初期化に使用されるElementのあるFile。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reuses setup(URL); parsing errors surface as SAXException
        // from there.
        setup( file.toURL() );
    }

    /**
     * 引数で指定されたURIのXML表現からこのオブジェクトを再設定する。
     *
     * @param uri 初期化に使用されるElementのあるURI。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public void setup(String uri)
        throws IOException, SAXException, ParserConfigurationException {
        // Parses the URI into a Document and then follows the same path as setup(Document), so the
        // root element must be the FinalState element.
        setup( UJAXP.getDocument( uri, 0 ) );
    }

    /**
     * 引数で指定されたURLのXML表現からこのオブジェクトを再設定する。
     *
     * @param url 初期化に使用されるElementのあるURL。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        // Same flow as the URI form: parse to a Document, then re-initialise from its root
        // element.
        setup( UJAXP.getDocument( url, 0 ) );
    }

    /**
     * 引数で指定されたInputStreamのXML表現からこのオブジェクトを再設定する。
     *
     * @param in 初期化に使用されるElementのあるInputStream。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        // The stream is handed to the parser as given; this method does not close it.
        setup( UJAXP.getDocument( in, 0 ) );
    }

    /**
     * 引数で指定されたInputSourceのXML表現からこのオブジェクトを再設定する。
     *
     * @param is 初期化に使用されるElementのあるInputSource。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public void setup(InputSource is)
        throws IOException, SAXException, ParserConfigurationException {
        // InputSource lets the caller set encoding or system id before parsing; the rest follows
        // setup(Document).
        setup( UJAXP.getDocument( is, 0 ) );
    }

    /**
     * 引数で指定されたReaderのXML表現からこのオブジェクトを再設定する。
     *
     * @param reader 初期化に使用されるElementのあるReader。
     * @throws IOException ファイルへのアクセスに失敗した場合。
     * @throws SAXException ドキュメントの解析に失敗した場合。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public void setup(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {
        // Character-based input, so any encoding declared in the XML is not used to decode the
        // bytes; the rest follows setup(Document).
        setup( UJAXP.getDocument( reader, 0 ) );
    }


    /**
     * このオブジェクトに対応するDocumentを返す。
     *
     * @return このオブジェクトのDocument。
     * @throws ParserConfigurationException パーサないしトランスフォーマの構築に失敗した場合。
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Builds an empty Document and lets makeElement add FinalState as its root, so the result
        // holds exactly one top-level element.
        Document doc = UJAXP.makeDocument();
        makeElement( doc );

        return doc;
    }

    /**
     * id属性値を返す。
     *
     * @return id属性のString型の値。
     */
    public final String getId() {
        return id_;
    }

    /**
     * id属性値を設定する。
     *
     * @param id id属性のString型の値。
     */
    public final void setId(final String id) {
        id_ = id;
    }

    /**
     * name属性値を返す。
     *
     * @return name属性のString型の値。
     */
    public final String getName() {
        return name_;
    }

    /**
     * name属性値を設定する。
     *
     * @param name name属性のString型の値。
     */
    public final void setName(final String name) {
        name_ = name;
    }

    /**
     * typedStereoType属性値を返す。
     *
     * @return typedStereoType属性のString型の値。
     */
    public final String getTypedStereoType() {
        return typedStereoType_;
    }

    /**
     * typedStereoType属性値を設定する。
     *
     * @param typedStereoType typedStereoType属性のString型の値。
     */
    public final void setTypedStereoType(final String typedStereoType) {
        typedStereoType_ = typedStereoType;
    }

    /**
     * sourceTransition要素値を返す。
     *
     * @return sourceTransition要素のXSourceTransition配列。
     */
    public final XSourceTransition[] getSourceTransition() {
        // The presized array is filled by toArray and is a snapshot; writing into it does not
        // change the list, while the transition objects in it are the live children.
        XSourceTransition[] array = new XSourceTransition[ sourceTransition_.size() ];
        return (XSourceTransition[])sourceTransition_.toArray( array );
    }

    /**
     * sourceTransition要素値を設定する。
     *
     * @param sourceTransition sourceTransition要素のXSourceTransition配列。
     */
    public final void setSourceTransition(final XSourceTransition[] sourceTransition) {
        // The list is cleared before the array is read, so a null array throws
        // NullPointerException after the old children are already gone.
        sourceTransition_.clear();
        for( int i = 0; i < sourceTransition.length; i++ ) {
            addSourceTransition( sourceTransition[ i ] );
        }
        // Each array element is given this object as parent; the add call in the loop above has
        // already done so for non-null elements.
        for( int i = 0; i < sourceTransition.length; i++ ) {
            sourceTransition[ i ].rSetParentRNode( this );
        }
    }

    /**
     * sourceTransition要素値を設定する。
     *
     * @param sourceTransition sourceTransition要素のXSourceTransition。
     */
    public final void setSourceTransition(final XSourceTransition sourceTransition) {
        // Replaces all source transitions with one. A null argument is stored as a single null
        // entry and gets no parent.
        sourceTransition_.clear();
        addSourceTransition( sourceTransition );
        if( sourceTransition != null ) {
            sourceTransition.rSetParentRNode( this );
        }
    }

    /**
     * sourceTransition要素値を追加する。
     *
     * @param sourceTransition sourceTransition要素のXSourceTransition。
     */
    public final void addSourceTransition(final XSourceTransition sourceTransition) {
        // The element is appended even when null; only a non-null element is linked back to this
        // object as its parent.
        sourceTransition_.add( sourceTransition );
        if( sourceTransition != null ) {
            sourceTransition.rSetParentRNode( this );
        }
    }

    /**
     * sourceTransition要素値を追加する。
     *
     * @param sourceTransition sourceTransition要素のXSourceTransition配列。
     */
    public final void addSourceTransition(final XSourceTransition[] sourceTransition) {
        // Appends in array order after the existing children; a null array throws
        // NullPointerException before anything is added.
        for( int i = 0; i < sourceTransition.length; i++ ) {
            addSourceTransition( sourceTransition[ i ] );
        }
        for( int i = 0; i < sourceTransition.length; i++ ) {
            sourceTransition[ i ].rSetParentRNode( this );
        }
    }

    /**
     * sourceTransition要素値の要素数をかえす。
     *
     * @return sourceTransition要素の要素数。
     */
    public final int sizeSourceTransition() {
        // Counts stored entries, including any null ones added through the add methods.
        return sourceTransition_.size();
    }

    /**
     * 添字で指定されたsourceTransition要素値を返す。
     *
     * @param index sourceTransition値の添字。
     * @return 指定されたXSourceTransition。
     */
    public final XSourceTransition getSourceTransition(final int index) {
        // Throws IndexOutOfBoundsException for an index below zero or at or past
        // sizeSourceTransition().
        return (XSourceTransition)sourceTransition_.get( index );
    }

    /**
     * 添字で指定されたsourceTransition要素値を設定する。
     *
     * @param index sourceTransition値の添字。
     * @param sourceTransition sourceTransition値。
     */
    public final void setSourceTransition(final int index, final XSourceTransition sourceTransition) {
        // Replaces the entry at index without touching the parent link of either the old or the
        // new transition.
        sourceTransition_.set( index, sourceTransition );
    }

    /**
     * 添字で指定されたsourceTransition要素値を追加する。
     *
     * @param index sourceTransition値の添字。
     * @param sourceTransition sourceTransition値。
     */
    public final void addSourceTransition(final int index, final XSourceTransition sourceTransition) {
        // Inserts at index, shifting later entries up; index may equal the size to append, and the
        // parent link is not set here.
        sourceTransition_.add( index, sourceTransition );
    }

    /**
     * 添字で指定されたsourceTransition要素値を削除する。
     *
     * @param index sourceTransition値の添字。
     */
    public final void removeSourceTransition( final int index ) {
        // Removes by position and shifts later entries down; the removed transition keeps its
        // parent link.
        sourceTransition_.remove( index );
    }

    /**
     * 指定されたsourceTransition要素値と等しsourceTransition要素値を削除する。
     *
     * @param sourceTransition sourceTransition値。
     */
    public final void removeSourceTransition( final XSourceTransition sourceTransition ) {
        // Removes only the first entry equal to the argument by equals, and does nothing if none
        // matches.
        sourceTransition_.remove( sourceTransition );
    }

    /**
     * 全てのsourceTransition要素値を削除する。
     */
    public final void clearSourceTransition() {
        sourceTransition_.clear();
    }

    /**
     * targetTransition要素値を返す。
     *
     * @return targetTransition要素のXTargetTransition配列。
     */
    public final XTargetTransition[] getTargetTransition() {
        // Same snapshot behaviour as getSourceTransition: a new array on each call, holding the
        // live child objects.
        XTargetTransition[] array = new XTargetTransition[ targetTransition_.size() ];
        return (XTargetTransition[])targetTransition_.toArray( array );
    }

    /**
     * targetTransition要素値を設定する。
     *
     * @param targetTransition targetTransition要素のXTargetTransition配列。
     */
    public final void setTargetTransition(final XTargetTransition[] targetTransition) {
        // Mirrors setSourceTransition(array): clears first, so a null array empties the list
        // before failing.
        targetTransition_.clear();
        for( int i = 0; i < targetTransition.length; i++ ) {
            addTargetTransition( targetTransition[ i ] );
        }
        for( int i = 0; i < targetTransition.length; i++ ) {
            targetTransition[ i ].rSetParentRNode( this );
        }
    }

    /**
     * targetTransition要素値を設定する。
     *
     * @param targetTransition targetTransition要素のXTargetTransition。
     */
    public final void setTargetTransition(final XTargetTransition targetTransition) {
        // Replaces all target transitions with one; null is kept as an entry without a parent.
        targetTransition_.clear();
        addTargetTransition( targetTransition );
        if( targetTransition != null ) {
            targetTransition.rSetParentRNode( this );
        }
    }

    /**
     * targetTransition要素値を追加する。
     *
     * @param targetTransition targetTransition要素のXTargetTransition。
     */
    public final void addTargetTransition(final XTargetTransition targetTransition) {
        // Appends to the end of the list; children added here are written after all source
        // transitions in every output form.
        targetTransition_.add( targetTransition );
        if( targetTransition != null ) {
            targetTransition.rSetParentRNode( this );
        }
    }

    /**
     * targetTransition要素値を追加する。
     *
     * @param targetTransition targetTransition要素のXTargetTransition配列。
     */
    public final void addTargetTransition(final XTargetTransition[] targetTransition) {
        // Appends in array order; a null array throws NullPointerException before anything is
        // added.
        for( int i = 0; i < targetTransition.length; i++ ) {
            addTargetTransition( targetTransition[ i ] );
        }
        for( int i = 0; i < targetTransition.length; i++ ) {
            targetTransition[ i ].rSetParentRNode( this );
        }
    }

    /**
     * targetTransition要素値の要素数をかえす。
     *
     * @return targetTransition要素の要素数。
     */
    public final int sizeTargetTransition() {
        return targetTransition_.size();
    }

    /**
     * 添字で指定されたtargetTransition要素値を返す。
     *
     * @param index targetTransition値の添字。
     * @return 指定されたXTargetTransition。
     */
    public final XTargetTransition getTargetTransition(final int index) {
        // Throws IndexOutOfBoundsException when the index is outside zero through
        // sizeTargetTransition() minus one.
        return (XTargetTransition)targetTransition_.get( index );
    }

    /**
     * 添字で指定されたtargetTransition要素値を設定する。
     *
     * @param index targetTransition値の添字。
     * @param targetTransition targetTransition値。
     */
    public final void setTargetTransition(final int index, final XTargetTransition targetTransition) {
        // Replaces the entry at index; neither the old nor the new transition's parent link is
        // changed.
        targetTransition_.set( index, targetTransition );
    }

    /**
     * 添字で指定されたtargetTransition要素値を追加する。
     *
     * @param index targetTransition値の添字。
     * @param targetTransition targetTransition値。
     */
    public final void addTargetTransition(final int index, final XTargetTransition targetTransition) {
        // Inserts at index and shifts later entries; the parent link is not set here.
        targetTransition_.add( index, targetTransition );
    }

    /**
     * 添字で指定されたtargetTransition要素値を削除する。
     *
     * @param index targetTransition値の添字。
     */
    public final void removeTargetTransition( final int index ) {
        // Removes by position; later entries move down by one.
        targetTransition_.remove( index );
    }

    /**
     * 指定されたtargetTransition要素値と等しtargetTransition要素値を削除する。
     *
     * @param targetTransition targetTransition値。
     */
    public final void removeTargetTransition( final XTargetTransition targetTransition ) {
        // Removes the first entry equal by equals; a missing value leaves the list unchanged.
        targetTransition_.remove( targetTransition );
    }

    /**
     * 全てのtargetTransition要素値を削除する。
     */
    public final void clearTargetTransition() {
        targetTransition_.clear();
    }

    /**
     * XMLを表す文字列を返す。
     *
     * @return XML文字列。
     */
    public String makeTextDocument() {
        // Builds into a StringBuffer and copies it out as a String; no XML declaration is written,
        // only the FinalState element.
        StringBuffer buffer = new StringBuffer();
        makeTextElement( buffer );
        return new String( buffer );
    }

    /**
     * XMLを表す文字列バッファに書き込む。
     *
     * @param buffer バッファ。
     */
    public void makeTextElement( StringBuffer buffer ) {
        // Writes the same layout as makeElement but as text: attributes in id, name,
        // typedStereoType order, each left out when null. A tag is always closed explicitly, so an
        // object with id s1 and nothing else gives an open tag with that id followed by a closing
        // FinalState tag, never a self-closing tag.
        buffer.append( "<FinalState" );
        // id
        if( id_ != null ) {
            buffer.append( " id=\"" );
            // Values go through attribute escaping so a double quote inside a value cannot end the
            // quoted attribute early.
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString(getId()) ) );
            buffer.append( "\"" );
        }
        // name
        if( name_ != null ) {
            buffer.append( " name=\"" );
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString(getName()) ) );
            buffer.append( "\"" );
        }
        // typedStereoType
        if( typedStereoType_ != null ) {
            buffer.append( " typedStereoType=\"" );
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString(getTypedStereoType()) ) );
            buffer.append( "\"" );
        }
        // The start tag is closed here before any child is written, because children are nested
        // elements, not attributes.
        buffer.append( ">" );

        // sourceTransition
        for( int i = 0, size = sourceTransition_.size(); i < size; i++ ) {
            XSourceTransition value = (XSourceTransition)sourceTransition_.get( i );
            value.makeTextElement( buffer );
        }
        // targetTransition
        for( int i = 0, size = targetTransition_.size(); i < size; i++ ) {
            XTargetTransition value = (XTargetTransition)targetTransition_.get( i );
            value.makeTextElement( buffer );
        }

        buffer.append( "</FinalState>" );
    }

    /**
     * XMLを表す文字列Writerに書き込む。
     *
     * @param buffer ファイル等へのWriter。
     * @throws IOException I/Oエラーが発生した場合。
     */
    public void makeTextElement( Writer buffer )
        throws IOException {
        // Same output as the StringBuffer form, written straight to the Writer; an IOException
        // from the Writer stops writing and leaves a partial element in the output.
        buffer.write( "<FinalState" );
        // id
        if( id_ != null ) {
            buffer.write( " id=\"" );
            buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString(getId()) ) );
            buffer.write( "\"" );
        }
        // name
        if( name_ != null ) {
            buffer.write( " name=\"" );
            buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString(getName()) ) );
            buffer.write( "\"" );
        }
        // typedStereoType
        if( typedStereoType_ != null ) {
            buffer.write( " typedStereoType=\"" );
            buffer.write( URelaxer.escapeAttrQuot( URelaxer.getString(getTypedStereoType()) ) );
            buffer.write( "\"" );
        }
        buffer.write( ">" );

        // sourceTransition
        for( int i = 0, size = sourceTransition_.size(); i < size; i++ ) {
            XSourceTransition value = (XSourceTransition)sourceTransition_.get( i );
            value.makeTextElement( buffer );
        }
        // targetTransition
        for( int i = 0, size = targetTransition_.size(); i < size; i++ ) {
            XTargetTransition value = (XTargetTransition)targetTransition_.get( i );
            value.makeTextElement( buffer );
        }

        // The closing tag is written only if every earlier write succeeded.
        buffer.write( "</FinalState>" );
    }

    /**
     * XMLを表す文字列PrintWriterに書き込む。
     *
     * @param buffer ファイル等へのPrintWriter。
     */
    public void makeTextElement( PrintWriter buffer ) {
        // PrintWriter does not throw IOException, so write failures are not reported here and only
        // show through the PrintWriter's own error state.
        buffer.print( "<FinalState" );
        // id
        if( id_ != null ) {
            buffer.print( " id=\"" );
            buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString(getId()) ) );
            buffer.print( "\"" );
        }
        // name
        if( name_ != null ) {
            buffer.print( " name=\"" );
            buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString(getName()) ) );
            buffer.print( "\"" );
        }
        // typedStereoType
        if( typedStereoType_ != null ) {
            buffer.print( " typedStereoType=\"" );
            buffer.print( URelaxer.escapeAttrQuot( URelaxer.getString(getTypedStereoType()) ) );
            buffer.print( "\"" );
        }
        buffer.print( ">" );

        // sourceTransition
        for( int i = 0, size = sourceTransition_.size(); i < size; i++ ) {
            XSourceTransition value = (XSourceTransition)sourceTransition_.get( i );
            value.makeTextElement( buffer );
        }
        // targetTransition
        for( int i = 0, size = targetTransition_.size(); i < size; i++ ) {
            XTargetTransition value = (XTargetTransition)targetTransition_.get( i );
            value.makeTextElement( buffer );
        }

        // Same closing tag as the other two forms, so all three produce identical text for the
        // same object.
        buffer.print( "</FinalState>" );
    }

    /**
     * オブジェクトをXML表現のアトリビュートとする文字列をバッファに書き込む。
     *
     * @param buffer バッファ。
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    /**
     * オブジェクトをXML表現のアトリビュートとする文字列をWriterに書き込む。
     *
     * @param buffer ファイル等へのWriter。
     * @throws IOException I/Oエラーが発生した場合。
     */
    public void makeTextAttribute(Writer buffer)
        throws IOException {
    }

    /**
     * オブジェクトをXML表現のアトリビュートとする文字列をPrintWriterに書き込む。
     *
     * @param buffer ファイル等へのPrintWriter。
     */
    public void makeTextAttribute(PrintWriter buffer) {
    }

    /**
     * id属性値を文字列として返す。
     *
     * @return id属性のString表現。
     */
    public String getIdAsString() {
        // Returns the id through URelaxer's string conversion rather than the raw field.
        return URelaxer.getString(getId());
    }

    /**
     * name属性値を文字列として返す。
     *
     * @return name属性のString表現。
     */
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    /**
     * typedStereoType属性値を文字列として返す。
     *
     * @return typedStereoType属性のString表現。
     */
    public String getTypedStereoTypeAsString() {
        return URelaxer.getString(getTypedStereoType());
    }

    /**
     * 文字列からid属性の値を設定する。
     *
     * @param string id属性の文字列表現。
     */
    public void setIdByString(String string) {
        // Stores the string as given, with no parsing, since the field is already a String.
        setId( string );
    }

    /**
     * 文字列からname属性の値を設定する。
     *
     * @param string name属性の文字列表現。
     */
    public void setNameByString(String string) {
        setName( string );
    }

    /**
     * 文字列からtypedStereoType属性の値を設定する。
     *
     * @param string typedStereoType属性の文字列表現。
     */
    public void setTypedStereoTypeByString(String string) {
        setTypedStereoType( string );
    }

    /**
     * XML要素同様の文字列に変換する。
     *
     * @return このオブジェクトのXML文字列表現。
     */
    public String toString() {
        // Any exception while building the text falls back to Object's class-and-hash string, so
        // toString itself does not throw.
        try {
            return makeTextDocument();
        } catch( Exception e ) {
            return super.toString();
        }
    }

    /**
     * 親のIRNodeを返す。
     *
     * @return 親のIRNode。
     */
    public final IRNode rGetParentRNode() {
        // Set by whichever parent last added this node through a single-element add method or a
        // copy; stays null for a root or a standalone object.
        return parentRNode_;
    }

    /**
     * 親のIRNodeを指定する。
     *
     * @param parentRNode 親のIRNode。
     */
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    /**
     * 子のIRNodeを返す。
     *
     * @return 子のIRNode配列。
     */
    public IRNode[] rGetRNodes() {
        // A fresh list on each call, holding sources followed by targets, so children come in
        // document order and changes to the returned array do not affect this object.
        List classNodes = new ArrayList();
        classNodes.addAll( sourceTransition_ );
        classNodes.addAll( targetTransition_ );

        IRNode[] nodes = new IRNode[ classNodes.size() ];
        return (IRNode[])classNodes.toArray( nodes );
    }

    /**
     * elementが、対応するXML要素に適合するか調べる。
     *
     * @param element XML要素を表すDOM要素。
     * @return elementがこのXML要素に適合できるならtrue。
     */
    public static boolean isMatch(Element element) {
        // <FinalState>
        if( !URelaxer.isTargetElement( element, "FinalState" ) ) {
            // Rejects any element whose name does not match FinalState before checking anything
            // else.
            return false;
        }
        // A throwaway cursor over the element, so matching consumes nothing from the caller's
        // stack.
        RStack target = new RStack( element );

        // id: REQUIRED
        if( !URelaxer.hasAttributeHungry( target, "id" ) ) {
            // id is the only required attribute; name and typedStereoType are not checked, so
            // their absence never causes a mismatch.
            return false;
        }
        // sourceTransition
        while( XSourceTransition.isMatchHungry(target) );
        // targetTransition
        while( XTargetTransition.isMatchHungry(target) );

        // After sources and then targets are consumed, anything the cursor still reports makes the
        // match fail. For children ordered target, source, the source loop takes nothing, the
        // target loop takes one, and the trailing source is left over.
        if( !target.isEmptyElement() ) {
            return false;
        }

        return true;
    }

    /**
     * RStackの最上部のelementが、対応するXML要素に適合するか調べる。
     *
     * @param stack RStack。
     * @return RStackの最上部のelementがこのXML要素に適合できるならtrue。
     */
    public static boolean isMatch(RStack stack) {
        // Peeks without popping, so checking a candidate never changes the stack; an empty stack
        // gives null and so false.
        Element element = stack.peekElement();
        if( element == null ) {
            return false;
        }
        return isMatch( element );
    }

    /**
     * RStackの最上部にあるelementが対応するXML要素に適合するか調べ、
     * 適合する場合はこのRStackから取り除く。
     *
     * @param stack RStack。
     * @return RStackの最上部のelementがこのXML要素に適合できる
     *         ならばそのelementをstackから取り除きtrue。
     */
    public static boolean isMatchHungry(RStack stack) {
        // Unlike isMatch(RStack), this consumes the top element, but only on a match, so a failed
        // check leaves the stack as it was for the next candidate type.
        Element element = stack.peekElement();
        if( element == null ) {
            return false;
        }
        if( isMatch( element ) ) {
            // Popping the matched element is what lets the parent's matching loop go on to the
            // next sibling.
            stack.popElement();
            return true;
        }
        return false;
    }
}
