/*
 * Label drawn beside a transition, with its own relative position. Its event, guard and actions
 * are read live from the owning transition, so it stores no text of its own.
 */
package ralnodor.model;

import java.util.List;

import lannenex.model.DRelativePoint;

public final class SDTransitionLabel extends SDElement {

	private SDTransition transition;
	
	private DRelativePoint location = new DRelativePoint();

	protected SDTransitionLabel(SDTransition transition) {
		this.transition = transition;
	}

	public DRelativePoint getLocation() {
		return location;
	}

	protected void setLocation(DRelativePoint location) {
		DRelativePoint oldLocation = this.location;
		this.location = location;
		super.firePropertyChange("rectangle", oldLocation, this.location);
	}

	public SDEvent getEvent() {
		return transition.getEvent();
	}

	public SDGuardCondition getGuardCondition() {
		return transition.getGuardCondition();
	}

	public List getActions() {
		return transition.getActions();
	}

	protected void refreshText() {
		// It passes null for both the old and new value, so listeners only learn that something
		// changed and must read the getters again.
		super.firePropertyChange("rectangle", null, null);
	}
}
