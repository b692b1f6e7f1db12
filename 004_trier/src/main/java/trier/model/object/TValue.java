/*
 * Holds the value of an instance variable and acts as a source for links, keeping its own list of
 * attached links and firing a structure change on each add or remove; removal and restoration of
 * the value are passed on to every attached link.
 */
package trier.model.object;

import java.util.ArrayList;
import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TValue
extends TModelElement
implements TLinkSource {

    private List links = new ArrayList();

    public TValue(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * Returns a copy, so callers such as remove and comeBack iterate a snapshot that later link
     * changes cannot alter.
     */
    public List getLinks() {
        return new ArrayList(links);
    }

    public void removeLink(TLink sequence) {
        links.remove(sequence);
        this.fireStructureChange("TModelElement changed");
    }

    public void addLink(TLink sequence){
        links.add(sequence);
        this.fireStructureChange("TModelElement changed");
    }

    protected void remove() {
        super.remove();
        removeElements(getLinks());
    }

    protected void comeBack() {
        super.comeBack();
        comeBackElements(getLinks());
    }

    public String getElementType() {
        return "InstanceVariableValue";
    }

    public String getTagName() {
        return "InstanceVariableValue";
    }
}
