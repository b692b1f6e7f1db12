/*
 * Builds undoable edit commands for a TDocument model, and every command it returns is one of the
 * inner TCommand subclasses declared here. The generic
 * createAdd/Insert/MoveUp/MoveDown/Relate/Reconnect methods choose a command by testing the
 * runtime types of their arguments in a fixed order, and throw IllegalArgumentException when no
 * pairing matches. The other create methods build one command directly. Property commands read the
 * old value in their constructor, and then execute and undo call the same document setter with the
 * new or old value. Add and connect commands call a document add method in execute and remove the
 * element in undo, and many override redo to bring the same object back with comeBack.
 */
package trier.model.command;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

import trier.model.core.TAggregationKind;
import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TAssociationEnd;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TFeature;
import trier.model.core.TGeneralization;
import trier.model.core.TMethod;
import trier.model.core.TModelElement;
import trier.model.core.TModifiedElement;
import trier.model.core.TMultiplicity;
import trier.model.core.TNamespace;
import trier.model.core.TNote;
import trier.model.core.TParameter;
import trier.model.core.TRole;
import trier.model.core.TStereoType;
import trier.model.core.TTypedElement;
import trier.model.core.TVisibilityKind;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TLinkSource;
import trier.model.object.TObjectModel;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.model.sequence.TSequenceModel;
import trier.model.sequence.TSequenciableElement;
import trier.model.state.TFinalState;
import trier.model.state.TGuardCondition;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TState;
import trier.model.state.TStateMachine;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

/**
 * 編集命令を作るファクトリー
 *
 */
public class TCommandFactory implements Serializable{

	private static final Logger logger =
		Logger.getLogger(TCommandFactory.class.getName());
	/**
	 * The model that every inner command edits; inner classes reach it directly or through
	 * getDocument(), which returns this same field.
	 */
	private TDocument document;

	/**
	 * The factory is bound to one document for its lifetime, since the field is set only here.
	 */
	public TCommandFactory(TDocument document) {
		super();
		this.document = document;
	}

	/**
	 * Picks an add command from the types of the target and the element being added, for example a
	 * TMethod under a TClass gives AddMethodCommand, and a TParameter under a TMethod gives
	 * AddParameterCommand.
	 */
	public TCommand createAddTElementCommand(
		TElement target,
		TElement element) {
		// Generic namespace ownership is used only for model elements that have no dedicated
		// command; methods, attributes, parameters and states are excluded so they fall through to
		// the typed branches below.
		if (target instanceof TNamespace
			&& element instanceof TModelElement
			&& !(element instanceof TMethod)
			&& !(element instanceof TAttribute)
			&& !(element instanceof TParameter)
			&& !(element instanceof TState)) {
			return new AddOwnedElementCommand(
				(TNamespace) target,
				(TModelElement) element);
		} else if (target instanceof TClass && element instanceof TMethod) {
			return new AddMethodCommand((TClass) target, (TMethod) element);
		} else if (
			target instanceof TClass && element instanceof TAttribute) {
			return new AddAttributeCommand(
				(TClass) target,
				(TAttribute) element);
		} else if (target instanceof TMethod && element instanceof TParameter) {
			return new AddParameterCommand(
				(TMethod) target,
				(TParameter) element);
		} else if (
			target instanceof TGeneralization
				&& element instanceof TClass) {
			return new AddChildCommand(
				(TGeneralization) target,
				(TClass) element);
		} else if (
			target instanceof TAssociationEnd
				&& element instanceof TMultiplicity) {
			return new SetMultiplicityCommand(
				(TAssociationEnd) target,
				(TMultiplicity) element);
		} else if (
			target instanceof TAssociationEnd && element instanceof TRole) {
			return new SetRoleCommand(
				(TAssociationEnd) target,
				(TRole) element);
		} else if (target instanceof TInstance && element instanceof TInstanceVariable) {
			return new AddInstanceVariableCommand(
				(TInstance) target,
				(TInstanceVariable) element);
		} else if (target instanceof TRootStateMachine) {
			// The root state machine is handled as a plain TStateMachine, and each kind of state
			// gets its own command.
			TStateMachine machine = (TStateMachine) target;
			// The initial and final state tests come before the general TState test, so those
			// kinds reach SetInitialStateCommand or AddFinalStateCommand first; any other TState
			// falls through to AddStateCommand.
			if (element instanceof TInitialState) {
				return new SetInitialStateCommand(machine, (TInitialState) element);
			}
			if (element instanceof TFinalState) {
				return new AddFinalStateCommand(machine, (TFinalState) element);
			}
			// A root state machine paired with an element that is not a state leaves this block
			// and reaches the exception below.
			if (element instanceof TState) {
				return new AddStateCommand(machine, (TState) element);
			}
		}
		// Reached for any pairing the branches above do not accept; a null target or element also
		// ends here, and then its toString call throws NullPointerException instead.
		throw new IllegalArgumentException(
			"Illegal argument for adding."
				+ " parent:"
				+ target.toString()
				+ " child:"
				+ element.toString());
	}
	/**
	 * クラス図上の要素を除去する
	 * @param target
	 */
	public TCommand createRemoveTElementCommand(TElement target) {
		// Any TModelElement is accepted, and the per-kind work of recording positions is done
		// later inside RemoveCommand.execute.
		if (target instanceof TModelElement) {
			return new RemoveCommand((TModelElement) target);
		}
		// Non-model elements cannot be removed through this factory.
		throw new IllegalArgumentException(
			"this element is not removable model element."
		+ target);
	}

	/**
	 * Removes an element from the document and, for attributes, methods and parameters, remembers
	 * the element's position in its owner's list so that undo can put it back where it was.
	 */
	class RemoveCommand extends TCommand {

		/**
		 * The element to remove and restore; its isRemoved flag decides whether execute and undo
		 * do anything.
		 */
		private TModelElement modelElement;
		// 属性・操作・引数が並びのどこにあったか
		private int index;
		/**
		 * Nothing is read here: the position is captured in execute, so it reflects the list as it
		 * is when the removal actually runs.
		 */
		public RemoveCommand(TModelElement element) {
			modelElement = element;
		}
	/**
	 * 編集操作を実行します。
	 */
	public void execute(){
		// Only acts on an element that is still present, so a second execute without an undo does
		// not record a position again or remove twice.
		if(!modelElement.isRemoved()) {
			// Gets the position by indexOf in the owner's list before the removal; for example,
			// removing the second of three attributes records 1. An element missing from the list
			// records -1, and other element kinds leave index as it was.
			if (modelElement instanceof TAttribute) {
				index = ((TAttribute) modelElement).getOwner().getAttributes().indexOf(modelElement);
			} else if (modelElement instanceof TMethod) {
				index = ((TMethod) modelElement).getOwner().getMethods().indexOf(modelElement);
			} else if (modelElement instanceof TParameter) {
				index = ((TParameter) modelElement).getOwner().getParameters().indexOf(modelElement);
			}
			// The position must be read before this call, because afterwards the element is no
			// longer part of its owner's list.
			document.remove(modelElement);
		}
	}
	/**
	 * 編集操作を元に戻します。
	 */
	public void undo(){
		// Only acts when the element is actually removed, so a repeated undo has no effect.
		if(modelElement.isRemoved()) {
			// Typed elements are restored together with the saved index, so the removed second
			// attribute is handed back with 1; other elements use the comeBack overload that takes
			// no position.
			if (modelElement instanceof TTypedElement) {
				document.comeBack((TTypedElement) modelElement, index);
			} else {
				document.comeBack(modelElement);
			}
		}
	}
	}
	/**
	 * Composite関係にあるNamespaceに対して要素を追加する。
	 * 順序が重要なものに対しては{@code index}を指定して、
	 * 途中にオペレーションを挿入する。
	 * @param parent
	 * @param target
	 * @param index
	 */
	public TCommand createInsertTElementCommand(
		TElement parent,
		TElement target,
		int index) {
		// Same dispatch as createAddTElementCommand, with an index for ordered members; states are
		// not excluded here, so a TState under a namespace takes this first branch.
		if (parent instanceof TNamespace
			&& target instanceof TModelElement
			&& !(target instanceof TMethod)
			&& !(target instanceof TAttribute)
			&& !(target instanceof TParameter)) {
			// Namespace ownership has no order, so the index is ignored for this branch.
			return new AddOwnedElementCommand(
				(TNamespace) parent,
				(TModelElement) target);
		} else if (parent instanceof TClass && target instanceof TMethod) {
			// Methods, attributes, parameters and instance variables are ordered, so their
			// commands keep the index and insert at that position.
			return new InsertMethodCommand(
				(TClass) parent,
				(TMethod) target,
				index);
		} else if (
			parent instanceof TClass && target instanceof TAttribute) {
			return new InsertAttributeCommand(
				(TClass) parent,
				(TAttribute) target,
				index);
		} else if (
			parent instanceof TMethod && target instanceof TParameter) {
			return new InsertParameterCommand(
				(TMethod) parent,
				(TParameter) target,
				index);
		} else if (parent instanceof TInstance && target instanceof TInstanceVariable) {
			return new InsertInstanceVariableCommand(
				(TInstance) parent,
				(TInstanceVariable) target,
				index);
		}
		// Covers every pairing the branches above do not accept, including TState targets under a
		// state machine that is not also a namespace.
		throw new IllegalArgumentException(
			"Illegal argument for adding."
				+ " parent:"
				+ parent.toString()
				+ " child:"
				+ target.toString());
	}

