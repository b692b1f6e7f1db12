/*
 * Turns an object into XML text in two steps: XMLObjectOutputStream fills a new Xerces
 * DocumentImpl, then XMLSerializer prints its root element, indented by the configured number of
 * spaces and with a 150-column line width.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

public class XMLObjectWriter {

	private String encoding = null;
	private int whiteSpaceNumForIndent = 2;
	private OutputStream outputStream;
	
	public XMLObjectWriter(OutputStream out){
		this.outputStream = out;
	}
	
	public void writeObject(Object object) throws Exception {
		Document document = buildDocument(object);
		writeDocument(document);
	}

	protected Document buildDocument(Object object) throws Exception{
		Document doc = createDocument();
		XMLObjectOutputStream xmlObjectOutputStream = new XMLObjectOutputStream(doc);
		xmlObjectOutputStream.writeObject(object);
		return doc;
	}
	
	protected void writeDocument(Document document) throws IOException{
		OutputFormat format = new OutputFormat(document);
		format.setIndent(whiteSpaceNumForIndent);
		format.setIndenting(true);
		format.setLineWidth(150);
		if(encoding != null)
			format.setEncoding(encoding);

		// Characters are encoded with the format's encoding, either the one set here or
		// OutputFormat's default, so the bytes match what the serializer was configured for.
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, format.getEncoding()));
		XMLSerializer serial = new XMLSerializer( writer, format );
		
		serial.asDOMSerializer();

		serial.serialize( document.getDocumentElement() );
		// Pushes the buffered text to the stream but leaves the stream open for the caller.
		writer.flush();
	}
	
	protected Document createDocument(){
		return new DocumentImpl(); // xerces
	}
	
	/****
	 *  Configuration Methods
	 ****/
	public String getEncoding() {
		return encoding;
	}

	/**
	 * if you set encode, document printed after encode.
	 * 
	 * @param encode : "UTF-8", "Shift_JIS"
	 */
	public void setEncoding(String encode) {
		this.encoding = encode;
	}

	public int getWhiteSpaceNumForIndent() {
		return whiteSpaceNumForIndent;
	}

	public void setWhiteSpaceNumForIndent(int indent) {
		this.whiteSpaceNumForIndent = indent;
	}
}
