/*
 * Connects a link source, either an instance or a value, to a target instance. Removal and
 * restoration keep both ends' link lists consistent, and every setter fires a structure change.
 */
package trier.model.object;

import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TLink
extends TModelElement {

    private TLinkSource source;
    private TInstance target;
    private boolean navigable = false;

    protected TLink(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * Detaches from each end that is still live and still lists this link. The contains checks
     * stop a second removal when an end was already cleaned up.
     */
    protected void remove() {
        super.remove();
        if (!this.isNull()) {
            if (!source.isRemoved() && source.getLinks().contains(this)) {
                source.removeLink(this);
            }
            if (!target.isRemoved() && target.getLinks().contains(this)) {
                target.removeLink(this);
            }
        }
    }

    /**
     * Re-adds only where missing, because link lists accept duplicates.
     */
    protected void comeBack() {
        super.comeBack();
        if (!this.isNull()) {
            if (!source.getLinks().contains(this)) {
                source.addLink(this);
            }
            if (!target.getLinks().contains(this)) {
                target.addLink(this);
            }
        }
    }

    public List getModelChildren() {
        List children = super.getModelChildren();
        return children;
    }

    public TLinkSource getSource() {
        return source;
    }

    public TInstance getTarget() {
        return target;
    }

    protected void setSource(TLinkSource element) {
        source = element;
        this.fireStructureChange("TModelElement changed");
    }

    protected void setTarget(TInstance element) {
        target = element;
        this.fireStructureChange("TModelElement changed");
    }

    public String getElementType() {
        return "Link";
    }

    public String getTagName() {
        return "Message";
    }

    public boolean isNavigable() {
        return this.navigable;
    }

    protected void setNavigable(boolean b) {
        this.navigable = b;
        this.fireStructureChange("TModelElement changed");
    }
}
