package ralnodor.model;

import java.util.List;

public final class SDTransitionLabel extends SDElement {

	private SDTransition transition;
	
	private SDRelativePoint location = new SDRelativePoint();

	protected SDTransitionLabel(SDTransition transition) {
		this.transition = transition;
	}

	public SDRelativePoint getLocation() {
		return location;
	}

	protected void setLocation(SDRelativePoint location) {
		SDRelativePoint oldLocation = this.location;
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
		super.firePropertyChange("rectangle", null, null);
	}
}
