/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw;

/**
 * The goods type constants of a generated Model class (templates/Model.javajet).
 */
public class GoodsType extends ModelType {

	public GoodsType(String name) {
		super(name);
	}
}
