package org.jalretra.componentbuilder.worldcomposer.model;

/**
 * A behavior an agent group starts with.
 */
public class WCBehaviorSetting extends WCSetting {

	/**
	 * Constructor of this class.
	 * @param type The behavior type.
	 * @param document WCDocument of this setting.
	 */
	public WCBehaviorSetting(WCTypeModel type, WCDocument document) {
		super(type, document);
	}
}
