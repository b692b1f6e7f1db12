/*
 * Keeps one metaclass registry per kind of model element (class-diagram parts, state-machine
 * parts, sequence parts, and object-model parts) and creates, looks up, adds and removes elements
 * through those registries. Every creator goes through one of two generic createTElement methods,
 * which ask the right metaclass for a new instance and give it the stereotype metaclass's null
 * object as its stereotype. The variants that take an id first scan every registry, in the order
 * getAllMetaClasses gives, and refuse an id that any kind already holds. Lookup by id, listing all
 * elements and lookup by class name rely on that same set of registries, built once in the
 * constructor.
 */
package trier.model.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;

import org.apache.log4j.Logger;

import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TObjectModel;
import trier.model.object.TValue;
import trier.model.sequence.TActor;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.model.sequence.TSequenceModel;
import trier.model.sequence.TSequenceModelMetaClass;
import trier.model.sequence.TSequenciableObject;
import trier.model.state.TActivityState;
import trier.model.state.TCompositeState;
import trier.model.state.TDecision;
import trier.model.state.TDecisionLabel;
import trier.model.state.TFinalState;
import trier.model.state.TGuardCondition;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TStateMetaClass;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

public class TModelCore implements Serializable {
	/**
	 * Static, so it is not part of the serialized state; only the id-taking createTElement writes
	 * to it.
	 */
	private static final Logger logger = Logger.getLogger(TModelCore.class.getName());
	//metas
	private TMetaClass tPackageClass ;
	/**
	 * Besides holding TClass instances, its null object is the default type given to every new
	 * TAttribute.
	 */
	private TMetaClass tClassClass ;
	/**
	 * Its null object is the default type given to every new TMethod.
	 */
	private TMetaClass tDataTypeClass ;
	private TMetaClass tAssociationClass ;
	private TMetaClass tGeneralizationClass ;
	private TMetaClass tAttributeClass ;
	private TMetaClass tMethodClass ;
	private TMetaClass tParameterClass ;
	private TMetaClass tAssociationEndClass ;
	private TMetaClass tRoleClass ;
	private TMetaClass tMultiplicityClass ;
	/**
	 * Its null object becomes the initial stereotype of every element made by either
	 * createTElement method.
	 */
	private TMetaClass tStereoTypeClass ;
	private TMetaClass tAnchorClass ;
	private TMetaClass tNoteClass ;
	/**
	 * The state-machine kinds are held as TStateMetaClass, which getAllMetaClasses stores in a
	 * TMetaClass array, so it must be a subtype of TMetaClass.
	 */
	private TStateMetaClass tCompositeStateClass ;
	private TStateMetaClass tInitialStateClass ;
	private TStateMetaClass tActivityStateClass ;
	private TStateMetaClass tFinalStateClass ;
	private TStateMetaClass tTransitionClass ;
	private TStateMetaClass tTransitionLabelClass ;
	private TStateMetaClass tDecisionClass ;
	private TStateMetaClass tDecisionLabelClass ;
	
	private TStateMetaClass tGuardConditionClass;
	private TStateMetaClass tRootStateMachineClass;

	/**
	 * The sequence-model kinds use TSequenceModelMetaClass, which is also stored in the TMetaClass
	 * array of getAllMetaClasses.
	 */
	private TSequenceModelMetaClass tActorMetaClass;
	private TSequenceModelMetaClass tSequenciableObjectMetaClass;
	private TSequenceModelMetaClass tMessageMetaClass;
	private TSequenceModelMetaClass tSequenceModelMetaClass;
	private TSequenceModelMetaClass tMessageLabelMetaClass;
	
	/**
	 * The object-model kinds use the plain TMetaClass, like the class-diagram kinds.
	 */
	private TMetaClass tObjectModelMetaClass;
	private TMetaClass tInstanceMetaClass;
	private TMetaClass tLinkMetaClass;

	private TMetaClass tInstanceVariableMetaClass;
	private TMetaClass tValueMetaClass;

