/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw;

/**
 * The relation type constants of a generated Model class (templates/Model.javajet).
 */
public class RelationType extends ModelType {

	public RelationType(String name) {
		super(name);
	}
}
