/*
 * Stacks its children top to bottom with a BoxLayout.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * 追加されたボタンを縦に並べるパネル (各ボタンは自分の preferred size のまま)
 */
public class VerticalLayoutPanel extends JPanel {
	public VerticalLayoutPanel() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	/**
	 * The maximum size is pinned to the preferred size at add time, so BoxLayout does not stretch
	 * the child; later changes to the preferred size do not update it.
	 */
	protected void addImpl(Component component, Object constraints, int index) {
		component.setMaximumSize(component.getPreferredSize());
		super.addImpl(component, constraints, index);
	}
}
