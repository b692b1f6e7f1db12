/*
 * Keeps an SWT List widget and a parallel object list in step, so each row shows the toString of
 * the object at the same position and selections can be read back as objects. setObjects must come
 * first, since the object list starts null; after it, add, remove and move edit both sides at one
 * index, with assertions checking that the counts match.
 */
package trier.util;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class ObjectList{

    private List list = null;

    /**
     * Null until setObjects supplies a list; that list itself is kept and edited in place.
     */
    private java.util.List objects = null;

    public ObjectList(Composite parent, int style){
        list = new List(parent, style);
    }

    public java.util.List getObjects(){
        return objects;
    }

    public void setObjects(java.util.List objects){
        this.objects = objects;
        refreshStrings();
        assert isValid();
    }

    /**
     * Uses toString directly for each label, so null elements are not allowed.
     */
    private void refreshStrings(){
        list.removeAll();
        Iterator i = objects.iterator();
        while (i.hasNext()){
            list.add(i.next().toString());
        }
    }

    public void add(Object o){
        int index = objects.size();
        add(index, o);
    }

    public void add(int index, Object o){
        assert isValid();
        objects.add(index, o);
        list.add(o.toString(), index);
        assert isValid();
    }

    public void remove(Object o){
        int index = objects.indexOf(o);
        remove(index);
    }

    /**
     * Drops the row before the object; both removals use the same index, so later rows shift
     * together.
     */
    public Object remove(int index){
        assert isValid();
        list.remove(index);
        Object removed = objects.remove(index);
        assert isValid();
        return removed;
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
     * @param index 待移动的对象序号
     * @param move      移动的步长
     */
    private void move(int index, int move){
        // Same remove-then-add as a step: for index 0 and move 1 the object at 0 is removed and
        // reinserted at 1, ending after its old neighbour.
        assert index >= 0 && index < objects.size();
        assert index + move >= 0 && index + move < objects.size();
        assert isValid();

        Object target = remove(index);

        add(index + move, target);

        assert isValid();
    }

    public Object getSelectionObject(){
        int index = list.getSelectionIndex();
        if (index < 0){
            return null;
        }
        return objects.get(index);
    }

    /**
     * Collects the object at each selected row index, in the order the widget reports them; an
     * empty selection gives an empty list.
     */
    public java.util.List getSelectionObjects(){
        java.util.List selected = new ArrayList();
        int[] selectedIndices = list.getSelectionIndices();
        for (int i = 0; i < selectedIndices.length; i++){
            selected.add(objects.get(selectedIndices[i]));
        }
        return selected;
    }

    /**
     * Layout data follows the parent's layout: RowData for a RowLayout, GridData hints for a
     * GridLayout, otherwise an exception.
     */
    public void setSize(int w, int h){
        if (list.getParent().getLayout() instanceof RowLayout){
            RowData rowData = new RowData(w, h);
            list.setLayoutData(rowData);
        }
        else if (list.getParent().getLayout() instanceof GridLayout){
            GridData data = new GridData();
            data.widthHint = w;
            data.heightHint = h;
            list.setLayoutData(data);
        }
        else{
            throw new UnsupportedOperationException("UnSuppoerted Layout For ObjectList");
        }
    }

    public List getList(){
        return list;
    }

    public int getItemCount(){
        return list.getItemCount();
    }

    public int getSelectionCount(){
        return list.getSelectionCount();
    }

    public int getSelectionIndex(){
        return list.getSelectionIndex();
    }

    public int[] getSelectionIndices(){
        return list.getSelectionIndices();
    }

    public void select(int index){
        list.select(index);
    }

    public void deselectAll(){
        list.deselectAll();
    }

    public void addSelectionListener(SelectionListener listener){
        list.addSelectionListener(listener);
    }

    public void setLayoutData(Object layoutData){
        list.setLayoutData(layoutData);
    }

    public void setEnabled(boolean enabled){
        list.setEnabled(enabled);
    }

    /**
     * Only the counts are compared, so a label left out of date passes.
     */
    private boolean isValid(){
        if (list.getItemCount() == objects.size()){
            return true;
        }
        return false;
    }

}
