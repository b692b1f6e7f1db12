/*
 * Base for bridges of elements that own other elements, such as packages. Writing turns every
 * owned model element into an XML node through create and files it under the matching child list
 * of the namespace node. Reading walks each kind of child list in a fixed order, builds a bridge
 * per node, runs its buildStructure and adds its model to this namespace through the document. The
 * built bridges are kept in per-kind lists for buildReference, so buildReference must follow
 * buildStructure on the same bridge, or the lists are empty and no child is visited.
 */
package trier.model.core.serialize.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import trier.model.core.TDocument;
import trier.model.core.TModelElement;
import trier.model.core.TNamespace;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XAnchor;
import trier.model.core.xml.XAssociation;
import trier.model.core.xml.XClass;
import trier.model.core.xml.XDataType;
import trier.model.core.xml.XGeneralization;
import trier.model.core.xml.XNote;
import trier.model.core.xml.XPackage;
import trier.model.core.xml.XRootStateMachine;
import trier.model.core.xml.XStereoType;
import trier.util.EIdMap;

public abstract class TXNamespaceBridge extends TXModelElementBridge {

	/**
	 * Per-kind bridge lists, filled only while reading by the buildOwned methods and consumed by
	 * buildReference; buildXML leaves them empty.
	 */
	List associationBridges= new ArrayList();
	List classBridges= new ArrayList();
	List generalizationBridges= new ArrayList();
	List packageBridges= new ArrayList();
	List dataTypeBridges= new ArrayList();
	List stereoTypeBridges= new ArrayList();
	List noteBridges= new ArrayList();
	List anchorBridges = new ArrayList();
	List stateMachineBridges = new ArrayList();
	
	
	
	protected TXNamespaceBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,ITrierCoreFactory factory) {
		super (document,model,xmlElement,idMap,factory);
	}


	
	/**
	 * Writes the base fields first, then each owned element in the order getOwnedElements returns
	 * them.
	 */
	public void buildXML() {

		super.buildXML();
		TNamespace tNamespace= getTNamespace ();
		Iterator iOwnedElements = tNamespace.getOwnedElements().iterator();
		while (iOwnedElements.hasNext()) {
			TModelElement ownedElement= (TModelElement) iOwnedElements.next();
			// create picks the bridge from the element's runtime type; its XML node is then placed
			// by addOwnedElement, which throws for any kind it does not know.
			TXElementBridge ownedElementBridge= super.create(ownedElement);
			ownedElementBridge.buildXML();
			addOwnedElement (ownedElementBridge.getXmlElement());
            
		}

	}


	/**
	 * The owned kinds are read in this order, each kind completely before the next, and every
	 * child is added to the namespace as soon as it is built.
	 */
	public void buildStructure() {
		super.buildStructure();
		buildOwnedAssociation();
		buildOwnedClass();
		buildOwnedGeneralization();
		buildOwnedPackage();
		buildOwnedDataType();
		buildOwnedStereoType();
		buildOwnedNote();
		buildOwnedAnchor();
		buildOwnedStateMachines();
	}
    
    /**
     * Resolves this namespace's own stereotype first, then the references of every child bridge.
     */
    public void buildReference() {
		super.buildReference();

        // Merges the per-kind lists so that one loop resolves every child; the order differs from
        // buildStructure, with data types ahead of generalizations.
        List allBridges=new ArrayList(associationBridges);
        allBridges.addAll(classBridges);
        allBridges.addAll(dataTypeBridges);
        allBridges.addAll(generalizationBridges);
        allBridges.addAll(packageBridges);
        allBridges.addAll(stereoTypeBridges);
        allBridges.addAll(anchorBridges);
        allBridges.addAll(noteBridges);
        allBridges.addAll(stateMachineBridges);
        
        
        
        Iterator i=allBridges.iterator();
        while(i.hasNext()) {
            TXModelElementBridge bridge= (TXModelElementBridge)i.next();
            bridge.buildReference();
        }

	}


	/**
	 * Every buildOwned method follows one pattern: read the XML child array, create a bridge per
	 * node, build its structure, remember the bridge for buildReference and register its model as
	 * owned by this namespace. An empty array leaves the namespace unchanged.
	 */
	private void buildOwnedAssociation() {

		XAssociation[] associations= getXNamespace().getAssociation();
		for(int i= 0;i<associations.length;i++)
		{
			TXElementBridge bridge = (TXElementBridge) super.create(associations[i]);
			bridge.buildStructure();
			associationBridges.add(bridge);
			getDocument().addOwnedElement(getTNamespace(), (TModelElement) bridge.getModel());
		}

	}


	private void buildOwnedClass() {
	   
		XClass[] classes= getXNamespace().getClassValue();
		for(int i=0;i<classes.length;i++) {
			TXElementBridge bridge= (TXElementBridge) super.create(classes[i]);
			classBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}

	}


	private void buildOwnedGeneralization() {

		XGeneralization[] generalizations= getXNamespace().getGeneralization();
		for(int i=0;i<generalizations.length;i++) {
			TXElementBridge bridge=(TXElementBridge) super.create(generalizations[i]);
			generalizationBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}

	}


	private void buildOwnedPackage() {

		XPackage[] packages=getXNamespace().getPackage();
		for(int i=0;i<packages.length;i++) {
			TXElementBridge bridge= (TXElementBridge) super.create(packages[i]);
			packageBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}

	}


	private void buildOwnedDataType() {

		XDataType[] dataTypes= getXNamespace().getDataType();
		for(int i=0;i<dataTypes.length;i++) {
			TXElementBridge bridge= (TXElementBridge) super.create(dataTypes[i]);
			dataTypeBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}

	}


	private void buildOwnedStereoType() {

		XStereoType[] stereoTypes= getXNamespace().getStereoType();
		for(int i=0;i<stereoTypes.length;i++) {
			TXElementBridge bridge= (TXElementBridge) super.create(stereoTypes[i]);
			stereoTypeBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}
	}


    private void buildOwnedAnchor(){

		XAnchor[] anchors = getXNamespace().getAnchor();
		for(int i=0;i<anchors.length;i++){
		    TXElementBridge bridge = (TXElementBridge)super.create(anchors[i]);
		    stereoTypeBridges.add(bridge);
		    bridge.buildStructure();
		    getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}
	}


	private void buildOwnedNote() {

		XNote[] notes= getXNamespace().getNote();
		for(int i=0;i<notes.length;i++) {
			TXElementBridge bridge= (TXElementBridge) super.create(notes[i]);
			noteBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}
	}
    
