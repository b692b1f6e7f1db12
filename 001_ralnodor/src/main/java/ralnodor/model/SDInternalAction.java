/*
 * Holds only a name; the protected constructor and setter keep creating and renaming it within
 * ralnodor.model and subclasses.
 */
package ralnodor.model;

/**
 * このダイアグラムの中だけで名前を付けて使うアクション (type="INTERNAL")
 */
public class SDInternalAction extends SDAction {

	private String name;

	protected SDInternalAction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}
}
