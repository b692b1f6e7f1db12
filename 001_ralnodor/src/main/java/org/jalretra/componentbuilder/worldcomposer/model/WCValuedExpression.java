package org.jalretra.componentbuilder.worldcomposer.model;

/**
 * A value of the world template: a Java expression of a type (e.g. "int" and "10"),
 * such as the number of agents of an agent group or the quantity of goods.
 * It does not change once made; a new value is made by WCValueFactory.
 */
public class WCValuedExpression {

	/** Type name of the value (e.g. "int"). */
	private String typeName;

	/** The expression as written (e.g. "10"). */
	private String valueText;

	/**
	 * Constructor of this class.
	 * @param typeName Type name of the value.
	 * @param valueText The expression as written.
	 */
	WCValuedExpression(String typeName, String valueText) {
		this.typeName = typeName;
		this.valueText = valueText;
	}

	/**
	 * Return the type name of the value.
	 * @return Type name (e.g. "int").
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Return the expression as written.
	 * @return The expression.
	 */
	public String getValueAsString() {
		return valueText;
	}

	/**
	 * The expression is shown in the cells.
	 * @return The expression.
	 */
	public String toString() {
		return getValueAsString();
	}
}
