package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.dataTypes.UnlimitedInteger;

public interface SynchState
    extends StateVertex
{
    //
    // Methods

    /** Specifies the number of outgoing transitions that must be
     * active (Homogeneous threads).
     */
    void setBound(UnlimitedInteger bound);
    /**
     * Returns the bound last set; no range rule is declared here.
     */
    UnlimitedInteger getBound();
}
