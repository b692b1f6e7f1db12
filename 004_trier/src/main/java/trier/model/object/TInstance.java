/*
 * Models an object instance that owns an ordered list of instance variables and the links attached
 * to it. Removal and restoration cascade to both lists, and every mutator fires a structure change
 * so listeners see the new state.
 */
package trier.model.object;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

public class TInstance
extends TModelElement
implements TLinkSource {

    private List links = new ArrayList();
    private List variables = new ArrayList();
    private boolean table = false;

    protected TInstance(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * Removed links and variables are not dropped from the lists, which lets comeBack restore them
     * later; a null element skips the cascade.
     */
    protected void remove() {
        super.remove();
        if(!this.isNull()) {
            removeElements(getLinks());
            removeElements(getVariables());
        }
    }

    protected void comeBack() {
        super.comeBack();
        if(!this.isNull()) {
            comeBackElements(getLinks());
            comeBackElements(getVariables());
        }
    }

    /**
     * Each variable follows the inherited children and is immediately followed by its own
     * descendants, giving a depth-first flattening.
     */
    public List getModelChildren() {
        List children = super.getModelChildren();

        Iterator i = this.variables.iterator();
        while(i.hasNext()){
            TModelElement element = (TModelElement) i.next();
            children.add(element);
            children.addAll(element.getModelChildren());
        }
        return children;
    }

    /**
     * Returns a copy, so callers such as remove can walk it while links detach themselves from the
     * live list.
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

    public List getVariables() {
        return new ArrayList(variables);
    }

    protected void addVariable(TInstanceVariable variable) {
        variables.add(variable);
        this.fireStructureChange("TModelElement changed");
    }

    protected void removeVariable(TInstanceVariable variable) {
        variables.remove(variable);
        this.fireStructureChange("TModelElement changed");
    }

    protected void insertVariable(TInstanceVariable variable, int index) {
        variables.add(index, variable);
        this.fireStructureChange("TModelElement changed");
    }

    protected void moveUpVariable(TInstanceVariable variable) {
        moveVariable(variable, -1);
        this.fireStructureChange("TModelElement changed");
    }

    protected void moveDownVariable(TInstanceVariable variable) {
        moveVariable(variable, 1);
        this.fireStructureChange("TModelElement changed");
    }

    /**
     * Swaps the variable with its neighbour. With [a,b,c], moving b by -1 gives oldIndex 1 and
     * newIndex 0, which yields [b,a,c]. A variable at the edge in that direction makes get throw.
     */
    private void moveVariable(TInstanceVariable variable, int direction) {
        int oldIndex = variables.indexOf(variable);
        int newIndex = oldIndex + direction;
        TInstanceVariable temp = (TInstanceVariable) variables.get(newIndex);
        variables.set(newIndex, variable);
        variables.set(oldIndex, temp);
    }

    public String getElementType() {
        return "Instance";
    }

    public String getTagName() {
        return "Instance";
    }

    public boolean isTable() {
        return table;
    }

    public void setTable(boolean b) {
        table = b;
    }

    /**
     * True as soon as any variable reports isArray.
     */
    public boolean hasArray() {
        Iterator i = getVariables().iterator();
        while(i.hasNext()){
            TInstanceVariable element = (TInstanceVariable) i.next();
            if(element.isArray())
                return true;
        }
        return false;
    }
}
