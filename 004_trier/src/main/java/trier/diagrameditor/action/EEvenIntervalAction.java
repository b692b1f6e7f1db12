/*
 * Spaces three or more selected figures evenly along one axis. The parts are sorted by the centre
 * of their figures. The first and last stay where they are, and each part between them is moved so
 * every gap between neighbours is the same. Each move comes from the part's own command for a move
 * ChangeBoundsRequest, and the moves are grouped into one compound command. The direction index
 * (HORIZONAL 0, VERTICAL 1) selects the id, label and comparator from parallel arrays.
 */
package trier.diagrameditor.action;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 均等割り付け操作
 *
 */
public class EEvenIntervalAction extends SelectionAction {

	/** 水平方向の均等割り付けを要求する定数 */
	public static final int HORIZONAL = 0;

	/** 垂直方向の均等割り付けを要求する定数 */
	public static final int VERTICAL = 1;

	/** 水平方向の均等割り付け操作に関する値を定義するID */
	public static final String ID_HORIZONAL = "$even interval horizonal";//$NON-NLS-1$

	/** 垂直方向の均等割り付け操作に関する値を定義するID */
	public static final String ID_VERTICAL = "$even interval vertical";//$NON-NLS-1$

	/** 均等割り付けラベル */
	public static final String[] labels = { "Horizonal", "Vertical" };//$NON-NLS-2$//$NON-NLS-1$

	/** 均等割り付けID */
	public static final String[] ids = { ID_HORIZONAL, ID_VERTICAL };

	//比較オブジェクト
	private static final Comparator[] comparators =
		{
			new LocationComparator(HORIZONAL),
			new LocationComparator(VERTICAL)};

	/**
	 * One request is shared, and its move delta is overwritten for each part just before that
	 * part's command is built.
	 */
	private ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);

	private int direction;

	public EEvenIntervalAction(IWorkbenchPart part, int direction) {
		super(part);
		this.direction = direction;
		// The superclass constructor calls init() before direction is assigned, so the
		// direction-dependent id and labels are set here afterwards.
		initialize();
	}

	protected void init() {
		super.init();
	}

	private void initialize() {
		setId(ids[direction]);
		setText(labels[direction]);
		setToolTipText(labels[direction]);
	}

	//選択が3つ未満、もしくは移動リクエストを扱えないものがある場合は不可
	protected boolean calculateEnabled() {
		// With fewer than three parts there is no inner part to move.
		if (getSelectedObjects().size() < 3) {
			return false;
		}
		Iterator i = getSelectedObjects().iterator();
		Object o;
		while (i.hasNext()) {
			o = i.next();
			if (!(o instanceof EditPart))
				return false;
			if (!(((EditPart) o).understandsRequest(request)))
				return false;
		}
		return true;
	}

	public void run() {
		execute(createMoveCommand());
	}

	protected Command createMoveCommand() {
		try {
			CompoundCommand commands = new CompoundCommand();
			//選択オブジェクトを保持
			List selectedObjects = getSelectedObjects();
			//Direction方向に基づいたcompareによってソートする。
			Collections.sort(selectedObjects, comparators[direction]);

			LinkedList internalObjects = new LinkedList(selectedObjects);
			//先頭と末尾の要素を取り出す。
			Object firstObject = internalObjects.removeFirst();
			Object lastObject = internalObjects.removeLast();
			int internalLength = calcurateLength(internalObjects);
			// With n selected parts there are n-2 inner parts and n-1 gaps.
			int intervalCount = selectedObjects.size() - 2 + 1;

			int min;
			int max;
			if (direction == HORIZONAL) {
				// min is the edge of the first figure that faces the others, and max is the facing
				// edge of the last figure.
				min = getBounds(firstObject).getRight().x;
				max = getBounds(lastObject).getLeft().x;
			} else {
				min = getBounds(firstObject).getBottom().y;
				max = getBounds(lastObject).getTop().y;
			}
			//(all - 選択範囲の要素の総和) / 割る数
			int interval = (max - min - internalLength) / intervalCount;

			int current = min;
			EditPart editpart;
			Command command;
			int move;
			for (int i = 0; i < internalObjects.size(); i++) {
				editpart = (EditPart) internalObjects.get(i);
				// current walks along the axis: one gap, then the new leading edge of this part,
				// then past its size to its trailing edge.
				current += interval;
				if (direction == HORIZONAL) {
					move = current - getBounds(editpart).x;
					request.setMoveDelta(new Point(move, 0));
					current += getBounds(editpart).width;
				} else {
					move = current - getBounds(editpart).y;
					request.setMoveDelta(new Point(0, move));
					current += getBounds(editpart).height;
				}
				command = editpart.getCommand(request);
				commands.add(command);
			}
			return commands;
		} catch (ClassCastException e) {
			Display.getCurrent().beep();
		} catch (IndexOutOfBoundsException e) {
			Display.getCurrent().beep();
		}
		return null;
	}

	private int calcurateLength(List internalEditparts) {
		int length = 0;
		for (Iterator i = internalEditparts.iterator(); i.hasNext();) {
			Object o = i.next();
			if (direction == HORIZONAL) {
				length += getBounds(o).width;
			} else {
				length += getBounds(o).height;
			}
		}
		return length;
	}

	/**
	 * Uses the figure's own bounds; any selected object that is not a GraphicalEditPart throws
	 * ClassCastException.
	 */
	private static Rectangle getBounds(Object o) {
		GraphicalEditPart part = (GraphicalEditPart) o;
		IFigure fig = part.getFigure();
		return fig.getBounds();
	}

	static class LocationComparator implements Comparator {

		private int direction;

		LocationComparator(int direction) {
			this.direction = direction;
		}

		//中心位置に基づいた比較
		public int compare(Object o1, Object o2) {
			// Parts are ordered by the centre coordinate on the chosen axis, so overlapping
			// figures still sort by their middles.
			Point loc1 = getBounds(o1).getCenter();
			Point loc2 = getBounds(o2).getCenter();
			if (direction == EEvenIntervalAction.HORIZONAL) {
				return loc1.x - loc2.x;
			} else {
				return loc1.y - loc2.y;
			}
		}
	}

}
