package trier.model.core;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLSerializable;
import jp.ac.renrovik.sfc.crew.model.ModelObject;

import org.apache.log4j.Logger;

public abstract class TModelElement
        extends ModelObject
        implements TElement, XMLSerializable {

    private static final Logger logger =
            Logger.getLogger(TModelElement.class.getName());

    /** the meta class of this element. */
    private TMetaClass $metaClass;

    /** If this model element's id starts with 'NullObject',
     *  then this is null object. */
    private String id;

    private String name = "";

    /** the namespace this element belongs. */
    private TNamespace $namespace;

    private TStereoType $stereoType;

    /**
     * These are anchors that refer to this element. They are removed and restored together with
     * it.
     */
    private List $anchors = new ArrayList();

    protected TModelElement(TMetaClass metaClass, String id) {
        $metaClass = metaClass;
        this.id = id;
    }

    /**
     * remove this element .
     * note: removeInstance<br>
     * after removed, If you want to comeBack,
     * you must call comeBack Method.
     */
    protected void remove() {
        assert (isNull() || !getMetaClass().isRemoved(this));

        // This is a no-op for null objects and for elements that are already removed, so repeated
        // calls are harmless.
        if (!isRemoved() && !isNull()) {

            // Deregistering first makes isRemoved true before the cascade, so anchored elements
            // that reach back to this element skip it instead of recursing.
            getMetaClass().removeInstance(this);

            if (getStereoType() != null) {
                getStereoType().removeStereoTypedElements(this);
            }

            if (getNamespace() != null) {
                getNamespace().removeOwnedElement(this);
            }
            removeElements($anchors);
        }
    }

    /**
     * This method comeBack this element was removed.
     */
    protected void comeBack() {

        assert (isNull() || isRemoved());

        if (isRemoved() && !isNull()) {

            // Registering first makes isRemoved false before anchors are restored, so a cycle back
            // to this element stops.
            getMetaClass().addInstance(this);

            if (getStereoType() != null) {
                getStereoType().addStereoTypedElements(this);
            }

            if (getNamespace() != null) {
                getNamespace().addOwnedElement(this);
            }
            comeBackElements($anchors);
        }
    }

    public boolean isNull() {
        // Null objects are recognised only by the id prefix. The id must not be null.
        return id.startsWith("NullObject");
    }

    public boolean equals(Object o) {
        if (!(o instanceof TModelElement)) return false;
        if (getId().equals(((TModelElement) o).getId())) return true;
        return false;
    }

    /**
     * Removed - This state is virtual.
     * At least ancestor object has been removed,
     * this returns true.
     * After comeBack, this had returned to false.
     */
    public boolean isRemoved() {
        // Membership uses equals, which compares ids only, so any registered instance with the
        // same id makes this element count as not removed.
        return !$metaClass.getAllInstances().contains(this);
    }

    /**
     * get children of this model-element.
     * @return children list.
     */
    public List getModelChildren() {
        return new ArrayList();
    }

    /**
     * model-elementからのevent通知をpropertyChangeで知る.
     * pc.getSource() は変更された TModelElement
     * pc.getPropertyName は TClassProperty.STRUCTURE_CHANGE
     * pc.getOldValue() is property name of changed.
     * pc.getNewValue() is null.
     * @param pc PropertyChangeListener
     */
    public void addModelEventListener(PropertyChangeListener pc) {
        super.addPropertyChangeListener(pc);
    }

    /**
     * @param pc addModelEventListenerで登録されたListener
     * @see #addModelEventListener
     */
    public void removeModelEventListener(PropertyChangeListener pc) {
        super.removePropertyChangeListener(pc);
    }

    /**
     * the ID of this model element, should be unique in one model.
     * NullObject id is String like 'NullObject_' + metaClass.getName().
     *
     * @return id
     */
    public String getId() {
        // Rewrites a bare "NullObject" id once, for example to "NullObject_Class" for a meta class
        // named "Class". The prefix is kept, so isNull stays true.
        if (id.equals("NullObject")) {
            id = "NullObject_"
                    + getMetaClass().getName();
        }
        return id;
    }

    /**
     * name of this model element.
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * return the owner-namespace of this element.
     *
     * @return namespace
     */
    public TNamespace getNamespace() {
        return $namespace;
    }

    public TStereoType getStereoType() {
        return $stereoType;
    }

    /**
     * this element belongs meta-class.
     *
     * @return meta-class
     */
    public TMetaClass getMetaClass() {
        return $metaClass;
    }

    /**
     * This must not be called directly.
     * Call TModelElementDocumentHelper#setName(TModelElement, String).
     *
     * @param name new name.
     */
    protected void setName(String name) {
        String oldName = this.name;
        this.name = name;
        // Every setter fires the same property name, so listeners must tell changes apart by the
        // old and new values.
        firePropertyChange("TModelElement changed", oldName, name);
    }

    /**
     * Don't use directly.
     *
     * @param namespace Namespace.
     */
    protected void setNamespace(TNamespace namespace) {
        TNamespace oldNamespace = $namespace;
        $namespace = namespace;
        firePropertyChange("TModelElement changed", oldNamespace, namespace);
    }

    /**
     * don't use directly.
     */
    protected void setStereoType(TStereoType st) {
        TStereoType oldStereoType = $stereoType;
        $stereoType = st;
        firePropertyChange("TModelElement changed", oldStereoType, st);
    }

    //
    //  Anchor relation
    //

    protected void addReferedAnchor(TAnchor anchor) {
        $anchors.add(anchor);
        fireStructureChange("TModelElement changed");
    }

    protected void removeReferedAnchor(TAnchor anchor) {
        $anchors.remove(anchor);
        fireStructureChange("TModelElement changed");
    }

    public Collection getReferedAnchors() {
        // Returns a sorted copy. The anchors must be mutually Comparable, and anchors that compare
        // equal appear only once.
        Set anchors = new TreeSet();

        for (java.util.Iterator i = $anchors.iterator(); i.hasNext();) {
            anchors.add(i.next());
        }

        return anchors;
    }

    //
    //  LOCAL METHODS
    //

    /**
     * these elements remove with owner remove.
     *
     * @param elements list of remove with owner elements.
     */
    protected void removeElements(Collection elements) {
        // Iterates over a copy so that a removal which edits the passed collection, as
        // removeReferedAnchor does to $anchors, cannot break the loop.
        for (Iterator i = new ArrayList(elements).iterator(); i.hasNext();) {
            TModelElement element = (TModelElement) i.next();
            if (!element.isRemoved()) {
                element.remove();
            }
        }
    }

    protected void comeBackElements(Collection elements) {
        for (Iterator i = elements.iterator(); i.hasNext();) {
            TModelElement element = (TModelElement) i.next();
            if (element.isRemoved()) {
                element.comeBack();
            }
        }
    }

    /**
     * serialize for xml.
     *
     * @param in XMLObjectInputStream.
     * @throws IOException .
     * @throws ClassNotFoundException .
     */
    public void readObject(XMLObjectInputStream in)
            throws IOException, ClassNotFoundException {

        in.defaultReadObject();

        // After the fields are restored, the element is registered again so that isRemoved reports
        // false. Null objects are never registered.
        if (!isNull() && getMetaClass() != null) {
            getMetaClass().addInstance(this);
        }
        if (!isNull() && getStereoType() != null) {
            getStereoType().addStereoTypedElements(this);
        }
    }

    /**
     * serialize for xml.
     *
     * @param out XMLObjectOutputStream.
     * @throws IOException .
     */
    public void writeObject(XMLObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }
}
