/*
 * Reads one object from an XML stream: the stream is parsed into a DOM Document, which
 * XMLObjectInputStream turns back into an object. External entities and XInclude are not processed
 * while parsing. Classes are resolved with the reader's loader, which is the system class loader
 * unless one is passed in.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.ac.renrovik.sfc.crew.refrection.ClassObject;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XMLからJavaオブジェクトを読み込む。
 * 
 */
public class XMLObjectReader {

	private InputStream inputStream;
	
	private ClassLoader classLoader = ClassLoader.getSystemClassLoader();
	
	public XMLObjectReader(InputStream inputStream){
		this.inputStream = inputStream;
	}
	
	public XMLObjectReader(InputStream inputStream, ClassLoader loader) {
		this.inputStream = inputStream;
		this.classLoader = loader;
	}

	/**
	 * XMLファイル(ストリーム)からJavaオブジェクトを読み込む
	 * 
	 * @return　読み込まれたJavaオブジェクト
	 * 
	 */
	public  Object readObject() throws Exception {
		Document document = buildDocument();
		Object object = readObject(document);
		return object; 
	}

	/**
	 * XMLを構築する
	 * 
	 * @return　構築されたDocument
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	protected Document buildDocument() throws ParserConfigurationException, SAXException, IOException{
		
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		// 外部エンティティは解決しない
		domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		domFactory.setXIncludeAware(false);
		DocumentBuilder domBuilder = domFactory.newDocumentBuilder();
		InputSource inputSource = new InputSource(inputStream);

		Document document = domBuilder.parse(inputSource);
		
		return document;
	}
	
	/**
	 * 指定のClassLoaderでDocumentからオブジェクトを読み込む
	 * 
	 * @param document
	 * @throws Exception
	 */
	protected Object readObject(Document document) throws Exception {
		// ClassObject's loader is changed through static calls, so it is swapped in for this read
		// and the previous loader is put back once reading returns.
		ClassLoader defaultLoader = ClassObject.getClassLoader();
		ClassObject.setClassLoader(classLoader);
		
		XMLObjectInputStream xmlObjectInputStream = new XMLObjectInputStream(document);
		Object object = xmlObjectInputStream.readObject();

		ClassObject.setClassLoader(defaultLoader);
		
		return object;
	}
}
