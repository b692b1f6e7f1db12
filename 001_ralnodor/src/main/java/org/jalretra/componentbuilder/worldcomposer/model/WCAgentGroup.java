package org.jalretra.componentbuilder.worldcomposer.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group of agents the world starts with: its name, its agent type, the number of agents,
 * and the behaviors, goods and information each agent starts with.
 * It is changed through WCDocument.
 */
public class WCAgentGroup {

	/** The number of agents of a new agent group. */
	public static final WCValuedExpression DEFAULT_VALUE = WCValueFactory.createValue("int", "1");

	private String name;

	private WCTypeModel type;

	private WCDocument document;

	/** The number of agents. */
	private WCValuedExpression number;

	/** List of WCBehaviorSetting. */
	private List behaviorSettings = new ArrayList();

	/** List of WCGoodsSetting. */
	private List goodsSettings = new ArrayList();

	/** List of WCInformationSetting. */
	private List informationSettings = new ArrayList();

	/**
	 * Constructor of this class.
	 * @param name Name of the agent group.
	 * @param type The agent type.
	 * @param document WCDocument of the agent group.
	 * @param number The number of agents.
	 */
	public WCAgentGroup(String name, WCTypeModel type, WCDocument document, WCValuedExpression number) {
		this.name = name;
		this.type = type;
		this.document = document;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public WCTypeModel getType() {
		return type;
	}

	protected WCDocument getDocument() {
		return document;
	}

	public WCValuedExpression getNumber() {
		return number;
	}

	public List getBehaviorSettings() {
		return behaviorSettings;
	}

	public List getGoodsSettings() {
		return goodsSettings;
	}

	public List getInformationSettings() {
		return informationSettings;
	}

	void setName(String name) {
		this.name = name;
	}

	void setType(WCTypeModel type) {
		this.type = type;
	}

	void setNumber(WCValuedExpression number) {
		this.number = number;
	}

	void setBehaviorSettings(List behaviorSettings) {
		this.behaviorSettings = new ArrayList(behaviorSettings);
	}

	void setGoodsSettings(List goodsSettings) {
		this.goodsSettings = new ArrayList(goodsSettings);
	}

	void setInformationSettings(List informationSettings) {
		this.informationSettings = new ArrayList(informationSettings);
	}

	/**
	 * The description of the agent group: its type and what its agents start with,
	 * e.g. "AGENTTYPE_Farmer; Behavior: BEHAVIORTYPE_Work; Goods: GOODSTYPE_Rice=10; Information: INFORMATIONTYPE_Price".
	 * @return The description.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(type.getName());
		appendSettings(buf, "Behavior", behaviorSettings);
		appendSettings(buf, "Goods", goodsSettings);
		appendSettings(buf, "Information", informationSettings);
		return buf.toString();
	}

	private void appendSettings(StringBuffer buf, String title, List settings) {
		if (settings.isEmpty())
			return;
		buf.append("; ").append(title).append(": ");
		for (Iterator i = settings.iterator(); i.hasNext();) {
			Object setting = i.next();
			buf.append(((WCSetting) setting).getType().getName());
			if (setting instanceof WCGoodsSetting)
				buf.append("=").append(((WCGoodsSetting) setting).getQuantity().getValueAsString());
			if (i.hasNext())
				buf.append(", ");
		}
	}
}
