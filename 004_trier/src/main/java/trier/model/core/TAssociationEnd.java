/*
 * One end of an association: it ties an owning class to an association and holds the end's role,
 * multiplicity, navigability and aggregation kind, which starts as NONE. remove and comeBack keep
 * the owner's list of referring ends in step, and they pass removal and restoration on to the role
 * and multiplicity. setAssociation sets the back-link without firing an event. The other setters
 * fire a property change with the old and new values.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One end of an association: the class it is attached to (owner),
 * its role, multiplicity, navigability and aggregation kind.
 */
public class TAssociationEnd extends TFeature {
	private static final Logger logger = Logger.getLogger(TAssociationEnd.class);

	private TAssociation $association;

	private TRole role;

	private TMultiplicity multiplicity;

	private boolean navigable = false;

	private TAggregationKind aggregationKind = TAggregationKind.NONE;

	protected TAssociationEnd(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}

	protected void remove() {
		super.remove();
		// The owner is updated only while it is still live. An owner removed together with this
		// end keeps its reference, so both can come back together.
		TClass owner = getOwner();
		if (owner != null && !owner.isRemoved()) owner.removeReferedAssociationEnd(this);
		// role and multiplicity reset this end to their null objects when removed;
		// a removed end keeps them for its comeBack
		TRole oldRole = role;
		TMultiplicity oldMultiplicity = multiplicity;
		removeElements(getParts());
		// This must run after removeElements, because that call is what overwrites the two fields.
		role = oldRole;
		multiplicity = oldMultiplicity;
	}

	protected void comeBack() {
		super.comeBack();
		TClass owner = getOwner();
		// The contains check stops the end from being listed twice. If the owner stayed live, it
		// dropped the end in remove and gets it back here. If the owner still lists the end,
		// nothing is added.
		if (owner != null && !owner.getReferedAssociatitonEnds().contains(this)) owner.addReferedAssociationEnd(this);
		comeBackElements(getParts());
	}

	private List getParts() {
		// A fixed two-element list, role then multiplicity, built on every call so it always
		// reflects the current fields.
		return Arrays.asList(new TModelElement[] { role, multiplicity });
	}

	public List getModelChildren() {
		List children = new ArrayList();
		for (Iterator i = getParts().iterator(); i.hasNext();) {
			TModelElement part = (TModelElement) i.next();
			// Parts that are null objects are left out. An end with no real role or multiplicity
			// therefore reports no children.
			if (!part.isNull()) {
				children.add(part);
				children.addAll(part.getModelChildren());
			}
		}
		return children;
	}

	public TAssociation getAssociation() {
		return $association;
	}

	protected void setAssociation(TAssociation association) {
		$association = association;
	}

	public TRole getRole() {
		return role;
	}

	protected void setRole(TRole role) {
		TRole oldRole = this.role;
		this.role = role;
		firePropertyChange("TModelElement changed", oldRole, role);
	}

	public TMultiplicity getMultiplicity() {
		return multiplicity;
	}

	protected void setMultiplicity(TMultiplicity multiplicity) {
		TMultiplicity oldMultiplicity = this.multiplicity;
		this.multiplicity = multiplicity;
		firePropertyChange("TModelElement changed", oldMultiplicity, multiplicity);
	}

	public boolean isNavigable() {
		return navigable;
	}

	protected void setNavigable(boolean navigable) {
		boolean oldNavigable = this.navigable;
		this.navigable = navigable;
		firePropertyChange("TModelElement changed", new Boolean(oldNavigable), new Boolean(navigable));
	}

	public TAggregationKind getAggregationKind() {
		return aggregationKind;
	}

	protected void setAggregationKind(TAggregationKind aggregationKind) {
		TAggregationKind oldKind = this.aggregationKind;
		this.aggregationKind = aggregationKind;
		firePropertyChange("TModelElement changed", oldKind, aggregationKind);
	}

	public String getElementType() {
		return "AssociationEnd";
	}

	public String getTagName() {
		return "AssociationEnd";
	}
}
