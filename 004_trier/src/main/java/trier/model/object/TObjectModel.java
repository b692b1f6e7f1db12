/*
 * A namespace that reports itself as an object model, using "ObjectModel" as both element type and
 * tag.
 */
package trier.model.object;

import trier.model.core.TMetaClass;
import trier.model.core.TNamespace;

public class TObjectModel
extends TNamespace {

    public TObjectModel(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    public String getElementType() {
        return "ObjectModel";
    }

    public String getTagName() {
        return "ObjectModel";
    }
}
