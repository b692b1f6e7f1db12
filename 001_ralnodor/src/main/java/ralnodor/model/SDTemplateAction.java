/*
 * Action that takes its name from an SDClass. A null type throws on getName or toString.
 */
package ralnodor.model;

public class SDTemplateAction extends SDAction {

	private SDClass type;

	protected SDTemplateAction(SDClass type) {
		this.type = type;
	}

	public String getName() {
		return type.getName();
	}

	public SDClass getType() {
		return type;
	}

	public String toString() {
		// For a class named Foo this gives "(Template)Foo", with no space.
		return new StringBuffer("(Template)").append(getName()).toString();
	}
}
