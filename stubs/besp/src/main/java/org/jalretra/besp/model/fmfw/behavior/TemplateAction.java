/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * An action written once as a class of its own (New > Template Action) and used by behaviors.
 */
public abstract class TemplateAction extends Action {

	/** the behavior that uses it */
	protected AbstractBehavior behavior;

	public void setBehavior(AbstractBehavior behavior) {
		this.behavior = behavior;
	}
}
