/*
 * Holds a name fixed at construction; unlike the internal action, it has no setter.
 */
package ralnodor.model;

/**
 * このダイアグラムの中だけで名前を付けて使うイベント (type="INTERNAL")
 */
public class SDInternalEvent extends SDEvent {

	private String name;

	protected SDInternalEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
