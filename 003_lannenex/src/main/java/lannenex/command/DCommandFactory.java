/*
 * Builds undoable GEF commands over one DDocument. Each factory method wraps a single model edit
 * in a private inner command: execute applies the new value through the document, and undo
 * reapplies the value it replaced. The inner classes are non-static, so they share the factory's
 * document field and route every change through DDocument. Previous values are read in each
 * command's constructor, so create a command against the current model and execute it before
 * anything else edits the same property; otherwise undo restores a stale value. Redo uses GEF's
 * default, which calls execute again.
 */
package lannenex.command;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DElement;
import lannenex.model.DLabel;
import lannenex.model.DNode;
import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * DDocument에 대한 Command객체를 생성하여 제공하는 클래스.<br>
 * GEF framewrok에 구성에 맞추어 한번의 편집동작(스트로크 등)이 Command로 1:1 대응되도록함.<br>
 * 매번새로운 Command객체가 할당된다하여도 Garbage Collection되기 때문에 신경쓰지 않는다.<br>
 */
public class DCommandFactory {

	/**
	 * Target of every command; set once in the constructor and read by each inner command when it
	 * executes or undoes.
	 */
	private DDocument document;

	public DCommandFactory(DDocument document) {
		super();
		this.document = document;
	}

	// Element Command
	public Command createAddElementCommand(DElement element) {
		return new AddElementCommand(element);
	}

	/**
	 * Execute and undo are exact inverses through DDocument.addElement and removeElement, which
	 * dispatch on DNode, DConnection or DLabel; any other DElement subtype passes through both
	 * with no effect.
	 */
	private class AddElementCommand extends Command {

		private DElement element;

		AddElementCommand(DElement element) {
			this.element = element;
		}

		public void execute() {
			document.addElement(this.element);
		}

		public void undo() {
			document.removeElement(this.element);
		}
	}

	// Element Command
	public Command createRemoveElementCommand(DElement element) {
		return new RemoveElementCommand(element);
	}

	/**
	 * Mirror of AddElementCommand. Undo re-adds the same instance, so its id, and for a connection
	 * its source and target, must still be set for DDocument to re-register and re-link it.
	 */
	private class RemoveElementCommand extends Command {

		private DElement element;

		RemoveElementCommand(DElement element) {
			this.element = element;
		}

		public void execute() {
			document.removeElement(this.element);
		}

		public void undo() {
			document.addElement(this.element);
		}
	}
	
	public Command createSetDefaultConnectionTypeCommand(int type) {
		return new SetDefaultConnectionTypeCommand(type);
	}

	/**
	 * Changes the document-wide default connection type, not any existing connection; the previous
	 * default is captured when the command is built.
	 */
	private class SetDefaultConnectionTypeCommand extends Command {

		private int newType;
		private int oldType;

		SetDefaultConnectionTypeCommand(int type) {
			this.newType = type;
			this.oldType = document.getConnectionType();
		}

		public void execute() {
			document.setConnectionType(newType);
		}

		public void undo() {
			document.setConnectionType(oldType);
		}
	}
	
	public Command createSetDefaultNodeTypeCommand(int type) {
		return new SetDefaultNodeTypeCommand(type);
	}

	/**
	 * Same pattern for the document-wide default node type, which DDocument stores without any
	 * range check.
	 */
	private class SetDefaultNodeTypeCommand extends Command {

		private int newType;
		private int oldType;

		SetDefaultNodeTypeCommand(int type) {
			this.newType = type;
			this.oldType = document.getNodeType();
		}

		public void execute() {
			document.setNodeType(newType);
		}

		public void undo() {
			document.setNodeType(oldType);
		}
	}

	// Node Command
	public Command createSetSizeCommand(DNode node, Dimension size) {
		return new SetSizeCommand(node, size);
	}

	private class SetSizeCommand extends Command {

		private DNode connection;
		private Dimension newSize;
		private Dimension oldSize;

		SetSizeCommand(DNode connection, Dimension size) {
			this.connection = connection;
			this.newSize = size;
			// DDocument.setSize rejects null with IllegalArgumentException, so both the new size
			// and the size captured here must be non-null for execute and undo to succeed.
			this.oldSize = connection.getSize();
		}

		public void execute() {
			document.setSize(connection, newSize);
		}

		public void undo() {
			document.setSize(connection, oldSize);
		}
	}

	public Command createSetLocationCommand(DNode connection, Point location) {
		return new SetLocationCommand(connection, location);
	}

