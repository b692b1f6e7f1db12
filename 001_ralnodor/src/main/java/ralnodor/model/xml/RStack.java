package ralnodor.model.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Relaxer runtime: a cursor over the child elements of one element
 * (text, whitespace and comments are skipped).
 */
public final class RStack {

    /**
     * Holds only the child Element nodes, collected once in the constructor, so later changes to
     * the DOM are not seen.
     */
    private List elements = new ArrayList();

    /**
     * The position of the next element. It never exceeds elements.size(), and equals it once every
     * element has been popped.
     */
    private int index = 0;

    public RStack(Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                elements.add(node);
            }
        }
    }

    /**
     * @return the next child element, or null when none is left
     */
    public Element peekElement() {
        if (isEmptyElement()) {
            return null;
        }
        return (Element) elements.get(index);
    }

    /**
     * @return the next child element, or null when none is left; the cursor moves past it
     */
    public Element popElement() {
        Element e = peekElement();
        if (e != null) {
            index++;
        }
        return e;
    }

    public boolean isEmptyElement() {
        return index >= elements.size();
    }
}
