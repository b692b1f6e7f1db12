package trier.model.core;

import org.apache.log4j.Logger;

/**
 * Connects two model elements: a note to what it annotates,
 * or, as a dependency, one element to another.
 * Comparable, as the elements keep the anchors that refer to them in a sorted set.
 */
public class TAnchor extends TModelElement implements Comparable {
	private static final Logger logger = Logger.getLogger(TAnchor.class);

	private TModelElement $source;

	private TModelElement $target;

	private boolean dependency = false;

	protected TAnchor(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}

	protected void remove() {
		super.remove();
		// an element removed with its anchors keeps them for its comeBack
		if ($source != null && !$source.isRemoved()) $source.removeReferedAnchor(this);
		if ($target != null && !$target.isRemoved()) $target.removeReferedAnchor(this);
	}

	protected void comeBack() {
		super.comeBack();
		if ($source != null && !$source.getReferedAnchors().contains(this)) $source.addReferedAnchor(this);
		if ($target != null && !$target.getReferedAnchors().contains(this)) $target.addReferedAnchor(this);
	}

	public TModelElement getSource() {
		return $source;
	}

	protected void setSource(TModelElement source) {
		TModelElement oldSource = $source;
		$source = source;
		firePropertyChange("TModelElement changed", oldSource, source);
	}

	public TModelElement getTarget() {
		return $target;
	}

	protected void setTarget(TModelElement target) {
		TModelElement oldTarget = $target;
		$target = target;
		firePropertyChange("TModelElement changed", oldTarget, target);
	}

	public boolean isDependency() {
		return dependency;
	}

	protected void setDependency(boolean dependency) {
		boolean oldDependency = this.dependency;
		this.dependency = dependency;
		firePropertyChange("TModelElement changed", new Boolean(oldDependency), new Boolean(dependency));
	}

	public int compareTo(Object o) {
		return getId().compareTo(((TAnchor) o).getId());
	}

	public String getElementType() {
		return "Anchor";
	}

	public String getTagName() {
		return "Anchor";
	}
}
