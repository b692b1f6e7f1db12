/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * Base of the behavior classes generated from a .behavior state diagram.
 */
public abstract class AbstractBehavior {

	private StateMachineFactory stateMachine = new StateMachineFactory();

	/**
	 * Builds the state machine through getStateMachine() (generated code).
	 */
	protected abstract void initializeStateMachine();

	public StateMachineFactory getStateMachine() {
		return stateMachine;
	}
}
