/*
 * Holds a name that ralnodor.model code or subclasses may set through the protected constructor
 * and change through the setter.
 */
package ralnodor.model;

/**
 * このダイアグラムの中だけで名前を付けて使うガード条件 (type="INTERNAL")
 */
public class SDInternalGuardCondition extends SDGuardCondition {

	private String name;

	protected SDInternalGuardCondition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}
}
