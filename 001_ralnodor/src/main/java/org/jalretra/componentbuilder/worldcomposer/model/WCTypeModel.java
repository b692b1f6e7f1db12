package org.jalretra.componentbuilder.worldcomposer.model;

import org.jalretra.componentbuilder.typeeditor.TypeModel;

/**
 * One type constant of the project's model class (AgentType, GoodsType, BehaviorType
 * or InformationType): its variable name (e.g. "AGENTTYPE_Farmer") and its key
 * (the installed class name as a literal, e.g. "\"sample.Farmer\"").
 * Types are equal by name.
 */
public class WCTypeModel extends TypeModel {

	/**
	 * Constructor of this class.
	 * @param name Variable name of the type in the model class.
	 * @param identifier Key of the type.
	 */
	public WCTypeModel(String name, String identifier) {
		super(name, identifier);
	}
}
