package trier.model.state;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;

/**
 *  TStateMachineImpl hold state and transition element
 */
public final class TStateMachineImpl implements TStateMachine{
    private TInitialState initialState;
    private List states = new ArrayList();
    private List terminalStates = new ArrayList();
    private List transitions = new ArrayList();
    private String id;

    public TStateMachineImpl(){
        initialState = null;
    }

    /**
     *  getAllStates states
     */
    public List getAllStates(){
        List allStates = new ArrayList();
        if(initialState != null){
            allStates.add(initialState);
        }
        allStates.addAll(states);
        allStates.addAll(terminalStates);
        return allStates;
    }

    /**
     *  getStates of state
     */
    public List getStates(){
        return new ArrayList(states);
    }

    /**
     *  add TState instance to states
     */
    public void  addState(TState state){
        assert state != null;
        assert !states.contains(state);
        states.add(state);
    }

    /**
     *  remove TState instance from states
     */
    public void  removeState(TState state){
        assert state != null;
        assert states.contains(state);
        states.remove(state);
    }

    /**
     *  Returns initial state of this statemachine.
     *  null if no initial state is set.
     */
    public TInitialState getInitialState(){
        return initialState;
    }

    /**
     *  sets initial state of this statemachine.
     */
    public void setInitialState(TInitialState initialState){
        assert this.initialState == null || initialState == null;
        this.initialState = initialState;
    }

    /**
     *  get final states
     */
    public List getFinalStates(){
        return new ArrayList(terminalStates);
    }

    /**
     *  add final state
     */
    public void addFinalState(TFinalState terminalState){
        assert terminalState != null;
        assert !terminalStates.contains(terminalState);
        terminalStates.add(terminalState);
    }

    /**
     *  remove final state
     */
    public void removeFinalState(TFinalState terminalState){
        assert terminalState != null;
        assert terminalStates.contains(terminalState);
        terminalStates.remove(terminalState);
    }

    /**
     *  add TTransition
     */
    public void addTransition(TTransition transition){
        transitions.add(transition);
    }

    /**
     *  getAllTransitions returns all transitions
     */
    public List getAllTransitions(){
        return new ArrayList(transitions);
    }

    /**
     *  remove TTransition
     */
    public void removeTransition(TTransition transition){
        transitions.remove(transition);
    }

    /**
     *  getTagName
     */
    public String getTagName(){
        return "StateElementImpl";
    }

    private  transient static int count = 0;
    /**
     *  get Cell id
     *  id = prefix + count + user name + current time
     */
    public String getId(){
        if(id == null){
            id = new StringBuffer("StateElementImpl_")
                .append(count)
                .append(System.getProperty("user.name"))
                .append(System.currentTimeMillis()).toString();
            count++;
        }
        return id;
    }

    /**
     *  @see jp.ac.renrovik.sfc.crew.io.xml.XMLizable
     */
    public void readObject(XMLObjectInputStream input)
        throws IOException, ClassNotFoundException   {
        input.defaultReadObject();
    }

    /**
     *  @see jp.ac.renrovik.sfc.crew.io.xml.XMLizable
     */
    public void writeObject(XMLObjectOutputStream output)
        throws IOException  {
        output.defaultWriteObject();
    }
}
