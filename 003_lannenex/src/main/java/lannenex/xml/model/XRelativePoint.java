package lannenex.xml.model;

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

/**
 * {@link XRelativePoint} は座標の相対座標を扱うためのクラスです。
 * 
 * <blockquote><pre>
 * <font color="#0000cc">&lt;!ATTLIST relativePoint</font>
 * <font color="#0000cc">        weight CDATA #REQUIRED</font>
 * <font color="#0000cc">&gt;</font>
 * </pre></blockquote>
 */
public class XRelativePoint implements Serializable, Cloneable, IRNode
{
//==============================================================================
//  MEMBER VARIABLES
//==============================================================================

	/**
	 * この座標の相対位置(割合)です。
	 */
	private float weight_;

	/**
	 * この座標値の 1 つ目の次元の値を示します。
	 */
	private XDimension dimension1_;

	/**
	 * この座標値の 2 つ目の次元の値を示します。
	 */
	private XDimension dimension2_;

	/**
	 * このノードの親となるノードを参照します。
	 */
	private IRNode parentRNode_;

//==============================================================================
//  CONSTRUCTOR & SETUP METHOD
//==============================================================================

	/**
	 * このコンストラクタはインスタンスを初期化します。
	 */
	public XRelativePoint()
	{
	}

	/**
	 * このコンストラクタはコピーコンストラクタです。
	 * 引数に指定されたインスタンスと同値となるようにインスタンスを初期化します。
	 * @param source 複製元のインスタンスを指定します。
	 */
	public XRelativePoint( XRelativePoint source )
	{
		setup( source );
	}

	/**
	 * このコンストラクタは RStack から初期化するコンストラクタです。
	 * 引数に指定された RStack の先頭要素から XRelativePoint の内容を取得します。
	 * @param stack 構造体を指定します。
	 */
	public XRelativePoint( RStack stack )
	{
		setup( stack );
	}

	/**
	 * このコンストラクタは Document から初期化するコンストラクタです。
	 * 引数に指定された Document オブジェクトから XRelativePoint の内容を取得します。
	 * @param doc Document オブジェクトを指定します。
	 */
	public XRelativePoint( Document doc )
	{
		setup( doc.getDocumentElement() );
	}

	/**
	 * このコンストラクタは Element から初期化するコンストラクタです。
	 * 引数に指定された Element オブジェクトから XRelativePoint の内容を取得します。
	 * @param element Element オブジェクトを指定します。
	 */
	public XRelativePoint( Element element )
	{
		setup( element );
	}

	/**
	 * このコンストラクタは File から初期化するコンストラクタです。
	 * 引数に指定された File オブジェクトから XRelativePoint の内容を取得します。
	 * @param file XML 文書のファイルを指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public XRelativePoint( File file )
		throws IOException, SAXException, ParserConfigurationException
	{
		setup( file );
	}

	/**
	 * このコンストラクタは URI から初期化するコンストラクタです。
	 * 引数に指定された URI のリソースから XRelativePoint の内容を取得します。
	 * @param uri XML 文書の URI を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public XRelativePoint( String uri )
		throws IOException, SAXException, ParserConfigurationException
	{
		setup( uri );
	}

	/**
	 * このコンストラクタは URL から初期化するコンストラクタです。
	 * 引数に指定された URL のリソースから XRelativePoint の内容を取得します。
	 * @param url XML 文書の URL を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public XRelativePoint( URL url )
		throws IOException, SAXException, ParserConfigurationException
	{
		setup( url );
	}

	/**
	 * このコンストラクタは InputStream から初期化するコンストラクタです。
	 * 引数に指定された InputStream のリソースから XRelativePoint の内容を取得します。
	 * @param in XML 文書の InputStream を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public XRelativePoint( InputStream in )
		throws IOException, SAXException, ParserConfigurationException
	{
		setup( in );
	}

	/**
	 * このコンストラクタは InputSource から初期化するコンストラクタです。
	 * 引数に指定された InputSource のリソースから XRelativePoint の内容を取得します。
	 * @param is XML 文書の InputSource を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public XRelativePoint( InputSource is )
		throws IOException, SAXException, ParserConfigurationException
	{
		setup( is );
	}

	/**
	 * このコンストラクタは Reader から初期化するコンストラクタです。
	 * 引数に指定された Reader のリソースから XRelativePoint の内容を取得します。
	 * @param reader XML 文書の Reader を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public XRelativePoint( Reader reader )
		throws IOException, SAXException, ParserConfigurationException
	{
		setup( reader );
	}

	/**
	 * 引数に指定されたインスタンスと同値となるようにインスタンスを初期化します。
	 * @param source 複製元のインスタンスを指定します。
	 */
	public void setup( XRelativePoint source )
	{
		setWeight(source.getWeight());
		// The dimensions are cloned, so the copy never shares child nodes with source. The setters
		// then point each clone's parent back at this instance. A null dimension in source leaves
		// this instance's current value in place rather than clearing it.
		if ( source.getDimension1() != null )
		{
			setDimension1((XDimension)source.getDimension1().clone());
		}
		if ( source.getDimension2() != null )
		{
			setDimension2((XDimension)source.getDimension2().clone());
		}
	}

