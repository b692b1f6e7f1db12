package lannenex.xml.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Relaxer runtime: a cursor over the child elements of one element, in
 * document order. The X* classes peek and pop the children they match.
 */
public class RStack {

	private Element element;
	private List children = new ArrayList();
	/**
	 * The index only moves forward; peeking never changes it.
	 */
	private int index = 0;

	public RStack(Element element) {
		this.element = element;
		NodeList nodes = element.getChildNodes();
		// Only element nodes are kept; text and comment nodes between elements are skipped.
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				children.add(node);
			}
		}
	}

	/** the element whose children this stack holds */
	Element getContextElement() {
		return element;
	}

	/** the next child element, or null at the end */
	public Element peekElement() {
		if (isEmptyElement()) {
			return null;
		}
		return (Element) children.get(index);
	}

	/** the next child element, taken off the stack; null at the end */
	public Element popElement() {
		Element next = peekElement();
		if (next != null) {
			// At the end the index stays put, so further pops keep returning null.
			index++;
		}
		return next;
	}

	/** true when no child element is left (attributes do not count) */
	public boolean isEmptyElement() {
		return index >= children.size();
	}
}
