package trier.model.core;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.List;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLSerializable;
import jp.ac.renrovik.sfc.crew.model.ModelObject;

import org.apache.log4j.Logger;

import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TLinkSource;
import trier.model.object.TObjectModel;
import trier.model.object.TObjectModelDocumentHelper;
import trier.model.object.TValue;
import trier.model.sequence.TActor;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.model.sequence.TSequenceModel;
import trier.model.sequence.TSequenceModelDocumentHelper;
import trier.model.sequence.TSequenciableElement;
import trier.model.sequence.TSequenciableObject;
import trier.model.state.TActivityState;
import trier.model.state.TCompositeState;
import trier.model.state.TDecision;
import trier.model.state.TFinalState;
import trier.model.state.TGuardCondition;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TState;
import trier.model.state.TStateDocumentHelper;
import trier.model.state.TStateMachine;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

/**
 * The UML model of one project (saved as modeldb.xml).
 * Holds the model core (the registry of all elements) and the default package,
 * creates the model elements and makes every consistent change to them,
 * mostly through the T*DocumentHelper classes.
 */
public class TDocument extends ModelObject implements TElement, XMLSerializable {
	private static final Logger logger = Logger.getLogger(TDocument.class);

	/** name of the package that holds the elements of the model root */
	public static final String DEFAULT_PACKAGE_NAME = "default";

	/** data types every new model starts with ("void" is the data type null object) */
	public static final String[] DEFAULT_DATA_TYPES = { "boolean", "byte", "char", "short", "int", "long", "float", "double" };

	private TModelCore modelCore;

	private TPackage defaultPackage;

	private transient TNamespaceDocumentHelper namespaceHelper;
	private transient TModelElementDocumentHelper modelElementHelper;
	private transient TClassDocumentHelper classHelper;
	private transient TFeatureDocumentHelper featureHelper;
	private transient TGeneralizationDocumentHelper generalizationHelper;
	private transient TMethodDocumentHelper methodHelper;
	private transient TModifiedElementDocumentHelper modifiedElementHelper;
	private transient TMultiplicityDocumentHelper multiplicityHelper;
	private transient TTypedElementDocumentHelper typedElementHelper;
	private transient TStateDocumentHelper stateHelper;
	private transient TSequenceModelDocumentHelper sequenceModelHelper;
	private transient TObjectModelDocumentHelper objectModelHelper;

	/**
	 * Creates an empty model: the model core, no default package yet
	 * (see {@link #initializeDefaultModels()}).
	 */
	public TDocument() {
		modelCore = new TModelCore();
		namespaceHelper = new TNamespaceDocumentHelper(this);
		modelElementHelper = new TModelElementDocumentHelper(this);
		classHelper = new TClassDocumentHelper(this);
		featureHelper = new TFeatureDocumentHelper(this);
		generalizationHelper = new TGeneralizationDocumentHelper(this);
		methodHelper = new TMethodDocumentHelper(this);
		modifiedElementHelper = new TModifiedElementDocumentHelper(this);
		multiplicityHelper = new TMultiplicityDocumentHelper(this);
		typedElementHelper = new TTypedElementDocumentHelper(this);
		stateHelper = new TStateDocumentHelper(this);
		sequenceModelHelper = new TSequenceModelDocumentHelper(this);
		objectModelHelper = new TObjectModelDocumentHelper(this);
	}

	/**
	 * Creates the default package and the default data types of a new model.
	 */
	public void initializeDefaultModels() {
		setDefaultPackage(createPackage(DEFAULT_PACKAGE_NAME));
		for (int i = 0; i < DEFAULT_DATA_TYPES.length; i++) {
			addOwnedElement(defaultPackage, createDataType(DEFAULT_DATA_TYPES[i]));
		}
	}

	//
	// queries
	//

	public TModelCore getModelCore() {
		return modelCore;
	}

	public TPackage getDefaultPackage() {
		return defaultPackage;
	}

	public void setDefaultPackage(TPackage defaultPackage) {
		this.defaultPackage = defaultPackage;
		register(defaultPackage);
		fireStructureChange(TELEMENT_CHANGED);
	}

	/**
	 * @return the element with this id, or null
	 */
	public TModelElement getTElement(String id) {
		return modelCore.getTElement(id);
	}