	/**
	 * Document を引数にとって、初期化を行います。
	 * @param doc Document オブジェクトを指定します。
	 */
	public void setup( Document doc )
	{
		// Only the root element of the document is read. A relativePoint nested deeper is not
		// searched for.
		setup( doc.getDocumentElement() );
	}

	/**
	 * Element を引数にとって、初期化を行います。
	 * @param element ドキュメント要素を指定します。
	 */
	public void setup( Element element )
	{
		init( element );
	}

	/**
	 * 構造体からの初期化を行います。
	 * @param stack 入力スタックを指定します。
	 */
	public void setup( RStack stack )
	{
		// This consumes the head element of the caller's stack, advancing it past this
		// relativePoint.
		init( stack.popElement() );
	}

	/**
	 * 構造体から初期化を行います。
	 * この処理は、フレームワークの内部処理です。
	 * @param element XML 要素を指定します。
	 */
	private void init( Element element )
	{
		ILanneNexFactory factory = LanneNexFactory.getFactory();
		RStack stack = new RStack (element);

		weight_ = URelaxer.getAttributePropertyAsFloat(element, "weight");        //MAYALTER

		// Children are read from the stack in document order, so the first XDimension found fills
		// dimension1 and the next one fills dimension2. Swapping these two blocks would swap the
		// slots on every read.
		if ( XDimension.isMatch(stack) )                                          //MAYALTER
		{                                                                         //MAYALTER
			setDimension1( factory.createXDimension(stack) );                     //MAYALTER
		}                                                                         //MAYALTER
		if ( XDimension.isMatch(stack) )                                          //MAYALTER
		{                                                                         //MAYALTER
			setDimension2( factory.createXDimension(stack) );                     //MAYALTER
		}                                                                         //MAYALTER

	}

//==============================================================================
//  PUBLIC METHOD (XML INTERFACE)
//==============================================================================

	/**
	 * このメソッドはインスタンスの複製を作成します。
	 * @return 以下のクラスのオブジェクトを返します。
	 *    <ul>
	 *      <li> XRelativePoint
	 *    </ul>
	 */
	public Object clone()
	{
		ILanneNexFactory factory = LanneNexFactory.getFactory();

		// Copying goes through the factory, so the returned object is whatever concrete class the
		// factory builds for a relativePoint.
		return factory.createXRelativePoint(this);
	}

	/**
	 * DOM モデルを作成します。
	 * @param parent DOM ノードを指定します。
	 */
	public void makeElement( Node parent )
	{
		Document doc;

		// The parent may be the Document itself, as makeDocument passes it, in which case it has
		// no owner document to ask for.
		if ( parent instanceof Document )
			doc = (Document)parent;
		else
			doc = parent.getOwnerDocument();

		Element element = doc.createElement("relativePoint");

		// The weight attribute is always written, even when it was never set and is still 0.0.
		URelaxer.setAttributePropertyByFloat(element, "weight", weight_);

		if ( dimension1_ != null )
		{
			dimension1_.makeElement(element);
		}
		if ( dimension2_ != null )
		{
			dimension2_.makeElement(element);
		}
		// The element is attached only after its attribute and children are built, so a failure
		// partway never leaves a partial node in the parent.
		parent.appendChild(element);
	}

//==============================================================================
//  PUBLIC METHOD (UTILITY METHODS)
//==============================================================================

