/*
 * Shows an ElementChoosePanel inside a modal OK/Cancel dialog and hands back the chosen items. The
 * list-based open builds the panel from the lists and titles and passes it to the panel-based
 * open. That method adds the instruction as a title, blocks in JOptionPane.showConfirmDialog, and
 * returns the panel's added elements only on OK. main and showDialog form a demo that prints the
 * result.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import jp.ac.renrovik.sfc.crew.swing.jface.TitleDecorationPanel;

public class ElementChooser {
	public static java.util.List open(
		java.awt.Frame owner,
		java.util.List elements,
		java.util.List addedElements,
		String title,
		String instruction,
		String removedMessage,
		String addedMessage) {
		final ElementChoosePanel chooser = new ElementChoosePanel(elements,addedElements,removedMessage, addedMessage);
		return open(owner,chooser,title,instruction);
	}
	public static java.util.List open(
		final Frame owner,
		ElementChoosePanel chooser,
		String title,
		String instruction) {
		JPanel titledChooser = new TitleDecorationPanel(instruction,chooser);
		// Cancel and closing the window both give a value other than OK_OPTION, so both return
		// null.
		int result = JOptionPane.showConfirmDialog(owner,titledChooser,title,JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null);
		if(result == JOptionPane.OK_OPTION) {
			// Returns whatever list the panel's right side holds at the moment OK is pressed.
			return chooser.getAddedElements();
		} 
		else return null;
	}
	public static void main(String[] argv) {
		JFrame frame = new javax.swing.JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(300,300);
		
		final JButton button = new JButton("open");
		button.addActionListener(new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
		    showDialog(frame);
		  }
		});
		frame.getContentPane().add(button);
		frame.show();
	}
	public static void showDialog(Frame frame) {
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
		// Prints the chosen list, or null when the dialog was cancelled.
		java.util.List added = open(frame,elements,addedElements,"ElementChooser", "Please, add elements","Added Elements","Removed Elements");
		System.out.println(added);
	}
}
