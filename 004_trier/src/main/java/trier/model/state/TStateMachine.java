package trier.model.state;

import java.util.List;

/**
 * TStateMachine hold state and transition element
 */
public interface TStateMachine {
    List getStates();

    /**
     *  getAllStates states is include initial and final states
     */
    List getAllStates();

    /**
     *  getAllTransitions transitions
     */
    List getAllTransitions();

    void addState(TState state);

    void removeState(TState state);

    TInitialState getInitialState();

    void setInitialState(TInitialState state);

    List getFinalStates();

    void addFinalState(TFinalState state);

    void removeFinalState(TFinalState state);

    void addTransition(TTransition transition);

    void removeTransition(TTransition transition);
}
