package trier.model.core.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Relaxer runtime of this package: a cursor over the child elements of one element.
 */
public final class RStack {

	private final Element element;

	private final List children = new ArrayList();

	private int next = 0;

	public RStack(Element element) {
		this.element = element;
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add(node);
			}
		}
	}

	/**
	 * @return the element whose children this stack holds
	 */
	public Element getContextElement() {
		return element;
	}

	/**
	 * @return the next child element without taking it, or null
	 */
	public Element peekElement() {
		return isEmptyElement() ? null : (Element) children.get(next);
	}

	/**
	 * @return the next child element, taken off the stack, or null
	 */
	public Element popElement() {
		Element child = peekElement();
		if (child != null) {
			next++;
		}
		return child;
	}

	public boolean isEmptyElement() {
		return next >= children.size();
	}
}
