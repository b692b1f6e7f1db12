/*
 * Applies edits to model elements of a document and keeps the linked structures in step with each
 * edit. Renaming a feature or parameter makes its owning class fire a structure change. A
 * stereotype change moves the element from the old stereotype's element list to the new one's. A
 * namespace change moves the element between the owners' lists and then updates the element's own
 * pointer. remove and comeBack delegate straight to the element.
 */
package trier.model.core;

import org.apache.log4j.Logger;

/**
 * @see TModelElement
 */
public class TModelElementDocumentHelper extends TDocumentHelper {

    private static final Logger logger =
            Logger.getLogger(TModelElementDocumentHelper.class.getName());

    protected TModelElementDocumentHelper(TDocument document) {
        super(document);
    }

    /**
     * set name.
     *
     * @param name to change for this value.
     */
    public void setName(TModelElement element, String name) {
        // The rename happens first, so listeners see the new name. A parameter's class is two
        // owners away (parameter, then method, then class), while other features notify their
        // direct owner. Any other element fires nothing here.
        element.setName(name);

        if (element instanceof TParameter) {
            TMethod method = ((TParameter) element).getOwner();
            if (method != null) {
                // The method is cast to TFeature so the class can be read through the feature's
                // getOwner.
                TClass clazz = ((TFeature) method).getOwner();
                if (clazz != null) {
                    clazz.fireStructureChange("TModelElement changed");
                }
            }
        } else if (element instanceof TFeature) {
            TClass clazz = ((TFeature) element).getOwner();
            if (clazz != null) {
                clazz.fireStructureChange("TModelElement changed");
            }
        }
    }

    /**
     * set stereo-type for this element.
     *
     * @param stereoType .
     */
    public void setStereoType(TModelElement element,
                              TStereoType stereoType) {

        // The element is detached only from a real (non-null-object) stereotype that still lists
        // it. A removed element in that state is rejected before anything is changed.
        if (!element.getStereoType().isNull()
                && element.getStereoType().getStereoTypedElements()
                .contains(element)) {
            if (element.isRemoved()) {
                throw new IllegalArgumentException(
                        "element should be added to model "
                                + "for changing stereo type:" + element.getId());
            }
            element.getStereoType().removeStereoTypedElements(element);
        }

        element.setStereoType(stereoType);

        // A removed element still takes the new stereotype but is not entered in its element list.
        if (!element.isRemoved()) {
            stereoType.addStereoTypedElements(element);
        }
    }

    /**
     * set namespace to this element.
     *
     * @param namespace .
     */
    public void setNamespace(TModelElement element, TNamespace namespace) {
        // These checks run only with assertions enabled: a data type can never be a namespace, and
        // a package can't be placed inside a class.
        assert (namespace != null);
        assert (element != null);
        assert (!(namespace instanceof TDataType));
        assert (!(namespace instanceof TClass)
                || !(element instanceof TPackage));

        TNamespace oldNamespace = element.getNamespace();

        // Only an element that already has a namespace can be moved; a first placement goes
        // through TNamespaceDocumentHelper.addOwnedElement. Moving to the same namespace changes
        // nothing.
        if (oldNamespace == null) {
            throw new IllegalArgumentException(
                    "The model element is not belong to namespace:"
                            + element.getId());
        } else if (oldNamespace != namespace) {

            if (oldNamespace != null) {
                // Both owner lists are updated before the element's pointer, and each list change
                // fires a structure change on its namespace.
                oldNamespace.removeOwnedElement(element);
            }

            namespace.addOwnedElement(element);
            element.setNamespace(namespace);

            assert (!oldNamespace.getOwnedElements().contains(element));
        }

        assert (element.getNamespace() == namespace);
        assert (namespace.getOwnedElements().contains(element));
    }

    /**
     * set note .
     *
     * @param note TNote.
     * @param description String to set.
     */
    public void setDescription(TNote note, String description) {
        assert (note != null);
        // A note keeps its description in its name, so this equality holds once the name is set.
        note.setDescription(description);
        assert (note.getDescription().equals(description));
    }

    /**
     * @param modelElement to be removed.
     */
    public void remove(TModelElement modelElement) {
        modelElement.remove();
    }

    /**
     * @param modelElement to comeBack,
     *                     this must have been removed before this called.
     */
    public void comeBack(TModelElement modelElement) {
        // The element must have been removed earlier, as the parameter doc requires.
        modelElement.comeBack();
    }
}