	/**
	 * Protected, so only subclasses or code in this package can build a core. It creates each
	 * metaclass exactly once, bound to its element class; no elements exist yet, and every later
	 * create, lookup and remove call reuses these same objects.
	 */
	protected TModelCore() {
		//TModelCore
    //TPackage
		tPackageClass = new TMetaClass(TPackage.class);
    //TClass
		tClassClass = new TMetaClass(TClass.class);
    //TDataType
		tDataTypeClass = new TMetaClass(TDataType.class);
    //TAssociation
		tAssociationClass = new TMetaClass(TAssociation.class);
    //TGeneralization
		tGeneralizationClass = new TMetaClass(TGeneralization.class);
    //TAttribute
		tAttributeClass = new TMetaClass(TAttribute.class);
    //TMethod
		tMethodClass = new TMetaClass(TMethod.class);
    //TParameter
		tParameterClass = new TMetaClass(TParameter.class);
    //TAssociationEnd
		tAssociationEndClass = new TMetaClass(TAssociationEnd.class);
    //TRole
		tRoleClass = new TMetaClass(TRole.class);
    //TMultiplicity
		tMultiplicityClass = new TMetaClass(TMultiplicity.class);
    //TStereoType
		tStereoTypeClass = new TMetaClass(TStereoType.class);
    //TAnchor
		tAnchorClass = new TMetaClass(TAnchor.class);
    //TNote
		tNoteClass = new TMetaClass(TNote.class);
		// ---------                            State                 ---------------------------
	//TCompositeState
	tCompositeStateClass = new TStateMetaClass(TCompositeState.class);
	//TInitialState
	tInitialStateClass = new TStateMetaClass(TInitialState.class);
	//TActivityState
	tActivityStateClass = new TStateMetaClass(TActivityState.class);
	//TFinalState
	tFinalStateClass = new TStateMetaClass(TFinalState.class);
	//TTransition
	tTransitionClass = new TStateMetaClass(TTransition.class);
	//TTransitionLabel
	tTransitionLabelClass = new TStateMetaClass(TTransitionLabel.class);
	//TDecision
	tDecisionClass = new TStateMetaClass(TDecision.class);
	//TDecisionLabel
	tDecisionLabelClass = new TStateMetaClass(TDecisionLabel.class);
	
	tGuardConditionClass = new TStateMetaClass(TGuardCondition.class);
	
	tRootStateMachineClass = new TStateMetaClass(TRootStateMachine.class);
	//TActor
	tActorMetaClass = new TSequenceModelMetaClass(TActor.class);
	tSequenciableObjectMetaClass = new TSequenceModelMetaClass(TSequenciableObject.class);
	tMessageMetaClass = new TSequenceModelMetaClass(TMessage.class);
	tSequenceModelMetaClass = new TSequenceModelMetaClass(TSequenceModel.class);
	tMessageLabelMetaClass = new TSequenceModelMetaClass(TMessageLabel.class);

	tObjectModelMetaClass = new TMetaClass(TObjectModel.class);
	tInstanceMetaClass = new TMetaClass(TInstance.class);
	tLinkMetaClass = new TMetaClass(TLink.class);
	
	tInstanceVariableMetaClass = new TMetaClass(TInstanceVariable.class);
	tValueMetaClass = new TMetaClass(TValue.class);

	}

	/* id に対応する TElementがどのクラスのインスタンであるか多数の TMetaClassに問い合わせるため遅い・要改善  */
	protected TModelElement getTElement(String id) {
		// Metaclasses are asked in getAllMetaClasses order, and the first non-null answer is
		// returned, so the cost grows with the number of kinds rather than with the match.
		List metas = getAllMetaClasses();
		for (int i = 0; i < metas.size(); i++) {
			TMetaClass tc = (TMetaClass) metas.get(i);
			TModelElement e = (TModelElement) tc.getInstance(id);
			if (e != null)
				return e;
		}
		// A null result means no registry holds the id; the id-taking createTElement relies on
		// this to accept a new id.
		return null;
	}

