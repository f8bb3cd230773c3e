package com.welmero.umlapi.behavioralElements.stateMachines;

/**
 * A vertex that stands in for a state named by a plain string.
 */
public interface StubState
    extends StateVertex
{
    //
    // Methods
    //

    /**
     * Specifies which composite state with equivalent
     * stub vertex to be expanded.
     */
    void setReferenceState(String referenceState);	//setReferenceStateImpl
    String getReferenceState();

}
