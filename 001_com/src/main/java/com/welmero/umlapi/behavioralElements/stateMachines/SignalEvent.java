package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.behavioralElements.commonBehavior.Signal;

/**
 * The receipt of a signal.
 */
public interface SignalEvent extends Event {

    /**
     * Setting the signal also moves this event between the signals' occurrence lists.
     */
    public void setSignal(Signal signal);
    public Signal getSignal();
}
