/*
 * Swing list model that reads straight from a java.util.List it holds; edits made to that list
 * reach views only after update or setList fires a contents-changed event over indices 0 to 100.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.list;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

public class ListListModel extends AbstractListModel {
	private java.util.List list = new ArrayList();
	public ListListModel() {
		this(new ArrayList());
	}
	public ListListModel(java.util.List list) {
		this.setList(list);
	}
	public Object getElementAt(int index) {
		return this.list.get(index);
	}

	public int getSize() {
		return this.list.size();
	}
	public void update() {
		this.fireContentsChanged(this,0,100);
	}

	public java.util.List getList() {
		return this.list;
	}

	public void setList(java.util.List model) {
		this.list = model;
		this.update();
	}
		 	
}
