/*
 * Event that takes its name from an SDClass. A null type throws on getName or toString.
 */
package ralnodor.model;

public class SDTemplateEvent extends SDEvent {

	private SDClass type;

	protected SDTemplateEvent(SDClass type) {
		this.type = type;
	}

	public String getName() {
		return type.getName();
	}

	public SDClass getType() {
		return type;
	}

	public String toString() {
		return new StringBuffer("(Template) ").append(getName()).toString();
	}

}
