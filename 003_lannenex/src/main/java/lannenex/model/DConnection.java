/*
 * Holds one edge of the diagram: its source and target nodes, its routing type, an ordered list of
 * bendpoints, attached labels and an opaque constraint for each end. Every mutator is protected,
 * so code outside this package changes a connection through DDocument. Each mutator fires a
 * property change after updating state. The list getters hand out copies, while list change events
 * carry the live list with a null old value.
 */
package lannenex.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DConnection extends DElement {

	public static final String CONNECTION_TYPE = "connectionType";
	public static final String SOURCE = "source";
	public static final String TARGET = "target";
	public static final String LABELS = "labels";
	public static final String BENDPOINTS = "bendpoints";
	public static final String CONSTRAINT = "constraint";

	/**
	 * Valid routing types; DDocument.setConnectionType accepts only the inclusive range 1 to 2.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_MANHATTAN = 2;

	private int connectionType = TYPE_NORMAL;
	private DNode source = null;
	private DNode target = null;
	private List labels = new ArrayList();
	/**
	 * Ordered list whose index positions are what the bendpoint commands store for undo.
	 */
	private List bendpoints = new LinkedList();
	private Object sourceConstraint = null;
	private Object targetConstraint = null;

	protected DConnection() {
	}

	public int getConnectionType() {
		return connectionType;
	}

	protected void setConnectionType(int connectionType) {
		int oldConnectionType = this.connectionType;
		this.connectionType = connectionType;
		super.firePropertyChange(CONNECTION_TYPE,
				new Integer(oldConnectionType),
				new Integer(connectionType));
	}

	public List getBendpoints() {
		// Returns a shallow copy, so callers cannot reorder or clear the real list, but the
		// DRelativePoint objects inside are the same instances.
		return new LinkedList(this.bendpoints);
	}

	protected void addBendpoint(DRelativePoint bendpoint, int index) {
		this.bendpoints.add(index, bendpoint);
		// The old value is null and the new value is the live list, so listeners should re-read
		// the bendpoints rather than compare the two values.
		firePropertyChange(BENDPOINTS, null, this.bendpoints);
	}

	protected DRelativePoint removeBendpoint(int index) {
		DRelativePoint bendpoint = (DRelativePoint) this.bendpoints
				.remove(index);
		firePropertyChange(BENDPOINTS, null, this.bendpoints);
		return bendpoint;
	}

	protected List removeAllBendpoints() {
		List removedBendpoints = new ArrayList(this.bendpoints);
		this.bendpoints.clear();
		firePropertyChange(BENDPOINTS, null, this.bendpoints);
		return removedBendpoints;
	}

	protected void moveBendpoint(int index, DRelativePoint bendpoint) {
		// Replaces in place: removing and then inserting at the same index keeps the size. An
		// index at or past the size throws from remove before anything changes.
		this.bendpoints.remove(index);
		this.bendpoints.add(index, bendpoint);
		firePropertyChange(BENDPOINTS, null, this.bendpoints);
	}

	public DNode getSource() {
		return source;
	}

	protected void setSource(DNode source) {
		DNode oldValue = this.source;
		this.source = source;
		firePropertyChange(SOURCE, oldValue, this.source);
	}

	public DNode getTarget() {
		return target;
	}

	protected void setTarget(DNode target) {
		DNode oldValue = this.target;
		this.target = target;
		firePropertyChange(TARGET, oldValue, this.target);
	}

	public List getLabels() {
		return new ArrayList(this.labels);
	}

	protected void addLabel(DLabel label) {
		this.labels.add(label);
		firePropertyChange(LABELS, null, this.labels);
	}

	protected void removeLabel(DLabel label) {
		this.labels.remove(label);
		firePropertyChange(LABELS, null, this.labels);
	}

	public Object getSourceConstraint() {
		return this.sourceConstraint;
	}

	protected void setSourceConstraint(Object object) {
		Object before = this.sourceConstraint;
		this.sourceConstraint = object;
		// Both ends report under CONSTRAINT, with the before and after constraint as the event
		// values.
		firePropertyChange(CONSTRAINT, before, object);
	}

	public Object getTargetConstraint() {
		return this.targetConstraint;
	}

	protected void setTargetConstraint(Object object) {
		Object before = this.targetConstraint;
		this.targetConstraint = object;
		firePropertyChange(CONSTRAINT, before, object);
	}

	public String getTagName() {
		return "Connection";
	}
}
