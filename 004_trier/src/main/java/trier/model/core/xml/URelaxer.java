/*
 * Static helpers that map Java values to and from DOM attributes and element text for the X*
 * classes, escape text for hand-written XML and print a whole document. Reading an absent
 * attribute gives null for strings, false for booleans and 0 for ints.
 */
package trier.model.core.xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Relaxer runtime of this package: attribute and text access for the X* classes.
 */
public final class URelaxer {

	private URelaxer() {
	}

	public static String getString(String value) {
		return value == null ? "" : value;
	}

	public static String getString(boolean value) {
		return String.valueOf(value);
	}

	public static String getString(int value) {
		return String.valueOf(value);
	}

	public static String escapeAttrQuot(String value) {
		// The quote is replaced after escapeCharData has handled ampersands, so &quot; is not
		// escaped twice; for example a"<b becomes a&quot;&lt;b.
		return escapeCharData(value).replaceAll("\"", "&quot;");
	}

	public static String escapeCharData(String value) {
		// Ampersands go first, because done last they would turn the &lt; and &gt; just produced
		// into &amp;lt; and &amp;gt;; a null value throws NullPointerException.
		return value.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}

	/**
	 * @return the attribute's value, or null if the element has no such attribute
	 */
	public static String getAttributePropertyAsString(Element element, String name) {
		// getAttribute alone returns an empty string for a missing attribute, so hasAttribute is
		// what tells absent apart from empty.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public static boolean getAttributePropertyAsBoolean(Element element, String name) {
		// Only the exact text true counts, so TRUE, 1 or a missing attribute all give false.
		return "true".equals(getAttributePropertyAsString(element, name));
	}

	public static int getAttributePropertyAsInt(Element element, String name) {
		String value = getAttributePropertyAsString(element, name);
		// Text that is not a decimal int, such as an empty value, throws NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	public static void setAttributePropertyByString(Element element, String name, String value) {
		// A null value leaves any existing attribute as it is rather than removing it.
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	public static void setAttributePropertyByBoolean(Element element, String name, boolean value) {
		element.setAttribute(name, getString(value));
	}

	public static void setAttributePropertyByInt(Element element, String name, int value) {
		element.setAttribute(name, getString(value));
	}

	/**
	 * @return the text of the element, or null if there is no element
	 */
	public static String getElementPropertyAsString(Element element) {
		return element == null ? null : element.getTextContent();
	}

	/**
	 * appends a child element holding the text
	 */
	public static void setElementPropertyByString(Element parent, String name, String value) {
		// Each call appends a new child, so two calls with one name leave two elements, and a null
		// value is written as an empty text node.
		Element child = parent.getOwnerDocument().createElement(name);
		child.appendChild(parent.getOwnerDocument().createTextNode(getString(value)));
		parent.appendChild(child);
	}

	public static boolean isTargetElement(Element element, String name) {
		return name.equals(element.getTagName());
	}

	public static boolean hasAttributeHungry(RStack stack, String name) {
		// Looks at the stack's context element itself, not at its next child.
		return stack.getContextElement().hasAttribute(name);
	}

	/**
	 * @return the document as indented text in the encoding
	 */
	public static String doc2String4Print(Document document, String encoding) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// This output property, in the Apache XSLT namespace, sets two spaces per nesting level
		// for transformers that read it.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		StringWriter writer = new StringWriter();
		// The encoding is only declared in the XML header; the result is a Java String, so no
		// bytes are encoded here.
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}
}
