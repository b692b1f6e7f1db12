package trier.model.core;

import org.apache.log4j.Logger;

public class TRole extends TModelElement {

    /** ロガー */
    private static final Logger logger = Logger.getLogger(TRole.class);
    private TAssociationEnd associationEnd;

    /**
     * Constructor for this class.
     * 
     * @param metaClass The metaclass of this instance.
     * @param id The id of an instance
     */
    protected TRole(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * Internal Method. Do NOT use.
     */
    protected void remove() {
        super.remove();
        if (!this.isNull()) {
            this.associationEnd.setRole((TRole) this.getMetaClass()
                    .getNullObject());
        }
    }

    /**
     * Internal Method. Do NOT use.
     */
    protected void comeBack() {
        super.comeBack();
        TAssociationEnd owner = this.getAssociationEnd();
        if (!this.isNull()) {
            if (!owner.getRole().equals(this)) {
                owner.setRole(this);
            }
        }
    }

    /**
     * 文字列表現を返す。
     */
    public String toString() {
        return this.getName();
    }

    /**
     * @return associationEnd
     */
    public TAssociationEnd getAssociationEnd() {
        return associationEnd;
    }

    /**
     * @param associationEnd The associationEnd to set.
     */
    protected void setAssociationEnd(TAssociationEnd associationEnd) {
        TAssociationEnd oldEnd = this.associationEnd;
        this.associationEnd = associationEnd;
        super.firePropertyChange("TModelElement changed",
                oldEnd, associationEnd);
    }

    /**
     * @see trier.model.core.TModelElement#getElementType()
     */
    public String getElementType() {
        return "Role";
    }

    /**
     * @see trier.model.core.TModelElement#getTagName()
     */
    public String getTagName() {
        return "Role";
    }

}
