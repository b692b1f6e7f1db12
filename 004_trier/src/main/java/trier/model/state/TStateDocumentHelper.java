package trier.model.state;

import trier.model.core.TDocument;
import trier.model.core.TModelElementDocumentHelper;

/**
 *  TStateDocumentHelper is Hepler class
 *  which invoke methods on Document implementation.
 */
public class TStateDocumentHelper extends TModelElementDocumentHelper{

    /**
     *  @param document Document
     */
    public TStateDocumentHelper( TDocument document) {
        super(document);
    }

    /**
     *  add TState to parent StateMachine
     *
     *  @param stateMachine Parent StateMachine
     *
     *  @param state Add state
     */
    public void addState(TStateMachine stateMachine, TState state ){
        assert stateMachine != null;
        assert state != null;
        if(state.getParent() != null){
            throw new IllegalArgumentException("Illegal state for add"+ state.getId());
        }
        super.addInstanceToModelCore(state);
        if(!state.getStereoType().getStereoTypedElements().contains(state)){
            super.setStereoType(state,state.getStereoType());
        }
        stateMachine.addState(state);
        state.setParent(stateMachine);

        assert stateMachine.getAllStates().contains(state);
    }

    /**
     *  add TFinalState to parent StateMachine
     *
     *  @param stateMachine Parent StateMachine. can not be null
     *
     *  @param state Add FinalState.  can not be null
     */
    public void addFinalState(TStateMachine stateMachine, TFinalState state ){
        assert stateMachine != null;
        assert state != null;
        if(state.getParent() != null){
            throw new IllegalArgumentException("Illegal state for add"+ state.getId());
        }
        super.addInstanceToModelCore(state);
        if(!state.getStereoType().getStereoTypedElements().contains(state)){
            super.setStereoType(state,state.getStereoType());
        }
        stateMachine.addFinalState(state);
        state.setParent(stateMachine);

        assert stateMachine.getAllStates().contains(state);
    }

    /**
     *  set TInitialState to parent StateMachine
     *  Only one initial state is can be set.
     *
     *  @param stateMachine Parent StateMachine. can not be null
     *
     *  @param state Add initial State. can not be null
     */
    public void setInitialState(TStateMachine stateMachine, TInitialState state ){
        assert stateMachine != null;
        assert state != null;
        if(state.getParent() != null){
            throw new IllegalArgumentException("Illegal state for add"+ state.getId());
        }
        if(stateMachine.getInitialState() != null){
            throw new IllegalStateException("StateMachine already has initial state:" + stateMachine );
        }
        super.addInstanceToModelCore(state);
        if(!state.getStereoType().getStereoTypedElements().contains(state)){
            super.setStereoType(state,state.getStereoType());
        }
        stateMachine.setInitialState(state);
        state.setParent(stateMachine);

        assert stateMachine.getAllStates().contains(state);
    }

    /**
     *  reconnect current transition's source.
     *  if current source of transition is null then throw IllegalArgumentException.
     *
     *  @param transition Transition can not be null
     *
     *  @param sourceState Set sourceState. can not be null
     */
    public void reconnectTransitionSource(TTransition transition, TState sourceState ){
        TState oldSource = transition.getSourceState();
        assert transition != null;
        assert sourceState != null;
        if(oldSource == null){
            throw new IllegalArgumentException("Illegal transition" + transition.getId());
        }
        transition.setSourceState(sourceState);
        oldSource.removeSourceTransition(transition);
        sourceState.addSourceTransition(transition);

        assert transition.getSourceState() == sourceState;
        assert ! oldSource.getSourceTransitions().contains(transition);
        assert sourceState.getSourceTransitions().contains(transition);
    }

    /**
     *  reconnect current transition's target.
     *  if current target of transition is null then throw IllegalArgumentException.
     *
     *  @param transition Transtion can not be null
     *
     *  @param targetState Set targetState. can not be null
     */
    public void reconnectTransitionTarget(TTransition transition, TState targetState ){
        TState oldTarget = transition.getTargetState();
        assert transition != null;
        assert targetState != null;
        if(oldTarget == null){
            throw new IllegalArgumentException("Illegal transition" + transition.getId());
        }
        transition.setTargetState(targetState);
        oldTarget.removeTargetTransition(transition);
        targetState.addTargetTransition(transition);

        assert transition.getTargetState() == targetState;
        assert ! oldTarget.getTargetTransitions().contains(transition);
        assert targetState.getTargetTransitions().contains(transition);

    }

