/*
 * An association that holds up to two ends, source and target, and passes removal and restoration
 * down to them. getAssociationEnds collects whichever ends are set. remove, comeBack and
 * getModelChildren each walk that list, so an unset end is skipped instead of dereferenced. Each
 * end setter fires a property change carrying the old and new end.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Represents an association between two classes; it owns its two ends.
 */
public class TAssociation extends TModelElement {
	private static final Logger logger = Logger.getLogger(TAssociation.class);

	private TAssociationEnd sourceAssociationEnd;

	private TAssociationEnd targetAssociationEnd;

	protected TAssociation(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}

	protected void remove() {
		super.remove();
		// The ends are removed right after the association itself. comeBack restores them in the
		// same way, so one undo brings back the whole association.
		removeElements(getAssociationEnds());
	}

	protected void comeBack() {
		super.comeBack();
		comeBackElements(getAssociationEnds());
	}

	public List getModelChildren() {
		List children = new ArrayList();
		// Flattens depth first, with each end followed at once by its own children. For example:
		// source end, its role, its multiplicity, then target end, its role, its multiplicity.
		for (Iterator i = getAssociationEnds().iterator(); i.hasNext();) {
			TModelElement end = (TModelElement) i.next();
			children.add(end);
			children.addAll(end.getModelChildren());
		}
		return children;
	}

	/**
	 * Builds a new list on every call. It holds one element when only one end is set and none when
	 * neither is set.
	 */
	private List getAssociationEnds() {
		List ends = new ArrayList();
		if (sourceAssociationEnd != null) ends.add(sourceAssociationEnd);
		if (targetAssociationEnd != null) ends.add(targetAssociationEnd);
		return ends;
	}

	public TAssociationEnd getSourceAssociationEnd() {
		return sourceAssociationEnd;
	}

	protected void setSourceAssociationEnd(TAssociationEnd end) {
		TAssociationEnd oldEnd = sourceAssociationEnd;
		sourceAssociationEnd = end;
		firePropertyChange("TModelElement changed", oldEnd, end);
	}

	public TAssociationEnd getTargetAssociationEnd() {
		return targetAssociationEnd;
	}

	protected void setTargetAssociationEnd(TAssociationEnd end) {
		TAssociationEnd oldEnd = targetAssociationEnd;
		targetAssociationEnd = end;
		firePropertyChange("TModelElement changed", oldEnd, end);
	}

	public String getElementType() {
		return "Association";
	}

	public String getTagName() {
		return "Association";
	}
}
