/*
 * Links two states and carries an event, a guard condition and an ordered action list, plus
 * bendpoints that shape the drawn path. Event, guard and action edits ask the owned label to
 * refresh its text, while bendpoint edits fire a structure change on the transition itself. Source
 * and target are only stored here; the states' own transition lists are not updated.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lannenex.model.DRelativePoint;

/**
 * A transition between states.
 */

public class SDTransition extends SDElement {

	/**
	 * Each default is one anonymous instance shared by every transition, so an unset event or
	 * guard can be recognized by comparing it with defaultEvent or defaultGuardCondition.
	 */
	public static final String defaultEventName = "AUTO";
	public static final String defaultGuardConditionName = "EVERY";

	public static final SDEvent defaultEvent = new SDEvent() {
		public String getName() {
			return defaultEventName;
		}
	};

	public static final SDGuardCondition defaultGuardCondition = new SDGuardCondition() {
		public String getName() {
			return defaultGuardConditionName;
		}
	};

	private SDEvent event = defaultEvent;

	public SDEvent getEvent() {
		return this.event;
	}

	/**
	 * Null is rejected. To return to the default, pass defaultEvent.
	 */
	protected void setEvent(SDEvent event) {
		assert event != null : "Set event is null";
		this.event = event;
		this.label.refreshText();
	}

	private SDGuardCondition guardCondition = defaultGuardCondition;

	public SDGuardCondition getGuardCondition() {
		return this.guardCondition;
	}

	protected void setGuardCondition(SDGuardCondition guardCondition) {
		assert guardCondition != null : "Set guard Condition is null";
		this.guardCondition = guardCondition;
		this.label.refreshText();
	}

	private SDActionList actions = new SDActionList();

	public List getActions() {
		return this.actions.getActions();
	}

	protected void addAction(SDAction newAction) {
		actions.addAction(newAction);
		this.label.refreshText();
	}

	protected void addAction(SDAction action, int index) {
		actions.addAction(action, index);
		this.label.refreshText();
	}

	protected SDAction removeAction(int index) {
		SDAction action = actions.removeAction(index);
		this.label.refreshText();
		return action;
	}

	protected void moveAction(int index, int move) {
		actions.moveAction(index, move);
		this.label.refreshText();
	}

	private SDState sourceState = null;

	public SDState getSourceState() {
		return this.sourceState;
	}

	protected void setSourceState(SDState sourceState) {
		assert sourceState != null : "Set state is null";
		this.sourceState = sourceState;
	}

	private SDState targetState = null;

	public SDState getTargetState() {
		return targetState;
	}

	protected void setTargetState(SDState targetState) {
		assert targetState != null : "Set state is null";
		this.targetState = targetState;
	}

	/**
	 * Bendpoints are kept in path order, and getBendpoints hands out a copy.
	 */
	private List bendpoints = new LinkedList();

	public List getBendpoints() {
		return new LinkedList(bendpoints);
	}

	protected void addBendpoint(DRelativePoint bendPoint, int index) {
		assert bendPoint != null : "Added bend point is null!";

		bendpoints.add(index, bendPoint);
		super.fireStructureChange("rectangle", this);
	}

	protected DRelativePoint removeBendpoint(int index) {
		// Only the upper bound is asserted. A negative index is rejected by LinkedList, which
		// throws IndexOutOfBoundsException.
		assert index < bendpoints.size() : "illegal index";

		DRelativePoint point = (DRelativePoint) bendpoints.remove(index);
		super.fireStructureChange("rectangle", this);

		return point;
	}

	protected List removeAllBendpoints() {
		// If there are no bendpoints, it fires no event and returns the shared immutable empty
		// list. Otherwise it returns a copy of the removed points.
		if (!bendpoints.isEmpty()) {
			List list = new ArrayList(bendpoints);
			bendpoints.clear();
			super.fireStructureChange("rectangle", this);
			return list;
		}
		return Collections.EMPTY_LIST;
	}

	protected void moveBendpoint(int index, DRelativePoint bendpoint) {
		assert bendpoint != null : "Added bend point is null!";
		assert index < bendpoints.size() : "illegal index";

		// Replaces the point at index in place. For example, [a,b,c] with moveBendpoint(1,x)
		// becomes [a,x,c].
		bendpoints.remove(index);
		bendpoints.add(index, bendpoint);
		super.fireStructureChange("rectangle", this);
	}

	/**
	 * Each transition creates exactly one label, which is given this transition during field
	 * initialization; the setters above depend on it being non-null.
	 */
	private SDTransitionLabel label = new SDTransitionLabel(this);

	public SDTransitionLabel getLabel() {
		return label;
	}

}