    /**
     *  connect Transition between two State and
     *  reset parent StateMachine
     *
     *  @param stateMachine Parent StateMachine
     *
     *  @param transition add TTransition
     *
     *  @param source Source state
     *
     *  @param target Target state
     */
    public void connectTransition(TStateMachine stateMachine, TTransition transition,
                                  TState source, TState target){
        if(transition.getParent() != null){
            throw new IllegalArgumentException("Illegal transition for add"+ transition.getId());
        }
        super.addInstanceToModelCore(transition);
        if(!transition.getStereoType().getStereoTypedElements().contains(transition)){
            super.setStereoType(transition,transition.getStereoType());
        }
        stateMachine.addTransition(transition);
        transition.setParent(stateMachine);
        transition.setSourceState(source);
        transition.setTargetState(target);
        source.addSourceTransition(transition);
        target.addTargetTransition(transition);
    }

    /**
     *  set sourceState to transition
     *
     *  @param transition Transition
     *
     *  @param source set sourceState
     */
    public void setTransitionSource(TTransition transition, TState source){
        transition.setSourceState(source);
        source.addSourceTransition(transition);
    }

    /**
     *  set targetState to transition
     *
     *  @param transition Transition
     *
     *  @param target set targetState
     */
    public void setTransitionTarget(TTransition transition, TState target){
        transition.setTargetState(target);
        target.addTargetTransition(transition);
    }

    /**
     *  add transition
     *
     *  @param stateMachine Parent StateMachine
     *
     *  @param transition add TTransition
     */
    public void addTransition(TStateMachine stateMachine,TTransition transition){
        if(transition.getParent() != null){
            throw new IllegalArgumentException("Illegal transition for add"+ transition.getId());
        }
        super.addInstanceToModelCore(transition);
        if(!transition.getStereoType().getStereoTypedElements().contains(transition)){
            super.setStereoType(transition,transition.getStereoType());
        }
        stateMachine.addTransition(transition);
        transition.setParent(stateMachine);
    }

    /**
     *  set GuardCondition to Transition
     *  If new guardCondition is real object,
     *  the object is added to ModelCore and StereoType is set
     *
     *  @param transition Transition
     *
     *  @param guard GuardCondition is set to Transition.
     */
    public void setGuardCondition(TTransition transition, TGuardCondition guard){
        if(!guard.isNull()){
            super.addInstanceToModelCore(guard);
            if(!guard.getStereoType().getStereoTypedElements().contains(guard)){
                super.setStereoType(guard, guard.getStereoType());
            }
        }
        transition.setGuardCondition(guard);
        guard.setParent(transition);
    }

    /**
     *  set TransitionLabel to Transition
     *  If new label is real object, a removed label comes back,
     *  otherwise the object is added to ModelCore and StereoType is set
     *
     *  @param transition Parent Transition.
     *
     *  @param label TTransitionLabel is set to Transition.
     */
    public void setTransitionLabel(TTransition transition, TTransitionLabel label){
        if(!label.isNull() && label.getTransition() != null && !label.isRemoved()){
            throw new IllegalArgumentException(
                    "Illegal label for add" + label.getId());
        }
        if(!label.isNull()){
            if(label.isRemoved()){
                label.comeBack();
            }else{
                super.addInstanceToModelCore(label);
                if(!label.getStereoType().getStereoTypedElements().contains(label)){
                    super.setStereoType(label,label.getStereoType());
                }
            }
        }
        if(transition.getLabel() != null && ! transition.getLabel().isNull()){
            transition.getLabel().remove();
        }
        transition.setLabel(label);
        label.setTransition(transition);
    }

    /**
     *  set TDecisionLabel to decision
     *
     *  @param decision set decision
     *
     *  @param label attached decisionLabel
     */
    public void setDecisionLabel(TDecision decision, TDecisionLabel label){
        if(label.getParent() != null){
            throw new IllegalArgumentException("Illegal label for add" + label.getId());
        }
        super.addInstanceToModelCore(label);
        if(!label.getStereoType().getStereoTypedElements().contains(label)){
            super.setStereoType(label, label.getStereoType());
        }
        decision.setDecisionLabel(label);
        label.setParent(decision);
    }

}
