/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw;

import java.util.ArrayList;
import java.util.List;

/**
 * A type of the model (agent, goods, information, relation or behavior type), named by the fully qualified
 * name of its class; the generated Model class installs it and adds its subtypes with addChild.
 */
public abstract class ModelType {

	private String name;
	private List children = new ArrayList();

	protected ModelType(String name) {
		this.name = name;
	}

	public void addChild(ModelType child) {
		children.add(child);
	}
}
