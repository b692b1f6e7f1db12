/*
 * A scrollable Swing panel whose JList is backed by a ListListModel wrapping a java.util.List.
 * Each call that changes the contents goes through the model and then clears the selection, so no
 * earlier selection survives a change. Readers get either a copy of the list or the current
 * selection.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class ListPanel extends JPanel {
	private ListListModel model = null;

	private JList jList = new JList();

	public ListPanel() {
		this(new java.util.ArrayList());
	}
	public ListPanel(java.util.List list) {
		this.model = new ListListModel(list);
		this.initialize();
	}
	private void initialize() {
		this.setLayout(new BorderLayout());
		JScrollPane scroll = new JScrollPane();
		
		jList.setModel(this.model);

		scroll.getViewport().add(jList);
		this.add(scroll,BorderLayout.CENTER);
	}

	/**
	 * Sets a floor of 50 pixels on each side; for example, a preferred 30x120 becomes 50x120.
	 */
	public java.awt.Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = Math.max(size.width,50);
		size.height= Math.max(size.height,50);
		return size;
	}
	public void refresh() {
		this.model.update();
		this.initializeSelection();
	}
	private void initializeSelection() {
		// An empty index array deselects every row.
		int[] selectedIndices = new int[0];
		this.jList.setSelectedIndices(selectedIndices);
	}
	public java.util.List getList() {
		// Returns a copy, so callers cannot change the model's list through it.
		return new ArrayList(this.model.getList());
	}
	public void addElements(java.util.List elements) {
		// Appends directly into the list the model holds, so update must be called afterwards.
		this.model.getList().addAll(elements);
		this.model.update();
		this.initializeSelection();
	}
	public void setList(java.util.List list) {
		this.model.setList(list);
		this.initializeSelection();
	}

	public JList getJList() {
		return this.jList;
	}
	public ListListModel getModel() {
		return this.model;
	}
	public java.util.List getSelectedElements() {
		// Arrays.asList gives a fixed-size list backed by the selected-values array; it is empty
		// when nothing is selected.
		return java.util.Arrays.asList((Object[])this.jList.getSelectedValues());
	}
	public Object getSelectedElement() {
		// Returns the lowest selected value, or null when nothing is selected.
		return this.jList.getSelectedValue();
	}
	
	public static void main(String[] argv) {
		JFrame frame = new javax.swing.JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(300,300);
		
		ListPanel listPanel = new ListPanel();
		frame.getContentPane().add(listPanel);
		frame.show();
		
		java.util.List list = new ArrayList();
		list.add("あ");
		list.add("い");
		list.add("う");
		listPanel.setList(list);
		// Changes the list after setList, then calls refresh so that the model's update runs.
		list.add("え");
		listPanel.refresh();
	}
}
