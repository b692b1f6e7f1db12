/*
 * Abstract base that pairs one model object with one XML node (IRNode) and holds the document, id
 * map and factory that a whole serialization run shares. Subclasses implement three phases:
 * buildXML, buildStructure and buildReference. In the subclasses shown here, buildXML copies model
 * values onto the node, and buildStructure copies node values back onto the model through the
 * document. The two create overloads are the dispatch point for recursion. Given a model object or
 * a node, they pick the matching subclass by instanceof and pass it this bridge's document, id map
 * and factory, so every bridge in the tree works on the same shared state.
 */
package trier.model.core.serialize.xml;

import org.apache.log4j.Logger;

import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TAssociationEnd;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TDataType;
import trier.model.core.TDocument;
import trier.model.core.TGeneralization;
import trier.model.core.TMetaClass;
import trier.model.core.TMethod;
import trier.model.core.TModelCore;
import trier.model.core.TMultiplicity;
import trier.model.core.TNote;
import trier.model.core.TPackage;
import trier.model.core.TParameter;
import trier.model.core.TRole;
import trier.model.core.TStereoType;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XActivityState;
import trier.model.core.xml.XAnchor;
import trier.model.core.xml.XAssociation;
import trier.model.core.xml.XAssociationEnd;
import trier.model.core.xml.XAttribute;
import trier.model.core.xml.XClass;
import trier.model.core.xml.XCompositeState;
import trier.model.core.xml.XDataType;
import trier.model.core.xml.XDecision;
import trier.model.core.xml.XDocument;
import trier.model.core.xml.XFinalState;
import trier.model.core.xml.XGeneralization;
import trier.model.core.xml.XGuardCondition;
import trier.model.core.xml.XInitialState;
import trier.model.core.xml.XMetaClass;
import trier.model.core.xml.XMethod;
import trier.model.core.xml.XModelCore;
import trier.model.core.xml.XMultiplicity;
import trier.model.core.xml.XNote;
import trier.model.core.xml.XPackage;
import trier.model.core.xml.XParameter;
import trier.model.core.xml.XRole;
import trier.model.core.xml.XRootStateMachine;
import trier.model.core.xml.XStereoType;
import trier.model.core.xml.XTransition;
import trier.model.core.xml.XTransitionLabel;
import trier.model.state.TActivityState;
import trier.model.state.TCompositeState;
import trier.model.state.TDecision;
import trier.model.state.TFinalState;
import trier.model.state.TGuardCondition;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;
import trier.util.EIdMap;

/**
 * Die Klasse stellt Methoden fuer die Verknuepfung eines xml Elements und der Modelklasse zur
 * Verfuegung
 */
public abstract class TXElementBridge {

    private static final Logger logger = Logger.getLogger(TXElementBridge.class.getName());

    /** Das Dokument */
    private TDocument document;

    /** Referenz auf Model-Element. */
    private Object model;

    /** Hashtabelle Id <-> Object */
    private EIdMap idMap;

    /**
     * Das Objekt kennt einen Factory, ueber den eine Typinstanz einer Modelklasse erhalten werden
     * kann
     */
    private ITrierCoreFactory factory;

    /** Referenz auf den verknuepften Knoten */
    private IRNode xmlElement;

    /**
     * Konstruktor zur Bildung des bridges und zur automatischen Verknuepfung zwischen Modelement
     * und Knoten
     * @param document
     * @param model
     * @param xmlElement
     * @param idMap
     * @param factory
     */
    protected TXElementBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {
        // Only the five references are stored; nothing is checked or copied. The subclass
        // constructors have already decided where the model and node come from. Either both are
        // supplied, or one is newly made (the model by the document, or the node by the factory)
        // before this runs.
        this.factory = factory;
        this.document = document;
        this.model = model;
        this.idMap = idMap;
        this.xmlElement = xmlElement;
    }

    /**
     * Abstrakte Methode zur Elementverarbeitung
     */
    public abstract void buildXML();

    /**
     * Baut Beziehungen und Verknuepfungen auf.
     */
    public abstract void buildStructure();

    /**
     * Abstrakte Methode zur Aufloesung der Referenzen.
     */
    public abstract void buildReference();

    /**
     * @return Returns the TDocument.
     */
    public TDocument getDocument() {
        // Both create methods pass this same TDocument on, so every bridge built from this one
        // shares it. Model elements are created and their modifier flags set through it.
        return this.document;
    }

