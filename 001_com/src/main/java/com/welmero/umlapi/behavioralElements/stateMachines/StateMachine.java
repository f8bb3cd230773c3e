package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/**
 * A state machine: the behavior of its context element, with one top state, its transitions and
 * the submachine states that refer to it.
 */
public interface StateMachine extends ModelElement {

    public void setContext(ModelElement context);
    public ModelElement getContext();

    /**
     * Setting the top also points the state's state machine at this machine.
     */
    public void setTop(State top);
    public State getTop();

    public void addTransitions(Transition transition);
    public void removeTransitions(Transition transition);
    public Enumeration getTransitionsList();

    public void addSubmachineState(SubmachineState submachineState);
    public void removeSubmachineState(SubmachineState submachineState);
    public Enumeration getSubmachineStateList();

    /**
     * Returns the least common ancestor of the two states.
     */
    public CompositeState LCA(State state1, State state2);

    /**
     * True if state1 contains state2, directly or not, or is state2. The top state is ancestor
     * of all states.
     */
    public boolean ancestor(State state1, State state2);
}