	/**
	 * File を引数にとって、初期化を行います。
	 * @param file XML 文書のファイルを指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}

	/**
	 * URI を引数にとって、初期化を行います。
	 * @param uri XML 文書の URI を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// The Document-based setup replaces the weight. Dimensions are assigned only when present
		// in the input, so absent ones keep their earlier values.
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 * URL を引数にとって、初期化を行います。
	 * @param url XML 文書の URL を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * InputStream を引数にとって、初期化を行います。
	 * @param in XML 文書の InputStream を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 0));
	}

	/**
	 * InputSource を引数にとって、初期化を行います。
	 * @param is XML 文書の InputSource を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * Reader を引数にとって、初期化を行います。
	 * @param reader XML 文書の Reader を指定します。
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Document オブジェクトを生成します。
	 * @return Document オブジェクトを返します。
	 * @throws ParserConfigurationException
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();

		makeElement( doc );
		return doc;
	}

//==============================================================================
//  PUBLIC METHOD (ACCESS METHODS)
//==============================================================================

	/**
	 * weight 属性値を取得します。
	 * @return weight 属性値を返します。
	 */
	public final float getWeight()
	{
		return weight_;
	}

	/**
	 * weight 属性値を設定します。
	 * @param weight 属性値を指定します。
	 */
	public final void setWeight(float weight)
	{
		// No range is enforced here. Any float, including negative, NaN or infinite values, is
		// stored and later written out as is.
		weight_ = weight;
	}

	/**
	 * dimension1_ の値を取得します。
	 * @return dimension1_ の値を返します。
	 */
	public final XDimension getDimension1()
	{
		return dimension1_;
	}

	/**
	 * dimension1_ の値を設定します。
	 * @param dimension1 値を指定します。
	 */
	public final void setDimension1(XDimension dimension1)
	{
		// The parent back-link is set only for a non-null child. Replacing or clearing a child
		// does not reset the old child's parent reference.
		this.dimension1_ = dimension1;
		if ( dimension1 != null )
		{
			dimension1.rSetParentRNode(this);
		}
	}

	/**
	 * dimension2_ の値を取得します。
	 * @return dimension2_ の値を返します。
	 */
	public final XDimension getDimension2()
	{
		return dimension2_;
	}

	/**
	 * dimension2_ の値を設定します。
	 * @param dimension2 値を指定します。
	 */
	public final void setDimension2(XDimension dimension2)
	{
		this.dimension2_ = dimension2;
		if ( dimension2 != null )
		{
			dimension2.rSetParentRNode(this);
		}
	}

//==============================================================================
//  PUBLIC METHOD (XML TEXT METHODS)
//==============================================================================

	/**
	 * XML ドキュメントを作成します。
	 * @return テキストドキュメントを返します。
	 */
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();

		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * StringBuffer を引数にとって XML ドキュメントを生成します。
	 * @param buffer バッファを指定します。
	 */
	public void makeTextElement( StringBuffer buffer )
	{
		buffer.append("<relativePoint");
		buffer.append(" weight=\"");
		buffer.append(URelaxer.getString(getWeight()));
		buffer.append("\"");
		buffer.append(">");
		// dimension1 is written before dimension2 to match the order init reads them, so text
		// written here and parsed back keeps each value in its slot.
		if ( dimension1_ != null )
		{
			dimension1_.makeTextElement(buffer);
		}
		if ( dimension2_ != null )
		{
			dimension2_.makeTextElement(buffer);
		}
		buffer.append("</relativePoint>");
	}

	/**
	 * Writer を引数にとって XML ドキュメントを生成します。
	 * @param buffer 出力先を指定します。
	 * @throws IOException
	 */
	public void makeTextElement( Writer buffer ) throws IOException
	{
		buffer.write("<relativePoint");
		buffer.write(" weight=\"");
		buffer.write(URelaxer.getString(getWeight()));
		buffer.write("\"");
		buffer.write(">");
		if ( dimension1_ != null )
		{
			dimension1_.makeTextElement(buffer);
		}
		if ( dimension2_ != null )
		{
			dimension2_.makeTextElement(buffer);
		}
		buffer.write("</relativePoint>");
	}

	/**
	 * PrintWriter を引数にとって XML ドキュメントを生成します。
	 * @param buffer 出力先を指定します。
	 */
	public void makeTextElement( PrintWriter buffer )
	{
		buffer.print("<relativePoint");
		buffer.print(" weight=\"");
		buffer.print(URelaxer.getString(getWeight()));
		buffer.print("\"");
		buffer.print(">");
		if ( dimension1_ != null )
		{
			dimension1_.makeTextElement(buffer);
		}
		if ( dimension2_ != null )
		{
			dimension2_.makeTextElement(buffer);
		}
		buffer.print("</relativePoint>");
	}

	/**
	 * 属性のテキストを出力します。このクラスでは何も出力しません。
	 * @param buffer バッファを指定します。
	 */
	public void makeTextAttribute( StringBuffer buffer )
	{
	}

