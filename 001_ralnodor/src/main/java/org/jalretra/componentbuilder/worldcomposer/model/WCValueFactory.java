package org.jalretra.componentbuilder.worldcomposer.model;

/**
 * Factory of the values of the world template.
 */
public class WCValueFactory {

	private WCValueFactory() {
	}

	/**
	 * Create a value.
	 * @param typeName Type name of the value (e.g. "int").
	 * @param valueText The expression (e.g. "0").
	 * @return The new value.
	 */
	public static WCValuedExpression createValue(String typeName, String valueText) {
		return new WCValuedExpression(typeName, valueText);
	}
}
