package org.jalretra.componentbuilder.worldcomposer.model;

import java.util.List;

import jp.ac.renrovik.sfc.crew.model.ModelObject;

import org.eclipse.jdt.core.IType;
import org.jalretra.componentbuilder.CBProject;

/**
 * The model of one world file (*.world): the world template of a Boxed Economy project.
 * Every change goes through this document, which tells its listeners (the editor) of it.
 * It is saved and loaded with crew's XMLObjectSerializer; the project is not saved but set by the editor.
 */
public class WCDocument extends ModelObject {

	/** Property name of a change to the agent groups of the world template (add, remove, order). */
	public static final String AGENT_GROUPS = "agentGroups";

	/** Property name of a change to an agent group or to one of its settings. */
	public static final String AGENT_GROUP = "agentGroup";

	private WCWorldTemplate worldTemplate = new WCWorldTemplate();

	/** The project of the world file (not saved). */
	private transient CBProject project;

	public WCWorldTemplate getWorldTemplate() {
		return worldTemplate;
	}

	public CBProject getProject() {
		return project;
	}

	public void setProject(CBProject project) {
		this.project = project;
	}

	public void addAgentGroup(WCAgentGroup agentGroup) {
		getAgentGroups().add(agentGroup);
		fireStructureChange(AGENT_GROUPS);
	}

	public void removeAgentGroup(WCAgentGroup agentGroup) {
		getAgentGroups().remove(agentGroup);
		fireStructureChange(AGENT_GROUPS);
	}

	public void moveUpAgentGroup(WCAgentGroup agentGroup) {
		moveAgentGroup(agentGroup, -1);
	}

	public void moveDownAgentGroup(WCAgentGroup agentGroup) {
		moveAgentGroup(agentGroup, 1);
	}

	private void moveAgentGroup(WCAgentGroup agentGroup, int move) {
		List agentGroups = getAgentGroups();
		int index = agentGroups.indexOf(agentGroup);
		if (index + move < 0 || index + move >= agentGroups.size())
			return;
		agentGroups.remove(index);
		agentGroups.add(index + move, agentGroup);
		fireStructureChange(AGENT_GROUPS);
	}

	private List getAgentGroups() {
		return worldTemplate.getAgentGroups();
	}

	public void setName(WCAgentGroup agentGroup, String name) {
		agentGroup.setName(name);
		fireStructureChange(AGENT_GROUP);
	}

	public void setType(WCAgentGroup agentGroup, WCTypeModel type) {
		agentGroup.setType(type);
		fireStructureChange(AGENT_GROUP);
	}

	public void setNumber(WCAgentGroup agentGroup, WCValuedExpression number) {
		agentGroup.setNumber(number);
		fireStructureChange(AGENT_GROUP);
	}

	/**
	 * @param behaviorSettings List of WCBehaviorSetting.
	 */
	public void setBehaviorSettings(WCAgentGroup agentGroup, List behaviorSettings) {
		agentGroup.setBehaviorSettings(behaviorSettings);
		fireStructureChange(AGENT_GROUP);
	}

	/**
	 * @param goodsSettings List of WCGoodsSetting.
	 */
	public void setGoodsSettings(WCAgentGroup agentGroup, List goodsSettings) {
		agentGroup.setGoodsSettings(goodsSettings);
		fireStructureChange(AGENT_GROUP);
	}

	/**
	 * @param informationSettings List of WCInformationSetting.
	 */
	public void setInformationSettings(WCAgentGroup agentGroup, List informationSettings) {
		agentGroup.setInformationSettings(informationSettings);
		fireStructureChange(AGENT_GROUP);
	}

	public void setQuantity(WCGoodsSetting goodsSetting, WCValuedExpression quantity) {
		goodsSetting.setQuantity(quantity);
		fireStructureChange(AGENT_GROUP);
	}

	public void setInformationImpl(WCInformationSetting informationSetting, IType informationImpl) {
		informationSetting.setInformationImpl(informationImpl);
		fireStructureChange(AGENT_GROUP);
	}
}
