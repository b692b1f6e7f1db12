/*
 * Moves a feature between owning classes and keeps both sides of the link consistent. The old
 * owner drops the feature from the list matching its kind, and the new owner gains it. Only then
 * is the feature's own owner field set, which fires its change event.
 */
package trier.model.core;

import org.apache.log4j.Logger;

public class TFeatureDocumentHelper extends TDocumentHelper {
	private static final Logger logger =
			Logger.getLogger(TFeatureDocumentHelper.class.getName());
	
	protected TFeatureDocumentHelper(TDocument document) {
		super(document);
	}

	public void setOwner(TFeature feature, TClass owner){
		feature.getOwner();
		assert owner != null;
		assert feature != null;
		updateOwner(feature, owner);
		assert feature.getOwner() == owner;
	}
  
  protected void updateOwner(TFeature feature,TClass owner) {
    TClass oldOwner = feature.getOwner();
    // Reassigning the current owner does nothing, so no duplicate entry is added and no event
    // fires; a null old owner means the feature was unowned.
    if (oldOwner != owner) {
        if (oldOwner != null)
            removeFeature(oldOwner, feature);
        addFeature(owner, feature);
        feature.setOwner(owner);
    }
  }
    
    private void addFeature(TClass owner, TFeature feature) {
        if (feature instanceof TMethod)
            owner.addMethod((TMethod) feature);
        else if (feature instanceof TAttribute)
            owner.addAttribute((TAttribute) feature);
        else if (feature instanceof TAssociationEnd)
            owner.addReferedAssociationEnd((TAssociationEnd) feature);
    }

    private void removeFeature(TClass owner, TFeature feature) {
        if (feature instanceof TMethod)
            owner.removeMethod((TMethod) feature);
        else if (feature instanceof TAttribute)
            owner.removeAttribute((TAttribute) feature);
        else if (feature instanceof TAssociationEnd)
            owner.removeReferedAssociationEnd((TAssociationEnd) feature);
    }
}
