package lannenex.xml.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Relaxer runtime: parses XML into a DOM Document through JAXP
 * (non-validating; the int flags of the callers are always 0).
 */
public final class UJAXP {

	private UJAXP() {
	}

	public static Document getDocument(File file, int flags,
			ErrorHandler handler, EntityResolver resolver) throws IOException,
			SAXException, ParserConfigurationException {
		return getDocument(new InputSource(file.toURI().toString()), flags,
				handler, resolver);
	}

	/** uri may be relative to baseUri (which may be null) */
	public static Document getDocument(String uri, String baseUri, int flags,
			ErrorHandler handler, EntityResolver resolver) throws IOException,
			SAXException, ParserConfigurationException {
		if (baseUri != null) {
			uri = new URL(new URL(baseUri), uri).toExternalForm();
		}
		return getDocument(new InputSource(uri), flags, handler, resolver);
	}

	public static Document getDocument(URL url, int flags,
			ErrorHandler handler, EntityResolver resolver) throws IOException,
			SAXException, ParserConfigurationException {
		return getDocument(new InputSource(url.toExternalForm()), flags,
				handler, resolver);
	}

	public static Document getDocument(InputStream in, int flags,
			ErrorHandler handler, EntityResolver resolver) throws IOException,
			SAXException, ParserConfigurationException {
		return getDocument(new InputSource(in), flags, handler, resolver);
	}

	public static Document getDocument(Reader reader, int flags,
			ErrorHandler handler, EntityResolver resolver) throws IOException,
			SAXException, ParserConfigurationException {
		return getDocument(new InputSource(reader), flags, handler, resolver);
	}

	public static Document getDocument(InputSource is, int flags,
			ErrorHandler handler, EntityResolver resolver) throws IOException,
			SAXException, ParserConfigurationException {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder();
		if (handler != null) {
			builder.setErrorHandler(handler);
		}
		if (resolver != null) {
			builder.setEntityResolver(resolver);
		}
		return builder.parse(is);
	}

	public static Document getDocument(String uri, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(uri, null, flags, null, null);
	}

	public static Document getDocument(URL url, int flags) throws IOException,
			SAXException, ParserConfigurationException {
		return getDocument(url, flags, null, null);
	}

	public static Document getDocument(InputStream in, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(in, flags, null, null);
	}

	public static Document getDocument(InputSource is, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(is, flags, null, null);
	}

	public static Document getDocument(Reader reader, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(reader, flags, null, null);
	}

	/** a new empty Document */
	public static Document makeDocument() throws ParserConfigurationException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.newDocument();
	}
}
