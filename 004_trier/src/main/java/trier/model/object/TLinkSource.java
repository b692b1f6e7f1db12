/*
 * Common contract for model elements that can hold and change outgoing links.
 */
package trier.model.object;

import java.util.List;

import trier.model.core.TElement;

public interface TLinkSource extends TElement {

    public List getLinks();

    public void removeLink(TLink link);

    public void addLink(TLink link);

}
