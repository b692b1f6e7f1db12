package lannenex.xml.model;

import org.w3c.dom.Element;

/**
 * Relaxer runtime: attribute access and text helpers for the X* classes.
 */
public final class URelaxer {

	private URelaxer() {
	}

	/** the attribute's value, or null when the element does not have it */
	public static String getAttributePropertyAsString(Element element,
			String name) {
		if (!element.hasAttribute(name)) {
			return null;
		}
		return element.getAttribute(name);
	}

	/** the attribute as an Integer, or null when the element does not have it */
	public static Integer getAttributePropertyAsIntObject(Element element,
			String name) {
		String value = getAttributePropertyAsString(element, name);
		if (value == null) {
			return null;
		}
		return Integer.valueOf(value.trim());
	}

	public static int getAttributePropertyAsInt(Element element, String name) {
		Integer value = getAttributePropertyAsIntObject(element, name);
		if (value == null) {
			return 0;
		}
		return value.intValue();
	}

	public static float getAttributePropertyAsFloat(Element element,
			String name) {
		String value = getAttributePropertyAsString(element, name);
		if (value == null) {
			return 0.0f;
		}
		return Float.parseFloat(value.trim());
	}

	/** sets the attribute; a null value leaves the element without it */
	public static void setAttributePropertyByString(Element element,
			String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	public static void setAttributePropertyByInt(Element element, String name,
			int value) {
		element.setAttribute(name, Integer.toString(value));
	}

	public static void setAttributePropertyByFloat(Element element,
			String name, float value) {
		element.setAttribute(name, Float.toString(value));
	}

	public static String getString(String value) {
		if (value == null) {
			return "";
		}
		return value;
	}

	public static String getString(int value) {
		return Integer.toString(value);
	}

	public static String getString(float value) {
		return Float.toString(value);
	}

	/** escapes a value for an attribute in double quotes */
	public static String escapeAttrQuot(String value) {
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
		return new String(buffer);
	}

	/** true when the element's (local) name is the given name */
	public static boolean isTargetElement(Element element, String name) {
		String elementName = element.getLocalName();
		if (elementName == null) {
			elementName = element.getTagName();
		}
		return name.equals(elementName);
	}

	/** true when the stack's element has the attribute */
	public static boolean hasAttributeHungry(RStack stack, String name) {
		return stack.getContextElement().hasAttribute(name);
	}
}
