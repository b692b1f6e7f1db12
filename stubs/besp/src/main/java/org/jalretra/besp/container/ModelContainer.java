/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.container;

import java.util.ArrayList;
import java.util.List;

import org.jalretra.besp.model.fmfw.AgentType;
import org.jalretra.besp.model.fmfw.BehaviorType;
import org.jalretra.besp.model.fmfw.GoodsType;
import org.jalretra.besp.model.fmfw.InformationType;
import org.jalretra.besp.model.fmfw.ModelType;
import org.jalretra.besp.model.fmfw.RelationType;

/**
 * The container into which a generated Model class installs the types of the model
 * (modelContainer.install&lt;Kind&gt;Type("fqcn")).
 */
public class ModelContainer {

	private List types = new ArrayList();

	public AgentType installAgentType(String fqcn) {
		return (AgentType) install(new AgentType(fqcn));
	}

	public GoodsType installGoodsType(String fqcn) {
		return (GoodsType) install(new GoodsType(fqcn));
	}

	public InformationType installInformationType(String fqcn) {
		return (InformationType) install(new InformationType(fqcn));
	}

	public RelationType installRelationType(String fqcn) {
		return (RelationType) install(new RelationType(fqcn));
	}

	public BehaviorType installBehaviorType(String fqcn) {
		return (BehaviorType) install(new BehaviorType(fqcn));
	}

	private ModelType install(ModelType type) {
		types.add(type);
		return type;
	}
}
