/*
 * Shows the attributes of an ObjectObject as a key/value table. update refreshes the attributes
 * first, then hands the map to setHashtable, which fires a structure change so that attached
 * tables redraw.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.objectinspector;

import jp.ac.renrovik.sfc.crew.refrection.ObjectObject;
import jp.ac.renrovik.sfc.crew.swing.jface.table.HashTableTableModel;

public class ObjectInspectorTableModel extends HashTableTableModel {
  private ObjectObject objectobject = null;

  public ObjectInspectorTableModel(ObjectObject objectobject) {
    super();
    this.objectobject = objectobject;
  }

  public ObjectObject getObjectobject() {
    return objectobject;
  }

  public void update() {
    objectobject.updateAttributes();
    super.setHashtable(objectobject.getAttributes());
  }
}
