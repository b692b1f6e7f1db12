/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * An action of a state or a transition.
 */
public abstract class Action {

	public abstract void doAction();
}
