package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Operation;

/**
 * The receipt of a call of an operation.
 */
public interface CallEvent extends Event {

    /**
     * Setting the operation also moves this event between the operations' occurrence lists.
     */
    public void setOperation(Operation operation);
    public Operation getOperation();
}
