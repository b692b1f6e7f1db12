/*
 * Puts one JTable inside a scroll pane that fills a BorderLayout panel, and subclasses reach both
 * through getTable and getScroll. The private initialize wires them up before any subclass
 * constructor body runs.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.table;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class TablePanel extends JPanel {
  private JScrollPane scroll = new JScrollPane();
  
  private JTable table = new JTable();

  public TablePanel() {
    super();
    initialize();
  }

  private void initialize() {
    setLayout(new BorderLayout());
    add(scroll, BorderLayout.CENTER);
    scroll.getViewport().add(table);
  }
	
  public JTable getTable() {
    return this.table;
  }
	
  public JScrollPane getScroll() {
    return this.scroll;
  }
	

}
