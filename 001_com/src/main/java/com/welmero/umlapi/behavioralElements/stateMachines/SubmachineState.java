package com.welmero.umlapi.behavioralElements.stateMachines;

/**
 * A composite state that refers to a separate state machine.
 */
public interface SubmachineState
    extends CompositeState
{
    //
    // Methods

    /**
     * Get/set the state machine referenced by this submachine state.
     */
    void setSubmachine(StateMachine submachine);
    StateMachine getSubmachine();
}