	/* 全ての種類の TModelElementを返す・要改善 */
	public List getAllTModelElements() {
		// The result groups instances by kind in metaclass order; for example, with two TClass
		// instances and one TNote, both classes come before the note, because tClassClass is
		// listed before tNoteClass.
		List metas = getAllMetaClasses();
		// A fresh list each call, so adding to or removing from it changes no registry.
		List elems = new ArrayList();
		for (int i = 0; i < metas.size(); i++) {
			TMetaClass tc = (TMetaClass) metas.get(i);
			elems.addAll(tc.getAllInstances());
		}
		return elems;
	}

	// createTAssociation
	protected TAssociation createTAssociation() {
		// Like every creator without an id, this uses the one-argument createTElement, which makes
		// no id clash check and writes no log line.
		TAssociation e = (TAssociation)createTElement(tAssociationClass);
		return e;
	}
	protected TAssociation createTAssociation(String id) {
		// Like every creator that takes an id, this throws IllegalArgumentException when any
		// registry of any kind already holds the id.
		return (TAssociation)createTElement(tAssociationClass, id);
	}
	
	// createTGeneralization
	protected TGeneralization createTGeneralization() {
		return (TGeneralization)createTElement(tGeneralizationClass);
	}
	protected TGeneralization createTGeneralization(String id) {
		return (TGeneralization)createTElement(tGeneralizationClass, id);
	}
	
	// createTClass
	protected TClass createTClass() {
		return (TClass)createTElement(tClassClass);
	}
	protected TClass createTClass(String id) {
		return (TClass)createTElement(tClassClass, id);
	}
	
	// createTAssociationEnd
	protected TAssociationEnd createTAssociationEnd() {
		TAssociationEnd e = (TAssociationEnd)createTElement(tAssociationEndClass);
		// The new end starts with the role metaclass's null object as its role rather than with no
		// role.
		e.setRole((TRole)tRoleClass.getNullObject());
		// Likewise the multiplicity starts as the multiplicity metaclass's null object.
		e.setMultiplicity((TMultiplicity)tMultiplicityClass.getNullObject());
		return e;
	}
	protected TAssociationEnd createTAssociationEnd(String id) {
		return (TAssociationEnd)createTElement(tAssociationEndClass, id);
	}

	// createTRole
	protected TRole createTRole() {
		return (TRole)createTElement(tRoleClass);
	}
	protected TRole createTRole(String id) {
		return (TRole)createTElement(tRoleClass, id);
	}

	// createTMultiplicity
	protected TMultiplicity createTMultiplicity() {
		return (TMultiplicity)createTElement(tMultiplicityClass);
	}
	protected TMultiplicity createTMultiplicity(String id) {
		return (TMultiplicity)createTElement(tMultiplicityClass, id);
	}

	// createTAttribute
	protected TAttribute createTAttribute() {
		TAttribute a = (TAttribute)createTElement(tAttributeClass);
		// The attribute's type starts as the TClass null object; the id overload below does the
		// same.
		a.setType((TClass)tClassClass.getNullObject());
		return a;
	}
	protected TAttribute createTAttribute(String id) {
		TAttribute a = (TAttribute)createTElement(tAttributeClass, id);
		a.setType((TClass)tClassClass.getNullObject());
		return a;
	}

	// createTParameter
	protected TParameter createTParameter() {
		TParameter a = (TParameter)createTElement(tParameterClass);
		a.setType((TClass)tClassClass.getNullObject());
		return a;
	}
	protected TParameter createTParameter(String id) {
		TParameter a = (TParameter)createTElement(tParameterClass, id);
		a.setType((TDataType)tDataTypeClass.getNullObject());
		return a;
	}