	/**
	 * Moves a node; as with resizing, the document rejects a null location.
	 */
	private class SetLocationCommand extends Command {

		private DNode connection;
		private Point newLocation;
		private Point oldLocation;

		SetLocationCommand(DNode connection, Point location) {
			this.connection = connection;
			this.newLocation = location;
			this.oldLocation = connection.getLocation();
		}

		public void execute() {
			document.setLocation(connection, newLocation);
		}

		public void undo() {
			document.setLocation(connection, oldLocation);
		}
	}

	public Command createSetBoundsCommand(DNode connection, Rectangle bounds) {
		return new SetBoundsCommand(connection, bounds);
	}

	/**
	 * Sets location and size in one step, so a combined move and resize is undone as a single
	 * command.
	 */
	private class SetBoundsCommand extends Command {

		private DNode connection;
		private Rectangle newBounds;
		private Rectangle oldBounds;

		SetBoundsCommand(DNode connection, Rectangle bounds) {
			this.connection = connection;
			this.newBounds = bounds;
			this.oldBounds = connection.getBounds();
		}

		public void execute() {
			document.setBounds(connection, newBounds);
		}

		public void undo() {
			document.setBounds(connection, oldBounds);
		}
	}

	public Command createSetNodeTypeCommand(DNode node, int type) {
		return new SetNodeTypeCommand(node, type);
	}

	/**
	 * Per-node type change, separate from the document default set by SetDefaultNodeTypeCommand;
	 * no range check applies.
	 */
	private class SetNodeTypeCommand extends Command {

		private DNode node;
		private int newType;
		private int oldType;

		SetNodeTypeCommand(DNode node, int type) {
			this.node = node;
			this.newType = type;
			this.oldType = node.getNodeType();
		}

		public void execute() {
			document.setNodeType(node, newType);
		}

		public void undo() {
			document.setNodeType(node, oldType);
		}
	}

	// Connection Command
	public Command createSetConnectionTypeCommand(DConnection connection, int type) {
		return new SetConnectionTypeCommand(connection, type);
	}

	/**
	 * DDocument accepts only TYPE_NORMAL (1) through TYPE_MANHATTAN (2). A type outside that range
	 * makes execute throw IllegalArgumentException: type 3 fails, type 2 passes.
	 */
	private class SetConnectionTypeCommand extends Command {

		private DConnection connection;
		private int newType;
		private int oldType;

		SetConnectionTypeCommand(DConnection connection, int type) {
			this.connection = connection;
			this.newType = type;
			this.oldType = connection.getConnectionType();
		}

		public void execute() {
			document.setConnectionType(connection, newType);
		}

		public void undo() {
			document.setConnectionType(connection, oldType);
		}
	}

	public Command createSetSourceConnectionConstraintCommand(DConnection connection, Object constraint) {
		return new SetSourceConnectionConstraintCommand(connection, constraint);
	}

	/**
	 * The constraint is an opaque Object passed straight to the connection. Null is accepted and
	 * is also the initial value, so undoing the first constraint set on a connection restores
	 * null.
	 */
	private class SetSourceConnectionConstraintCommand extends Command {

		private DConnection target;
		private Object newType;
		private Object oldType;

		SetSourceConnectionConstraintCommand(DConnection conn, Object constraint) {
			this.target = conn;
			this.newType = constraint;
			this.oldType = conn.getSourceConstraint();
		}

		public void execute() {
			document.setSourceConnectionConstraint(target, newType);
		}

		public void undo() {
			document.setSourceConnectionConstraint(target, oldType);
		}
	}

	public Command createSetTargetConnectionConstraintCommand(DConnection connection, Object constraint) {
		return new SetTargetConnectionConstraintCommand(connection, constraint);
	}

	/**
	 * Target-end counterpart. Both ends fire the same CONSTRAINT property name, so listeners
	 * cannot tell from the name alone which end changed.
	 */
	private class SetTargetConnectionConstraintCommand extends Command {

		private DConnection target;
		private Object newType;
		private Object oldType;

		SetTargetConnectionConstraintCommand(DConnection conn, Object constraint) {
			this.target = conn;
			this.newType = constraint;
			this.oldType = conn.getTargetConstraint();
		}

		public void execute() {
			document.setTargetConnectionConstraint(target, newType);
		}

		public void undo() {
			document.setTargetConnectionConstraint(target, oldType);
		}
	}