	public List getAllTModelElements() {
		return modelCore.getAllTModelElements();
	}

	public List getAllStereoTypes() {
		return modelCore.getTStereoTypeClass().getAllInstances();
	}

	/**
	 * @return all classes and data types
	 */
	public List getAllClassifiers() {
		List classifiers = modelCore.getTClassClass().getAllInstances();
		classifiers.addAll(modelCore.getTDataTypeClass().getAllInstances());
		return classifiers;
	}

	//
	// factories; the elements are registered when they are added to the model
	//

	public TPackage createPackage(String name) {
		return (TPackage) named(modelCore.createTPackage(), name);
	}

	public TPackage createPackage(String name, String id) {
		return (TPackage) named(modelCore.createTPackage(id), name);
	}

	public TClass createClass(String name) {
		return (TClass) named(modelCore.createTClass(), name);
	}

	public TClass createClass(String name, String id) {
		return (TClass) named(modelCore.createTClass(id), name);
	}

	public TDataType createDataType(String name) {
		return (TDataType) named(modelCore.createTDataType(), name);
	}

	public TDataType createDataType(String name, String id) {
		return (TDataType) named(modelCore.createTDataType(id), name);
	}

	public TAttribute createAttribute(String name) {
		return (TAttribute) named(modelCore.createTAttribute(), name);
	}

	public TAttribute createAttribute(String name, String id) {
		return (TAttribute) named(modelCore.createTAttribute(id), name);
	}

	public TMethod createMethod(String name) {
		return (TMethod) named(modelCore.createTMethod(), name);
	}

	public TMethod createMethod(String name, String id) {
		return (TMethod) named(modelCore.createTMethod(id), name);
	}

	public TParameter createParameter(String name) {
		return (TParameter) named(modelCore.createTParameter(), name);
	}

	public TParameter createParameter(String name, String id) {
		return (TParameter) named(modelCore.createTParameter(id), name);
	}

	public TStereoType createStereoType(String name) {
		return (TStereoType) named(modelCore.createTStereoType(), name);
	}

	public TStereoType createStereoType(String name, String id) {
		return (TStereoType) named(modelCore.createTStereoType(id), name);
	}

	/**
	 * @return a new association with its two ends (null role and multiplicity)
	 */
	public TAssociation createAssociation() {
		TAssociation association = modelCore.createTAssociation();
		setEnd(association, modelCore.createTAssociationEnd(), true);
		setEnd(association, modelCore.createTAssociationEnd(), false);
		return association;
	}

	/**
	 * @return a new association without ends (they are set by
	 *         setSourceAssociationEnd/setTargetAssociationEnd)
	 */
	public TAssociation createAssociation(String id) {
		return modelCore.createTAssociation(id);
	}

	public TAssociationEnd createAssociationEnd(String id) {
		return modelCore.createTAssociationEnd(id);
	}

	public TGeneralization createGeneralization() {
		return modelCore.createTGeneralization();
	}

	public TGeneralization createGeneralization(String id) {
		return modelCore.createTGeneralization(id);
	}

	public TRole createRole() {
		return modelCore.createTRole();
	}

	public TRole createRole(String id) {
		return modelCore.createTRole(id);
	}

	public TMultiplicity createMultiplicity() {
		return modelCore.createTMultiplicity();
	}

	public TMultiplicity createMultiplicity(String id) {
		return modelCore.createTMultiplicity(id);
	}

	public TNote createNote() {
		return modelCore.createTNote();
	}

	public TNote createNote(String id) {
		return modelCore.createTNote(id);
	}

	public TAnchor createAnchor() {
		return modelCore.createTAnchor();
	}

	public TAnchor createAnchor(String id) {
		return modelCore.createTAnchor(id);
	}

	public TRootStateMachine createRootStateMachine() {
		return modelCore.createTRootStateMachine();
	}

	public TRootStateMachine createRootStateMachine(String id) {
		return modelCore.createTRootStateMachine(id);
	}

	public TCompositeState createCompositeState(String id) {
		return modelCore.createTCompositeState(id);
	}

	public TActivityState createActivityState(String name) {
		return (TActivityState) named(modelCore.createTActivityState(), name);
	}

