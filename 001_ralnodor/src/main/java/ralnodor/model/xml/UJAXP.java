/*
 * Parses XML into DOM documents from a file, a URI string, a URL, a stream, a reader or a SAX
 * input source, and can also make an empty document. Every path ends in getBuilder, which makes a
 * new DocumentBuilder on each call, so calls share no parser state. Each int-flag overload ignores
 * its flags and hands off to the ErrorHandler overload with a null handler. Streams and readers
 * are wrapped in an InputSource, so they and explicit input sources all go through one parse
 * method.
 */
package ralnodor.model.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Relaxer runtime: DOM documents through JAXP (non-validating, no namespaces).
 * The generated classes pass flags 0 only.
 */
public final class UJAXP {

    private UJAXP() {
    }

    public static Document makeDocument() throws ParserConfigurationException {
        // An empty document parses nothing, so it needs no error handler.
        return getBuilder(null).newDocument();
    }

    /**
     * The flags value is never read; it only picks the overload that has no handler.
     */
    public static Document getDocument(String uri, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(uri, (ErrorHandler) null);
    }

    public static Document getDocument(URL url, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(url, (ErrorHandler) null);
    }

    public static Document getDocument(InputStream in, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(new InputSource(in), (ErrorHandler) null);
    }

    public static Document getDocument(InputSource is, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(is, (ErrorHandler) null);
    }

    public static Document getDocument(Reader reader, int flags)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(new InputSource(reader), (ErrorHandler) null);
    }

    public static Document getDocument(File file, ErrorHandler handler)
        throws IOException, SAXException, ParserConfigurationException {
        return getBuilder(handler).parse(file);
    }

    public static Document getDocument(String uri, ErrorHandler handler)
        throws IOException, SAXException, ParserConfigurationException {
        return getBuilder(handler).parse(uri);
    }

    /**
     * The URL goes to the parser in its string form, so it is parsed as a URI string like the
     * String overload.
     */
    public static Document getDocument(URL url, ErrorHandler handler)
        throws IOException, SAXException, ParserConfigurationException {
        return getBuilder(handler).parse(url.toExternalForm());
    }

    public static Document getDocument(InputStream in, ErrorHandler handler)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(new InputSource(in), handler);
    }

    public static Document getDocument(Reader reader, ErrorHandler handler)
        throws IOException, SAXException, ParserConfigurationException {
        return getDocument(new InputSource(reader), handler);
    }

    public static Document getDocument(InputSource is, ErrorHandler handler)
        throws IOException, SAXException, ParserConfigurationException {
        return getBuilder(handler).parse(is);
    }

    /**
     * The factory and builder are made again on each call rather than kept in a field, so no
     * DocumentBuilder is ever used by two callers at once.
     */
    private static DocumentBuilder getBuilder(ErrorHandler handler) throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        factory.setNamespaceAware(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // With a null handler the builder keeps its default error handling.
        if (handler != null) {
            builder.setErrorHandler(handler);
        }
        return builder;
    }
}