    /**
     * @return Returns the factory.
     */
    public ITrierCoreFactory getFactory() {
        // All bridges made through create share this factory. When a bridge starts from a model
        // object, the subclasses use it to make a fresh XML node, for example createXFinalState.
        return factory;
    }

    /**
     * @return Returns the idMap.
     */
    public EIdMap getIdMap() {
        // Passed unchanged to every child bridge, so one id map spans the whole tree; this class
        // itself never reads or writes it.
        return this.idMap;
    }

    /**
     * @return Returns the model.
     */
    public Object getModel() {
        // Typed as Object so that each subclass casts it to its own model type, as getTFinalState
        // does. A bridge built with the wrong kind of model fails there with a ClassCastException,
        // not here.
        return this.model;
    }

    /**
     * @return Returns the xmlElement.
     */
    public IRNode getXmlElement() {
        // Same pattern as getModel: subclasses cast the node to their own X type or to
        // IXModifiedElement.
        return xmlElement;
    }

    /**
     * Verarbeitet Knoten (ein Element) zur Rekursion
     * @param model
     * @return die passende Bridge oder null
     */
    public TXElementBridge create(Object model) {

        // Stays null when none of the branches below matches, including for a null model, since
        // instanceof is false for null. Callers must check the result.
        TXElementBridge xElement = null;

        // Branches are tested top to bottom and the first match wins, so a model class that is a
        // subtype of two listed types gets the bridge of the earlier one. Only this bridge's
        // document, id map and factory are reused, not its own model or node. Each branch uses the
        // constructor that takes a model but no node, which in the subclasses shown makes an empty
        // node from the factory. For example, a TFinalState reaches the TFinalState branch and
        // yields a TXFinalStateBridge whose node is factory.createXFinalState().
        if (model instanceof TAssociation) {
            xElement = new TXAssociationBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TAssociationEnd) {
            xElement = new TXAssociationEndBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TAttribute) {
            xElement = new TXAttributeBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TClass) {
            xElement = new TXClassBridge(this.getDocument(), model, this.getIdMap(), this
                    .getFactory());
        } else if (model instanceof TDataType) {
            xElement = new TXDataTypeBridge(this.getDocument(), model, this.getIdMap(),
                    this.getFactory());
        } else if (model instanceof TDocument) {
            // A TDocument model gets its own bridge, but that bridge receives this bridge's
            // document as its document argument, not the model object it wraps.
            xElement = new TXDocumentBridge(this.getDocument(), model, this.getIdMap(),
                    this.getFactory());
        } else if (model instanceof TMetaClass) {
            xElement = new TXMetaClassBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TMethod) {
            xElement = new TXMethodBridge(this.getDocument(), model, this.getIdMap(),
                    this.getFactory());
        } else if (model instanceof TModelCore) {
            xElement = new TXModelCoreBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TMultiplicity) {
            xElement = new TXMultiplicityBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TPackage) {
            xElement = new TXPackageBridge(this.getDocument(), model, this.getIdMap(),
                    this.getFactory());
        } else if (model instanceof TParameter) {
            xElement = new TXParameterBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TRole) {
            xElement = new TXRoleBridge(this.getDocument(), model, this.getIdMap(), this
                    .getFactory());
        } else if (model instanceof TStereoType) {
            xElement = new TXStereoTypeBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TGeneralization) {
            xElement = new TXGeneralizationBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TAnchor) {
            xElement = new TXAnchorBridge(this.getDocument(), model, this.getIdMap(),
                    this.getFactory());
        } else if (model instanceof TRootStateMachine) {
            xElement = new TXRootStateMachineBridge(this.getDocument(), model,
                    this.getIdMap(), this.getFactory());
        } else if (model instanceof TCompositeState) {
            xElement = new TXCompositeStateBridge(this.getDocument(), model,
                    this.getIdMap(), this.getFactory());
        } else if (model instanceof TActivityState) {
            xElement = new TXActivityStateBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TDecision) {
            xElement = new TXDecisionBridge(this.getDocument(), model, this.getIdMap(),
                    this.getFactory());
        } else if (model instanceof TInitialState) {
            xElement = new TXInitialStateBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TFinalState) {
            xElement = new TXFinalStateBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TTransition) {
            xElement = new TXTransitionBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TTransitionLabel) {
            xElement = new TXTransitionLabelBridge(this.getDocument(), model,
                    this.getIdMap(), this.getFactory());
        } else if (model instanceof TGuardCondition) {
            xElement = new TXGuardConditionBridge(this.getDocument(), model, this
                    .getIdMap(), this.getFactory());
        } else if (model instanceof TNote) {
            xElement = new TXNoteBridge(this.getDocument(), model, this.getIdMap(), this
                    .getFactory());
        }

        // Null for a model type that no branch covers.
        return xElement;

    }