	public TActivityState createActivityState(String name, String id) {
		return (TActivityState) named(modelCore.createTActivityState(id), name);
	}

	public TDecision createDecision() {
		return modelCore.createTDecision();
	}

	public TDecision createDecision(String id) {
		return modelCore.createTDecision(id);
	}

	public TInitialState createInitialState() {
		return modelCore.createTInitialState();
	}

	public TInitialState createInitialState(String id) {
		return modelCore.createTInitialState(id);
	}

	public TFinalState createFinalState() {
		return modelCore.createTFinalState();
	}

	public TFinalState createFinalState(String id) {
		return modelCore.createTFinalState(id);
	}

	/**
	 * @return a new transition with the null guard condition and its own label
	 */
	public TTransition createTransition() {
		TTransition transition = createTransition(modelCore.createTTransition());
		stateHelper.setTransitionLabel(transition, createTransitionLabel());
		return transition;
	}

	/**
	 * @return a new transition with the null guard condition and the null label
	 *         (the XML reader sets the label it reads)
	 */
	public TTransition createTransition(String id) {
		TTransition transition = createTransition(modelCore.createTTransition(id));
		stateHelper.setTransitionLabel(transition, (TTransitionLabel) modelCore.getTTransitionLabelClass().getNullObject());
		return transition;
	}

	private TTransition createTransition(TTransition transition) {
		stateHelper.setGuardCondition(transition, (TGuardCondition) modelCore.getTGuardConditionClass().getNullObject());
		return transition;
	}

	public TTransitionLabel createTransitionLabel() {
		return modelCore.createTTransitionLabel();
	}

	public TTransitionLabel createTransitionLabel(String id) {
		return modelCore.createTTransitionLabel(id);
	}

	/**
	 * @param name the text of the guard
	 */
	public TGuardCondition createGuardCondition(String name) {
		return (TGuardCondition) named(modelCore.createTGuardCondition(), name);
	}

	public TGuardCondition createGuardCondition(String name, String id) {
		return (TGuardCondition) named(modelCore.createTGuardCondition(id), name);
	}

	public TSequenceModel createSequenceModel() {
		return modelCore.createTSequenceModel();
	}

	public TActor createActor(String name) {
		return (TActor) named(modelCore.createTActor(), name);
	}

	public TSequenciableObject createSequenciableObject(String name) {
		return (TSequenciableObject) named(modelCore.createTSequenciableObject(), name);
	}

	/**
	 * @return a new message with the null label
	 */
	public TMessage createMessage() {
		TMessage message = modelCore.createTMessage();
		sequenceModelHelper.setMessage(message, (TMessageLabel) modelCore.getTMessageLabelMetaClass().getNullObject());
		return message;
	}

	public TMessageLabel createMessageLabel(String text) {
		return (TMessageLabel) named(modelCore.createTMessageLabel(), text);
	}

	public TObjectModel createObjectModel() {
		return modelCore.createTObjectModel();
	}

	public TInstance createInstance(String name) {
		return (TInstance) named(modelCore.createTInstance(), name);
	}

	/**
	 * @return a new variable holding the null value
	 */
	public TInstanceVariable createInstanceVariable(String name) {
		TInstanceVariable variable = (TInstanceVariable) named(modelCore.createTInstanceVariable(), name);
		objectModelHelper.setValue(variable, (TValue) modelCore.getTValueMetaClass().getNullObject());
		return variable;
	}

	public TValue createValue() {
		return modelCore.createTValue();
	}

	public TLink createLink() {
		return modelCore.createTLink();
	}

	public TLink createNavigableLink() {
		TLink link = createLink();
		objectModelHelper.setNavigable(link, true);
		return link;
	}

	private TModelElement named(TModelElement element, String name) {
		modelElementHelper.setName(element, name);
		return element;
	}

	//
	// model elements and namespaces
	//

	public void addOwnedElement(TNamespace owner, TModelElement modelElement) {
		namespaceHelper.addOwnedElement(owner, modelElement);
		fireStructureChange(TELEMENT_CHANGED);
	}

	public void moveOwnedElement(TNamespace owner, TModelElement modelElement, int direction) {
		owner.moveOwnedElement(modelElement, direction);
	}

	public void setNamespace(TModelElement element, TNamespace namespace) {
		modelElementHelper.setNamespace(element, namespace);
		fireStructureChange(TELEMENT_CHANGED);
	}

