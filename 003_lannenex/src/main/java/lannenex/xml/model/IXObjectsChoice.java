/*
 * Describes a model object that can be written out and read back: as a DOM element under a given
 * node or as a whole Document, as text into a StringBuffer, Writer or PrintWriter, and loaded from
 * parsed DOM, an RStack or raw XML sources. Because it extends IRNode, such objects also carry
 * parent and child links, and the interface adds clone and an id that can be read as it is or as a
 * string.
 */
package lannenex.xml.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public interface IXObjectsChoice extends IRNode {

	void makeElement(Node in_parentNode);
	void makeTextElement(StringBuffer out_buffer);
	void makeTextElement(Writer out_writer) throws IOException;
	void makeTextElement(PrintWriter out_writer);
	void makeTextAttribute(StringBuffer out_buffer);
	void makeTextAttribute(Writer out_writer) throws IOException;
	void makeTextAttribute(PrintWriter out_writer);

	void setup(Document in_doc);
	void setup(Element in_element);
	void setup(RStack in_stack);

    /**
     * Returns Object, so callers cast the copy.
     */
    Object clone();

    void setup(File in_file) throws IOException, SAXException, ParserConfigurationException;
    void setup(String in_file) throws IOException, SAXException, ParserConfigurationException;
    void setup(URL in_url) throws IOException, SAXException, ParserConfigurationException;
    void setup(InputStream in_file) throws IOException, SAXException, ParserConfigurationException;
    void setup(InputSource in_file) throws IOException, SAXException, ParserConfigurationException;
    void setup(Reader in_reader) throws IOException, SAXException, ParserConfigurationException;

    Document makeDocument() throws ParserConfigurationException;
    String getId();
    void setId(String in);
    String makeTextDocument();
    String getIdAsString();
    void setIdByString(String name);
    String toString();
}
