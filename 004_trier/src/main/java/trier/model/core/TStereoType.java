package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class TStereoType extends TModelElement {

    /** ロガー */
    private static final Logger logger = Logger.getLogger(TModelCore.class);

    private transient List stereoTypedElements = new ArrayList();

    /**
     * Constructor for this class.
     * 
     * @param metaClass The metaclass of this instance.
     * @param id The id of an instance
     */
    protected TStereoType(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * Internal Method. Do NOT use.
     */
    protected void remove() {
        super.remove();
        for (Iterator i = this.getStereoTypedElements().iterator(); i.hasNext();) {
            TModelElement stereoTypedElement = (TModelElement) i.next();
            stereoTypedElement.setStereoType((TStereoType) this.getStereoType()
                    .getMetaClass().getNullObject());
        }
    }

    /**
     * Internal Method. Do NOT use.
     */
    protected void comeBack() {
        super.comeBack();
        for (Iterator i = this.getStereoTypedElements().iterator(); i.hasNext();) {
            TModelElement stereoTypedElement = (TModelElement) i.next();
            stereoTypedElement.setStereoType(this);
        }
    }

    /**
     * 文字列表現を返す。
     */
    public String toString() {
        return new StringBuffer().append("<<").append(this.getName()).append(">>").toString();
    }

    /**
     * @param element Element which uses this StereoType
     */
    protected void addStereoTypedElements(TModelElement element) {
        assert (element != null);
        assert (!stereoTypedElements.contains(null));
        stereoTypedElements.add(element);
        fireStructureChange("TModelElement changed");
    }

    /**
     * @param element Element which doesn't use this StereoType any more
     */
    protected void removeStereoTypedElements(TModelElement element) {
        assert (element != null);
        assert (!stereoTypedElements.contains(null));
        stereoTypedElements.remove(element);
        fireStructureChange("TModelElement changed");
    }

    /**
     * @return stereoTypedElements
     */
    public List getStereoTypedElements() {
        return new ArrayList(stereoTypedElements);
    }

    /**
     * @see trier.model.core.TModelElement#getElementType()
     */
    public String getElementType() {
        return "StereoType";
    }

    /**
     * @see trier.model.core.TModelElement#getTagName()
     */
    public String getTagName() {
        return "StereoType";
    }

}
