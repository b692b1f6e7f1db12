/*
 * Shows the attributes of one object. setObject wraps a raw object, setObjectObject installs a new
 * model and fills it at once, and update refreshes it later; update does nothing before an object
 * is set.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.objectinspector;

import jp.ac.renrovik.sfc.crew.refrection.ObjectObject;

public class ObjectInspectorViewerPanel extends ObjectInspectableTablePanel {
  private ObjectInspectorTableModel model = null;

  public ObjectInspectorViewerPanel() {
    super();
  }

  public void setObject(Object object) {
    setObjectObject(new ObjectObject(object));
  }

  public void setObjectObject(ObjectObject objectobject) {
    model = new ObjectInspectorTableModel(objectobject);
    getTable().setModel(model);
    update();
  }

  public void update() {
    if (model != null) {
      model.update();
    }
  }


}