	// createTMethod
	protected TMethod createTMethod() {
		TMethod a = (TMethod)createTElement(tMethodClass);
		// Method types start as the TDataType null object in both overloads.
		a.setType((TDataType)tDataTypeClass.getNullObject());
		return a;
	}
	protected TMethod createTMethod(String id) {
		TMethod a = (TMethod)createTElement(tMethodClass, id);
		a.setType((TDataType)tDataTypeClass.getNullObject());
		return a;
	}

	// createTPackage
	protected TPackage createTPackage() {
		return (TPackage)createTElement(tPackageClass);
	}
	protected TPackage createTPackage(String id) {
		return (TPackage)createTElement(tPackageClass, id);
	}

	// createTDataType
	protected TDataType createTDataType() {
		return (TDataType)createTElement(tDataTypeClass);
	}
	protected TDataType createTDataType(String id) {
		return (TDataType)createTElement(tDataTypeClass, id);
	}

  // createTStereoType
	protected TStereoType createTStereoType() {
		return (TStereoType)createTElement(tStereoTypeClass);
	}
	protected TStereoType createTStereoType(String id) {
		return (TStereoType)createTElement(tStereoTypeClass, id);
	}

  // createTNote
	protected TNote createTNote() {
		return (TNote)createTElement(tNoteClass);
	}
	protected TNote createTNote(String id) {
		return (TNote)createTElement(tNoteClass, id);
	}


	// createTAnchor
	protected TAnchor createTAnchor() {
		return (TAnchor)createTElement(tAnchorClass);
	}
	protected TAnchor createTAnchor(String id) {
		return (TAnchor)createTElement(tAnchorClass, id);
	}
//create	TCompositeState
	protected TCompositeState createTCompositeState() {
		// The state-machine creators from here on use the generic path alone and set no extra
		// defaults beyond the stereotype.
		return (TCompositeState)createTElement(tCompositeStateClass);
	}
	protected TCompositeState createTCompositeState(String id) {
		return (TCompositeState)createTElement(tCompositeStateClass, id);
	}
//create	TInitialState
	protected TInitialState createTInitialState() {
		return (TInitialState)createTElement(tInitialStateClass);
	}
	protected TInitialState createTInitialState(String id) {
		return (TInitialState)createTElement(tInitialStateClass, id);
	}
//create	TFinalState
	protected TFinalState createTFinalState() {
		return (TFinalState)createTElement(tFinalStateClass);
	}
	protected TFinalState createTFinalState(String id) {
		return (TFinalState)createTElement(tFinalStateClass, id);
	}
//create	TActivityState
	protected TActivityState createTActivityState() {
		return (TActivityState)createTElement(tActivityStateClass);
	}
	protected TActivityState createTActivityState(String id) {
		return (TActivityState)createTElement(tActivityStateClass, id);
	}
	
//create TDecision
	protected TDecision createTDecision() {
		return (TDecision)createTElement(tDecisionClass);
	}
	
//create TDecisionLabel
	protected TDecisionLabel createTDecisionLabel() {
		return (TDecisionLabel)createTElement(tDecisionLabelClass);
	}
	
//create TDecision(String id)
	protected TDecision createTDecision(String id) {
		return (TDecision)createTElement(tDecisionClass, id);
	}

//create TRootStateMachine
	protected TRootStateMachine createTRootStateMachine() {
		return (TRootStateMachine)createTElement(tRootStateMachineClass);
	}
	
//create TRootStateMachine(String id)
	protected TRootStateMachine createTRootStateMachine(String id) {
		return (TRootStateMachine)createTElement(tRootStateMachineClass, id);
	}

//create TGuardCondition
	protected TGuardCondition createTGuardCondition() {
		return (TGuardCondition)createTElement(tGuardConditionClass);
	}
	
//create TGuardCondition(String id)
	protected TGuardCondition createTGuardCondition(String id) {
		return (TGuardCondition)createTElement(tGuardConditionClass, id);
	}