private void buildOwnedStateMachines() {

        XRootStateMachine[] stateMachines = getXNamespace().getRootStateMachine();
		for(int i=0;i<stateMachines.length;i++) {
			TXElementBridge bridge= (TXElementBridge) super.create(stateMachines[i]);
			stateMachineBridges.add(bridge);
			bridge.buildStructure();
	        getDocument().addOwnedElement(getTNamespace(),(TModelElement)bridge.getModel());
		}
	}


	/**
	 * Places an XML node in the child list matching its type; the checks run in order and the
	 * first match returns.
	 */
	protected void addOwnedElement (IRNode xmlElement) {

		if(xmlElement instanceof XAssociation) {
			getXNamespace().addAssociation((XAssociation) xmlElement);
			return;
		}
		if(xmlElement instanceof XClass) {
			getXNamespace().addClassValue((XClass) xmlElement);
			return;
		}
		if(xmlElement instanceof XGeneralization) {
			getXNamespace().addGeneralization ((XGeneralization) xmlElement);
			return;
		}
		if(xmlElement instanceof XPackage) {
			getXNamespace().addPackage ((XPackage) xmlElement);
			return;
		}
		if(xmlElement instanceof XDataType) {
			getXNamespace().addDataType ((XDataType) xmlElement);
			return;
		}
		if(xmlElement instanceof XStereoType) {
			getXNamespace().addStereoType ((XStereoType) xmlElement);
			return;
		}
		if(xmlElement instanceof XNote) {
			getXNamespace().addNote ((XNote) xmlElement);
			return;
		}
		if(xmlElement instanceof XAnchor) {
			getXNamespace().addAnchor ((XAnchor) xmlElement);
			return;
		}
		if(xmlElement instanceof XRootStateMachine) {
			getXNamespace().addRootStateMachine ((XRootStateMachine) xmlElement);
			return;
		}

		// A node of any other type is rejected with an IllegalArgumentException naming the node,
		// which stops buildXML for the whole namespace.
		throw new IllegalArgumentException("Illegal owned element.:"+  xmlElement);

	}


	public TNamespace getTNamespace() {
		return (TNamespace) getModel ();
	}
	/**
	 * The XML node must implement IXNamespace for the buildOwned methods and addOwnedElement to
	 * work; otherwise this cast fails.
	 */
	public IXNamespace getXNamespace() {
	    return (IXNamespace) getXmlElement ();
	}
}
