/*
 * Carries a model-element drop as a GEF request: the dropped data, the drop location and the list
 * of dragged tree edit parts, each set and read through plain accessors.
 */
package trier.diagrameditor.dnd;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/**
 * UMLモデルの要素を図へドロップするリクエスト
 */
public class TElementDropRequest extends Request {

	private Object data;

	private Point location;

	private List editParts;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * @return ドラッグされたツリーのEditPartのリスト
	 */
	public List getEditParts() {
		return editParts;
	}

	public void setEditParts(List editParts) {
		this.editParts = editParts;
	}
}