	public Command createAddBendpointCommand(DConnection connection, DRelativePoint bendpoint, int index) {
		return new AddBendpointCommand(connection, bendpoint, index);
	}

	/**
	 * Undo removes by the same index, not by identity, so it relies on the list being unchanged
	 * since execute. Example: inserting b at index 1 into [a, c] gives [a, b, c], and undo removes
	 * index 1, giving [a, c] again.
	 */
	private class AddBendpointCommand extends Command {

		private DConnection connection;
		private DRelativePoint bendpoint;
		private int index;

		AddBendpointCommand(DConnection connection, DRelativePoint bendpoint, int index) {
			this.connection = connection;
			this.bendpoint = bendpoint;
			this.index = index;
		}

		public void execute() {
			document.addBendpoint(connection, bendpoint, index);
		}

		public void undo() {
			document.removeBendpoint(connection, index);
		}
	}

	public Command createRemoveBendpointCommand(DConnection connection, int index) {
		return new RemoveBendpointCommand(connection, index);
	}

	private class RemoveBendpointCommand extends Command {

		private DConnection connection;
		private int index;
		private DRelativePoint oldPoint;

		RemoveBendpointCommand(DConnection connection, int index) {
			this.connection = connection;
			this.index = index;
			// The point is read before execute removes it, so undo can reinsert it at the same
			// index. getBendpoints returns a fresh LinkedList, so get with an index outside it
			// throws IndexOutOfBoundsException here, when the command is built.
			this.oldPoint = (DRelativePoint)connection.getBendpoints().get(index);
		}

		public void execute() {
			document.removeBendpoint(connection, index);
		}

		public void undo() {
			document.addBendpoint(connection, oldPoint, index);
		}
	}

	public Command createMoveBendpointCommand(DConnection connection, int index, DRelativePoint point) {
		return new MoveBendpointCommand(connection, index, point);
	}

	private class MoveBendpointCommand extends Command {

		private DConnection connection;
		private int index;
		private DRelativePoint oldPoint;
		private DRelativePoint newPoint;

		MoveBendpointCommand(DConnection connection, int index, DRelativePoint point) {
			this.connection = connection;
			this.index = index;
			this.newPoint = point;
			// Execute and undo both replace in place at index, so the bendpoint count never
			// changes across this command.
			this.oldPoint = (DRelativePoint)connection.getBendpoints().get(index);
		}

		public void execute() {
			document.moveBendpoint(connection, index, newPoint);
		}

		public void undo() {
			document.moveBendpoint(connection, index, oldPoint);
		}
	}

	public Command createReconnectConnectionCommand(DConnection connection, DNode source, DNode target) {
		return new ReconnectCommand(connection, source, target);
	}

	/**
	 * DDocument treats a null new end as 'keep the current one'. Undo passes the old ends read
	 * here, so an end that did not change is detached from its node and reattached to the same
	 * node.
	 */
	private class ReconnectCommand extends Command {

		private DConnection connection;
		private DNode newSource;
		private DNode newTarget;
		private DNode oldSource;
		private DNode oldTarget;

		ReconnectCommand(DConnection connection, DNode source, DNode target) {
			this.connection = connection;
			this.newSource = source;
			this.newTarget = target;
			this.oldTarget = connection.getTarget();
			this.oldSource = connection.getSource();
		}

		public void execute() {
			document.reconnectConnection(connection, newSource, newTarget);
		}

		public void undo() {
			document.reconnectConnection(connection, oldSource, oldTarget);
		}
	}

	// Label Command
	public Command createSetLocationCommand(DLabel label, DRelativePoint location) {
		// The argument types choose between the createSetLocationCommand overloads: a DLabel with
		// a DRelativePoint gets this command, and a DNode with a draw2d Point gets
		// SetLocationCommand.
		return new SetLabelLocationCommand(label, location);
	}

	private class SetLabelLocationCommand extends Command {

		private DLabel label;
		private DRelativePoint newLocation;
		private DRelativePoint oldLocation;

		SetLabelLocationCommand(DLabel label, DRelativePoint location) {
			this.label = label;
			this.newLocation = location;
			// DLabel starts with a new DRelativePoint and DDocument.setLocation refuses null, so
			// the location captured here is non-null when it was set only through the document.
			this.oldLocation = label.getLocation();
		}

		public void execute() {
			document.setLocation(label, newLocation);
		}

		public void undo() {
			document.setLocation(label, oldLocation);
		}
	}
}