	public void remove(TModelElement modelElement) {
		modelElementHelper.remove(modelElement);
		fireStructureChange(TELEMENT_CHANGED);
	}

	public void comeBack(TModelElement modelElement) {
		modelElementHelper.comeBack(modelElement);
		fireStructureChange(TELEMENT_CHANGED);
	}

	/**
	 * brings back a removed method, attribute or parameter at its index
	 */
	public void comeBack(TTypedElement typedElement, int index) {
		typedElementHelper.comeBack(typedElement, index);
	}

	public void setName(TModelElement element, String name) {
		modelElementHelper.setName(element, name);
	}

	public void setStereoType(TModelElement element, TStereoType stereoType) {
		modelElementHelper.setStereoType(element, stereoType);
	}

	public void setDescription(TNote note, String description) {
		modelElementHelper.setDescription(note, description);
	}

	//
	// classes and features
	//

	public void setInterface(TClass clazz, boolean isInterface) {
		classHelper.setInterface(clazz, isInterface);
	}

	public void addAttribute(TClass owner, TAttribute attribute) {
		classHelper.addAttribute(owner, attribute);
	}

	public void insertAttribute(TClass owner, TAttribute attribute, int index) {
		classHelper.insertAttribute(owner, attribute, index);
	}

	public void moveUpAttribute(TClass owner, TAttribute attribute) {
		classHelper.moveUpAttribute(owner, attribute);
	}

	public void moveDownAttribute(TClass owner, TAttribute attribute) {
		classHelper.moveDownAttribute(owner, attribute);
	}

	public void addMethod(TClass owner, TMethod method) {
		classHelper.addMethod(owner, method);
	}

	public void insertMethod(TClass owner, TMethod method, int index) {
		classHelper.insertMethod(owner, method, index);
	}

	public void moveUpMethod(TClass owner, TMethod method) {
		classHelper.moveUpMethod(owner, method);
	}

	public void moveDownMethod(TClass owner, TMethod method) {
		classHelper.moveDownMethod(owner, method);
	}

	public void addParameter(TMethod method, TParameter parameter) {
		methodHelper.addParameter(method, parameter);
	}

	public void insertParameter(TMethod method, TParameter parameter, int index) {
		methodHelper.insertParameter(method, parameter, index);
	}

	public void moveUpParameter(TMethod method, TParameter parameter) {
		methodHelper.moveUpParameter(method, parameter);
	}

	public void moveDownParameter(TMethod method, TParameter parameter) {
		methodHelper.moveDownParameter(method, parameter);
	}

	public void setOwner(TFeature feature, TClass owner) {
		featureHelper.setOwner(feature, owner);
	}

	public void setType(TTypedElement typedElement, TClassifier type) {
		typedElementHelper.setType(typedElement, type);
	}

	public void setVisibility(TModifiedElement element, TVisibilityKind kind) {
		modifiedElementHelper.setVisibility(element, kind);
	}

	public void setAbstract(TModifiedElement element, boolean isAbstract) {
		modifiedElementHelper.setAbstract(element, isAbstract);
	}

	public void setFinal(TModifiedElement element, boolean isFinal) {
		modifiedElementHelper.setFinal(element, isFinal);
	}

	public void setStatic(TModifiedElement element, boolean isStatic) {
		modifiedElementHelper.setStatic(element, isStatic);
	}

	//
	// generalizations
	//

	public void relateGeneralization(TNamespace namespace, TGeneralization generalization, TClass child, TClass parent) {
		generalizationHelper.relateGeneralization(namespace, generalization, child, parent);
		fireStructureChange(TELEMENT_CHANGED);
	}

	public void setChild(TGeneralization generalization, TClass child) {
		generalizationHelper.setChild(generalization, child);
	}

	public void setChildren(TGeneralization generalization, List children) {
		generalizationHelper.setChildren(generalization, children);
	}

	public void addChild(TGeneralization generalization, TClass child) {
		generalizationHelper.addChild(generalization, child);
	}

	public void removeChild(TGeneralization generalization, TClass child) {
		generalizationHelper.removeChild(generalization, child);
	}

