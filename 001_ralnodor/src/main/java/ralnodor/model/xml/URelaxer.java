package ralnodor.model.xml;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Relaxer runtime: attribute values of DOM elements as typed properties,
 * their text forms, and the printing of a document.
 */
public final class URelaxer {

    private URelaxer() {
    }

    /**
     * @return the attribute's value, or null when the element has no such attribute
     */
    public static String getAttributePropertyAsString(Element element, String name) {
        // Checks hasAttribute first because DOM getAttribute returns an empty string for a missing
        // attribute, which would hide the null case.
        if (!element.hasAttribute(name)) {
            return null;
        }
        return element.getAttribute(name);
    }

    /**
     * @return the attribute's value, or 0 when the element has no such attribute
     */
    public static int getAttributePropertyAsInt(Element element, String name) {
        String value = getAttributePropertyAsString(element, name);
        if (value == null) {
            return 0;
        }
        // trim allows surrounding whitespace, so " 12 " gives 12. Non-numeric or out-of-range text
        // throws NumberFormatException.
        return Integer.parseInt(value.trim());
    }

    /**
     * @return the attribute's value, or 0 when the element has no such attribute
     */
    public static float getAttributePropertyAsFloat(Element element, String name) {
        String value = getAttributePropertyAsString(element, name);
        if (value == null) {
            return 0;
        }
        // Non-numeric text throws NumberFormatException.
        return Float.parseFloat(value.trim());
    }

    /**
     * @return the whitespace-separated tokens of the attribute, in a new list
     *         (empty for an empty or missing attribute)
     */
    public static List getAttributePropertyAsStringList(Element element, String name) {
        List list = new ArrayList();
        String value = getAttributePropertyAsString(element, name);
        if (value != null) {
            // Uses the default delimiters: space, tab, newline, carriage return and form feed. For
            // example, "a  b" gives [a, b].
            StringTokenizer st = new StringTokenizer(value);
            while (st.hasMoreTokens()) {
                list.add(st.nextToken());
            }
        }
        return list;
    }

    /**
     * Sets the attribute; a null value sets nothing.
     */
    public static void setAttributePropertyByString(Element element, String name, String value) {
        if (value != null) {
            element.setAttribute(name, value);
        }
    }

    public static void setAttributePropertyByInt(Element element, String name, int value) {
        element.setAttribute(name, getString(value));
    }

    public static void setAttributePropertyByFloat(Element element, String name, float value) {
        element.setAttribute(name, getString(value));
    }

    /**
     * Sets the attribute to the list's values, separated by a space.
     */
    public static void setAttributePropertyByStringList(Element element, String name, List values) {
        // [a, b] gives "a b". An empty list sets an empty attribute rather than none. A value that
        // contains whitespace is read back as several tokens.
        StringBuffer buffer = new StringBuffer();
        for (Iterator it = values.iterator(); it.hasNext();) {
            if (buffer.length() > 0) {
                buffer.append(' ');
            }
            buffer.append(it.next());
        }
        element.setAttribute(name, buffer.toString());
    }

    public static boolean isTargetElement(Element element, String name) {
        // getLocalName is null for elements from a parser that is not namespace-aware, as UJAXP
        // builds, so the tag name is compared instead, prefix included.
        String localName = element.getLocalName();
        if (localName == null) {
            localName = element.getTagName();
        }
        return name.equals(localName);
    }

    public static String getString(String value) {
        return value;
    }

    /**
     * @return the values separated by a space
     */
    public static String getString(String[] values) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                buffer.append(' ');
            }
            buffer.append(values[i]);
        }
        return buffer.toString();
    }

    public static String getString(int value) {
        return Integer.toString(value);
    }

    public static String getString(float value) {
        return Float.toString(value);
    }

    /**
     * Escapes the value for use inside a double-quoted attribute.
     */
    public static String escapeAttrQuot(String value) {
        // null gives an empty string. Apostrophes stay as they are, which holds only inside double
        // quotes.
        if (value == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                buffer.append("&amp;");
                break;
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '"':
                buffer.append("&quot;");
                break;
            default:
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * @return the document as indented text, with an XML declaration naming the encoding
     */
    public static String doc2String4Print(Document doc, String encoding) throws TransformerException {
        // The output goes to a String, so the encoding only names itself in the declaration. The
        // indent-amount key is a Xalan output property.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(writer));
        return writer.toString();
    }
}
