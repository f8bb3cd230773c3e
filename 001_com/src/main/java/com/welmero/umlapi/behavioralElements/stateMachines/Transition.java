package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.ModelElement;

/**
 * A transition links a source and a target vertex, with an optional guard, effect, trigger, owning
 * state and state machine.
 */
public interface Transition
    extends ModelElement
{
    //
    // Methods

    /**
     * Specifies a finite/complex condition upon the guard transition.
     */
    void setGuard(Guard guard);			//setGuardImpl
    Guard getGuard();

    /**
     * Specifies a computational procedure which is invoked
     * when the transition occurs.
     */
    void setEffect(com.welmero.umlapi.behavioralElements.commonBehavior.Action action);
    com.welmero.umlapi.behavioralElements.commonBehavior.Action getEffect();

    /**
     * Get/set a state where this transition is defined.
     */
    void setState(State state);
    /**
     * An owning state holds this transition in its internal transition list.
     */
    State getState();

    /**
     * Specifies Event that fires the transition (if guard is true).
     */
    void setTrigger(Event trigger);
    Event getTrigger();

    /**
     * Get/set a statemachine where this top transition is defined.
     */
    void setStateMachine(StateMachine stateMachine);
    StateMachine getStateMachine();

    /**
     * Specifies a valid source state vertex for the transition.
     */
    void setSource(StateVertex source);
    /**
     * Setting the source also moves this transition between the vertices' outgoing lists.
     */
    StateVertex getSource();

    /**
     * Specifies a valid target statevertex for the transition.
     */
    void setTarget(StateVertex target);
    /**
     * Setting the target also moves this transition between the vertices' incoming lists.
     */
    StateVertex getTarget();
}
