/*
 * A text label attached to one parent connection and placed by a DRelativePoint; both setters are
 * protected and fire property changes, so DDocument updates labels and figures can listen.
 */
package lannenex.model;

public class DLabel extends DElement {

	public static final String LOCATION = "location";
	public static final String PARENT = "parent";

	/**
	 * Starts as a new DRelativePoint, so getLocation stays non-null unless null is set directly.
	 */
	private DRelativePoint location = new DRelativePoint();
	private DConnection parent;

	protected DLabel() {
	}

	public DRelativePoint getLocation() {
		return this.location;
	}

	protected void setLocation(DRelativePoint location) {
		DRelativePoint oldLocation = this.location;
		this.location = location;
		super.firePropertyChange(LOCATION, oldLocation, location);
	}

	public DConnection getParent() {
		return this.parent;
	}

	protected void setParent(DConnection parent) {
		DConnection oldParent = this.parent;
		this.parent = parent;
		super.firePropertyChange(PARENT, oldParent, parent);
	}

	public String getTagName() {
		return "Label";
	}
}