	public void setParent(TGeneralization generalization, TClass parent) {
		generalizationHelper.setParent(generalization, parent);
	}

	//
	// associations
	//

	/**
	 * adds the association to the namespace and attaches its source end to
	 * source and its target end to target.
	 */
	public void relateAssociation(TNamespace namespace, TAssociation association, TClass source, TClass target) {
		addOwnedElement(namespace, association);
		register(association.getSourceAssociationEnd());
		register(association.getTargetAssociationEnd());
		setOwner(association.getSourceAssociationEnd(), source);
		setOwner(association.getTargetAssociationEnd(), target);
	}

	public void setSourceAssociationEnd(TAssociation association, TAssociationEnd end) {
		setEnd(association, end, true);
		register(end);
	}

	public void setTargetAssociationEnd(TAssociation association, TAssociationEnd end) {
		setEnd(association, end, false);
		register(end);
	}

	private void setEnd(TAssociation association, TAssociationEnd end, boolean isSource) {
		end.setAssociation(association);
		if (isSource) {
			association.setSourceAssociationEnd(end);
		} else {
			association.setTargetAssociationEnd(end);
		}
	}

	/**
	 * sets the role of the end; a different role the end had is removed.
	 */
	public void setRole(TAssociationEnd end, TRole role) {
		TRole oldRole = end.getRole();
		if (oldRole != null && oldRole != role && !oldRole.isRemoved()) {
			oldRole.remove();
		}
		if (!role.isNull()) {
			register(role);
			role.setAssociationEnd(end);
		}
		end.setRole(role);
	}

	/**
	 * sets the multiplicity of the end; a different multiplicity the end had is removed.
	 */
	public void setMultiplicity(TAssociationEnd end, TMultiplicity multiplicity) {
		TMultiplicity oldMultiplicity = end.getMultiplicity();
		if (oldMultiplicity != null && oldMultiplicity != multiplicity && !oldMultiplicity.isRemoved()) {
			oldMultiplicity.remove();
		}
		if (!multiplicity.isNull()) {
			register(multiplicity);
			multiplicity.setAssociationEnd(end);
		}
		end.setMultiplicity(multiplicity);
	}

	public void setMultiplicityRange(TMultiplicity multiplicity, String range) {
		multiplicityHelper.setMultiplicityRange(multiplicity, range);
	}

	public void setNavigable(TAssociationEnd end, boolean isNavigable) {
		end.setNavigable(isNavigable);
	}

	public void setAggregationKind(TAssociationEnd end, TAggregationKind aggregationKind) {
		end.setAggregationKind(aggregationKind);
	}

	//
	// anchors (notes and dependencies)
	//

	public void relateAnchor(TNamespace namespace, TAnchor anchor, TModelElement source, TModelElement target) {
		addOwnedElement(namespace, anchor);
		reconnectSource(anchor, source);
		reconnectTarget(anchor, target);
	}

	/**
	 * attaches the anchor to a new source (the anchor may have none yet).
	 */
	public void reconnectSource(TAnchor anchor, TModelElement source) {
		if (anchor.getSource() != null) {
			anchor.getSource().removeReferedAnchor(anchor);
		}
		anchor.setSource(source);
		source.addReferedAnchor(anchor);
	}

	/**
	 * attaches the anchor to a new target (the anchor may have none yet).
	 */
	public void reconnectTarget(TAnchor anchor, TModelElement target) {
		if (anchor.getTarget() != null) {
			anchor.getTarget().removeReferedAnchor(anchor);
		}
		anchor.setTarget(target);
		target.addReferedAnchor(anchor);
	}

	public void setDependency(TAnchor anchor, boolean isDependency) {
		anchor.setDependency(isDependency);
	}

	//
	// state machines
	//

	public void addState(TStateMachine stateMachine, TState state) {
		stateHelper.addState(stateMachine, state);
	}

	public void addFinalState(TStateMachine stateMachine, TFinalState state) {
		stateHelper.addFinalState(stateMachine, state);
	}

	public void setInitialState(TStateMachine stateMachine, TInitialState state) {
		stateHelper.setInitialState(stateMachine, state);
	}

	public void addTransition(TStateMachine stateMachine, TTransition transition) {
		stateHelper.addTransition(stateMachine, transition);
	}

