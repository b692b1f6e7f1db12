/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * The condition under which a transition fires on an event.
 */
public abstract class GuardCondition {

	public abstract boolean isMatched(Event e);
}
