/*
 * Event carrying a TimeExpression for when it occurs. setWhen forwards to setWhenImpl, which
 * stores the value and fires a property change named setWhenImpl.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.dataTypes.TimeExpression;

import java.beans.PropertyChangeSupport;

public class TimeEventImpl extends EventImpl implements TimeEvent {
    private TimeExpression when;
    // Constructors

    public TimeEventImpl() {this(null,null);}
    public TimeEventImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }


    // setter & getter
    public void setWhen(TimeExpression when) {setWhenImpl(when);}
    public void setWhenImpl(TimeExpression when) {
        TimeExpression oldValue = this.when;
        this.when = when;
        this.getPropertyChangeSupport().firePropertyChange("setWhenImpl",oldValue,this.when);

    }
    /**
     * Unwraps to self() when the stored expression is an Implementation; a plain or null value is
     * returned unchanged.
     */
    public TimeExpression getWhen() {
        TimeExpression retValue = this.when;
        if (retValue instanceof Implementation) {
            retValue = (TimeExpression) ((Implementation) retValue).self();
        }
        return retValue;
    }
}
