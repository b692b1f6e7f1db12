/*
 * Wraps an SWT Combo so each displayed string stands for an object in a parallel list, letting
 * callers select, add, remove and reorder objects instead of strings. Each mutating method edits
 * the list and the combo at the same index, keeping item i as the label of objects.get(i), and
 * isValid checks the counts under assertions. Selection indices are mapped back to list objects.
 */
package trier.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ObjectCombo{

    private Combo combo = null;

    /**
     * The list backing the items, replaced wholesale by setObjects; its positions must match the
     * combo's item positions.
     */
    private List objects = new ArrayList();

    public ObjectCombo(Composite parent, int style){
        combo = new Combo(parent, style);
    }

    public List getObjects(){
        return objects;
    }

    /**
     * Keeps the given list itself, not a copy, and rebuilds every combo item from it.
     */
    public void setObjects(List objects){
        this.objects = objects;
        refreshStrings();
        assert isValid();
    }

    private void refreshStrings(){
        combo.removeAll();
        Iterator i = objects.iterator();
        while (i.hasNext()){
            combo.add(representObject(i.next()));
        }
    }

    /**
     * Supplies the label shown for each object; subclasses can override it, and the default calls
     * toString, so a null element fails here.
     */
    protected String representObject(Object o){
        return o.toString();
    }

    public void add(Object o){
        int index = objects.size();
        add(index, o);
    }

    /**
     * Inserts into the list and the combo at the same index so positions stay aligned; index may
     * equal the size to append.
     */
    public void add(int index, Object o){
        assert isValid();
        objects.add(index, o);
        combo.add(representObject(o), index);
        assert isValid();
    }

    public void addAll(List list){
        assert isValid();
        Iterator i = list.iterator();
        while (i.hasNext()){
            add(i.next());
        }
        assert isValid();
    }

    public void remove(Object o){
        int index = objects.indexOf(o);
        remove(index);
    }

    public Object remove(int index){
        assert isValid();
        Object removed = objects.remove(index);
        combo.remove(index);
        assert isValid();
        return removed;
    }

    public void removeAll(){
        assert isValid();
        int count = getItemCount();
        // 从后往前删除，避免序号移位
        for (int i = count - 1; i >= 0; i--){
            remove(i);
        }
        assert isValid();
    }

    /**
     * 前移给定index对应的对象
     * @param index
     */
    public void up(int index){
        move(index, -1);
    }

    /**
     * 下移给定index对象的对象
     * @param index
     */
    public void down(int index){
        move(index, 1);
    }

    /**
     * 移动index对应的对象
     * @param index
     * @param move
     */
    private void move(int index, int move){
        // Works as remove then add: for index 2 and move -1 the object at 2 is taken out and
        // reinserted at 1. The target is checked against the original size, which after the
        // removal is at most the new size, so the add stays in range.
        assert index >= 0 && index < objects.size();
        assert index + move >= 0 && index + move < objects.size();
        assert isValid();

        Object target = remove(index);

        add(index + move, target);

        assert isValid();
    }

    /**
     * Maps the combo's selection index to the object at the same list position; -1 means nothing
     * is selected and yields null.
     */
    public Object getSelectionObject(){
        int index = combo.getSelectionIndex();
        if (index < 0){
            return null;
        }
        return objects.get(index);
    }

    /**
     * A RowLayout parent gets RowData of w by h, a GridLayout parent gets GridData width and
     * height hints; any other layout throws.
     */
    public void setSize(int w, int h){
        if (combo.getParent().getLayout() instanceof RowLayout){
            RowData rowData = new RowData(w, h);
            combo.setLayoutData(rowData);
        }
        else if (combo.getParent().getLayout() instanceof GridLayout){
            GridData data = new GridData();
            data.widthHint = w;
            data.heightHint = h;
            combo.setLayoutData(data);
        }
        else{
            throw new UnsupportedOperationException("UnSuppoerted Layout For ObjectList");
        }
    }

    public Combo getCombo(){
        return combo;
    }

    public void setData(Object data){
        combo.setData(data);
    }

    public Object getData(){
        return combo.getData();
    }

    public int getItemCount(){
        return combo.getItemCount();
    }

    public int getSelectionIndex(){
        return combo.getSelectionIndex();
    }

    public void select(int index){
        combo.select(index);
    }

    public void select(Object o){
        select(indexOf(o));
    }

    public void deselectAll(){
        combo.deselectAll();
    }

    public String getText(){
        return combo.getText();
    }

    public void addModifyListener(ModifyListener listener){
        combo.addModifyListener(listener);
    }

    public void addSelectionListener(SelectionListener listener){
        combo.addSelectionListener(listener);
    }

    public void setLayoutData(Object layoutData){
        combo.setLayoutData(layoutData);
    }

    public void setEnabled(boolean enabled){
        combo.setEnabled(enabled);
    }

    public int indexOf(Object o){
        return objects.indexOf(o);
    }

    public void redraw(){
        combo.redraw();
    }

    /**
     * Compares counts only, not item texts, so it detects a missed add or remove but not a changed
     * label.
     */
    private boolean isValid(){
        if (combo.getItemCount() == objects.size()){
            return true;
        }
        return false;
    }
}
