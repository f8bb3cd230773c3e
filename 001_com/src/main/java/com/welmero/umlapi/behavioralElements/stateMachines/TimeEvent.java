package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.dataTypes.TimeExpression;

public interface TimeEvent
    extends Event
{
    //
    // Methods

    /** Specifies the time when a time event occures.
     */
    void setWhen(TimeExpression when);
    /**
     * Returns the time expression last set, possibly null.
     */
    TimeExpression getWhen();
}
