package org.jalretra.componentbuilder.worldcomposer.model;

/**
 * The base class of what an agent group starts with (behaviors, goods, information):
 * a type of the project's model.
 * Settings are ordered (and, in sets and maps, told apart) by the name of their type.
 */
public abstract class WCSetting implements Comparable {

	/** The type. */
	private WCTypeModel type;

	/** WCDocument of this setting. */
	private WCDocument document;

	/**
	 * Constructor of this class.
	 * @param type The type.
	 * @param document WCDocument of this setting.
	 */
	protected WCSetting(WCTypeModel type, WCDocument document) {
		this.type = type;
		this.document = document;
	}

	/**
	 * Return the type of this setting.
	 * @return The type.
	 */
	public WCTypeModel getType() {
		return type;
	}

	/**
	 * Return WCDocument of this setting.
	 * @return WCDocument.
	 */
	protected WCDocument getDocument() {
		return document;
	}

	/**
	 * Compare by the name of the type.
	 * @param obj Another setting.
	 * @return {@inheritDoc}
	 */
	public int compareTo(Object obj) {
		return getType().getName().compareTo(((WCSetting) obj).getType().getName());
	}
}
