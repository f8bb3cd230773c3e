package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState;
import com.welmero.umlapi.behavioralElements.commonBehavior.Action;

import java.util.Enumeration;

/**
 * A state: its entry, exit and do actions, the events it defers, its internal transitions and,
 * for the top state, its state machine.
 */
public interface State extends StateVertex {

    public void setEntry(Action entry);
    public Action getEntry();

    public void setExit(Action exit);
    public Action getExit();

    public void addClassifierInState(ClassifierInState classifierInState);
    public void removeClassifierInState(ClassifierInState classifierInState);
    public Enumeration getClassifierInStateList();

    /**
     * Set on the top state only. Setting it also makes this state the machine's top.
     */
    public void setStateMachine(StateMachine stateMachine);
    public StateMachine getStateMachine();

    public void addDeferrableEvent(Event deferrableEvent);
    public void removeDeferrableEvent(Event deferrableEvent);
    public Enumeration getDeferrableEventList();

    public void addInternalTransition(Transition internalTransition);
    public void removeInternalTransition(Transition internalTransition);
    public Enumeration getInternalTransitionList();

    public void setDoActivity(Action doActivity);
    public Action getDoActivity();
}
