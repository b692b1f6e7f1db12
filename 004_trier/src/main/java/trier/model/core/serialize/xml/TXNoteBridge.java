/*
 * Converts a note between the model and XML. On top of the base id, name and stereotype, the
 * note's description is copied to the XML node when writing. When reading, it is set back on the
 * model through the document.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TNote;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XNote;
import trier.util.EIdMap;

public class TXNoteBridge extends TXModelElementBridge {

	private static final Logger logger= Logger.getLogger (TXNoteBridge.class.getName ());

	protected TXNoteBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
	}


	/**
	 * Reading form: the note is created from the XML id only; the name and description are applied
	 * by buildStructure.
	 */
	protected TXNoteBridge(TDocument document, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,document.createNote(((IXModelElement) xmlElement).getId()),xmlElement,
										idMap,factory);
	}

	

	protected TXNoteBridge(TDocument document, Object model, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,factory.createXNote (),idMap,factory);
	}


	public void buildXML(){ 
		super.buildXML();
		XNote xNote= getXNote();
		TNote tNote=getTNote();
		xNote.setDescription(tNote.getDescription());
		
	}


	public void buildStructure() { 
		super.buildStructure();
		XNote xNote = getXNote();
		TNote tNote = getTNote();
		// The description is set after the base step has applied the name.
		getDocument().setDescription(tNote,xNote.getDescription());
	}
    
        


	public XNote getXNote() {
		return (XNote) getXmlElement ();
	}

	public TNote getTNote() {
	    return (TNote)getModel();
	}

}