	/**
	 * Builds a command that moves a member one place earlier in its owner; the undo of each
	 * command moves it one place later.
	 */
	public TCommand createMoveUpTElementCommand(TElement parent, TElement target) {
		if (parent instanceof TNamespace && target instanceof TModelElement
			&& !(target instanceof TMethod)
			&& !(target instanceof TAttribute)
			&& !(target instanceof TParameter)) {
			// Owned elements of a namespace move by a signed step, and -1 means one place up;
			// MoveOwnedElementCommand undoes it by moving +1.
			return new MoveOwnedElementCommand(
				(TNamespace) parent,
				(TModelElement) target, -1);
		} else if (parent instanceof TClass && target instanceof TMethod) {
			return new MoveUpMethodCommand((TClass) parent, (TMethod) target);
		} else if (parent instanceof TClass && target instanceof TAttribute) {
			return new MoveUpAttributeCommand((TClass) parent, (TAttribute) target);
		} else if (parent instanceof TMethod && target instanceof TParameter) {
			return new MoveUpParameterCommand((TMethod) parent, (TParameter) target);
		} else if (parent instanceof TInstance && target instanceof TInstanceVariable) {
			return new MoveUpInstanceVariableCommand((TInstance) parent, (TInstanceVariable) target);
		}
		throw new IllegalArgumentException(
				"Illegal argument for move up."
				+ " parent:"
				+ parent.toString()
				+ " child:"
				+ target.toString());
	}

	/**
	 * Mirror of createMoveUpTElementCommand, moving a member one place later, with the same order
	 * of type tests.
	 */
	public TCommand createMoveDownTElementCommand(TElement parent, TElement target) {
		if (parent instanceof TNamespace && target instanceof TModelElement
			&& !(target instanceof TMethod)
			&& !(target instanceof TAttribute)
			&& !(target instanceof TParameter)) {
			// A step of +1 moves the owned element one place down; undo applies -1.
			return new MoveOwnedElementCommand(
				(TNamespace) parent,
				(TModelElement) target, 1);
		} else if (parent instanceof TClass && target instanceof TMethod) {
			return new MoveDownMethodCommand((TClass) parent, (TMethod) target);
		} else if (parent instanceof TClass && target instanceof TAttribute) {
			return new MoveDownAttributeCommand((TClass) parent, (TAttribute) target);
		} else if (parent instanceof TMethod && target instanceof TParameter) {
			return new MoveDownParameterCommand((TMethod) parent, (TParameter) target);
		} else if (parent instanceof TInstance && target instanceof TInstanceVariable) {
			return new MoveDownInstanceVariableCommand((TInstance) parent, (TInstanceVariable) target);
		}
		throw new IllegalArgumentException(
				"Illegal argument for move down."
				+ " parent:"
				+ parent.toString()
				+ " child:"
				+ target.toString());
	}

/* *
	 * 2つの要素間の関連付けを行う。
	 * @param result
	 * @param relation
	 * @param source
	 * @param target
	 */
	public TCommand createRelateCommand(
		TElement result,
		TElement relation,
		TElement source,
		TElement target) {
		// Class-to-class relations are tested first; only here is the result cast to TNamespace,
		// and a result of another type makes that cast throw ClassCastException.
		if (source instanceof TClass && target instanceof TClass) {
			if (relation instanceof TAssociation) {
				return new RelateAssociationCommand(
					(TNamespace) result,
					(TAssociation) relation,
					(TClass) source,
					(TClass) target);
			} else if (relation instanceof TGeneralization) {
				return new RelateGeneralizationCommand(
					(TNamespace) result,
					(TGeneralization) relation,
					(TClass) source,
					(TClass) target);
			}
		}
		// An anchor is accepted between any kind of elements, so source and target are only cast
		// to TModelElement, and that cast fails for other TElement kinds.
		if(relation instanceof TAnchor){
			return new RelateAnchorCommand((TNamespace)result,(TAnchor)relation,
							(TModelElement)source,
							(TModelElement)target);
		}
		// Transitions need both ends to be states and the result to be a state machine, so a
		// transition drawn elsewhere falls through to the exception.
		if (relation instanceof TTransition
			&& target instanceof TState
			&& source instanceof TState
			&& result instanceof TStateMachine) {
			return new ConnectTransitionCommand(
				(TStateMachine) result,
				(TTransition) relation,
				(TState) source,
				(TState) target);

		}
		if (relation instanceof TMessage
			&& target instanceof TSequenciableElement
			&& source instanceof TSequenciableElement
			&& result instanceof TSequenceModel) {
			return new ConnectSequenceCommand(
				(TSequenceModel) result,
				(TMessage) relation,
				(TSequenciableElement) source,
				(TSequenciableElement) target);
		}
		if (relation instanceof TLink
			&& target instanceof TInstance
			&& source instanceof TLinkSource
			&& result instanceof TObjectModel) {
			return new ConnectLinkCommand(
				(TObjectModel)result,
				(TLink)relation,
				(TLinkSource)source,
				(TInstance)target);
		}
		// Reached when the relation kind and the end types do not form any of the combinations
		// above, including an association or generalization whose ends are not both classes.
		throw new IllegalArgumentException("invalid relative elements."
										   +" relation:"+relation
				+"child:"+source
				+"parent:"+target);
	}

	/**
	 * Builds a command that moves the source end of an existing connection to a new element; the
	 * type tests run in the same order as in createRelateCommand.
	 */
	public TCommand createReconnectSourceCommand(TElement result,TElement source){
		if (source instanceof TClass) {
			if (result instanceof TAssociation) {
				// An association is reconnected by giving its source association end a new owner
				// class; passing the end to SetOwnerCommand means TAssociationEnd is a TFeature.
				TAssociation association = (TAssociation) result;
				TAssociationEnd sourceEnd = association.getSourceAssociationEnd();
				return new SetOwnerCommand(sourceEnd, (TClass) source);
			} else if (result instanceof TGeneralization) {
				return new SetChildCommand(
						   (TGeneralization) result,
						   (TClass) source);
			}
		}
		// Anchors accept any source, with an unchecked cast to TModelElement; a call whose static
		// types are TAnchor and TModelElement binds instead to the anchor-only overload further
		// down, which builds the same command.
		if (result instanceof TAnchor) {
			return new ReconnectSourceCommand(
					   (TAnchor) result,
					   (TModelElement) source);
		}
		// Transitions, messages and links each require a source of their own end type, otherwise
		// the chain ends at the exception.
		if (result instanceof TTransition&& source instanceof TState) {
			return new ReconnectTransitionSourceCommand((TTransition) result,
				(TState) source);

		}
		if (result instanceof TMessage&& source instanceof TSequenciableElement) {
			return new ReconnectSequenceSourceCommand((TMessage) result,
				(TSequenciableElement) source);
		}
		if(result instanceof TLink && source instanceof TLinkSource){
			return new ReconnectLinkSourceCommand((TLink)result,(TLinkSource)source);
		}
		// Reached when the connection type and the new source do not fit together, such as a
		// transition whose new source is not a state.
		throw new IllegalArgumentException("invalid relative elements."
										   + " relation:" + result
										   + "source:" + source);
	}

