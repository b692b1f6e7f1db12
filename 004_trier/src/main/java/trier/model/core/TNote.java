/*
 * Represents a note element whose description text lives in the inherited name, so getDescription
 * and setDescription are aliases of getName and setName. Renaming a note therefore changes its
 * text.
 */
package trier.model.core;

import org.apache.log4j.Logger;

public class TNote extends TModelElement {

    private static final Logger logger =
            Logger.getLogger(TNote.class.getName());

    public TNote(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    public String getElementType() {
        return "Note";
    }

    public String getDescription() {
        return getName();
    }

    public void setDescription(String description) {
        setName(description);
    }

    /**
     * @see trier.model.core.TElement#getTagName()
     */
    public String getTagName() {
        return "Note";
    }
}
