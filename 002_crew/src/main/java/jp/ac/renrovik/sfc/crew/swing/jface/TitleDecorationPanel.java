/*
 * Puts one component in the center of a BorderLayout panel framed by a titled border, so the
 * component fills the frame.
 */
package jp.ac.renrovik.sfc.crew.swing.jface;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * タイトル付きの枠で中身を囲むパネル
 */
public class TitleDecorationPanel extends JPanel {
	public TitleDecorationPanel(String title, Component content) {
		super(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder(title));
		this.add(content, BorderLayout.CENTER);
	}
}
