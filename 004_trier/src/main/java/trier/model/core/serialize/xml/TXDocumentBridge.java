package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XDocument;
import trier.util.EIdMap;

public class TXDocumentBridge extends TXElementBridge {
	private static final Logger logger = Logger.getLogger(TXDocumentBridge.class);
	
	private TXModelCoreBridge m_modelCoreBridge = null;
	private TXPackageBridge m_packageBridge = null;
	
	//-----------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------	
	
	/**
	 * This constructor associates the given model with the given XDocument.
	 * 
	 * @param document The TDocument owning this bridge
	 * @param model The model to be associated with this bridge
	 * @param xmlModelElement The XDocument to be associated with this bridge
	 * @param eidMap The EIdMap where this bridge will be inserted
	 * @param coreFactory The ITrierCoreFactory used to instantiate new bridges
	 */
	protected TXDocumentBridge (
			TDocument document,
			Object model,
			IRNode xmlModelElement, 
			EIdMap eidMap, 
			ITrierCoreFactory coreFactory) {
		
		super(document, model, xmlModelElement, eidMap, coreFactory);
	}	
	
	/**
	 * This constructor uses the given TDocument itself as the model of this bridge.
	 * 
	 * @param document The TDocument to be associated with this bridge 
	 * @param xmlModelElement The XDocument to be associated with this bridge
	 * @param eidMap The EIdMap where this bridge will be inserted
	 * @param coreFactory The ITrierCoreFactory used to instantiate new bridges
	 */	
	protected TXDocumentBridge (
		TDocument document,
		IRNode xmlModelElement, 
		EIdMap eidMap, 
		ITrierCoreFactory coreFactory) {
	
		super(document, document, xmlModelElement, eidMap, coreFactory);
	}
	
	
	
	/**
	 * This constructor constructs a new TXDocumentBridge, associating the given 
	 * model with a newly instantiated XDocument.
	 *       
	 * @param document The TDocument owning this bridge
	 * @param model The model to be associated with this bridge
	 * @param eidMap The EIdMap where this bridge will be inserted
	 * @param coreFactory The ITrierCoreFactory used to create the XDocument
	 */
	protected TXDocumentBridge(
			TDocument document,
			Object model,
			EIdMap eidMap, ITrierCoreFactory coreFactory) {
		
		super(document, model, coreFactory.createXDocument(), eidMap, coreFactory);
	}
	
	//-----------------------------------------------------------------------------
	// Bridge Builder Methods
	//-----------------------------------------------------------------------------						
	public void buildXML() {
		TXModelCoreBridge modelCoreBridge = (TXModelCoreBridge) super.create(this.getDocument().getModelCore());
		modelCoreBridge.buildXML();
		this.setModelCore(modelCoreBridge);
		TXPackageBridge packageBridge = (TXPackageBridge)this.create(this.getDocument().getDefaultPackage());
		packageBridge.buildXML();
		this.setPackage(packageBridge);
	}
	
	public void buildStructure() {
		// Build ModelCore Structure
		m_modelCoreBridge = (TXModelCoreBridge) super.create(this.getXDocument().getModelCore());
		m_modelCoreBridge.buildStructure();
		
		// Build Package Structure
		m_packageBridge = (TXPackageBridge)this.create(this.getXDocument().getPackage());
		m_packageBridge.buildStructure();
		
		this.getDocument().setDefaultPackage(m_packageBridge.getTPackage());
	}
	
	public void buildReference() {
		// Build ModelCore references
		m_modelCoreBridge.buildReference();
		// Build Package references
		m_packageBridge.buildReference();
	}	
	
	//-----------------------------------------------------------------------------
	// Composite Methods
	//-----------------------------------------------------------------------------					
	
	/**
	 * This method sets the XModelCore of the given bridge on the XDocument
	 */
	private void setModelCore(TXModelCoreBridge source) {
		getXDocument().setModelCore(source.getXModelCore());
	}
	
	/**
	 * This method sets the XPackage of the given bridge on the XDocument
	 */
	public void setPackage(TXPackageBridge source) {
		getXDocument().setPackage(source.getXPackage());
	}
	
	//-----------------------------------------------------------------------------
	// Assign, Get and Set Methods section
	//-----------------------------------------------------------------------------		
	
	public XDocument getXDocument() {
		return (XDocument) this.getXmlElement(); 
	}
	
}
