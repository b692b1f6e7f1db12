/*
 * Bridges a package between the model and XML. All its work, the base fields and the owned
 * elements, is done by the namespace base, and the three build methods only delegate to it.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TPackage;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XPackage;
import trier.util.EIdMap;

public class TXPackageBridge extends TXNamespaceBridge {

	private static final Logger logger= Logger.getLogger (TXPackageBridge.class.getName ());

	protected TXPackageBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
		
	}


	/**
	 * Reading form: the package is created from the name and id in the XML node, which must be an
	 * XPackage or the cast fails.
	 */
	protected TXPackageBridge(TDocument document, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory){
	
		super (document,document.createPackage(((XPackage) xmlElement).getName(),((XPackage) xmlElement).getId()),xmlElement,
										idMap,factory);
    }

	

	protected TXPackageBridge(TDocument document, Object model, EIdMap idMap,ITrierCoreFactory factory){
		super (document,model,factory.createXPackage(),idMap,factory);
        
    }


	public void buildXML() {
		super.buildXML();
	}


	public void buildStructure() {
		super.buildStructure();
	}
    
    public void buildReference() {
		super.buildReference();
	}
    
    
    /**
     * Typed views of the same XML node and model held by the base.
     */
    public XPackage getXPackage() {
        return  (XPackage) getXmlElement();
    }

    public TPackage getTPackage() {
        return (TPackage) getModel();
    }
	 
    
}
