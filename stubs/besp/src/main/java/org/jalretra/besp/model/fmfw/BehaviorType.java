/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw;

/**
 * The behavior type constants of a generated Model class (templates/Model.javajet).
 */
public class BehaviorType extends ModelType {

	public BehaviorType(String name) {
		super(name);
	}
}