	/**
	 * 属性のテキストを出力します。このクラスでは何も出力しません。
	 * @param buffer 出力先を指定します。
	 * @throws IOException
	 */
	public void makeTextAttribute( Writer buffer ) throws IOException
	{
	}

	/**
	 * 属性のテキストを出力します。このクラスでは何も出力しません。
	 * @param buffer 出力先を指定します。
	 */
	public void makeTextAttribute( PrintWriter buffer )
	{
	}

	/**
	 * weight 属性値を String で取得します。
	 * @return weight 属性値を返します。
	 */
	public String getWeightAsString()
	{
		return URelaxer.getString(getWeight());
	}

	/**
	 * weight 属性値を String で設定します。
	 * @param string 属性値を指定します。
	 */
	public void setWeightByString( String string )
	{
		// Float.parseFloat ignores leading and trailing whitespace but throws
		// NumberFormatException on malformed text and NullPointerException on null, leaving the
		// weight unchanged.
		setWeight( Float.parseFloat(string) );
	}

	/**
	 * XML ドキュメントを作成します。
	 * @return テキストドキュメントを返します。
	 */
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch( Exception ex )
		{
			// If building the text throws, the default Object description is returned instead, so
			// toString itself does not throw.
			return super.toString();
		}
	}

//==============================================================================
//  PUBLIC METHOD (COMPOSITE METHODS)
//==============================================================================

	/**
	 * 親となるノードを参照します。
	 * @return 親となるノードを返します。
	 */
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	/**
	 * 親となるノードを設定します。
	 * @param parentRNode 親となるノードを指定します。
	 */
	public final void rSetParentRNode(IRNode parentRNode)
	{
		this.parentRNode_ = parentRNode;
	}

	/**
	 * 子供のノードを参照します。
	 * @return 子供のノードを返します。
	 */
	public IRNode[] rGetRNodes()
	{
		// The result holds dimension1 before dimension2 and skips null slots, so it is an empty
		// array, never null, when neither is set.
		List classNodes = new ArrayList();

		if ( dimension1_ != null )
		{
			classNodes.add(dimension1_);
		}
		if ( dimension2_ != null )
		{
			classNodes.add(dimension2_);
		}

		IRNode[] nodes = new IRNode[classNodes.size()];

		return (IRNode[])classNodes.toArray(nodes);
	}

//==============================================================================
//  RELAXER INTERFACE
//==============================================================================

	/**
	 * 引数の要素からタグが構成できるかをチェックします。
	 * @param element ドキュメント要素を指定します。
	 * @return タグが構成できれば true を返します。
	 *     構成できなければ false を返します。
	 */
	public static boolean isMatch( Element element )
	{
		if( ! URelaxer.isTargetElement( element , "relativePoint" ) )
		{
			return false;
		}

		// The hungry checks below consume from this local stack, so they must run in the same
		// order init reads the content: weight, then two XDimension children. Reordering them here
		// without changing init would let the match test and the reader disagree.
		RStack target = new RStack(element);

		if( ! URelaxer.hasAttributeHungry( target , "weight" ) )          //MAYALTER
		{
			return false;
		}
		if( ! XDimension.isMatchHungry( target ) )                        //MAYALTER
		{
			return false;
		}
		if( ! XDimension.isMatchHungry( target ) )                        //MAYALTER
		{
			return false;
		}
		// Anything left after the expected content was consumed rejects the element, so extra or
		// unknown children make it fail to match.
		if( ! target.isEmptyElement() )
		{
			return false;
		}

		return true;
	}

	/**
	 * 引数のスタックからタグが構成できるかをチェックします。
	 * @param stack 入力スタックを指定します。
	 * @return タグが構成できれば true を返します。
	 *     構成できなければ false を返します。
	 */
	public static boolean isMatch( RStack stack )
	{
		// peekElement does not consume, so this test can run before a constructor or setup pops
		// the same element.
		Element element = stack.peekElement();

		if( element == null )
		{
			return false;
		}
		if( isMatch(element) )
		{
			return true;
		}
		return false;
	}

	/**
	 * 引数のスタックから可能なだけ大食いします。
	 * @param stack 入力スタックを指定します。
	 * @return タグが構成できれば true を返します。
	 *     構成できなければ false を返します。
	 */
	public static boolean isMatchHungry( RStack stack )
	{
		Element element = stack.peekElement();

		if( element == null )
		{
			return false;
		}
		if( isMatch(element) )
		{
			// The element is popped only on a match, so a failed check leaves the stack exactly as
			// it was for the next alternative.
			stack.popElement();				// 再帰は行わない
			return true;
		}
		return false;
	}
}
