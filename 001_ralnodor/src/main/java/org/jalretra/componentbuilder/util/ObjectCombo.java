/*
 * Wraps an SWT Combo so each drop-down entry is backed by an arbitrary object in a parallel list,
 * kept at the same index as its displayed string. Each mutator updates the list and the combo in
 * step, with assertions before and after checking that their sizes match. Selection and lookup map
 * combo indices back to objects, and the remaining methods delegate straight to the combo.
 */
package org.jalretra.componentbuilder.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A helper class for Combo that uses a List of objects as the drop down elements.
 *
 */
public class ObjectCombo {
    private Combo combo = null;
    /**
     * Starts as an empty list, so adds work even before setObjects is called.
     */
    private List objects = new ArrayList();

    public ObjectCombo(Composite parent, int style) {
         combo  = new Combo(parent, style);
    }
    
    public List getObjects() {
        return objects;
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so later changes made through this combo
     * alter that list, and then rebuilds every combo item from it.
     */
    public void setObjects(List objects) {
        this.objects = objects;
        refreshStrings();
        assert isValid();
    }

    private void refreshStrings() {
        combo.removeAll();
        for (Iterator i = objects.iterator(); i.hasNext(); ) {
            combo.add(representObject(i.next()));
        }
    }

    /**
     * Override to change how objects are displayed; every add and refresh goes through it, and the
     * argument must not be null since toString is called on it.
     */
    protected String representObject(Object o) {
        return o.toString();
    }

    public void add(Object o) {
        int index = objects.size();
        add(index, o);
    }
    
    /**
     * Inserts into the list and the combo at the same index to keep their order aligned; index
     * must lie between 0 and the current size.
     */
    public void add(int index, Object o) {
        assert isValid();
        objects.add(index, o);
        combo.add(representObject(o), index);
        assert isValid();
    }
    
    public void addAll(List list) {
        assert isValid();
        for (Iterator i = list.iterator(); i.hasNext(); ) {
            add(i.next());
        }
        assert isValid();
    }
    
    public void remove(Object o) {
        int index = objects.indexOf(o);
        remove(index);
    }
    
    public Object remove(int index) {
        assert isValid();
        combo.remove(index);
        Object removed = objects.remove(index);
        assert isValid();
        return removed;
    }
    
    /**
     * Removes index 0 repeatedly; the count is read once beforehand because the item count shrinks
     * with each removal.
     */
    public void removeAll() {
        assert isValid();
        int count = getItemCount();
        
        for (int i = 0; i < count; i++) {
            remove(0);
        }
        assert isValid();
    }
    
    
    public void up(int index) {
        move(index, -1);
    }
    public void down(int index) {
        move(index, 1);
    }
    /**
     * Moves by removing and then reinserting at index+move; for index 2 and move -1 the object
     * leaves slot 2 and returns at slot 1, swapping with its former neighbour. Both positions must
     * lie inside the list.
     */
    private void move(int index, int move) {
        assert index >= 0 && index < objects.size();
        assert index + move >= 0 && index + move < objects.size();
        assert isValid();
        
        Object target = remove(index);
        add(index+move, target);
        assert isValid();
    }

    /**
     * A negative selection index means nothing is selected and maps to null.
     */
    public Object getSelectionObject() {
        int index = combo.getSelectionIndex();
        if (index < 0){
            return null;
        }
        return objects.get(index);
    }

    /**
     * Width and height become hints in RowData or GridData to match the parent's layout; any other
     * layout throws.
     */
    public void setSize(int w, int h) {
        if ( combo.getParent().getLayout() instanceof RowLayout) {
            RowData rowData = new RowData(w, h);
            combo.setLayoutData(rowData);
        } else if ( combo.getParent().getLayout() instanceof GridLayout ) {
            GridData data = new GridData();
            data.widthHint = w;
            data.heightHint = h;
            combo.setLayoutData(data);
        } else {
            throw new UnsupportedOperationException("UnSuppoerted Layout For ObjectList");
        }
    }

    public Combo getCombo() {
        return combo;
    }

    public void setData(Object object) {
        combo.setData(object);
    }

    public Object getData() {
        return combo.getData();
    }

    public int getItemCount() {
        return combo.getItemCount();
    }

    public int getSelectionIndex() {
        return combo.getSelectionIndex();
    }

    public void select(int i) {
        combo.select(i);
    }

    public void select(Object obj) {
        select(indexOf(obj));
    }

    public void deselectAll() {
        combo.deselectAll();
    }

    public void addSelectionListener(SelectionListener optionListener) {
        combo.addSelectionListener(optionListener);
    }

    public void setLayoutData(Object layoutData) {
        combo.setLayoutData(layoutData);
    }

    public void setEnabled(boolean enabled) {
        combo.setEnabled(enabled);
    }

    public int indexOf(Object o) {
        return objects.indexOf(o);
    }
    /**
     * Checks only that the counts match, not the strings; the asserts that call it run only with
     * assertions enabled.
     */
    private boolean isValid() {
        if ( combo.getItemCount() == objects.size() )  
            return true;
        return false;
    }
    public void redraw() {
        combo.redraw();
    }
}
