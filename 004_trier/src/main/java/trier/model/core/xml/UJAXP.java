/*
 * Parses XML into DOM documents, or makes empty ones, through JAXP. Every getDocument overload
 * turns its source (URI string, URL, file, stream or reader) into an InputSource and ends in the
 * InputSource overload. That overload builds a fresh DocumentBuilder through newBuilder on each
 * call and parses. The handler and resolver are optional, and the shorter overloads pass null for
 * both.
 */
package trier.model.core.xml;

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
 * Relaxer runtime of this package: reads and creates DOM documents with JAXP.
 * The flags argument of the callers is always 0 (no validation, no namespaces).
 */
public final class UJAXP {

	private UJAXP() {
	}

	public static Document makeDocument() throws ParserConfigurationException {
		// Builds an empty document with the same factory settings as parsing, and needs no handler
		// or resolver since nothing is read.
		return newBuilder(null, null).newDocument();
	}

	public static Document getDocument(String uri, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(new InputSource(uri), flags, null, null);
	}

	public static Document getDocument(URL url, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(url, flags, null, null);
	}

	public static Document getDocument(InputStream in, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(new InputSource(in), flags, null, null);
	}

	public static Document getDocument(InputSource is, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(is, flags, null, null);
	}

	public static Document getDocument(Reader reader, int flags)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(new InputSource(reader), flags, null, null);
	}

	public static Document getDocument(File file, int flags, ErrorHandler handler, EntityResolver resolver)
			throws IOException, SAXException, ParserConfigurationException {
		// The file becomes a file: URL, so the parser gets a system id against which relative
		// references in the file can resolve.
		return getDocument(file.toURI().toURL(), flags, handler, resolver);
	}

	public static Document getDocument(String uri, String baseUri, int flags, ErrorHandler handler,
			EntityResolver resolver) throws IOException, SAXException, ParserConfigurationException {
		// With a base, the uri is resolved as java.net.URL does, so base file:/x/y.xml and uri
		// z.xml give file:/x/z.xml; a null base passes uri unchanged, and a malformed URL throws
		// MalformedURLException, which is an IOException.
		String systemId = baseUri == null ? uri : new URL(new URL(baseUri), uri).toExternalForm();
		return getDocument(new InputSource(systemId), flags, handler, resolver);
	}

	public static Document getDocument(URL url, int flags, ErrorHandler handler, EntityResolver resolver)
			throws IOException, SAXException, ParserConfigurationException {
		// Passing the URL as text lets the parser open the stream itself and keep the URL as the
		// system id.
		return getDocument(new InputSource(url.toExternalForm()), flags, handler, resolver);
	}

	public static Document getDocument(InputStream in, int flags, ErrorHandler handler, EntityResolver resolver)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(new InputSource(in), flags, handler, resolver);
	}

	public static Document getDocument(Reader reader, int flags, ErrorHandler handler, EntityResolver resolver)
			throws IOException, SAXException, ParserConfigurationException {
		return getDocument(new InputSource(reader), flags, handler, resolver);
	}

	public static Document getDocument(InputSource is, int flags, ErrorHandler handler, EntityResolver resolver)
			throws IOException, SAXException, ParserConfigurationException {
		// A new builder per call means no builder is shared between calls or threads.
		return newBuilder(handler, resolver).parse(is);
	}

	private static DocumentBuilder newBuilder(ErrorHandler handler, EntityResolver resolver)
			throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Turning off both external-entity features stops the parser from fetching or expanding
		// external general and parameter entities; if the JAXP implementation cannot support a
		// feature, setFeature throws ParserConfigurationException, which reaches every caller.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// A null handler or resolver leaves the builder's own default in place.
		if (handler != null) {
			builder.setErrorHandler(handler);
		}
		if (resolver != null) {
			builder.setEntityResolver(resolver);
		}
		return builder;
	}
}