    /**
     * Verarbeitet Knoten (ein Element) zur Rekursion
     * @param xmlElement
     * @return die passende Bridge oder null
     */
    public TXElementBridge create(IRNode xmlElement) {

        // Mirror of create(Object) for the reading direction: the node's class decides the bridge.
        // Each branch uses the constructor that takes a node but no model. In the subclasses
        // shown, that constructor creates the model object through the document from the node's
        // own id, and for guard conditions from its name as well.
        TXElementBridge xElement = null;

        // Same first-match rule as above. For example, an XFinalState node falls through to the
        // XFinalState branch. TXFinalStateBridge then calls document.createFinalState with the
        // node's getId(), so the new model state carries the identifier read from the XML. A null
        // node or an unlisted node type matches nothing and leaves the result null.
        if (xmlElement instanceof XAssociation) {
            xElement = new TXAssociationBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XAssociationEnd) {
            xElement = new TXAssociationEndBridge(this.getDocument(), xmlElement,
                    this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XAttribute) {
            xElement = new TXAttributeBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XClass) {
            xElement = new TXClassBridge(this.getDocument(), xmlElement, this.getIdMap(),
                    this.getFactory());
        } else if (xmlElement instanceof XDataType) {
            xElement = new TXDataTypeBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XDocument) {

            xElement = new TXDocumentBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XMetaClass) {
            xElement = new TXMetaClassBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XMethod) {
            xElement = new TXMethodBridge(this.getDocument(), xmlElement, this.getIdMap(),
                    this.getFactory());
        } else if (xmlElement instanceof XModelCore) {
            xElement = new TXModelCoreBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XMultiplicity) {
            xElement = new TXMultiplicityBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XPackage) {

            xElement = new TXPackageBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XParameter) {
            xElement = new TXParameterBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XRole) {
            xElement = new TXRoleBridge(this.getDocument(), xmlElement, this.getIdMap(),
                    this.getFactory());
        } else if (xmlElement instanceof XGeneralization) {
            xElement = new TXGeneralizationBridge(this.getDocument(), xmlElement,
                    this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XStereoType) {
            xElement = new TXStereoTypeBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XAnchor) {
            xElement = new TXAnchorBridge(this.getDocument(), xmlElement, this.getIdMap(),
                    this.getFactory());
        } else if (xmlElement instanceof XNote) {
            xElement = new TXNoteBridge(this.getDocument(), xmlElement, this.getIdMap(),
                    this.getFactory());
        } else if (xmlElement instanceof XRootStateMachine) {
            // For the state node types, the node constructors of TXFinalStateBridge and
            // TXInitialStateBridge pass only the node's id to the document, with no name.
            xElement = new TXRootStateMachineBridge(this.getDocument(),
                    xmlElement, this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XCompositeState) {
            xElement = new TXCompositeStateBridge(this.getDocument(), xmlElement,
                    this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XInitialState) {
            xElement = new TXInitialStateBridge(this.getDocument(), xmlElement,
                    this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XFinalState) {
            xElement = new TXFinalStateBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XActivityState) {
            xElement = new TXActivityStateBridge(this.getDocument(), xmlElement,
                    this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XTransition) {
            xElement = new TXTransitionBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XTransitionLabel) {
            xElement = new TXTransitionLabelBridge(this.getDocument(),
                    xmlElement, this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XGuardCondition) {
            xElement = new TXGuardConditionBridge(this.getDocument(),
                    xmlElement, this.getIdMap(), this.getFactory());
        } else if (xmlElement instanceof XDecision) {
            xElement = new TXDecisionBridge(this.getDocument(), xmlElement, this
                    .getIdMap(), this.getFactory());
        }

        // Null for a node of a type that no branch handles, such as an IRNode that is none of the
        // listed X classes.
        return xElement;

    }
}