	//create TTransition
	protected TTransition createTTransition() {
		return (TTransition)createTElement(tTransitionClass);
	}
	protected TTransition createTTransition(String id) {
		// The id is checked against all kinds, not only transitions, before the transition is
		// made.
		TTransition t = (TTransition)(createTElement(tTransitionClass, id));
		return t;
	}
//create	TTransitionLabel
	protected TTransitionLabel createTTransitionLabel() {
		return (TTransitionLabel)createTElement(tTransitionLabelClass);
	}
	protected TTransitionLabel createTTransitionLabel(String id) {
		return (TTransitionLabel)createTElement(tTransitionLabelClass, id);
	}

  //create Element
	protected TModelElement createTElement(TMetaClass metaclass) {
		// The metaclass makes and owns the instance; this method only sets the shared default
		// stereotype on the result.
		TModelElement e = metaclass.createInstance();
		// Set after creation, so no element leaves this method without a stereotype placeholder.
		e.setStereoType((TStereoType)tStereoTypeClass.getNullObject());
		return e;
	}
	
  //create Element
	protected TActor createTActor() {
		// The sequence-model creators (actor, message, sequence model, sequenciable object,
		// message label) add nothing beyond the generic path.
		TActor t = (TActor)createTElement(tActorMetaClass);
		return t;
	}
	protected TActor createTActor(String id) {
		TActor t = (TActor)createTElement(tActorMetaClass, id);
		return t;
	}

	//create Element
	protected TMessage createTMessage() {
		TMessage t = (TMessage)createTElement(tMessageMetaClass);
		return t;
	}
	protected TMessage createTMessage(String id) {
		TMessage t = (TMessage)createTElement(tMessageMetaClass, id);
		return t;
	}

	//create Element
	protected TSequenceModel createTSequenceModel() {
		TSequenceModel t = (TSequenceModel)createTElement(tSequenceModelMetaClass);
		return t;
	}
	protected TSequenceModel createTSequenceModel(String id) {
		TSequenceModel t = (TSequenceModel)createTElement(tSequenceModelMetaClass,id);
		return t;
	}

	//create Element
	protected TSequenciableObject createTSequenciableObject() {
		TSequenciableObject t = (TSequenciableObject)createTElement(tSequenciableObjectMetaClass);
		return t;
	}
	protected TSequenciableObject createTSequenciableObject(String id) {
		TSequenciableObject t = (TSequenciableObject)createTElement(tSequenciableObjectMetaClass,id);
		return t;
	}
	
	//create Element
	protected TMessageLabel createTMessageLabel() {
		TMessageLabel t = (TMessageLabel)createTElement(tMessageLabelMetaClass);
		return t;
	}
	protected TMessageLabel createTMessageLabel(String id) {
		TMessageLabel t = (TMessageLabel)createTElement(tMessageLabelMetaClass,id);
		return t;
	}

	protected TObjectModel createTObjectModel() {
	// The object-model creators below (object model, instance, link, instance variable, value)
	// also use only the generic path.
	TObjectModel t = (TObjectModel)createTElement(this.tObjectModelMetaClass);
		return t;
	}
	protected TObjectModel createTObjectModel(String id) {
	TObjectModel t = (TObjectModel)createTElement(this.tObjectModelMetaClass, id);
		return t;
	}

	protected TInstance createTInstance() {
	TInstance t = (TInstance)createTElement(this.tInstanceMetaClass);
		return t;
	}
	protected TInstance createTInstance(String id) {
	TInstance t = (TInstance)createTElement(this.tInstanceMetaClass, id);
		return t;
	}
	
	protected TLink createTLink() {
	TLink t = (TLink)createTElement(this.tLinkMetaClass);
		return t;
	}
	protected TLink createTLink(String id) {
	TLink t = (TLink)createTElement(this.tLinkMetaClass, id);
		return t;
	}

	
	protected TInstanceVariable createTInstanceVariable() {
	TInstanceVariable t = (TInstanceVariable)createTElement(this.tInstanceVariableMetaClass);
		return t;
	}
	protected TInstanceVariable createTInstanceVariable(String id) {
	TInstanceVariable t = (TInstanceVariable)createTElement(this.tInstanceVariableMetaClass, id);
		return t;
	}
	