	/**
	 * Counterpart of createReconnectSourceCommand for the target end; a link's target must be a
	 * TInstance here, while its source only needs to be a TLinkSource.
	 */
	public TCommand createReconnectTargetCommand(TElement result,TElement target){
		if (target instanceof TClass) {
			if (result instanceof TAssociation) {
				TAssociation association = (TAssociation) result;
				TAssociationEnd targetEnd = association.getTargetAssociationEnd();
				return new SetOwnerCommand(targetEnd, (TClass) target);
			} else if (result instanceof TGeneralization) {
				return new SetParentCommand(
						   (TGeneralization) result,
						   (TClass) target);
			}
		}
		// Same unchecked cast as the source case; calls typed as TAnchor and TModelElement bind to
		// the anchor-only overload further down.
		if (result instanceof TAnchor) {
			return new ReconnectTargetCommand(
					   (TAnchor) result,
					   (TModelElement) target);
		}
		if (result instanceof TTransition&& target instanceof TState) {
			return new ReconnectTransitionTargetCommand((TTransition) result,
				(TState) target);
		}
		if (result instanceof TMessage&& target instanceof TSequenciableElement) {
			return new ReconnectSequenceTargetCommand((TMessage) result,
				(TSequenciableElement) target);
		}
		if(result instanceof TLink && target instanceof TInstance){
			return new ReconnectLinkTargetCommand((TLink)result,(TInstance)target);
		}
		throw new IllegalArgumentException("invalid relative elements."
										   + " relation:" + result
										   + "target:" + target);
	}
	/**
	 * 名前を変更するコマンド
	 * @param modelElement
	 * @param name
	 */
	public TCommand createSetNameCommand(TModelElement modelElement, String name) {
		// The element's current name is captured now, so this command should be created right
		// before it is executed.
		return new SetNameCommand(modelElement, name);
	}

	/**
	 * Renames a model element through the document; undo puts back the name read at construction.
	 */
	class SetNameCommand extends TCommand {
		private TModelElement modelElement;
		private String name;
		private String oldName;
		/**
		 * If the name changes between construction and execute, undo still restores the name seen
		 * here, not the one that execute overwrote.
		 */
		public SetNameCommand(TModelElement modelElement, String name) {
			this.modelElement = modelElement;
			this.name = name;
			this.oldName = modelElement.getName();
		}

		public void execute() {
			document.setName(modelElement, this.name);
		}

		public void undo() {
			document.setName(modelElement, this.oldName);
		}

	}

	public TCommand createSetVisibilityCommand(
		TModifiedElement modifiedElement,
		TVisibilityKind visibility) {
		return new SetVisibilityCommand(modifiedElement, visibility);
	}

	/**
	 * Changes the visibility of a modified element; the previous visibility is read when the
	 * command is built and written back by undo.
	 */
	class SetVisibilityCommand extends TCommand {
		private TModifiedElement modifiedElement;
		private TVisibilityKind visibility;
		private TVisibilityKind oldVisibility;
		public SetVisibilityCommand(
			TModifiedElement modelElement,
			TVisibilityKind visibility) {
			this.modifiedElement = modelElement;
			this.visibility = visibility;
			this.oldVisibility = modelElement.getVisibilityKind();
		}

		public void execute() {
			document.setVisibility(modifiedElement, visibility);
		}

		public void undo() {
			document.setVisibility(modifiedElement, oldVisibility);
		}

	}

	public TCommand createSetNamespaceCommand(
		TModelElement modelElement,
		TNamespace namespace) {
		// trierでは所属するNamespaceは必須
		assert modelElement.getNamespace() != null;
		// The assertion above runs only when Java assertions are enabled; without them a null
		// namespace passes through to the command.
		return new SetNamespaceCommand(modelElement, namespace);
	}

	/**
	 * Moves a model element to another namespace through the document; undo sets it back to the
	 * namespace it had at construction.
	 */
	class SetNamespaceCommand extends TCommand {
		private TModelElement modelElement;
		private TNamespace namespace;
		private TNamespace oldNamespace;
		public SetNamespaceCommand(
			TModelElement modelElement,
			TNamespace namespace) {
			this.namespace = namespace;
			this.modelElement = modelElement;
			// The old namespace is read before any change, which is why the assertion in the
			// factory method checks it beforehand.
			this.oldNamespace = modelElement.getNamespace();
		}

		public void execute() {
			document.setNamespace(modelElement, this.namespace);
		}

		public void undo() {
			document.setNamespace(modelElement, this.oldNamespace);
		}

	}

	public TCommand createSetStereoTypeCommand(
		TModelElement modelElement,
		TStereoType stereoType) {
		return new SetStereoTypeCommand(modelElement, stereoType);
	}

	/**
	 * Replaces an element's stereotype; undo writes back the stereotype read at construction,
	 * which may be null if the element had none.
	 */
	class SetStereoTypeCommand extends TCommand {
		private TModelElement modelElement;
		private TStereoType stereoType;
		private TStereoType oldStereoType;
		public SetStereoTypeCommand(
			TModelElement modelElement,
			TStereoType stereoType) {
			this.stereoType = stereoType;
			this.modelElement = modelElement;
			this.oldStereoType = modelElement.getStereoType();
		}

		public void execute() {
			document.setStereoType(modelElement, stereoType);
		}

		public void undo() {
			document.setStereoType(modelElement, this.oldStereoType);
		}

	}

	public TCommand createSetDescriptionCommand(
		TNote note,
		String description) {
		return new SetDescriptionCommand(note, description);
	}

	/**
	 * Replaces the text of a note; undo restores the description read when the command was built.
	 */
	class SetDescriptionCommand extends TCommand {
		private TNote note;
		private String description;
		private String oldDescription;
		public SetDescriptionCommand(TNote note, String description) {
			this.note = note;
			this.description = description;
			this.oldDescription = note.getDescription();
		}

		public void execute() {
			document.setDescription(note, description);
		}

		public void undo() {
			document.setDescription(note, this.oldDescription);
		}

	}
	/* ********************************************************
	 TAnchor関連オペレーション
	********************************************************* */
	public TCommand createRelateAnchorCommand(TNamespace namespace,
								 TAnchor anchor,TModelElement source,TModelElement target){
		// Also reached from createRelateCommand whenever the relation is a TAnchor.
		return new RelateAnchorCommand(namespace,anchor,source,target);
	}

	/**
	 * Creates an anchor between two model elements; undo removes the anchor object and redo
	 * restores that same object with comeBack instead of relating it again.
	 */
	class RelateAnchorCommand extends TCommand {
		private TAnchor anchor;
		private TNamespace namespace;
		private TModelElement source;
		private TModelElement target;
		public RelateAnchorCommand(TNamespace namespace,
								   TAnchor anchor,
								   TModelElement source,TModelElement target) {
			this.anchor = anchor;
			this.namespace = namespace;
			this.source = source;
			this.target = target;
		}

		/**
		 * First creation of the connection goes through the document's relate call with all four
		 * parts.
		 */
		public void execute() {
			document.relateAnchor(namespace,anchor,source,target);
		}

		public void undo() {
			document.remove(anchor);
		}

		/**
		 * Redo reuses the anchor object that undo removed, so the anchor keeps its identity across
		 * undo and redo.
		 */
		public void redo() {
			document.comeBack(anchor);
		}

	}

	/**
	 * Overload chosen at compile time when the caller's types are already TAnchor and
	 * TModelElement; the TElement version builds the same command after its type tests.
	 */
	public TCommand createReconnectSourceCommand(TAnchor anchor,TModelElement source){
		return new ReconnectSourceCommand(anchor,source);
	}

	/**
	 * Moves an anchor's source end to another element; the source in place at construction is
	 * restored on undo.
	 */
	class ReconnectSourceCommand extends TCommand {
		private TAnchor anchor;
		private TModelElement source;
		private TModelElement oldSource;
		public ReconnectSourceCommand(TAnchor anchor, TModelElement source) {
			this.anchor = anchor;
			this.source = source;
			// Captured at construction; if another command reconnects the anchor before this one
			// runs, undo returns to this captured source.
			this.oldSource = anchor.getSource();
		}

		public void execute() {
			document.reconnectSource(anchor,source);
		}

		public void undo() {
			document.reconnectSource(anchor,oldSource);
		}

	}

	/**
	 * Overload for callers typed as TAnchor and TModelElement; it skips the type tests of the
	 * TElement version.
	 */
	public TCommand createReconnectTargetCommand(TAnchor anchor,TModelElement target){
		return new ReconnectTargetCommand(anchor,target);
	}

	/**
	 * Target-end counterpart of ReconnectSourceCommand, storing the anchor's target as it was at
	 * construction.
	 */
	class ReconnectTargetCommand extends TCommand {
		private TAnchor anchor;
		private TModelElement target;
		private TModelElement oldTarget;
		public ReconnectTargetCommand(TAnchor anchor, TModelElement target) {
			this.anchor = anchor;
			this.target = target;
			this.oldTarget = anchor.getTarget();
		}

		public void execute() {
			document.reconnectTarget(anchor,target);
		}

		public void undo() {
			document.reconnectTarget(anchor,oldTarget);
		}

	}




	/**
	 * Wraps an element in a namespace ownership command; the generic add and insert methods also
	 * build this for unordered model elements.
	 */
	public TCommand createAddOwnedElementCommand(
		TNamespace owner,
		TModelElement modelElement) {
		return new AddOwnedElementCommand(owner, modelElement);
	}

