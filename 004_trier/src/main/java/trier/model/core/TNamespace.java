/*
 * Keeps an ordered list of owned model elements and fires a structure change after each add,
 * remove or move. remove and comeBack carry on to the owned elements after this element itself,
 * getModelChildren walks the ownership tree, and the getOwnedElements overloads filter the list by
 * name and/or meta class. Mutators are protected, and lookups return new lists.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class TNamespace extends TModelElement {

    private static final Logger logger =
            Logger.getLogger(TNamespace.class.getName());

    /**
     * Order matters here: moveOwnedElement reorders it, and getModelChildren and the lookups
     * report elements in this order.
     */
    private List ownedElements = new ArrayList();

    public TNamespace(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * これを所有する要素全てを含めて削除を行う.
     */
    protected void remove() {
        super.remove();
        // Owned elements are removed after this element itself, so the whole owned subtree goes
        // with it.
        removeElements(ownedElements);
    }

    /**
     * 削除されたすべての要素を戻す.
     */
    protected void comeBack() {
        super.comeBack();
        comeBackElements(getOwnedElements());
    }

    public List getModelChildren() {
        List children = new ArrayList();
        // Depth-first pre-order: each owned element is followed by all of its own descendants,
        // e.g. owning A (which owns A1) and B yields [A, A1, B].
        for (Iterator i = ownedElements.iterator(); i.hasNext();) {
            TModelElement element = (TModelElement) i.next();
            children.add(element);
            children.addAll(element.getModelChildren());
        }
        return children;
    }

    /**
     * TNamespaceが所有するTModelElementを追加.
     *
     * @param modelElement
     */
    protected void addOwnedElement(TModelElement modelElement) {
        ownedElements.add(modelElement);
        fireStructureChange("TModelElement changed");
    }

    /**
     * TNamespaceが所有するTModelElementを削除.
     *
     * @param modelElement
     */
    protected void removeOwnedElement(TModelElement modelElement) {
        ownedElements.remove(modelElement);
        fireStructureChange("TModelElement changed");
    }

    /**
     * TNamespaceが所有するTModelElementを一つ前(-1)か後(+1)へ移す.
     *
     * @param modelElement
     * @param direction
     */
    protected void moveOwnedElement(TModelElement modelElement, int direction) {
        int oldIndex = ownedElements.indexOf(modelElement);
        // Swaps in one statement: the inner set puts the element at its new index and returns the
        // neighbour, which the outer set puts at the old index. E.g. [a,b,c] moving c by -1 gives
        // [a,c,b]. Moving past either end throws IndexOutOfBoundsException.
        ownedElements.set(oldIndex, ownedElements.set(oldIndex + direction, modelElement));
        fireStructureChange("TModelElement changed");
    }

    /**
     * このnamespaceの持つモデル要素を返す.
     *
     * @return
     */
    public List getOwnedElements() {
        return new ArrayList(ownedElements);
    }

    /**
     * nameで指定した名前のnamespaceに持つモデル要素を返す.
     *
     * @param name
     * @return
     */
    public List getOwnedElements(String name) {
        List elements = new ArrayList();
        for (Iterator i = ownedElements.iterator(); i.hasNext();) {
            TModelElement ownedElement = (TModelElement) i.next();
            // Unnamed elements never match, so passing a null name returns an empty list.
            if ((ownedElement.getName() != null)
                    && ownedElement.getName().equals(name)) {
                elements.add(ownedElement);
            }
        }
        return elements;
    }

    /**
     * TMetaClassで指定したnamespaceに持つモデル要素を返す.
     *
     * @param metaClass
     * @return
     */
    public List getOwnedElements(TMetaClass metaClass, String name) {
        List elements = new ArrayList();
        for (Iterator i = ownedElements.iterator(); i.hasNext();) {
            TModelElement ownedElement = (TModelElement) i.next();
            if ((ownedElement.getName() != null)
                    && ownedElement.getMetaClass().equals(metaClass)
                    && ownedElement.getName().equals(name)) {
                elements.add(ownedElement);
            }
        }
        return elements;
    }

    /**
     * TMetaClassで指定したnamespaceに持つモデル要素を返す.
     *
     * @param metaClass
     * @return
     */
    public List getOwnedElements(TMetaClass metaClass) {
        List elements = new ArrayList();
        for (Iterator i = ownedElements.iterator(); i.hasNext();) {
            TModelElement ownedElement = (TModelElement) i.next();
            // Unnamed elements are skipped even though only the meta class is asked for.
            if ((ownedElement.getName() != null)
                    && ownedElement.getMetaClass().equals(metaClass)) {
                elements.add(ownedElement);
            }
        }
        return elements;
    }
}
