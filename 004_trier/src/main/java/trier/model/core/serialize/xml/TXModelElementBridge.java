/*
 * Base bridge for named model elements: copies id, name and stereotype between a model element and
 * its XML node. Subclasses call these methods first and then add their own fields. Stereotypes are
 * resolved by id only in buildReference.
 */
package trier.model.core.serialize.xml;

import trier.model.core.TDocument;
import trier.model.core.TModelElement;
import trier.model.core.TStereoType;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.util.EIdMap;

public class TXModelElementBridge extends TXElementBridge {



	protected TXModelElementBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model, xmlElement, idMap,factory);
	}

	

	public void buildXML() {
		TModelElement tModelElement = (TModelElement) getTModelElement ();
		getXModelElement().setId (tModelElement.getId());
		getXModelElement().setName (tModelElement.getName());
		// The null stereotype object writes no id; buildReference turns a missing stereotype back
		// into that null object.
		if(!tModelElement.getStereoType().isNull()) {
			getXModelElement().setTypedStereoType (tModelElement.getStereoType().getId());
		}
		
		
	}


	public void buildStructure() {

		TModelElement tModelElement = getTModelElement();
		IXModelElement xModelElement = getXModelElement();

		getDocument().setName(tModelElement,xModelElement.getName());
    }
    
    public void buildReference() {

        // Looks up the stereotype by the id stored in the XML; when the document returns no
        // element, the stereotype class's null object is set instead.
        TStereoType stereoType = (TStereoType)getDocument().getTElement(getXModelElement().getTypedStereoType());
        if(stereoType != null) {

            getDocument().setStereoType(getTModelElement(),stereoType);

        }
        else {
        	getDocument().setStereoType(getTModelElement(),
                   (TStereoType)getDocument().getModelCore().getTStereoTypeClass().getNullObject());
        	
        }
        
    }

	public TModelElement getTModelElement() {
	    return (TModelElement) getModel ();
	}
	public IXModelElement getXModelElement() {
	    return (IXModelElement) getXmlElement ();
	}
}
