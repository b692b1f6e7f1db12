/*
 * Presents a Map as a two-column Key/Value table model. Each cell read copies the key set or the
 * value collection into a new list and indexes it by row. Row i therefore pairs the i-th key with
 * the i-th value in the map's iteration order.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class HashTableTableModel extends AbstractTableModel {
  private Map hashtable = null;
  
  public HashTableTableModel() {
    hashtable = new HashMap();
  }

  public HashTableTableModel(Map hashtable) {
    this.hashtable = hashtable;
  }

  public int getColumnCount() {
    return 2;
  }
	
  public int getRowCount() {
    return hashtable.size();
  }
	
  public Object getValueAt(int rowIndex, int columnIndex) {
    switch(columnIndex) {
    case 0:
      // Both lists are rebuilt on every call, so reading one cell costs time in proportion to the
      // map size.
      return wrapNull(getKeys().get(rowIndex));
    case 1:
      return wrapNull(getValues().get(rowIndex));
    default:
      // Only columns 0 and 1 exist, because getColumnCount is fixed at 2.
      throw new RuntimeException("Illegal columnIndex index="+columnIndex);
    }
  }
  
  public String getColumnName(int columnIndex) {
    switch(columnIndex) {
    case 0:
      return "Key";
    case 1:
      return "Value";
    default:
      throw new RuntimeException("Illegal columnIndex index="+columnIndex);
    }
  }
	
  private List getKeys() {
    return new ArrayList(hashtable.keySet());
  }
	
  private List getValues() {
    return new ArrayList(hashtable.values());
  }
  
  /**
   * A null key or value is shown as the text "null"; inspect therefore sees a non-null String for
   * it and opens an inspector on that String.
   */
  private Object wrapNull(Object object) {
    if (object == null) {
      return "null";
    } else {
      return object;
    }
  }
  
  public Map getHashtable() {
    return this.hashtable;
  }

  /**
   * The map is stored as given, not copied, so later changes to the caller's map appear on the
   * next read. The structure-changed event makes listening tables count rows and columns again.
   */
  public void setHashtable(Map hashtable) {
    this.hashtable = hashtable;
    super.fireTableStructureChanged();
  }
}