	public void connectTransition(TStateMachine stateMachine, TTransition transition, TState source, TState target) {
		stateHelper.connectTransition(stateMachine, transition, source, target);
	}

	public void reconnectTranstionSource(TTransition transition, TState source) {
		stateHelper.reconnectTransitionSource(transition, source);
	}

	public void reconnectTranstionTarget(TTransition transition, TState target) {
		stateHelper.reconnectTransitionTarget(transition, target);
	}

	public void setTransitionSource(TTransition transition, TState source) {
		stateHelper.setTransitionSource(transition, source);
	}

	public void setTransitionTarget(TTransition transition, TState target) {
		stateHelper.setTransitionTarget(transition, target);
	}

	public void setGuardCondition(TTransition transition, TGuardCondition guard) {
		stateHelper.setGuardCondition(transition, guard);
	}

	public void setTransitionLabel(TTransition transition, TTransitionLabel label) {
		stateHelper.setTransitionLabel(transition, label);
	}

	//
	// sequence models
	//

	public void connectSequence(TSequenceModel sequenceModel, TMessage message, TSequenciableElement source, TSequenciableElement target) {
		sequenceModelHelper.connectSequence(sequenceModel, message, source, target);
	}

	public void reconnectSequenceSource(TMessage message, TSequenciableElement source) {
		sequenceModelHelper.reconnectSequenceSource(message, source);
	}

	public void reconnectSequenceTarget(TMessage message, TSequenciableElement target) {
		sequenceModelHelper.reconnectSequenceTarget(message, target);
	}

	public void setMessageLabel(TMessage message, TMessageLabel label) {
		sequenceModelHelper.setMessage(message, label);
	}

	//
	// object models
	//

	public void connectLink(TObjectModel objectModel, TLink link, TLinkSource source, TInstance target) {
		objectModelHelper.connectLink(objectModel, link, source, target);
	}

	public void reconnectLinkSource(TLink link, TLinkSource source) {
		objectModelHelper.reconnectLinkSource(link, source);
	}

	public void reconnectLinkTarget(TLink link, TInstance target) {
		objectModelHelper.reconnectLinkTarget(link, target);
	}

	public void addInstanceVariable(TInstance instance, TInstanceVariable variable) {
		objectModelHelper.addInstanceVariable(instance, variable);
	}

	public void insertInstanceVariable(TInstance instance, TInstanceVariable variable, int index) {
		objectModelHelper.insertInstanceVariable(instance, variable, index);
	}

	public void moveUpInstanceVariable(TInstance instance, TInstanceVariable variable) {
		objectModelHelper.moveUpInstanceVariable(instance, variable);
	}

	public void moveDownInstanceVariable(TInstance instance, TInstanceVariable variable) {
		objectModelHelper.moveDownInstanceVariable(instance, variable);
	}

	/**
	 * sets the text of the variable's value; a variable holding the null value gets a new value.
	 */
	public void setValue(TInstanceVariable variable, String value) {
		TValue tValue = variable.getValue();
		if (tValue.isNull()) {
			tValue = createValue();
			objectModelHelper.setValue(variable, tValue);
		}
		setName(tValue, value);
	}

	//
	// registration
	//

	/**
	 * adds a part that is not owned by a namespace (association end, role,
	 * multiplicity, the default package) to the model core and its stereotype.
	 */
	private void register(TModelElement element) {
		if (element.isNull() || !element.isRemoved()) {
			return;
		}
		modelCore.addInstance(element);
		if (!element.getStereoType().getStereoTypedElements().contains(element)) {
			element.getStereoType().addStereoTypedElements(element);
		}
	}

	//
	// TElement and XMLSerializable
	//

	public String getId() {
		return "Document";
	}

	public String getElementType() {
		return "Document";
	}

	public void addModelEventListener(PropertyChangeListener l) {
		addPropertyChangeListener(l);
	}

	public void removeModelEventListener(PropertyChangeListener l) {
		removePropertyChangeListener(l);
	}

	public boolean isRemoved() {
		return false;
	}

	public String getTagName() {
		return "Document";
	}

	public void readObject(XMLObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (defaultPackage != null && !TDocumentVaidator.isVaild(this)) {
			logger.warn("the model read is not consistent");
		}
	}

	public void writeObject(XMLObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}
}
