/*
 * Models a directed transition from a source TState to a target TState inside a TStateMachine,
 * carrying a guard condition and a label that displays it. remove and comeBack keep the parent
 * machine and both states' transition lists in step with the transition's removed status. Source,
 * target and parent must therefore be set before either is called. Setting the guard condition
 * tells the label to refresh.
 */
package trier.model.state;

import java.util.List;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

/**
 *  TTransition is transition information between two states.
 *  This component has TGuardCondition instanc.
 *
 */
public class TTransition extends TModelElement{

    public static final String defaultGuardConditionName = "EVERY";

    protected TTransition(TMetaClass metaClass, String id){
        super(metaClass, id);
    }

    private TGuardCondition  guardCondition = null;
    private TState sourceState = null;
    private TState targetState = null;
    private TStateMachine parent;
    private TTransitionLabel  label = null;

    protected void comeBack(){
        super.comeBack();
        getParent().addTransition(this);
        // The contains checks keep a restore from adding a duplicate entry when a state still
        // lists this transition.
        if(!sourceState.getSourceTransitions().contains(this)) sourceState.addSourceTransition(this);
        if(!targetState.getTargetTransitions().contains(this)) targetState.addTargetTransition(this);
    }

    protected void remove(){
        super.remove();
        getParent().removeTransition(this);
        // States already marked removed are left untouched, so only live states drop this
        // transition from their lists.
        if(!sourceState.isRemoved()) sourceState.removeSourceTransition(this);
        if(!targetState.isRemoved()) targetState.removeTargetTransition(this);
    }

    /**
     *  Returns the list of child elements found in this model element.
     *
     *  @return list of (child) model elements
     */
    public List getModelChildren(){
        List children = super.getModelChildren();
        // Label and guard condition must both be set before this is called. Each is added first
        // and then its own children, so the result is one flat list.
        if(!label.isNull()){
            children.add(label);
            children.addAll(label.getModelChildren());
        }
        if(!guardCondition.isNull()){
            children.add(guardCondition);
            children.addAll(guardCondition.getModelChildren());
        }
        return children;
    }

    public TGuardCondition getGuardCondition(){
        return guardCondition;
    }

    /**
     *  set GuardCondition and refresh label text
     */
    protected void setGuardCondition(TGuardCondition guardCondition){
        assert guardCondition != null : "Set guard Condition is null";
        this.guardCondition = guardCondition;
        // The label may not be attached yet while the transition is being built, so the refresh is
        // skipped until it exists.
        if(label != null){
            label.refreshText();
        }
    }

    /**
     *  get Source State
     */
    public TState getSourceState(){
        return sourceState;
    }

    /**
     *  get Target State
     */
    public TState getTargetState(){
        return targetState;
    }

    /**
     * Only the field is stored; the state's own transition lists are updated by comeBack, not
     * here.
     */
    protected void setSourceState(TState sourceState){
        assert sourceState != null : "Set state is null";
        this.sourceState = sourceState;
    }

    protected void setTargetState(TState targetState){
        assert targetState != null : "Set state is null";
        this.targetState = targetState;
    }

     public TTransitionLabel  getLabel(){
        return this.label;
     }

     public String getElementType(){
        return "Transition";
     }

     public TStateMachine getParent(){
        return parent;
     }

     public void setParent(TStateMachine machine){
        parent = machine;
     }

    /**
     *  set label
     */
    protected void setLabel( TTransitionLabel label){
        this.label = label;
    }

    public String getTagName(){
        return "Transition";
    }
}
