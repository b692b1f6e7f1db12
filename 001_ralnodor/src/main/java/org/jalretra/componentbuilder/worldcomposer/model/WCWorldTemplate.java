package org.jalretra.componentbuilder.worldcomposer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The world template: the agent groups the world starts with, in order.
 */
public class WCWorldTemplate {

	/** List of WCAgentGroup. */
	private List agentGroups = new ArrayList();

	/**
	 * Return the agent groups.
	 * @return List of WCAgentGroup.
	 */
	public List getAgentGroups() {
		return agentGroups;
	}
}
