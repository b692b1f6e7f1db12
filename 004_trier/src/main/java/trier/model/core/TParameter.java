package trier.model.core;

import org.apache.log4j.Logger;

public class TParameter extends TModelElement implements TTypedElement {

    /** ロガー */
    private static final Logger logger = Logger.getLogger(TParameter.class);
    private TMethod owner;
    private TTypedElementAdapterImpl typedElementAdapter = new TTypedElementAdapterImpl();

    /**
     * Constructor for this class.
     * 
     * @param metaClass The metaclass of this instance.
     * @param id The id of an instance
     */
    protected TParameter(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * Internal Method. Do NOT use.
     */
    protected void remove() {
        super.remove();
        TMethod owner = this.getOwner();
        if (!owner.isRemoved() && owner.getParameters().contains(this)) {
            owner.removeParameter(this);
        }
        this.getType().removeTypedElement(this);
    }

    /**
     * Internal Method. Do NOT use.
     */
    protected void comeBack() {
        super.comeBack();
        TMethod owner = this.getOwner();
        if (!owner.getParameters().contains(this)) {
            owner.addParameter(this);
        }
        this.getType().addTypedElement(this);
    }

    /**
     * 文字列表現を返す。
     */
    public String toString() {
        return new StringBuffer().append(this.getType().getName()).append(" ")
                .append(this.getName()).toString();
    }

    /**
     * 内部用メソッド．利用しないこと．
     * @param index 要素のパラメータ上のindex
     **/
    protected void comeBack(int index) {
        super.comeBack();
        TMethod owner = this.getOwner();
        if (!owner.getParameters().contains(this)) {
            owner.insertParameter(this, index);
        }
        this.getType().addTypedElement(this);
    }

    /**
     * @return type
     */
    public TClassifier getType() {
        return typedElementAdapter.getType();
    }

    /**
     * typeを設定する。
     * @param classifier 設定したいtype
     */
    void setType(TClassifier classifier) {
        TClassifier oldType = getType();
        typedElementAdapter.setType(classifier);
        firePropertyChange("TModelElement changed", oldType, classifier);
    }

    /**
     * @return Returns the owner.
     */
    public TMethod getOwner() {
        return owner;
    }

    /**
     * @param owner The owner to set.
     * 
     * 内部用メソッド．利用しないこと．
     */
    protected void setOwner(TMethod owner) {
        TMethod oldOwner = this.getOwner();
        this.owner = owner;
        firePropertyChange("TModelElement changed", oldOwner, owner);
    }

    /**
     * @see trier.model.core.TModelElement#getElementType()
     */
    public String getElementType() {
        return "Parameter";
    }

    /**
     * @see trier.model.core.TModelElement#getTagName()
     */
    public String getTagName() {
        return "Parameter";
    }

}
