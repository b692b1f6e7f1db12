/*
 * Places an element that has no owner yet into a namespace. It registers the element with the
 * model core, enters it in its stereotype's list, and then sets both sides of the ownership link.
 */
package trier.model.core;

/**
 * @see TNamespace
 */
public class TNamespaceDocumentHelper extends TDocumentHelper {

    /**
     * @see TDocumentHelper#TDocumentHelper
     * @param document
     */
    public TNamespaceDocumentHelper(TDocument document) {
        super(document);
    }

    /**
     * モデル要素をネームスペースに追加する.
     *
     * @param owner このネームスペースに追加
     * @param modelElement ネームスペースに追加するモデル要素
     */
    public void addOwnedElement(TNamespace owner, TModelElement modelElement) {
        assert (owner != null);
        assert (modelElement != null);

        TNamespace oldOwner = modelElement.getNamespace();
        // Only unowned elements are accepted; moving an owned element goes through
        // TModelElementDocumentHelper.setNamespace.
        if (oldOwner != null) {
            throw new IllegalArgumentException("Illegal model element for add"
                    + modelElement.getId());
        }

        super.addInstanceToModelCore(modelElement);

        // The contains check keeps the element from being listed twice by its stereotype.
        if (!modelElement.getStereoType().getStereoTypedElements().contains(
                modelElement)) {
            modelElement.getStereoType().addStereoTypedElements(modelElement);
        }
        // The element's pointer is set before the owner's list, so it is already correct when the
        // owner fires its structure change.
        modelElement.setNamespace(owner);
        owner.addOwnedElement(modelElement);

        assert (owner.getOwnedElements().contains(modelElement));
        assert (oldOwner == null
                || !oldOwner.getOwnedElements().contains(modelElement));
        assert (modelElement.getNamespace() == owner);
    }
}
