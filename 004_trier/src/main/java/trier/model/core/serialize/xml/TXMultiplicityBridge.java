/*
 * Converts a multiplicity between model and XML. Besides the base id, name and stereotype, its
 * ranges are written to the node's value. On reading, they are handed back to the document through
 * setMultiplicityRange.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TMultiplicity;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XMultiplicity;
import trier.util.EIdMap;

public class TXMultiplicityBridge extends TXModelElementBridge {

	private static final Logger logger= Logger.getLogger (TXMultiplicityBridge.class.getName ());

	protected TXMultiplicityBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
	}


	/**
	 * Reading form: the multiplicity is created from the XML id alone; its name is applied later
	 * by the inherited buildStructure.
	 */
	protected TXMultiplicityBridge(TDocument document, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,document.createMultiplicity (((IXModelElement)xmlElement).getId()),xmlElement,
																			idMap,factory);
	}

	

	protected TXMultiplicityBridge(TDocument document, Object model, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,factory.createXMultiplicity(),idMap,factory);
	}


	public void buildXML() {
		super.buildXML();
		TMultiplicity tMultiplicity = getTMultiplicity ();
		XMultiplicity xMultiplicity= getXMultiplicity ();
		
		// The ranges travel as one value; the node holds whatever getMultiplicityRanges returns,
		// and buildStructure passes that same value back.
		xMultiplicity.setValue(tMultiplicity.getMultiplicityRanges());

		
	}


	/**
	 * Reads in the same order buildXML writes: the base fields first, then the range value.
	 */
	public void buildStructure() {
		
		super.buildStructure();
		TMultiplicity tMultiplicity = getTMultiplicity ();
		XMultiplicity xMultiplicity= getXMultiplicity ();
		
		getDocument().setMultiplicityRange(tMultiplicity,xMultiplicity.getValue());
		
		
	}


    public XMultiplicity getXMultiplicity() {
        return (XMultiplicity) getXmlElement ();
    }
    public TMultiplicity getTMultiplicity() {
        return (TMultiplicity) getModel ();
    }

}
