/*
 * Nudges the selected parts one unit right, left, up or down by asking each part for a command for
 * a move ChangeBoundsRequest with a fixed delta. The direction index selects the id, label and
 * delta from parallel arrays. Enablement builds the same compound command that run executes.
 * Objects that are not EditParts, and parts whose command is null or cannot run, are left out.
 */
package trier.diagrameditor.action;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * ステップムーブ操作
 *
 *
 */
public class EStepMoveAction extends SelectionAction {

	/** 右方向への移動を要求する定数 */
	public static final int RIGHT = 0;

	/** 左方向への移動を要求する定数 */
	public static final int LEFT = 1;

	/** 上方向への移動を要求する定数 */
	public static final int UP = 2;

	/** 下方向への移動を要求する定数 */
	public static final int DOWN = 3;

	/** 右方向への移動操作に関する値を定義するID */
	public static final String ID_RIGHT = "$stepmove right";//$NON-NLS-1$

	/** 左方向への移動操作に関する値を定義するID */
	public static final String ID_LEFT = "$stepmove left";//$NON-NLS-1$

	/** 上方向への移動操作に関する値を定義するID */
	public static final String ID_UP = "$stepmove up";//$NON-NLS-1$

	/** 下方向への移動操作に関する値を定義するID */
	public static final String ID_DOWN = "$stepmove down";//$NON-NLS-1$

	/** 移動操作に対するラベル */
	private static final String[] labels = { "Right", "Left", "Up", "Down" };//$NON-NLS-4$//$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$

	/** 移動操作に対するID */
	private static final String[] ids = { ID_RIGHT, ID_LEFT, ID_UP, ID_DOWN };

	/** 移動デルタ */
	private static final Point[] deltas =
		{
			new Point(1, 0),
			new Point(-1, 0),
			new Point(0, -1),
			new Point(0, 1)};

	/**
	 * Shared move request; its delta is fixed once in initialize and never changes afterwards.
	 */
	private ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);

	//移動方向
	private int direction;

	public EStepMoveAction(IWorkbenchPart part, int direction) {
		super(part);
		this.direction = direction;
		// The superclass constructor calls init() before direction is assigned, so setup that
		// depends on direction happens here.
		initialize();
	}

	protected void init() {
		super.init();
	}

	private void initialize() {
		setId(ids[direction]);
		setText(labels[direction]);
		setToolTipText(labels[direction]);
		// UP uses y = -1 because draw2d's y axis grows downward.
		request.setMoveDelta(deltas[direction]);
	}

	protected boolean calculateEnabled() {
		try {
			Command cmd = createMoveCommand();
			// An empty CompoundCommand cannot execute, so an empty selection, or one where no part
			// can move, disables the action.
			return cmd.canExecute();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	//Command を生成する
	protected Command createMoveCommand() {
		CompoundCommand commands = new CompoundCommand();
		for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
			Object object = i.next();
			if (!(object instanceof EditPart))
				continue;
			EditPart part = (EditPart) object;
			Command command = part.getCommand(request);
			if (command != null && command.canExecute()) {
				commands.add(command);
			}
		}
		return commands;
	}

	public void run() {
		// The command is rebuilt at run time from the current selection instead of reusing the one
		// built for the enablement check.
		execute(createMoveCommand());
	}
}
