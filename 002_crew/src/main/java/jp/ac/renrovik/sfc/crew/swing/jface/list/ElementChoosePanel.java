/*
 * Builds a two-list chooser: the left list holds the elements not chosen, the right list holds the
 * chosen ones, and the ADD and REMOVE buttons move the selected rows between them. setElements
 * puts the full element list in the left panel, and any preselected items then travel through the
 * same moveElements path the buttons use. Each move takes the selected indices out of the source
 * panel's list, checks that the taken items belong to elements, and appends them to the target.
 * Every selection change and every move calls buttonStateUpdated, which enables a button only
 * while its source list has a selection.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jp.ac.renrovik.sfc.crew.swing.jface.TitleDecorationPanel;

public class ElementChoosePanel extends JPanel {
	/**
	 * The full element set; null until setElements receives a list, and moveElements refuses to
	 * run while it is null.
	 */
	private java.util.List elements = null;
	
	private ListPanel addedElementsPanel = new ListPanel();
	private ListPanel removedElementsPanel = new ListPanel();
	private JButton addButton = new JButton("ADD >>");
	private JButton removeButton = new JButton("<< REMOVE");
	/**
	 * Defaults only; every constructor ends in the four-argument one, which overwrites both, so
	 * the no-argument panel gets empty titles.
	 */
	private String removedMessage = "Removed Elements";
	private String addedMessage = "Added Elements";

	public ElementChoosePanel() {
		this(new ArrayList());
	}
	public ElementChoosePanel(java.util.List elements) {
		this(elements,new ArrayList());
	}
	public ElementChoosePanel(java.util.List elements, java.util.List addedElements) {
		this(elements,addedElements,"","");

	}
	public ElementChoosePanel(String removedMessage, String addedMessage) {
		this(new ArrayList(),new ArrayList(),removedMessage, addedMessage);
	}
	public ElementChoosePanel(
			java.util.List elements, 
			java.util.List addedElements, 
			String removedMessage,
			String addedMessage) {
		this.removedMessage = removedMessage;
		this.addedMessage = addedMessage;
		
		// Runs before initialize; elements must not be null here, because addElements indexes into
		// it.
		this.setElements(elements,addedElements);

		this.initialize();
		// With nothing selected yet, both buttons start disabled.
		this.buttonStateUpdated();
	}

	private void initialize() {
		this.setPreferredSize(new java.awt.Dimension(600,260));

		JPanel addRemovePanel = createAddRemovePanel();


		addedElementsPanel.setPreferredSize(new Dimension(200,200));
		// A selection change in either list re-evaluates both buttons.
		addedElementsPanel.getJList().addListSelectionListener(new ListSelectionListener() {
 			public void valueChanged(ListSelectionEvent e) {
				ElementChoosePanel.this.buttonStateUpdated();
			}
		});

		removedElementsPanel.setPreferredSize(new Dimension(200,200));
		removedElementsPanel.getJList().addListSelectionListener(new ListSelectionListener() {
 			public void valueChanged(ListSelectionEvent e) {
				ElementChoosePanel.this.buttonStateUpdated();
			}
		});
		
		this.add(new TitleDecorationPanel(removedMessage,removedElementsPanel));
		this.add(addRemovePanel);
		this.add(new TitleDecorationPanel(addedMessage, addedElementsPanel));

	}
	private JPanel createAddRemovePanel() {
		JPanel addremovePanel = new VerticalLayoutPanel();
	
		addButton.setPreferredSize(new Dimension(80,27));
		addButton.setMargin(new Insets(2,2,2,2));
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ElementChoosePanel.this.add();
			}
		});

		removeButton.setPreferredSize(new Dimension(80,27));
		removeButton.setMargin(new Insets(2,2,2,2));
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ElementChoosePanel.this.remove();
			}
		});
		addremovePanel.add(addButton);
		addremovePanel.add(removeButton);

		return addremovePanel;
	}
	private void add() {
		this.move(removedElementsPanel,addedElementsPanel);
	}
	private void remove() {
		this.move(addedElementsPanel,removedElementsPanel);
	}
	/**
	 * With no selection nothing moves, but the buttons are still re-evaluated.
	 */
	private void move(ListPanel source, ListPanel target) {
		JList jList = source.getJList();
		int[] selectedIndices = jList.getSelectedIndices();
		if(selectedIndices.length > 0) {
			this.moveElements(source,target,selectedIndices);
		}
		this.buttonStateUpdated();
	}
	private void moveElements(ListPanel source, ListPanel target, int[] indices) {
		if(elements == null) throw new RuntimeException("elements have not been set");
		java.util.List newSourceElements = source.getList();
		java.util.List moveElements = removeAll(newSourceElements,indices);
		
		// Every moved item must be in elements, or a RuntimeException is thrown.
		if(!elements.containsAll(moveElements)) {
			throw new RuntimeException("illegal moveElements");
		}
		source.refresh();
		source.setList(newSourceElements);

		target.addElements(moveElements);
		target.refresh();
	}
	// expects ascending indices; each removal shifts the following ones down by one
	private java.util.List removeAll(java.util.List list, int[] indices) {
		// Writes the indices, the list and each removal to standard output.
		for(int i = 0;i < indices.length;i++) {
			System.out.print(indices[i]+",");
		}
		System.out.println();
		System.out.println(list);
			java.util.List removedElements = new ArrayList();
		int removeCount = 0;
		// Example: indices {0,3} on [a,b,c,d] remove index 0 (a), then 3-1 = 2 (d), returning
		// [a,d] and leaving [b,c]; JList.getSelectedIndices and getIndices both give indices in
		// increasing order.
		for(int i = 0;i < indices.length; i++) {
			System.out.println("list "+list);
			System.out.println("index "+(indices[i]-removeCount));
			Object removedElement = list.remove(indices[i]-removeCount);
			System.out.println("Removed "+removedElement);
			removedElements.add(removedElement);
			removeCount++;
		}
		System.out.println(removedElements);
		return removedElements;
	}
	
	/**
	 * Reads the chosen items from the right-hand panel, not from elements.
	 */
	public java.util.List getAddedElements() {
		return addedElementsPanel.getList();
	}
	
	public java.util.List getRemovedElements() {
		return removedElementsPanel.getList();
	}
	public java.util.List getElements() {
		return this.elements;
	}

	public void setElements(java.util.List elements, java.util.List addElements) {
		this.setElements(elements);
		this.addElements(addElements);
	}
	/**
	 * A previous element set is first cleared from both panels; passing null then leaves both
	 * panels empty and blocks later moves.
	 */
	public void setElements(java.util.List elements) {
		if(this.elements != null) {
			this.addedElementsPanel.getModel().getList().clear();
			this.addedElementsPanel.refresh();
			this.removedElementsPanel.getList().clear();
			this.removedElementsPanel.refresh();
		} 
		this.elements = elements;
		if(this.elements != null) {
			removedElementsPanel.setList(elements);
			removedElementsPanel.refresh();
		}
	}
	private void addElements(java.util.List addElements) {
		// The indices are positions in elements, applied to the left panel's list, which matches
		// elements right after setElements. Items absent from elements are skipped, and every
		// equal copy of a listed item is moved, so listing one long string would move all eight
		// copies in the demo.
		int[] indices = getIndices(elements,addElements);
		this.moveElements(this.removedElementsPanel,this.addedElementsPanel,indices);
	}
	/**
	 * Counts the matches first to size the array, then fills it in increasing order; for [あ,い,う,え]
	 * and [あ,う] it returns {0,2}.
	 */
	private int[] getIndices(java.util.List all, java.util.List elements) {
		int amount = 0;
		for(int i = 0; i < all.size(); i++) {
			if(elements.contains(all.get(i))) amount++;
		}
		int[] indices = new int[amount];
		int counter = 0;
		for(int i = 0; i < all.size(); i++) {
			if(elements.contains(all.get(i))) {
				indices[counter] = i;
				counter++;
			}
		}
		return indices;
	}
	public void buttonStateUpdated() { 
		int selectedIndex = removedElementsPanel.getJList().getSelectedIndex();
		// The upper bound keeps a selection index at or past the list size from enabling ADD.
		if(selectedIndex >= 0 && selectedIndex < removedElementsPanel.getList().size()) { 
			addButton.setEnabled(true);
		} 
		else {
			addButton.setEnabled(false);
		} 

		selectedIndex = this.addedElementsPanel.getJList().getSelectedIndex();
		if(selectedIndex >= 0 && selectedIndex < this.addedElementsPanel.getList().size()) {
			removeButton.setEnabled(true);
		} 
		else {
			removeButton.setEnabled(false);
		} 
	}
	public static void main(String[] argv) {
		test0();
	}
	private static void test0() {
		JFrame frame = new javax.swing.JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(600,320);
		
		ElementChoosePanel listPanel = new ElementChoosePanel("added","removed");

		frame.getContentPane().add(new TitleDecorationPanel("Hello!",listPanel));
		frame.show();

		java.util.List elements = new ArrayList();
		java.util.List addedElements = new ArrayList();
		elements.add("あ");
		elements.add("い");
		elements.add("う");
		elements.add("え");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		elements.add("すごく長いものならどうなるでしょうか？");
		addedElements.add("あ");
		addedElements.add("い");
		addedElements.add("う");
		
		// Three of the twelve elements start on the chosen side.
		listPanel.setElements(elements,addedElements);
	}
	private static void test1() {
		ElementChoosePanel listPanel = new ElementChoosePanel("added","removed");
		java.util.List elements = new ArrayList();
		elements.add("あ");
		elements.add("い");
		elements.add("う");
		elements.add("え");
		// Prints result:[あ, え], matching the removeAll trace.
		java.util.List removed = listPanel.removeAll(elements,new int[]{0,3});
		System.out.println("result:"+removed);
	}
}