	/**
	 * Adds a model element to a namespace; undo removes it, and redo restores the same object with
	 * comeBack instead of adding it again.
	 */
	class AddOwnedElementCommand extends TCommand {
		private TNamespace owner;
		private TModelElement modelElement;
		public AddOwnedElementCommand(TNamespace owner,
									  TModelElement modelElement) {
			this.owner = owner;
			this.modelElement = modelElement;
		}

		/**
		 * Initial addition goes through addOwnedElement, which links the element to the given
		 * owner.
		 */
		public void execute() {
			document.addOwnedElement(owner, modelElement);
		}

		/**
		 * Redo relies on the element having been removed by undo; it brings back that same object.
		 */
		public void redo() {
			document.comeBack(modelElement);
		}

		public void undo() {
			document.remove(modelElement);
		}

	}

	/**
	 * Shifts an owned element inside its namespace by a signed step: -1 from the move-up factory
	 * and +1 from the move-down factory.
	 */
	class MoveOwnedElementCommand extends TCommand {
		private TNamespace owner;
		private TModelElement modelElement;
		private int direction;
		public MoveOwnedElementCommand(TNamespace owner,
									   TModelElement modelElement, int direction) {
			this.owner = owner;
			this.modelElement = modelElement;
			this.direction = direction;
		}

		public void execute() {
			document.moveOwnedElement(owner, modelElement, direction);
		}

		/**
		 * Undo applies the opposite step, so moving up with -1 is reversed by moving +1.
		 */
		public void undo() {
			document.moveOwnedElement(owner, modelElement, -direction);
		}

	}

	/**
	 * Used directly and by the association reconnect methods, which pass an association end as the
	 * feature.
	 */
	public TCommand createSetOwnerCommand(TFeature feature, TClass owner) {
		return new SetOwnerCommand(feature, owner);
	}

	/**
	 * Reassigns the owning class of a feature; undo returns it to the owner read at construction.
	 */
	class SetOwnerCommand extends TCommand {
		private TFeature feature;
		private TClass owner;
		private TClass oldOwner;
		public SetOwnerCommand(TFeature feature, TClass owner) {
			this.feature = feature;
			this.owner = owner;
			// For an association end this is the class currently attached at that end, which undo
			// reattaches.
			this.oldOwner = feature.getOwner();
		}

		public void execute() {
			document.setOwner(feature, owner);
		}

		public void undo() {
			document.setOwner(feature, oldOwner);
		}

	}

	public TCommand createSetStaticCommand(
		TModifiedElement element,
		boolean isStatic) {
		return new SetStaticCommand(element, isStatic);
	}

	/**
	 * Sets or clears the static flag; the flag's value at construction is what undo writes back.
	 */
	class SetStaticCommand extends TCommand {
		private TModifiedElement modifiedElement;
		private boolean isStatic;
		private boolean oldIsStatic;
		public SetStaticCommand(
			TModifiedElement modifiedElement,
			boolean isStatic) {
			this.modifiedElement = modifiedElement;
			this.isStatic = isStatic;
			this.oldIsStatic = modifiedElement.isStatic();
		}

		public void execute() {
			document.setStatic(modifiedElement, isStatic);
		}

		public void undo() {
			document.setStatic(modifiedElement, oldIsStatic);
		}

	}

	public TCommand createSetFinalCommand(
		TModifiedElement element,
		boolean isFinal) {
		return new SetFinalCommand(element, isFinal);
	}

	/**
	 * Sets or clears the final flag; undo writes back the value read when the command was built.
	 */
	class SetFinalCommand extends TCommand {
		private TModifiedElement modifiedElement;
		private boolean isFinal;
		private boolean oldIsFinal;
		public SetFinalCommand(
			TModifiedElement modifiedElement,
			boolean isFinal) {
			this.modifiedElement = modifiedElement;
			this.isFinal = isFinal;
			this.oldIsFinal = modifiedElement.isFinal();
		}

		public void execute() {
			document.setFinal(modifiedElement, isFinal);
		}

		public void undo() {
			document.setFinal(modifiedElement, oldIsFinal);
		}

	}

	public TCommand createSetTypeCommand(
		TTypedElement typedElement,
		TClassifier type) {
		return new SetTypeCommand(typedElement, type);
	}

	/**
	 * Changes the type of a typed element; undo restores the type captured at construction, which
	 * may be null for an untyped element.
	 */
	class SetTypeCommand extends TCommand {
		private TTypedElement typedElement;
		private TClassifier type;
		private TClassifier oldType;
		public SetTypeCommand(TTypedElement typedElement, TClassifier type) {
			this.typedElement = typedElement;
			this.type = type;
			this.oldType = typedElement.getType();
		}

		public void execute() {
			document.setType(typedElement, type);
		}

		public void undo() {
			document.setType(typedElement, oldType);
		}

	}

	/**
	 * Also reached from createRelateCommand for a TGeneralization between two classes.
	 */
	public TCommand createRelateGeneralizationCommand(
		TNamespace namespace,
		TGeneralization generalization,
		TClass child,
		TClass parent) {
		return new RelateGeneralizationCommand(namespace, generalization, child, parent);
	}

	/**
	 * Creates a generalization from child to parent inside a namespace; undo removes the
	 * generalization object and redo brings the same object back.
	 */
	class RelateGeneralizationCommand extends TCommand {
		private TNamespace namespace;
		private TGeneralization generalization;
		private TClass child;
		private TClass parent;

		public RelateGeneralizationCommand(
			TNamespace namespace,
			TGeneralization generalization,
			TClass child,
			TClass parent) {
			this.namespace = namespace;
			this.generalization = generalization;
			this.child = child;
			this.parent = parent;
		}

		public void execute() {
			document.relateGeneralization(
				this.namespace,
				this.generalization,
				this.child,
				this.parent);
		}

		/**
		 * Redo does not call relateGeneralization again; it restores the generalization object
		 * that undo removed.
		 */
		public void redo(){
		  document.comeBack(this.generalization);
		}

		public void undo() {
			document.remove(this.generalization);
		}

	}

	/**
	 * 一般化に対して子クラスを設定する。
	 * @param generalization
	 * @param clazz
	 */
	public TCommand createSetChildCommand(
		TGeneralization generalization,
		TClass clazz) {
		// Also reached from createReconnectSourceCommand, where a generalization's source is its
		// child class.
		return new SetChildCommand(generalization, clazz);
	}

	/**
	 * Sets a generalization's child class; undo restores the whole child list captured at
	 * construction through setChildren.
	 */
	class SetChildCommand extends TCommand {
		private TGeneralization generalization;
		private TClass child;
		public SetChildCommand(TGeneralization generalization, TClass clazz) {
			this.generalization = generalization;
			this.child = clazz;
			// The list reference is taken in the constructor, so undo brings back the children as
			// this list holds them when undo runs.
			this.oldChildren = generalization.getChildClasses();
		}

		public void execute() {
			document.setChild(this.generalization, this.child);
		}
    private List oldChildren;
		public void undo() {
			// Undo goes through setChildren with the saved list rather than setChild, so it can
			// restore any number of children.
			document.setChildren(this.generalization, this.oldChildren);
		}

	}

	/**
	 * Also reached from createAddTElementCommand when a TClass is added to a TGeneralization.
	 */
	public TCommand createAddChildCommand(
		TGeneralization generalization, TClass clazz) {
		return new AddChildCommand(generalization, clazz);
	}

	/**
	 * Adds one child class to a generalization; RemoveChildCommand below is its exact inverse.
	 */
	class AddChildCommand extends TCommand {
		private TGeneralization generalization;
		private TClass child;
		public AddChildCommand(TGeneralization generalization, TClass clazz) {
			this.generalization = generalization;
			this.child = clazz;
		}

		public void execute() {
			document.addChild(this.generalization, this.child);
		}

		public void undo() {
			document.removeChild(this.generalization, this.child);
		}

	}

	public TCommand createRemoveChildCommand(
		TGeneralization generalization,
		TClass child) {
		return new RemoveChildCommand(generalization, child);
	}

	/**
	 * Removes one child class from a generalization; undo adds the same class back through
	 * addChild.
	 */
	class RemoveChildCommand extends TCommand {
		private TGeneralization generalization;
		private TClass child;
		public RemoveChildCommand(TGeneralization generalization, TClass clazz) {
			this.generalization = generalization;
			this.child = clazz;
		}

		public void execute() {
			document.removeChild(this.generalization, this.child);
		}

		public void undo() {
			document.addChild(this.generalization, this.child);
		}

	}

	/**
	 * Also reached from createReconnectTargetCommand, where a generalization's target is its
	 * parent class.
	 */
	public TCommand createSetParentCommand(
		TGeneralization generalization,
		TClass clazz) {
		return new SetParentCommand(generalization, clazz);
	}

