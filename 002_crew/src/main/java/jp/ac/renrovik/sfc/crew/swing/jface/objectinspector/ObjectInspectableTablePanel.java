/*
 * Turns a double click on a table cell into a new inspector window for that cell's value. The
 * constructor runs initialize to install the click listener. inspect then reads the selected cell
 * from the table model. For a non-null value, openNewInspector builds a frame that holds an
 * ObjectInspectorViewerPanel, which is inspectable itself, so inspecting can go on from window to
 * window.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.objectinspector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import jp.ac.renrovik.sfc.crew.swing.jface.table.TablePanel;

public abstract class ObjectInspectableTablePanel extends TablePanel {
  public ObjectInspectableTablePanel() {
    initialize();
  }

  protected void initialize() {
    // Row selection is turned off before the listener is added; inspect still reads getSelectedRow
    // and getSelectedColumn.
    getTable().setRowSelectionAllowed(false);
    getTable().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          inspect();
        }
      }
    });
  }

  protected void inspect() {
    int row = getTable().getSelectedRow();
    int col = getTable().getSelectedColumn();
    // JTable reports -1 for both indices when nothing is selected, so this guard skips the lookup.
    if (row >= 0 && col >= 0) {
      Object value = getTable().getModel().getValueAt(row, col);
      if (value != null) {
        openNewInspector(value);
      }
    }
  }

  protected void openNewInspector(Object object) {
    // The frame title is the runtime class name of the value, and closing the frame disposes only
    // this window.
    JFrame frame = new JFrame(object.getClass().getName());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setBounds(200, 200, 100, 100);
  
    ObjectInspectorViewerPanel viewer = new ObjectInspectorViewerPanel();
    viewer.setObject(object);
    frame.getContentPane().add(viewer);
    
    // size the scroll viewport to fit the whole table
    viewer.getTable().setPreferredScrollableViewportSize(
    	viewer.getTable().getPreferredSize());
    		
    // pack runs after the viewport is sized, so the frame grows to the whole table; of the bounds
    // set above, only the 200,200 location remains.
    frame.pack();
    frame.show();
  }


}
