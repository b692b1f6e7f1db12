package ralnodor;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;

import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDDocument;
import ralnodor.model.SDEvent;
import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDProject;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTransition;
import ralnodor.model.SDTransitionLabel;

/**
 * GEF EditDomain for state diagram editor.
 */
public class SDEditDomain
	extends DefaultEditDomain
{

	private SDDocument document = null;
	private SDProject project = null;
	
	/**
	 * Constructor.
	 * @param editorPart editor part.
	 */
	public SDEditDomain(IEditorPart editorPart)
	{
		super(editorPart);
	}
	
	/**
	 * Gets project.
	 * @return the project.
	 */
	public SDProject getProject()
	{
		return project;
	}
	
	/**
	 * Sets project.
	 * @param project the project to set.
	 */
	public void setProject(SDProject project)
	{
		this.project = project;
	}
	
	/**
	 * Gets document.
	 * @return document.
	 */
	public SDDocument getDocument() {
		return document;
	}
	
	/**
	 * Sets document.
	 * @param document document to set.
	 */
	public void setDocument(SDDocument document) {
		this.document = document;
	}
	
	/**
	 * Gets root state machine.
	 * @return root state machine.
	 */
	public SDRootStateMachine getRootStateMachine()
	{
		return document.getRootStateMachine();
	}

	/**
	 * Gets command adding state to state machine.
	 * @param parent parent state machine.
	 * @param state state to be added.
	 * @return command.
	 */
	public Command AddStateToStateMachineCommand(SDStateMachine parent, SDState state) {
		return new AddStateToStateMachineCommand(parent, state);
	}
	public class AddStateToStateMachineCommand extends Command
	{
		private SDStateMachine parent;
		private SDState state;
		AddStateToStateMachineCommand(SDStateMachine parent, SDState state)
		{
			this.parent = parent;
			this.state = state;
		}
		public void execute()
		{
			redo();
		}	
		public void redo() {
			document.addStateToStateMachine(parent, state);
		}
		public void undo() {
			document.removeOrphanStateFromStateMachine(parent, state);
		}
		public String getLabel()
		{
			return new StringBuffer("AddStateToStateMachineCommand:")
					.append(parent)
					.append(":")
					.append(state.getName())
					.toString();
		}
	}
	
	/**
	 * Gets command removing orphan state from state machine.
	 * @param parent parent state machine.
	 * @param state state to be removed.
	 * @return command.
	 */
	public Command RemoveOrphanStateFromStateMachineCommand(SDStateMachine parent, SDState state) {
		return new RemoveOrphanStateFromStateMachineCommand(parent, state);
	}
	class RemoveOrphanStateFromStateMachineCommand extends Command
	{
		private SDStateMachine parent;
		private SDState state;
		RemoveOrphanStateFromStateMachineCommand(SDStateMachine parent, SDState state)
		{
			this.parent = parent;
			this.state = state;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			document.removeOrphanStateFromStateMachine(parent, state);
		}
		public void undo() {
			document.addStateToStateMachine(parent, state);
		}
		public String getLabel()
		{
			return new StringBuffer("RemoveOrphanStateFromStateMachineCommand:")
					.append(parent)
					.append(":")
					.append(state.getName())
					.toString();
		}
	}
	
	/**
	 * Gets command removing state from state machine.
	 * @param parent parent state machine.
	 * @param state state to be removed.
	 * @return command.
	 */
	public Command RemoveStateFromStateMachineCommand(SDStateMachine parent, SDState state) {
		return new RemoveStateFromStateMachineCommand(parent, state);
	}
	class RemoveStateFromStateMachineCommand extends Command
	{
		private SDStateMachine parent;
		private SDState state;
		private List transitions;
		RemoveStateFromStateMachineCommand(SDStateMachine parent, SDState state)
		{
			this.parent = parent;
			this.state = state;
		}
		public void execute()
		{
			transitions = document.removeStateFromStateMachine(parent, state);
		}
		public void redo() {
			document.removeStateFromStateMachine(parent, state);
		}
		public void undo() {
			document.addStateToStateMachine(parent, state, transitions);
		}
		public String getLabel()
		{
			return new StringBuffer("RemoveStateFromStateMachineCommand:")
					.append(parent)
					.append(":")
					.append(state.getName())
					.toString();
		}
	}
	
	/**
	 * Gets command setting bounds to state.
	 * @param state state.
	 * @param bounds new bounds.
	 * @return command.
	 */
	public Command SetBoundsToStateCommand(SDState state, Rectangle bounds) {
		return new SetBoundsToStateCommand(state, bounds);
	}
	class SetBoundsToStateCommand extends Command
	{
		private SDState state;
		private Rectangle bounds;
		private Rectangle oldBounds;
		SetBoundsToStateCommand(SDState state, Rectangle bounds)
		{
			this.state = state;
			this.bounds = bounds;
		}
		public void execute()
		{
			oldBounds = state.getBounds();
			redo();
		}
		public void redo() {
			document.setBoundsToState(state, bounds);
		}
		public void undo() {
			document.setBoundsToState(state, oldBounds);
		}
		public String getLabel()
		{
			return new StringBuffer("SetBoundsToStateCommand:")
					.append(state.getName())
					.append(":")
					.append(bounds)
					.toString();
		}
	}
	
	/**
	 * Gets command changing state name.
	 * @param state state to be renamed.
	 * @param name new name.
	 * @return command.
	 */
	public Command SetNameToStateCommand(SDCompositeState state, String name) {
		return new SetNameToStateCommand(state, name);
	}
	class SetNameToStateCommand extends Command
	{
		private SDCompositeState state;
		private String name;
		private String oldName;
		SetNameToStateCommand(SDCompositeState state, String name)
		{
			this.state = state;
			this.name = name;
		}
		public void execute()
		{
			oldName = state.getName();
			redo();
		}
		public void redo() {
			document.setNameToState(state, name);
		}
		public void undo() {
			document.setNameToState(state, oldName);
		}
		public String getLabel()
		{
			return new StringBuffer("SetNameToStateCommand:")
					.append(state.getName())
					.append(":")
					.append(name)
					.toString();
		}
	}
	
	/**
	 * Gets command adding action to state.
	 * @param state composite state.
	 * @param action action to be added.
	 * @param where which action list of the state.
	 * @return command.
	 */
	public Command AddActionToStateCommand(SDCompositeState state, SDAction action, int where) {
		return new AddActionToStateCommand(state, action, where);
	}
	class AddActionToStateCommand extends Command
	{
		private SDCompositeState state;
		private SDAction action;
		private int where;
		private int addedIndex;
		AddActionToStateCommand(SDCompositeState state, SDAction action, int where)
		{
			this.state = state;
			this.action = action;
			this.where = where;
		}
		public void execute()
		{
			addedIndex = document.getActionsFromState(state, where).size();
			redo();
		}
		public void redo() {
			document.addActionToState(state, where, action);
		}
		public void undo() {
			document.removeActionFromState(state, where, addedIndex);
		}
		public String getLabel()
		{
			return new StringBuffer("AddActionToStateCommand:")
					.append(state.getName())
					.append(":")
					.append(action)
					.append(":")
					.append(where)
					.toString();
		}
	}
	
	/**
	 * Gets command removing action from state.
	 * @param state composite state.
	 * @param index index of action to be removed.
	 * @param where which action list of the state.
	 * @return command.
	 */
	public Command RemoveActionFromStateCommand(SDCompositeState state, int index, int where) {
		return new RemoveActionFromStateCommand(state, index, where);
	}
	class RemoveActionFromStateCommand extends Command
	{
		private SDCompositeState state;
		private int index;
		private int where;
		private SDAction removedAction;
		RemoveActionFromStateCommand(SDCompositeState state, int index, int where)
		{
			this.state = state;
			this.index = index;
			this.where = where;
		}
		public void execute()
		{
			removedAction = (SDAction)document.getActionsFromState(state, where).get(index);
			redo();
		}
		public void redo() {
			document.removeActionFromState(state, where, index);
		}
		public void undo() {
			document.addActionToState(state, where, removedAction, index);
		}
		public String getLabel()
		{
			return new StringBuffer("RemoveActionFromStateCommand:")
					.append(state.getName())
					.append(":")
					.append(removedAction)
					.append(":")
					.append(where)
					.toString();
		}
	}
	
	/**
	 * Gets command moving action in state.
	 * @param state composite state.
	 * @param where which action list of the state.
	 * @param index index of action.
	 * @param move offset to move.
	 * @return command.
	 */
	public Command MoveActionInStateCommand(SDCompositeState state, int where, int index, int move) {
		return new MoveActionInStateCommand(state, where, index, move);
	}
	class MoveActionInStateCommand extends Command
	{
		private SDCompositeState state;
		private int index;
		private int where;
		private int move;
		MoveActionInStateCommand(SDCompositeState state, int where, int index, int move)
		{
			this.state = state;
			this.where = where;
			this.index = index;
			this.move = move;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			document.moveActionInState(state, where, index, move);
		}
		public void undo() {
			document.moveActionInState(state, where, index+move, -move);
		}
		public String getLabel()
		{
			return new StringBuffer("MoveActionInStateCommand:")
					.append(state.getName())
					.append(":")
					.append(where)
					.append(":")
					.append(index)
					.append(":")
					.append(move)
					.toString();
		}
	}

	/**
	 * Gets command adding transition.
	 * @param transition transition to be added.
	 * @param source source state.
	 * @param target target state.
	 * @return command.
	 */
	public Command AddTransitionCommand(SDTransition transition, SDState source, SDState target) {
		return new AddTransitionCommand(transition, source, target);
	}
	class AddTransitionCommand extends Command
	{
		private SDTransition transition;
		private SDState source;
		private SDState target;
		AddTransitionCommand(SDTransition transition, SDState source, SDState target)
		{
			this.transition = transition;
			this.source = source;
			this.target = target;
		}
		public void execute()
		{
			document.setStateToTransition(transition, source, target);
			redo();
		}
		public void redo() {
			document.addTransition(transition);
		}
		public void undo() {
			document.removeTransition(transition);
		}
		public String getLabel()
		{
			return new StringBuffer("AddTransitionCommand:")
					.append(source)
					.append(":")
					.append(target)
					.toString();
		}
	}
	
	/**
	 * Gets command removing transition.
	 * @param transition transition to be removed.
	 * @return command.
	 */
	public Command RemoveTransitionCommand(SDTransition transition) {
		return new RemoveTransitionCommand(transition);
	}
	class RemoveTransitionCommand extends Command
	{
		private SDTransition transition;
		RemoveTransitionCommand(SDTransition transition)
		{
			this.transition = transition;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			document.removeTransition(transition);
		}
		public void undo() {
			document.addTransition(transition);
		}
		public String getLabel()
		{
			return new StringBuffer("RemoveTransitionCommand:")
					.append(transition)
					.toString();
		}
	}

	/**
	 * Gets command reconnecting transition.
	 * @param transition transition to be reconnected.
	 * @param source new source state.
	 * @param target new target state.
	 * @return command.
	 */
	public Command ReconnectTransitionCommand(SDTransition transition, SDState source, SDState target) {
		return new ReconnectTransitionCommand(transition, source, target);
	}
	class ReconnectTransitionCommand extends Command
	{
		private SDTransition transition;
		private SDState source;
		private SDState target;
		private SDState oldSource;
		private SDState oldTarget;
		ReconnectTransitionCommand(SDTransition transition, SDState source, SDState target)
		{
			this.transition = transition;
			this.source = source;
			this.target = target;
		}
		public void execute()
		{
			oldSource = transition.getSourceState();
			oldTarget = transition.getTargetState();
			redo();
		}
		public void redo() {
			document.reconnectTransition(transition, source, target);
		}
		public void undo() {
			document.reconnectTransition(transition, oldSource, oldTarget);
		}
		public String getLabel()
		{
			return new StringBuffer("ReconnectTransitionCommand:")
					.append(transition)
					.append(":")
					.append(source)
					.append(":")
					.append(target)
					.toString();
		}
	}
	
	/**
	 * Gets command setting event to transition.
	 * @param transition transition.
	 * @param event new event.
	 * @return command.
	 */
	public Command SetEventToTransitionCommand(SDTransition transition, SDEvent event) {
		return new SetEventToTransitionCommand(transition, event);
	}
	class SetEventToTransitionCommand extends Command
	{
		private SDTransition transition;
		private SDEvent event;
		private SDEvent oldEvent;
		SetEventToTransitionCommand(SDTransition transition, SDEvent event)
		{
			this.transition = transition;
			this.event = event;
		}
		public void execute()
		{
			oldEvent = transition.getEvent();
			redo();
		}
		public void redo() {
			document.setEventToTransition(transition, event);
		}
		public void undo() {
			document.setEventToTransition(transition, oldEvent);
		}
		public String getLabel()
		{
			return new StringBuffer("SetEventToTransitionCommand:")
					.append(transition)
					.append(":")
					.append(event)
					.toString();
		}
	}
	
	/**
	 * Gets command setting guard condition to transition.
	 * @param transition transition.
	 * @param guard new guard condition.
	 * @return command.
	 */
	public Command SetGuardConditionToTransitionCommand(SDTransition transition, SDGuardCondition guard) {
		return new SetGuardConditionToTransitionCommand(transition, guard);
	}
	class SetGuardConditionToTransitionCommand extends Command
	{
		private SDTransition transition;
		private SDGuardCondition guard;
		private SDGuardCondition oldGuard;
		SetGuardConditionToTransitionCommand(SDTransition transition, SDGuardCondition guard)
		{
			this.transition = transition;
			this.guard = guard;
		}
		public void execute()
		{
			oldGuard = transition.getGuardCondition();
			redo();
		}
		public void redo() {
			document.setGuardConditionToTransition(transition, guard);
		}
		public void undo() {
			document.setGuardConditionToTransition(transition, oldGuard);
		}
		public String getLabel()
		{
			return new StringBuffer("SetGuardConditionToTransitionCommand:")
					.append(transition)
					.append(":")
					.append(guard)
					.toString();
		}
	}
	
	/**
	 * Gets command adding action to transition action.
	 * @param transition transition.
	 * @param action action to be added.
	 * @return command.
	 */
	public Command AddActionToTransitionCommand(SDTransition transition, SDAction action) {
		return new AddActionToTransitionCommand(transition, action);
	}
	class AddActionToTransitionCommand extends Command
	{
		private SDTransition transition;
		private SDAction action;
		AddActionToTransitionCommand(SDTransition transition, SDAction action)
		{
			this.transition = transition;
			this.action = action;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			document.addActionToTransition(transition, action);
		}
		public void undo() {
			int lastObjectIndex = transition.getActions().size() - 1;
			document.removeActionFromTransition(transition, lastObjectIndex);
		}
		public String getLabel()
		{
			return new StringBuffer("AddActionToTransitionCommand:")
					.append(transition)
					.append(":")
					.append(action)
					.toString();
		}
	}
	
	/**
	 * Gets command removing action from transition.
	 * @param transition transition.
	 * @param index index of action to be removed.
	 * @return command.
	 */
	public Command RemoveActionFromTransitionCommand(SDTransition transition, int index) {
		return new RemoveActionFromTransitionCommand(transition, index);
	}
	class RemoveActionFromTransitionCommand extends Command
	{
		private SDTransition transition;
		private int index;
		private SDAction removedAction;
		RemoveActionFromTransitionCommand(SDTransition transition, int index)
		{
			this.transition = transition;
			this.index = index;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			removedAction = document.removeActionFromTransition(transition, index);
		}
		public void undo() {
			document.addActionToTransition(transition, removedAction, index);
		}
		public String getLabel()
		{
			return new StringBuffer("RemoveActionFromTransitionCommand:")
					.append(removedAction)
					.append(":")
					.append(index)
					.toString();
		}
	}
	
	/**
	 * Gets command moving action in transition.
	 * @param transition transition.
	 * @param index index of action to be moved.
	 * @param move offset to be moved.
	 * @return command.
	 */
	public Command MoveActionInTransitionCommand(SDTransition transition, int index, int move) {
		return new MoveActionInTransitionCommand(transition, index, move);
	}
	class MoveActionInTransitionCommand extends Command
	{
		private SDTransition transition;
		private int index;
		private int move;
		MoveActionInTransitionCommand(SDTransition transition, int index, int move)
		{
			this.transition = transition;
			this.index = index;
			this.move = move;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			document.moveActionInTransition(transition, index, move);
		}
		public void undo() {
			document.moveActionInTransition(transition, index+move, -move);
		}
		public String getLabel()
		{
			return new StringBuffer("MoveActionInTransitionCommand:")
					.append(transition)
					.append(":")
					.append(index)
					.append(":")
					.append(move)
					.toString();
		}
	}
	
	/**
	 * Gets command adding bendpoint to transition.
	 * @param transition transition.
	 * @param point point to be added.
	 * @param index index to insert the point at.
	 * @return command.
	 */
	public Command AddBendpointToTransitionCommand(SDTransition transition, DRelativePoint point, int index) {
		return new AddBendpointToTransitionCommand(transition, point, index);
	}
	class AddBendpointToTransitionCommand extends Command
	{
		private SDTransition transition;
		private DRelativePoint point;
		private int index;
		AddBendpointToTransitionCommand(SDTransition transition, DRelativePoint point, int index)
		{
			this.transition = transition;
			this.point = point;
			this.index = index;
		}
		public void execute()
		{
			redo();
		}
		public void redo() {
			document.addBendpointToTransition(transition, point, index);
		}
		public void undo() {
			document.removeBendpointFromTransition(transition, index);
		}
		public String getLabel()
		{
			return new StringBuffer("AddBendpointToTransitionCommand:")
					.append(transition)
					.append(":")
					.append(index)
					.append(":")
					.append(point)
					.toString();
		}
	}
	
	/**
	 * Gets command removing bendpoint from transition.
	 * @param transition transition.
	 * @param index index of point to be removed.
	 * @return command.
	 */
	public Command RemoveBendpointFromTransitionCommand(SDTransition transition, int index) {
		return new RemoveBendpointFromTransitionCommand(transition, index);
	}
	class RemoveBendpointFromTransitionCommand extends Command
	{
		private SDTransition transition;
		private int index;
		private DRelativePoint removedPoint;
		RemoveBendpointFromTransitionCommand(SDTransition transition, int index)
		{
			this.transition = transition;
			this.index = index;
		}
		public void execute()
		{
			removedPoint = (DRelativePoint)transition.getBendpoints().get(index);
			redo();
		}
		public void redo() {
			document.removeBendpointFromTransition(transition, index);
		}
		public void undo() {
			document.addBendpointToTransition(transition, removedPoint, index);
		}
		public String getLabel()
		{
			return new StringBuffer("RemoveBendpointFromTransitionCommand:")
					.append(transition)
					.append(":")
					.append(index)
					.append(":")
					.append(removedPoint)
					.toString();
		}
	}
	
	/**
	 * Gets command setting new position to bendpoint.
	 * @param transition transition.
	 * @param point new point.
	 * @param index index of point to be moved. 
	 * @return command.
	 */
	public Command MoveBendpointInTransitionCommand(SDTransition transition, DRelativePoint point, int index) {
		return new MoveBendpointInTransitionCommand(transition, point, index);
	}
	class MoveBendpointInTransitionCommand extends Command
	{
		private SDTransition transition;
		private DRelativePoint point;
		private int index;
		private DRelativePoint oldPoint;
		MoveBendpointInTransitionCommand(SDTransition transition, DRelativePoint point, int index)
		{
			this.transition = transition;
			this.point = point;
			this.index = index;
		}
		public void execute()
		{
			oldPoint = (DRelativePoint)transition.getBendpoints().get(index);
			redo();
		}
		public void redo() {
			document.moveBendpointInTransition(transition, index, point);
		}
		public void undo() {
			document.moveBendpointInTransition(transition, index, oldPoint);
		}
		public String getLabel()
		{
			return new StringBuffer("MoveBendpointInTransitionCommand:")
					.append(transition)
					.append(":")
					.append(index)
					.append(":")
					.append(point)
					.toString();
		}
	}
	
	/**
	 * Gets command setting new position to transition label.
	 * @param label transition label.
	 * @param point new position.
	 * @return command.
	 */
	public Command MoveTransitionLabelCommand(SDTransitionLabel label, DRelativePoint point) {
		return new MoveTransitionLabelCommand(label, point);
	}
	class MoveTransitionLabelCommand extends Command
	{
		private SDTransitionLabel label;
		private DRelativePoint point;
		private DRelativePoint oldPoint;
		MoveTransitionLabelCommand(SDTransitionLabel label, DRelativePoint point)
		{
			this.label = label;
			this.point = point;
		}
		public void execute()
		{
			oldPoint = label.getLocation();
			redo();
		}
		public void redo() {
			document.setLocationToTransitionLabel(label, point);
		}
		public void undo() {
			document.setLocationToTransitionLabel(label, oldPoint);
		}
		public String getLabel()
		{
			return new StringBuffer("MoveTransitionLabelCommand:")
					.append(point)
					.toString();
		}
	}


}