	/**
	 * Replaces a generalization's parent class; undo reinstates the parent read at construction.
	 */
	class SetParentCommand extends TCommand {
		private TGeneralization generalization;
		private TClass parent;
		private TClass oldParent;
		public SetParentCommand(TGeneralization generalization, TClass clazz) {
			this.generalization = generalization;
			this.parent = clazz;
			this.oldParent = generalization.getParentClass();
		}

		public void execute() {
			document.setParent(this.generalization, this.parent);
		}

		public void undo() {
			document.setParent(this.generalization, this.oldParent);
		}

	}

	/* ********************************************************
	    TAssociation関連オペレーション
	    *********************************************************/
	public TCommand createRelateAssociationCommand(
		TNamespace namespace,
		TAssociation association,
		TClass source,
		TClass target) {
		// Also reached from createRelateCommand for a TAssociation between two classes.
		return new RelateAssociationCommand(namespace, association, source, target);
	}

	/**
	 * Creates an association between two classes in a namespace; undo removes the association
	 * object and redo restores the same object with comeBack.
	 */
	class RelateAssociationCommand extends TCommand {
		private TNamespace namespace;
		private TAssociation association;
		private TClass source;
		private TClass target;
		public RelateAssociationCommand(
			TNamespace namespace,
			TAssociation association,
			TClass source,
			TClass target) {
			this.namespace = namespace;
			this.association = association;
			this.source = source;
			this.target = target;
		}

		public void execute() {
			document.relateAssociation(namespace,
									   association,
									   source,
									   target);
		}

		/**
		 * Redo brings back the association that undo removed instead of relating the classes
		 * again.
		 */
		public void redo(){
			document.comeBack(this.association);
		}

		public void undo() {
			document.remove(this.association);
		}

	}
	/**
	 * 関連終端のRoleを設定するコマンドを作成する。
	 * 関連終端のRoleの種類はTAssociationEndに限定せず、
	 * TRoleにしている。
	 * @param associationEnd
	 * @param role
	 * @return 関連終端にRoleを設定するコマンド
	 */
	public TCommand createSetRoleCommand(TAssociationEnd associationEnd,TRole role) {
		// Also reached from createAddTElementCommand when a TRole is added to a TAssociationEnd.
		return new SetRoleCommand(associationEnd,role);
	}

	/**
	 * Replaces the role of an association end; the previous role is captured at construction so
	 * undo can reattach it.
	 */
	class SetRoleCommand extends TCommand {

		private TAssociationEnd associationEnd;
		private TRole role;
		private TRole oldRole;

		public SetRoleCommand(TAssociationEnd associationEnd,TRole role) {
			this.associationEnd = associationEnd;
			this.role = role;
			this.oldRole = associationEnd.getRole();
		}

	public void execute() {
	  document.setRole(associationEnd,role);
	}

	/**
	 * Redo first restores the new role object with comeBack and then sets it again through
	 * execute; the role is brought back before it is set.
	 */
	public void redo() {
		document.comeBack(this.role);
		execute();
	}

	/**
	 * Undo mirrors redo: it restores the old role object with comeBack before reattaching it with
	 * setRole.
	 */
	public void undo() {
	  document.comeBack(this.oldRole);
	  document.setRole(associationEnd,oldRole);
	}
	}

	public TCommand createSetNavigableCommand(TAssociationEnd associationEnd,boolean isNavigable){
	return new SetNavigableCommand(associationEnd,isNavigable);
	}

	/**
	 * Sets or clears the navigable flag of an association end; undo writes back the value read at
	 * construction.
	 */
	class SetNavigableCommand extends TCommand {
		private TAssociationEnd associationEnd;
		private boolean isNavigable;
		private boolean oldIsNavigable;
	public SetNavigableCommand(TAssociationEnd associationEnd,
							   boolean isNavigable){
	this.associationEnd=associationEnd;
	this.isNavigable=isNavigable;
	this.oldIsNavigable=associationEnd.isNavigable();
	}
	public void execute(){
	document.setNavigable(associationEnd,isNavigable);
	}
	public void undo(){
	document.setNavigable(associationEnd,oldIsNavigable);
	}
	}

	public TCommand createSetAggregationCommand(TAssociationEnd associationEnd,TAggregationKind aggregationKind){
	return new SetAggregationKindCommand(associationEnd, aggregationKind);
	}

	/**
	 * Changes the aggregation kind of an association end; undo restores the kind captured at
	 * construction.
	 */
	class SetAggregationKindCommand extends TCommand {
		private TAssociationEnd associationEnd;
		private TAggregationKind aggregationKind;
		private TAggregationKind oldAggregationKind;

		public SetAggregationKindCommand(TAssociationEnd associationEnd, TAggregationKind kind){
			this.associationEnd=associationEnd;
			this.aggregationKind = kind;
			this.oldAggregationKind=associationEnd.getAggregationKind();
		}

		public void execute(){
			document.setAggregationKind(this.associationEnd,aggregationKind);
		}
		public void undo(){
			document.setAggregationKind(this.associationEnd,oldAggregationKind);
		}
	}

	/**
	 * Also reached from createAddTElementCommand when a TMultiplicity is added to a
	 * TAssociationEnd.
	 */
	public TCommand createSetMultiplicityCommand(TAssociationEnd associationEnd,TMultiplicity multiplicity){
		return new SetMultiplicityCommand(associationEnd,multiplicity);
	}

	/**
	 * Replaces the multiplicity object of an association end, handling the objects the same way
	 * SetRoleCommand handles roles.
	 */
	class SetMultiplicityCommand extends TCommand{
		private TAssociationEnd associationEnd;
		private TMultiplicity multiplicity;
		private TMultiplicity oldMultiplicity;

		public SetMultiplicityCommand(TAssociationEnd associationEnd,
			TMultiplicity multiplicity) {
			this.associationEnd = associationEnd;
			this.multiplicity = multiplicity;
			this.oldMultiplicity = associationEnd.getMultiplicity();
		}

		public void execute() {
			document.setMultiplicity(associationEnd, multiplicity);
		}
    /**
     * Redo restores the new multiplicity object with comeBack and only then sets it through
     * execute.
     */
    public void redo() {
        document.comeBack(this.multiplicity);
				execute();
    }
    /**
     * Undo restores the old multiplicity object with comeBack before setting it back on the end,
     * mirroring redo.
     */
    public void undo(){
			document.comeBack(this.oldMultiplicity);
			document.setMultiplicity(this.associationEnd,oldMultiplicity);
    }

	}

	public TCommand createSetMultiplicityRangeCommand(TMultiplicity multiplicity,String value){
		return new SetMultiplicityRangeCommand(multiplicity,value);
	}

	/**
	 * Changes the range text held by a multiplicity; undo writes back the text read when the
	 * command was built.
	 */
	class SetMultiplicityRangeCommand extends TCommand{
	private TMultiplicity multiplicity;
	private String value;
	private String oldValue;
	public SetMultiplicityRangeCommand(TMultiplicity multiplicity,String value){
	this.multiplicity=multiplicity;
	this.value=value;
	// The old range is stored as the string from getMultiplicityRanges, so undo restores it
	// through the same string-based setter.
	this.oldValue=multiplicity.getMultiplicityRanges();
	}
	public void execute(){
		document.setMultiplicityRange(multiplicity,value);
	}
	public void undo(){
		document.setMultiplicityRange(multiplicity,oldValue);
	}
	}
	/**
	 * Also reached from createAddTElementCommand when a TMethod is added to a TClass.
	 */
	public TCommand createAddMethodCommand(TClass clazz,TMethod method){
		return new AddMethodCommand(clazz,method);
	}

	/**
	 * Adds a method to a class; undo removes it and redo restores the same method object with
	 * comeBack.
	 */
	class AddMethodCommand extends TCommand {
		private TClass clazz;
		private TMethod method;
		public AddMethodCommand(TClass clazz,TMethod method) {
			this.clazz = clazz;
			this.method = method;
		}

		public void execute() {
			document.addMethod(clazz, method);
		}

		/**
		 * Redo uses the comeBack overload that takes no position, unlike InsertMethodCommand,
		 * which passes its index.
		 */
		public void redo() {
			document.comeBack(this.method);
		}

		public void undo() {
			document.remove(this.method);
		}

	}

	/**
	 * Also reached from createMoveUpTElementCommand for a method under a class.
	 */
	public TCommand createMoveUpMethodCommand(TClass owner, TMethod method) {
		return new MoveUpMethodCommand(owner, method);
	}

	/**
	 * Moves a method one place up in its class; undo moves it one place down, so a pair of calls
	 * returns the original order.
	 */
	class MoveUpMethodCommand extends TCommand {
		private TClass clazz;
		private TMethod method;
		public MoveUpMethodCommand(TClass clazz, TMethod method) {
			this.clazz = clazz;
			this.method = method;
		}

