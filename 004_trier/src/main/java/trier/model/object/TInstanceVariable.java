/*
 * Models one variable slot of an instance, which holds a value and can optionally become an array
 * of element variables. remove and comeBack detach it from its owner and reattach it, cascading to
 * the value and the elements. Array changes go through toArray, setSize, deleteArray and
 * comeBackArray, and each fires a structure change. toArrayCommand and deleteArrayCommand wrap
 * these with undo and redo. New elements are built from this variable's metaclass and its value's
 * metaclass, so the value must be set before the array grows.
 */
package trier.model.object;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import trier.model.command.TCommand;
import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TInstanceVariable
extends TModelElement {

    private TValue value = null;
    private TInstance owner;
    private boolean array = false;
    /**
     * The elements stay in this list while array is false, so comeBackArray and toArray can
     * restore them later.
     */
    private List arrayVariables = new ArrayList();

    public TInstanceVariable(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    protected void remove() {
        super.remove();
        // The owner is skipped once it has been removed itself, and the contains check stops a
        // second detach.
        if ((owner != null)&&!owner.isRemoved()&&(owner.getVariables().contains(this))) {
            owner.removeVariable(this);
        }
        if (!value.isNull()) {
            removeElements(Collections.singletonList(value));
        }
        removeElements(arrayVariables);
    }

    protected void comeBack() {
        super.comeBack();
        if ((owner != null)&&(!owner.getVariables().contains(this))) {
            owner.addVariable(this);
        }
        if (!value.isNull()) {
            comeBackElements(Collections.singletonList(value));
            comeBackElements(arrayVariables);
        }
    }

    public String getElementType() {
        return "InstanceVariable";
    }

    public String getTagName() {
        return "InstanceVariable";
    }

    public TValue getValue() {
        return value;
    }

    protected void setValue(TValue value) {
        this.value = value;
        this.fireStructureChange("TModelElement changed");
    }

    public List getArrayVariables() {
        // Returns a copy, so callers cannot change the element list directly.
        return new ArrayList(arrayVariables);
    }

    public TInstance getOwner() {
        return owner;
    }

    public void setOwner(TInstance instance) {
        this.owner = instance;
    }

    public List getModelChildren() {
        List children = super.getModelChildren();

        // Children are flattened: first the value and its descendants, then each non-null element
        // followed by its descendants.
        if(!value.isNull()) {
            children.add(value);
            children.addAll(value.getModelChildren());
        }

        Iterator i = arrayVariables.iterator();
        while(i.hasNext()){
            TModelElement element = (TModelElement) i.next();
            if(!element.isNull()) {
                children.add(element);
                children.addAll(element.getModelChildren());
            }
        }

        return children;
    }

    public boolean isArray() {
        return array;
    }

    protected void deleteArray() {
        if(array) {
            removeElements(arrayVariables);
            array = false;
            this.fireStructureChange("TModelElement changed");
        }
    }

    protected void comeBackArray() {
        // With no elements kept there is nothing to restore, so the array flag stays false.
        if(arrayVariables.size() > 0) {
            comeBackElements(arrayVariables);
            array = true;
            this.fireStructureChange("TModelElement changed");
        }
    }

    protected void toArray(int size) {
        // After a deleteArray, the kept elements are brought back before resizing, so setSize
        // trims or extends live elements.
        if(!array && arrayVariables.size() > 0) {
            comeBackElements(arrayVariables);
        }
        setSize(size);
        array = true;
        this.fireStructureChange("TModelElement changed");
    }

    protected void setSize(int size) {
        List newVariables = new ArrayList();
        List removedVariables;

        int preSize = arrayVariables.size();

        if(preSize > size) {
            // Shrinking from 5 to 3 keeps elements [0] to [2] and removes [3] and [4]. The list is
            // copied because both subLists are views backed by the old list.
            newVariables = arrayVariables.subList(0, size);
            removedVariables = arrayVariables.subList(size, preSize);
            removeElements(removedVariables);

            arrayVariables = new ArrayList(newVariables);
        }

        else if(preSize < size) {
            // Growing appends elements named by index, so going from 2 to 4 adds "[2]" and "[3]".
            for(int i = preSize; i < size; i++) {
                addArrayElement();
            }
        }

        this.fireStructureChange("TModelElement changed");
    }

    private void addArrayElement() {
        TMetaClass variableMetaClass = this.getMetaClass();
        TMetaClass valueMetaClass = this.value.getMetaClass();

        TInstanceVariable variable = (TInstanceVariable) variableMetaClass.createInstance();
        TValue value = (TValue) valueMetaClass.createInstance();

        // Each new variable and value is registered with its metaclass.
        variable.getMetaClass().addInstance(variable);
        value.getMetaClass().addInstance(value);

        variable.setValue(value);

        int index = arrayVariables.size();
        variable.setName("[" + index + "]");

        arrayVariables.add(variable);
    }

    public TCommand toArrayCommand(final int size) {
        return new TCommand() {

                public void execute() {
                    // State is recorded before toArray changes it. Undoing a first conversion
                    // deletes the array, while undoing a resize returns to the old size.
                    oldState = isArray();
                    // Set records for undo - begin
                    newSize = size;
                    oldSize = arrayVariables.size();
                    // Set records for undo - end
                    toArray(size);
                }

                public void undo() {
                    if(oldState) {
                        toArray(oldSize);
                    } else {
                        deleteArray();
                    }
                }

                // Redo either reapplies the new size or restores the elements that undo removed.
                public void redo() {
                    if(oldState) {
                        toArray(newSize);
                    } else {
                        comeBackArray();
                    }
                }
                private int oldSize;
                private int newSize;
                private boolean oldState;
            };
    }

    public TCommand deleteArrayCommand() {
        return new TCommand() {

                public void execute() {
                    deleteArray();
                }

                // Restores the elements that deleteArray removed but kept in the list.
                public void undo() {
                    comeBackArray();
                }
            };
    }

}