	protected TValue createTValue() {
	TValue t = (TValue)createTElement(this.tValueMetaClass);
		return t;
	}
	protected TValue createTValue(String id) {
	TValue t = (TValue)createTElement(this.tValueMetaClass,id);
		return t;
	}


	protected TModelElement createTElement(TMetaClass metaclass, String id) {
		// The clash check spans every kind: an id already held by a TNote, for instance, blocks
		// creating a TClass with that id. It runs before any instance is made, so a rejected id
		// leaves every registry unchanged.
		if (getTElement(id) != null) {
			throw new IllegalArgumentException("Illegal id .this id is already exist");
		}
		// Unlike the one-argument overload, the id comes from the caller.
		TModelElement e = metaclass.createInstance(id);
		e.setStereoType((TStereoType)tStereoTypeClass.getNullObject());
		// Logs after creation at info level, showing the id the element reports and its concrete
		// class name.
		logger.info("TDocument#createTElement(id=" + e.getId() + ":" + e.getClass().getName() + ")");
		return e;
	}
	
	protected void removeInstance(TModelElement element) {
		// Only the element's own metaclass is checked; the other registries are not consulted.
		List elems = element.getMetaClass().getAllInstances();
		// Membership uses the list's contains, so it depends on how the element defines equals.
		if (!elems.contains(element)) {
			// Removing an element twice fails here instead of passing silently; the id is appended
			// right after the message text.
			throw new IllegalStateException("This element is alreade removed" + element.getId());
		}
		// The removal is delegated to the metaclass, so the element also drops out of getTElement
		// and getAllTModelElements.
		element.getMetaClass().removeInstance(element);
	}
	
	protected void addInstance(TModelElement element) {
		List elems = element.getMetaClass().getAllInstances();
		// The mirror of removeInstance: an element already registered in its metaclass cannot be
		// added a second time.
		if (elems.contains(element)) {
			throw new IllegalStateException("This element is alreade added" + element.getId());
		}
		// After this, getTElement can find the element by its id again.
		element.getMetaClass().addInstance(element);
	}


	public List getAllMetaClasses() {
    // Lists all 34 metaclass fields. This order sets which registry getTElement asks first and how
    // getAllTModelElements groups its result.
    TMetaClass[] metas =
      new TMetaClass[] {
        tAssociationClass,
        tAssociationEndClass,
        tAttributeClass,
        tClassClass,
        tDataTypeClass,
        tGeneralizationClass,
        tMethodClass,
        tMultiplicityClass,
        tPackageClass, tParameterClass, tRoleClass, tStereoTypeClass, tAnchorClass, tNoteClass,
										tActivityStateClass,
										tCompositeStateClass,
										tDecisionClass,
										tDecisionLabelClass,
										tGuardConditionClass,
										tInitialStateClass,
										tFinalStateClass,
										tRootStateMachineClass,
                    tTransitionClass,
										tTransitionLabelClass, 
										tMessageMetaClass, 
										tSequenciableObjectMetaClass,
										tActorMetaClass,
										tSequenceModelMetaClass,
										tMessageLabelMetaClass,
										tObjectModelMetaClass,
										tInstanceMetaClass,
										tLinkMetaClass,
										tInstanceVariableMetaClass,
										tValueMetaClass
    };
		// Arrays.asList gives a fixed-size view; copying it into an ArrayList gives callers a
		// resizable list that is not tied to this array.
		return new ArrayList(Arrays.asList(metas));
	}

	/**
	 * These getters return the live registries, so instances added or removed through them change
	 * what this core finds.
	 */
	public TMetaClass getTAssociationClass() {
		return tAssociationClass;
	}

	public TMetaClass getTAttributeClass() {
		return tAttributeClass;
	}

	public TMetaClass getTClassClass() {
		return tClassClass;
	}