		public void execute() {
			document.moveUpMethod(clazz, method);
		}

		public void undo() {
			document.moveDownMethod(clazz, method);
		}

	}

	/**
	 * Also reached from createMoveDownTElementCommand for a method under a class.
	 */
	public TCommand createMoveDownMethodCommand(TClass owner, TMethod method) {
		return new MoveDownMethodCommand(owner, method);
	}

	/**
	 * Mirror of MoveUpMethodCommand: execute moves the method down and undo moves it up.
	 */
	class MoveDownMethodCommand extends TCommand {
		private TClass clazz;
		private TMethod method;
		public MoveDownMethodCommand(TClass clazz, TMethod method) {
			this.clazz = clazz;
			this.method = method;
		}

		public void execute() {
			document.moveDownMethod(clazz, method);
		}

		public void undo() {
			document.moveUpMethod(clazz, method);
		}

	}

	public TCommand createInsertMethodCommand(
		TClass owner,
		TMethod method,
		int index) {
		// Also reached from createInsertTElementCommand for a method under a class.
		return new InsertMethodCommand(owner, method, index);
	}

	/**
	 * Inserts a method at a given position in a class; undo removes it, and redo restores it with
	 * the same index.
	 */
	class InsertMethodCommand extends TCommand {
		private TClass clazz;
		private TMethod method;
		private int index;
		public InsertMethodCommand(TClass clazz, TMethod method, int index) {
			this.clazz = clazz;
			this.method = method;
			this.index = index;
		}

		public void execute() {
			document.insertMethod(clazz, method, index);
		}

		/**
		 * Passing index again means a method inserted at position 2 is brought back at position 2,
		 * not wherever the plain comeBack would place it.
		 */
		public void redo() {
			document.comeBack(method, index);
		}

		public void undo() {
			document.remove(method);
		}

	}

	public TCommand createAddParameterCommand(
		TMethod method,
		TParameter parameter) {
		// Also reached from createAddTElementCommand when a TParameter is added to a TMethod.
		return new AddParameterCommand(method, parameter);
	}

	/**
	 * Adds a parameter to a method; undo removes it and redo restores the same parameter object
	 * without a position.
	 */
	class AddParameterCommand extends TCommand {
		private TMethod method;
		private TParameter parameter;
		public AddParameterCommand(TMethod method, TParameter parameter) {
			this.method = method;
			this.parameter = parameter;
		}

		public void execute() {
			document.addParameter(method, this.parameter);
		}

		public void redo(){
		  document.comeBack(this.parameter);
		}

		public void undo() {
			document.remove(this.parameter);
		}

	}

	public TCommand createMoveUpParameterCommand(TMethod owner, TParameter parameter) {
		return new MoveUpParameterCommand(owner, parameter);
	}

	/**
	 * Moves a parameter one place earlier in its method's list; undo moves it one place later.
	 */
	class MoveUpParameterCommand extends TCommand {
		private TMethod method;
		private TParameter parameter;
		public MoveUpParameterCommand(TMethod method, TParameter parameter) {
			this.method = method;
			this.parameter = parameter;
		}

		public void execute() {
			document.moveUpParameter(this.method, this.parameter);
		}

		public void undo() {
			document.moveDownParameter(this.method, this.parameter);
		}

	}

	public TCommand createMoveDownParameterCommand(TMethod owner, TParameter parameter) {
		return new MoveDownParameterCommand(owner, parameter);
	}

	/**
	 * Moves a parameter one place later; undo moves it one place earlier.
	 */
	class MoveDownParameterCommand extends TCommand {
		private TMethod method;
		private TParameter parameter;
		public MoveDownParameterCommand(TMethod method, TParameter parameter) {
			this.method = method;
			this.parameter = parameter;
		}

		public void execute() {
			document.moveDownParameter(this.method, this.parameter);
		}

		public void undo() {
			document.moveUpParameter(this.method, this.parameter);
		}

	}

	public TCommand createInsertParameterCommand(
		TMethod method,
		TParameter parameter,
		int index) {
		// Also reached from createInsertTElementCommand for a parameter under a method.
		return new InsertParameterCommand(method, parameter, index);
	}

	/**
	 * Inserts a parameter at a given position; the owning method is held in a field named clazz,
	 * and redo restores the parameter at the saved index.
	 */
	class InsertParameterCommand extends TCommand {
		private TMethod clazz;
		private TParameter parameter;
		private int index;
		public InsertParameterCommand(
			TMethod clazz,
			TParameter parameter,
			int index) {
			this.clazz = clazz;
			this.parameter = parameter;
			this.index = index;
		}

		public void execute() {
			document.insertParameter(clazz, parameter, index);
		}

		/**
		 * The same index is passed to comeBack, so the parameter returns to the position it was
		 * inserted at.
		 */
		public void redo() {
			document.comeBack(parameter, index);
		}

		public void undo() {
			document.remove(parameter);
		}

	}

	public TCommand createAddAttributeCommand(
		TClass owner,
		TAttribute attribute) {
		// Also reached from createAddTElementCommand when a TAttribute is added to a TClass.
		return new AddAttributeCommand(owner, attribute);
	}

	/**
	 * Adds an attribute to a class; undo removes it and redo restores the same attribute object
	 * with comeBack.
	 */
	class AddAttributeCommand extends TCommand {
		private TClass clazz;
		private TAttribute attribute;
		public AddAttributeCommand(TClass clazz, TAttribute attribute) {
			this.clazz = clazz;
			this.attribute = attribute;
		}

		public void execute() {
			document.addAttribute(clazz, attribute);
		}

		public void redo(){
		  document.comeBack(this.attribute);
		}

		public void undo() {
			document.remove(attribute);
		}

	}

	public TCommand createMoveUpAttributeCommand(TClass owner, TAttribute attribute) {
		return new MoveUpAttributeCommand(owner, attribute);
	}

	/**
	 * Moves an attribute one place up in its class; undo moves it back down.
	 */
	class MoveUpAttributeCommand extends TCommand {
		private TClass clazz;
		private TAttribute attribute;
		public MoveUpAttributeCommand(TClass clazz, TAttribute attribute) {
			this.clazz = clazz;
			this.attribute = attribute;
		}

		public void execute() {
			document.moveUpAttribute(clazz, attribute);
		}

		public void undo() {
			document.moveDownAttribute(clazz, attribute);
		}

	}

	public TCommand createMoveDownAttributeCommand(TClass owner, TAttribute attribute) {
		return new MoveDownAttributeCommand(owner, attribute);
	}

	/**
	 * Moves an attribute one place down in its class; undo moves it back up.
	 */
	class MoveDownAttributeCommand extends TCommand {
		private TClass clazz;
		private TAttribute attribute;
		public MoveDownAttributeCommand(TClass clazz, TAttribute attribute) {
			this.clazz = clazz;
			this.attribute = attribute;
		}

		public void execute() {
			document.moveDownAttribute(clazz, attribute);
		}

		public void undo() {
			document.moveUpAttribute(clazz, attribute);
		}

	}

	public TCommand createInsertAttributeCommand(
		TClass clazz,
		TAttribute attribute,
		int index) {
		// Also reached from createInsertTElementCommand for an attribute under a class.
		return new InsertAttributeCommand(clazz, attribute, index);
	}

	/**
	 * Inserts an attribute at a given position; undo removes it and redo brings it back at the
	 * same index.
	 */
	class InsertAttributeCommand extends TCommand {
		private TClass clazz;
		private TAttribute attribute;
		private int index;
		public InsertAttributeCommand(
			TClass clazz,
			TAttribute attribute,
			int index) {
			this.clazz = clazz;
			this.attribute = attribute;
			this.index = index;
		}

		public void execute() {
			document.insertAttribute(clazz, attribute, index);
		}

		public void redo() {
			document.comeBack(attribute, index);
		}

		public void undo() {
			document.remove(attribute);
		}

	}

	public TCommand createSetAbstractCommand(
		TModifiedElement clazz,
		boolean isAbstract) {
		return new SetAbstractCommand(clazz, isAbstract);
	}

	/**
	 * Sets or clears the abstract flag of a modified element; the flag read at construction is
	 * restored on undo.
	 */
	class SetAbstractCommand extends TCommand {
		private TModifiedElement modifiedElement;
		private boolean isAbstract;
		private boolean oldIsAbstract;
		public SetAbstractCommand(
			TModifiedElement modifiedElement,
			boolean isAbstract) {
			this.modifiedElement = modifiedElement;
			this.isAbstract = isAbstract;
			this.oldIsAbstract = modifiedElement.isAbstract();
		}

		public void execute() {
			document.setAbstract(modifiedElement, isAbstract);
		}

		public void undo() {
			document.setAbstract(modifiedElement, oldIsAbstract);
		}

	}

