/*
 * Shows a ListPanel with UP and DN buttons to its right that shift the selected item one row. move
 * takes the item out of the model's list at the selected index, reinserts it one row earlier or
 * later, refreshes the panel and reselects it, so repeated clicks keep moving the same item. Each
 * selection change calls buttonStateUpdated, which enables UP only below the first row and DN only
 * above the last.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import java.awt.BorderLayout;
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

public class UpDownListPanel extends JPanel {
	private ListPanel listPanel = null;
	private JButton upButton = new JButton("UP");
	private JButton downButton = new JButton("DN");

	public UpDownListPanel() {
		this(new ArrayList());
	}
	public UpDownListPanel(java.util.List list) {
		this.listPanel = new ListPanel(list);
		this.initialize();
		// Nothing is selected yet, so both buttons start disabled.
		this.buttonStateUpdated();
	}
	private void initialize() {
		this.setLayout(new BorderLayout());

		JPanel updownPanel = createUpDownPanel();
		listPanel.getJList().addListSelectionListener(new ListSelectionListener() {
 			public void valueChanged(ListSelectionEvent e) {
				UpDownListPanel.this.buttonStateUpdated();
			}
		});
		
		this.add(listPanel,BorderLayout.CENTER);
		this.add(updownPanel,BorderLayout.EAST);
	}
	private JPanel createUpDownPanel() {
		JPanel updownPanel = new VerticalLayoutPanel();

		upButton.setPreferredSize(new Dimension(30,27));
		upButton.setMargin(new Insets(2,2,2,2));
		upButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UpDownListPanel.this.up();
			}
		});

		downButton.setPreferredSize(new Dimension(30,27));
		downButton.setMargin(new Insets(2,2,2,2));
		downButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UpDownListPanel.this.down();
			}
		});
		updownPanel.add(upButton);
		updownPanel.add(downButton);

		return updownPanel;
	}
	private void up() {
		this.move(-1);
	}
	private void down() {
		this.move(+1);
	}
	/**
	 * Needs a selection whose moved position stays in range, which the button states ensure; with
	 * no selection the index is -1 and remove throws. Example: [あ,い,う] with row 2 selected and UP
	 * gives [あ,う,い] and selects row 1.
	 */
	private void move(int move) {
		JList jList = this.listPanel.getJList();
		java.util.List list = this.listPanel.getModel().getList();
		int selectedIndex = jList.getSelectedIndex();
		int movedIndex = selectedIndex+move;
		Object object = list.remove(selectedIndex);
		list.add(movedIndex,object);
		this.listPanel.refresh();
		// Reselecting fires the selection listener, which updates the buttons for the new row.
		jList.setSelectedIndex(movedIndex);
	}
	public ListPanel getListPanel() {
		return this.listPanel;
	}
	public void buttonStateUpdated() { 
		int selectedIndex = listPanel.getJList().getSelectedIndex();

		// For three items, UP is enabled at rows 1 and 2 and DN at rows 0 and 1.
		if(selectedIndex > 0 && selectedIndex <= listPanel.getList().size()-1){ 
			upButton.setEnabled(true);
		} 
		else {
			upButton.setEnabled(false);
		} 
		
		if(selectedIndex >=0 && selectedIndex < listPanel.getList().size()-1) { 
			downButton.setEnabled(true);
		} 
		else {
			downButton.setEnabled(false);
		} 
	}

	public static void main(String[] argv) {
		JFrame frame = new javax.swing.JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(300,300);
		
		UpDownListPanel listPanel = new UpDownListPanel();
		frame.getContentPane().add(listPanel);
		frame.show();
		
		java.util.List list = new ArrayList();
		list.add("あ");
		list.add("い");
		list.add("う");
		// The demo adds more items after setList and then calls refresh to show them.
		listPanel.getListPanel().setList(list);
		list.add("え");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		list.add("すごく長いものならどうなるでしょうか？");
		listPanel.getListPanel().refresh();
	}
}