	public TMetaClass getTDataTypeClass() {
		return tDataTypeClass;
	}

	public TMetaClass getTGeneralizationClass() {
		return tGeneralizationClass;
	}

	public TMetaClass getTMethodClass() {
		return tMethodClass;
	}

	public TMetaClass getTMultiplicityClass() {
		return tMultiplicityClass;
	}

	public TMetaClass getTPackageClass() {
		return tPackageClass;
	}

	public TMetaClass getTParameterClass() {
		return tParameterClass;
	}

	public TMetaClass getTAssociationEndClass() {
		return tAssociationEndClass;
	}

	public TMetaClass getTRoleClass() {
		return tRoleClass;
	}

	public TMetaClass getTStereoTypeClass() {
		return tStereoTypeClass;
	}

	public TMetaClass getTAnchorClass() {
		return tAnchorClass;
	}

	public TMetaClass getTNoteClass() {
		return tNoteClass;
	}
	/**
	 * The state-machine getters return the narrower TStateMetaClass type.
	 */
	public TStateMetaClass getTActivityStateClass() {
		return tActivityStateClass;
	}

	public TStateMetaClass getTCompositeStateClass() {
		return tCompositeStateClass;
	}
	
	public TStateMetaClass getTDecisionClass() {
		return tDecisionClass;
	}
	
	public TStateMetaClass getTDecisionLabelClass() {
		return tDecisionLabelClass;
	}
	
	public TStateMetaClass getTFinalStateClass() {
		return tFinalStateClass;
	}
	
	public TStateMetaClass getTGuardConditionClass() {
		return tGuardConditionClass;
	}

	public TStateMetaClass getTInitialStateClass() {
		return tInitialStateClass;
	}

	public TStateMetaClass getTRootStateMachineClass() {
		return tRootStateMachineClass;
	}
	
	public TStateMetaClass getTTransitionClass() {
		return tTransitionClass;
	}
	
	public TStateMetaClass getTTransitionLabelClass() {
		return tTransitionLabelClass;
	}
	
	/**
	 * The sequence-model getters return the narrower TSequenceModelMetaClass type.
	 */
	public TSequenceModelMetaClass getTActorMetaClass() {
		return tActorMetaClass;
	}

	public TSequenceModelMetaClass getTMessageMetaClass() {
		return tMessageMetaClass;
	}
	
	public TSequenceModelMetaClass getTSequenciableObjectMetaClass() {
		return tSequenciableObjectMetaClass;
	}
	
	public TSequenceModelMetaClass getTSequenceModelMetaClass() {
		return tSequenceModelMetaClass;
	}

	public TSequenceModelMetaClass getTMessageLabelMetaClass() {
		return tMessageLabelMetaClass;
	}

	/**
	 * Among the object-model kinds, only the TValue registry has a getter; the others can be
	 * reached through getMetaClass or getAllMetaClasses.
	 */
	public TMetaClass getTValueMetaClass() {
		return this.tValueMetaClass ;
	}
	