	public TCommand createSetInterfaceCommand(TClass clazz, boolean isInterface) {
		return new SetInterfaceCommand(clazz, isInterface);
	}

	/**
	 * Sets or clears the interface flag of a class; undo writes back the flag captured at
	 * construction.
	 */
	class SetInterfaceCommand extends TCommand {
		private TClass clazz;
		private boolean isInterface;
		private boolean oldIsInterface;
		public SetInterfaceCommand(TClass clazz, boolean isInterface) {
			this.clazz = clazz;
			this.isInterface = isInterface;
			this.oldIsInterface = clazz.isInterface();
		}

		public void execute() {
			document.setInterface(clazz, isInterface);
		}

		public void undo() {
			document.setInterface(clazz, oldIsInterface);
		}

	}

	/**
	 * Adds an ordinary state to a state machine; it is built only by createAddTElementCommand, as
	 * its constructor is private and only the enclosing factory can call it.
	 */
	class AddStateCommand extends TCommand {
	private TStateMachine stateMachine;
	private TState state;
		private AddStateCommand(TStateMachine root,TState state) {
			stateMachine = root;
			this.state = state;
		}
		public void execute(){
			// These state commands reach the document through getDocument(), which returns the
			// same field the other commands read directly.
			getDocument().addState(stateMachine,state);
		}
		public void redo(){
			getDocument().comeBack(state);
		}
		public void undo(){
			getDocument().remove(state);
		}
	}

	/**
	 * Adds a final state to a state machine through addFinalState; undo removes it and redo
	 * restores the same object.
	 */
	class AddFinalStateCommand extends TCommand {
	private TStateMachine stateMachine;
	private TFinalState state;
		private AddFinalStateCommand(TStateMachine root,TFinalState state) {
			stateMachine = root;
			this.state = state;
		}
		public void execute(){
			getDocument().addFinalState(stateMachine,state);
		}
		public void redo(){
			getDocument().comeBack(state);
		}
		public void undo(){
			getDocument().remove(state);
		}
	}


	/**
	 * Sets the initial state of a state machine; undo removes that state object from the document
	 * and redo brings it back with comeBack.
	 */
	class SetInitialStateCommand extends TCommand {
	private TStateMachine stateMachine;
	private TInitialState state;
		private SetInitialStateCommand(TStateMachine root,TInitialState state) {
			stateMachine = root;
			this.state = state;
		}
		public void execute(){
			getDocument().setInitialState(stateMachine,state);
		}
		public void redo(){
			getDocument().comeBack(state);
		}
		public void undo(){
			getDocument().remove(state);
		}
	}

	/**
	 * Moves a transition's source end to another state; built by createReconnectSourceCommand when
	 * both arguments have the transition and state types.
	 */
	class ReconnectTransitionSourceCommand extends TCommand {
	  private TTransition transition;
	  private TState newSourceState;
	  private TState oldSourceState;
	  public ReconnectTransitionSourceCommand(TTransition transition,TState state) {
	    this.transition = transition;
	    // The current source state is read before the new one is stored, so undo reconnects the
	    // transition to the state it left.
	    this.oldSourceState = transition.getSourceState();
	    this.newSourceState = state;
	  }

	 	public void execute() {
	 	  getDocument().reconnectTranstionSource(this.transition, this.newSourceState);
	 	}

	 	public void undo() {
	 	  getDocument().reconnectTranstionSource(this.transition, this.oldSourceState);
	 	}

	}

	/**
	 * Moves a transition's target end to another state; undo reconnects it to the target read at
	 * construction.
	 */
	class ReconnectTransitionTargetCommand extends TCommand {
	  private TTransition transition;
	  private TState newTargetState;
	  private TState oldTargetState;
	  public ReconnectTransitionTargetCommand(TTransition transition,TState state) {
	    this.transition = transition;
	    this.oldTargetState = transition.getTargetState();
	    this.newTargetState = state;
	  }

	 	public void execute() {
	 	  getDocument().reconnectTranstionTarget(this.transition, this.newTargetState);
	 	}

	 	public void undo() {
	 	  getDocument().reconnectTranstionTarget(this.transition, this.oldTargetState);
	 	}

	}

	/**
	 * Connects two states with a transition inside a state machine; built by createRelateCommand,
	 * and its private constructor is reachable only from the factory.
	 */
	class ConnectTransitionCommand extends TCommand {
		private TStateMachine stateMachine;
		private TTransition transition;
		private TState source;
		private TState target;
		private ConnectTransitionCommand(
			TStateMachine machine,
			TTransition transition,
			TState source,
			TState target) {
			stateMachine = machine;
			this.transition = transition;
			this.source = source;
			this.target = target;
		}

		public void execute() {
			getDocument().connectTransition(
				stateMachine,
				transition,
				source,
				target);
		}

		/**
		 * Redo restores the transition object removed by undo instead of connecting it again.
		 */
		public void redo() {
			getDocument().comeBack(transition);
		}

		public void undo() {
			getDocument().remove(transition);
		}

	}
	/**
	 * Attaches a guard condition to a transition; the guard object itself is what undo removes and
	 * redo restores.
	 */
	public TCommand createSetGuardCommand(TTransition transition,TGuardCondition guard){
	  return new SetGuardCommand(transition,guard);
	}

	/**
	 * No previous guard is recorded, so undo removes the new guard and does not reattach a guard
	 * that was there before.
	 */
	class SetGuardCommand extends TCommand {
		private TTransition transition;
		private TGuardCondition guard;
		private SetGuardCommand(
			TTransition transition,
			TGuardCondition guard) {
			this.transition = transition;
			this.guard = guard;
		}

		public void execute() {
			getDocument().setGuardCondition(transition,guard);
		}

		/**
		 * Redo brings back the guard object that undo removed, keeping its identity.
		 */
		public void redo() {
			getDocument().comeBack(guard);
		}

		public void undo() {
			getDocument().remove(guard);
		}

	}

	/**
	 * Connects two sequenciable elements with a message inside a sequence model; the message is
	 * held in a field named transition.
	 */
	class ConnectSequenceCommand extends TCommand {
		private TSequenceModel sequenceModel;
		/**
		 * This object is what execute connects, undo removes and redo restores with comeBack.
		 */
		private TMessage transition;
		private TSequenciableElement source;
		private TSequenciableElement target;
		private ConnectSequenceCommand(
			TSequenceModel model,
			TMessage sequence,
			TSequenciableElement source,
			TSequenciableElement target) {
			sequenceModel = model;
			this.transition = sequence;
			this.source = source;
			this.target = target;
		}

		public void execute() {
			getDocument().connectSequence(
				sequenceModel,
				transition,
				source,
				target);
		}

		public void redo() {
			getDocument().comeBack(transition);
		}

		public void undo() {
			getDocument().remove(transition);
		}

	}

	/**
	 * Connects a link source to an instance with a link inside an object model; undo removes the
	 * link and redo restores the same link object.
	 */
	class ConnectLinkCommand extends TCommand {
		private TObjectModel namespace;
		private TLink link;

		private TLinkSource source;
		private TInstance target;

		private ConnectLinkCommand(TObjectModel namespace,
								   TLink link,
								   TLinkSource source,
								   TInstance target) {
			this.namespace = namespace;
			this.link = link;
			this.source = source;
			this.target = target;
		}

		public void execute() {
			getDocument().connectLink(
				namespace,
				link,
				source,
				target);
		}

		public void redo() {
			getDocument().comeBack(link);
		}

		public void undo() {
			getDocument().remove(link);
		}

	}



	/**
	 * Moves a link's target end to another instance; undo reconnects it to the target captured at
	 * construction.
	 */
	class ReconnectLinkTargetCommand extends TCommand {
		private TLink link;
		private TInstance newTarget;
		private TInstance oldTarget;
		public ReconnectLinkTargetCommand(TLink link, TInstance newTarget) {
			this.link = link;
			this.oldTarget = link.getTarget();
			this.newTarget = newTarget;
		}

		public void execute() {
			getDocument().reconnectLinkTarget(this.link,this.newTarget);
		}

		public void undo() {
			getDocument().reconnectLinkTarget(this.link,this.oldTarget);
		}

	}

	/**
	 * Moves a link's source end to another link source; built by createReconnectSourceCommand for
	 * a TLink with a TLinkSource.
	 */
	class ReconnectLinkSourceCommand extends TCommand {
		private TLink link;
		private TLinkSource newSource;
		/**
		 * Despite its name, this field holds the link's source as it was at construction, and undo
		 * reconnects the link to it.
		 */
		private TLinkSource newTarget;
		public ReconnectLinkSourceCommand(TLink link, TLinkSource newSource) {
			this.link = link;
			// Read before newSource is stored, so it is the source the link leaves, which undo
			// passes back to reconnectLinkSource.
			this.newTarget = link.getSource();
			this.newSource = newSource;
		}

