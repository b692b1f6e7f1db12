package org.jalretra.componentbuilder.worldcomposer.model;

/**
 * Goods an agent group starts with: the goods type and its quantity.
 */
public class WCGoodsSetting extends WCSetting {

	/** The quantity. */
	private WCValuedExpression quantity;

	/**
	 * Constructor of this class.
	 * @param type The goods type.
	 * @param document WCDocument of this setting.
	 * @param quantity The quantity.
	 */
	public WCGoodsSetting(WCTypeModel type, WCDocument document, WCValuedExpression quantity) {
		super(type, document);
		this.quantity = quantity;
	}

	/**
	 * Return the quantity.
	 * @return The quantity.
	 */
	public WCValuedExpression getQuantity() {
		return quantity;
	}

	void setQuantity(WCValuedExpression quantity) {
		this.quantity = quantity;
	}
}