	/**
	 * Matches the exact fully qualified name from Class.getName(), so passing
	 * TClass.class.getName(), which is "trier.model.core.TClass", returns tClassClass. A subclass
	 * name or a simple name does not match. A null name throws NullPointerException, because
	 * equals is called on it.
	 */
	public TMetaClass getMetaClass(String instanceClassName){
		if(instanceClassName.equals(TAssociation.class.getName())){
			return this.tAssociationClass ;
		}else if(instanceClassName.equals(TAssociationEnd.class.getName())){
			return this.tAssociationEndClass;
		}else if(instanceClassName.equals(TAttribute.class.getName())){
			return this.tAttributeClass;
		}else if(instanceClassName.equals(TClass.class.getName())){
			return this.tClassClass;
		}else if(instanceClassName.equals(TDataType.class.getName())){
			return this.tDataTypeClass;
		}else if(instanceClassName.equals(TGeneralization.class.getName())){
			return this.tGeneralizationClass;
		}else if(instanceClassName.equals(TMethod.class.getName())){
			return this.tMethodClass;
		}else if(instanceClassName.equals(TMultiplicity.class.getName())){
			return this.tMultiplicityClass;
		}else if(instanceClassName.equals(TPackage.class.getName())){
			return this.tPackageClass;
		}else if(instanceClassName.equals(TParameter.class.getName())){
			return this.tParameterClass;
		}else if(instanceClassName.equals(TRole.class.getName())){
			return this.tRoleClass;
		}else if(instanceClassName.equals(TStereoType.class.getName())){
			return this.tStereoTypeClass;
		}else if(instanceClassName.equals(TAnchor.class.getName())){
			return this.tAnchorClass;
		}else if(instanceClassName.equals(TNote.class.getName())){
			return this.tNoteClass;
		}else if(instanceClassName.equals(TCompositeState.class.getName())){
			return this.tCompositeStateClass;
		}else if(instanceClassName.equals(TActivityState.class.getName())){
			return this.tActivityStateClass;
		}else if(instanceClassName.equals(TDecision.class.getName())){
			return this.tDecisionClass;
		}else if(instanceClassName.equals(TDecisionLabel.class.getName())){
			return this.tDecisionLabelClass;
		}else if(instanceClassName.equals(TTransition.class.getName())){
			return this.tTransitionClass;
		}else if(instanceClassName.equals(TTransitionLabel.class.getName())){
			return this.tTransitionLabelClass;
		}else if(instanceClassName.equals(TGuardCondition.class.getName())){
			return this.tGuardConditionClass;
		}else if(instanceClassName.equals(TRootStateMachine.class.getName())){
			return this.tRootStateMachineClass;
		}else if(instanceClassName.equals(TInitialState.class.getName())){
			return this.tInitialStateClass;
		}else if(instanceClassName.equals(TFinalState.class.getName())){
			return this.tFinalStateClass;
		}else if(instanceClassName.equals(TMessage.class.getName())){
			return this.tMessageMetaClass;
		}else if(instanceClassName.equals(TSequenceModel.class.getName())){
			return this.tSequenceModelMetaClass;
		}else if(instanceClassName.equals(TActor.class.getName())){
			return this.tActorMetaClass;
		}else if(instanceClassName.equals(TSequenciableObject.class.getName())){
			return this.tSequenciableObjectMetaClass;
		}else if(instanceClassName.equals(TMessageLabel.class.getName())){
			return this.tMessageLabelMetaClass;
		}else if(instanceClassName.equals(TObjectModel.class.getName())){
			return this.tObjectModelMetaClass;
		}else if(instanceClassName.equals(TLink.class.getName())){
			return this.tLinkMetaClass;
		}else if(instanceClassName.equals(TInstance.class.getName())){
			return this.tInstanceMetaClass;
		}else if(instanceClassName.equals(TInstanceVariable.class.getName())){
			return this.tInstanceVariableMetaClass;
		}else if(instanceClassName.equals(TValue.class.getName())){
			return this.tValueMetaClass;
		}else{
			// Unknown names fail at once instead of returning null; the name is appended to the
			// message with no separator.
			throw new IllegalArgumentException("Illegal instance class name"+ instanceClassName);
		}
	}


	/**
	 * A fixed id that does not depend on the core's contents, so every core reports the same
	 * value.
	 */
	public String getId() {
		return "ModelCore";
	}

	/**
	 * Its signature differs from the private ObjectInputStream hook that standard Java
	 * serialization calls. It takes the XML stream type instead and delegates wholly to that
	 * stream's default read, with no extra fields.
	 */
	public void readObject(XMLObjectInputStream in)
			throws IOException, ClassNotFoundException {
		in.defaultReadObject();
	}

	/**
	 * The write counterpart, which also adds nothing to the stream's default handling.
	 */
	public void writeObject(XMLObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * The same constant as getId.
	 */
	public String getTagName() {
		return "ModelCore";
	}
}