		public void execute() {
			getDocument().reconnectLinkSource(this.link,this.newSource);
		}

		public void undo() {
			getDocument().reconnectLinkSource(this.link,this.newTarget);
		}

	}

	/**
	 * Moves a message's target end to another sequenciable element; undo restores the target read
	 * at construction.
	 */
	class ReconnectSequenceTargetCommand extends TCommand {
		private TMessage sequence;
		private TSequenciableElement newTargetSequenciableElement;
		private TSequenciableElement oldTargetSequenciableElement;
		public ReconnectSequenceTargetCommand(TMessage sequence, TSequenciableElement target) {
			this.sequence = sequence;
			this.oldTargetSequenciableElement = sequence.getTarget();
			this.newTargetSequenciableElement = target;
		}

		public void execute() {
			getDocument().reconnectSequenceTarget(this.sequence,this.newTargetSequenciableElement);
		}

		public void undo() {
			getDocument().reconnectSequenceTarget(this.sequence,this.oldTargetSequenciableElement);
		}

	}
	/**
	 * Moves a message's source end to another sequenciable element; undo restores the source read
	 * at construction.
	 */
	class ReconnectSequenceSourceCommand extends TCommand {
		private TMessage message;
		private TSequenciableElement newSourceSequenciableElement;
		private TSequenciableElement oldSourceSequenciableElement;
		public ReconnectSequenceSourceCommand(TMessage message, TSequenciableElement source) {
			this.message = message;
			this.oldSourceSequenciableElement = message.getSource();
			this.newSourceSequenciableElement = source;
		}

		public void execute() {
			getDocument().reconnectSequenceSource(this.message,this.newSourceSequenciableElement);
		}

		public void undo() {
			getDocument().reconnectSequenceSource(this.message,this.oldSourceSequenciableElement);
		}

	}


	/**
	 * Replaces the label of a transition with a new label object.
	 */
	public TCommand createSetTransitionLabelCommand(TTransition transition, TTransitionLabel label) {
		return new SetTransitionLabelCommand(transition, label);
	}
	/**
	 * Holds both labels, so execute and redo set the new one and undo sets back the label the
	 * transition had at construction.
	 */
	class SetTransitionLabelCommand extends TCommand {
	private TTransition transition;
	private TTransitionLabel oldLabel;
	private TTransitionLabel newLabel;
	public SetTransitionLabelCommand(TTransition transition, TTransitionLabel label) {
		this.transition = transition;
		this.newLabel = label;
		this.oldLabel = transition.getLabel();
	}

	public void execute() {
		getDocument().setTransitionLabel(transition, this.newLabel);
	}
	/**
	 * Redo repeats execute exactly, setting the new label again.
	 */
	public void redo() {
		getDocument().setTransitionLabel(transition, this.newLabel);
	}
	public void undo() {
		getDocument().setTransitionLabel(transition, this.oldLabel);
	}

	}

	/**
	 * Replaces the label object of a message; the parameter named message is the label and
	 * sequence is the message.
	 */
	public TCommand createSetMessageLabelCommand(TMessage sequence, TMessageLabel message){
		return new SetMessageLabelCommand(sequence, message);
	}
	/**
	 * Keeps the message's label from construction, so undo can set it back; execute and redo both
	 * set the new label.
	 */
	class SetMessageLabelCommand extends TCommand {
		private TMessage sequence;
		private TMessageLabel newMessage;
		private TMessageLabel oldMessage;
		public SetMessageLabelCommand(TMessage sequence, TMessageLabel message){
			this.sequence = sequence;
		this.oldMessage = sequence.getMessageLabel();
		this.newMessage = message;
		}

		public void execute() {
			getDocument().setMessageLabel(this.sequence, this.newMessage);
		}
		public void redo() {
			getDocument().setMessageLabel(this.sequence, this.newMessage);
		}
		public void undo() {
			getDocument().setMessageLabel(this.sequence, this.oldMessage);
		}
	}

	/**
	 * Changes the value held by an instance variable, given as a string.
	 */
	public TCommand createSetValueCommand(
		TInstanceVariable instanceVariable,
		String value) {
		return new SetValueCommand(instanceVariable, value);
	}
	/**
	 * Sets an instance variable's value from a string; undo passes back the name of the value
	 * object present at construction.
	 */
	class SetValueCommand extends TCommand {
		private TInstanceVariable instanceVariable;
		private String value;
		private String oldValue;
		public SetValueCommand(
			TInstanceVariable instanceVariable,
			String value) {
			this.instanceVariable = instanceVariable;
			this.value = value;
			// The old value is kept as the name of the value object, not the object itself, so
			// undo restores it through the same string-based setValue.
			this.oldValue = instanceVariable.getValue().getName();
		}

		public void execute() {
			document.setValue(instanceVariable, value);
		}

		public void undo() {
			document.setValue(instanceVariable, oldValue);
		}

	}
	/**
	 * Also reached from createAddTElementCommand when a TInstanceVariable is added to a TInstance.
	 */
	public TCommand createAddInstanceVariableCommand(TInstance instance, TInstanceVariable variable) {
		return new AddInstanceVariableCommand(instance, variable);
	}
	/**
	 * Adds an instance variable to an instance; undo removes it and redo restores the same object
	 * with comeBack.
	 */
	class AddInstanceVariableCommand extends TCommand {
		private TInstance instance;
		private TInstanceVariable variable;
		public AddInstanceVariableCommand(TInstance instance, TInstanceVariable variable) {
			this.instance = instance;
			this.variable = variable;
		}

		public void execute() {
			document.addInstanceVariable(instance, variable);
		}

		public void redo() {
			document.comeBack(this.variable);
		}

		public void undo() {
			document.remove(this.variable);
		}

	}
	/**
	 * Also reached from createMoveUpTElementCommand for an instance variable under an instance.
	 */
	public TCommand createMoveUpInstanceVariableCommand(TInstance instance, TInstanceVariable variable) {
		return new MoveUpInstanceVariableCommand(instance, variable);
	}
	/**
	 * Moves an instance variable one place up; undo moves it one place down.
	 */
	class MoveUpInstanceVariableCommand extends TCommand {
		private TInstance instance;
		private TInstanceVariable variable;
		public MoveUpInstanceVariableCommand(TInstance instance, TInstanceVariable variable) {
			this.instance = instance;
			this.variable = variable;
		}

		public void execute() {
			document.moveUpInstanceVariable(this.instance, this.variable);
		}

		/**
		 * Redo repeats the same upward move by calling execute.
		 */
		public void redo() {
			execute();
		}

		public void undo() {
			document.moveDownInstanceVariable(this.instance, this.variable);
		}

	}
	/**
	 * Also reached from createMoveDownTElementCommand for an instance variable under an instance.
	 */
	public TCommand createMoveDownInstanceVariableCommand(TInstance instance, TInstanceVariable variable) {
		return new MoveDownInstanceVariableCommand(instance, variable);
	}
	/**
	 * Moves an instance variable one place down; undo moves it up, and redo calls execute again.
	 */
	class MoveDownInstanceVariableCommand extends TCommand {
		private TInstance instance;
		private TInstanceVariable variable;
		public MoveDownInstanceVariableCommand(TInstance instance, TInstanceVariable variable) {
			this.instance = instance;
			this.variable = variable;
		}

		public void execute() {
			document.moveDownInstanceVariable(this.instance, this.variable);
		}

		public void redo() {
			execute();
		}

		public void undo() {
			document.moveUpInstanceVariable(this.instance, this.variable);
		}

	}
	/**
	 * Also reached from createInsertTElementCommand for an instance variable under an instance.
	 */
	public TCommand createInsertInstanceVariableCommand(TInstance instance, TInstanceVariable variable, int index) {
		return new InsertInstanceVariableCommand(instance, variable, index);
	}
	/**
	 * Inserts an instance variable at a given index in an instance; undo removes it.
	 */
	class InsertInstanceVariableCommand extends TCommand {
		private TInstance instance;
		private TInstanceVariable variable;
		private int index;
		public InsertInstanceVariableCommand(TInstance instance, TInstanceVariable variable, int index) {
			this.instance = instance;
			this.variable = variable;
			this.index = index;
		}

		public void execute() {
			document.insertInstanceVariable(this.instance, this.variable, this.index);
		}

		/**
		 * Unlike the method, attribute and parameter insert commands, redo here calls comeBack
		 * without the saved index.
		 */
		public void redo() {
			document.comeBack(this.variable);
		}

		public void undo() {
			document.remove(this.variable);
		}

	}

	/**
	 * The state and sequence commands use this accessor; it returns the same document the other
	 * commands use directly.
	 */
	protected TDocument getDocument() {
		return document;
	}

}
