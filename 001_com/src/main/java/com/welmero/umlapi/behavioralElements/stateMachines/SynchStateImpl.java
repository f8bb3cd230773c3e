/*
 * Vertex carrying an UnlimitedInteger bound. setBound forwards to setBoundImpl, which stores the
 * value and fires a property change, with no back-link written on the value's side.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.dataTypes.UnlimitedInteger;

import java.beans.PropertyChangeSupport;

public class SynchStateImpl extends StateVertexImpl implements SynchState {

    private UnlimitedInteger bound;

    // Constructors

    public SynchStateImpl() {
        this(null,null);
    }

    public SynchStateImpl(Object self, PropertyChangeSupport propChange) {
        super(self,propChange);
    }

    // setter & getter

    public void setBound(UnlimitedInteger bound) { setBoundImpl(bound);}

    public void setBoundImpl(UnlimitedInteger bound) {
        UnlimitedInteger oldValue = this.bound;
        this.bound = bound;
        this.getPropertyChangeSupport().firePropertyChange("setBoundImpl",oldValue,this.bound);
    }

    /**
     * Returns the self() view if the stored bound is an Implementation, otherwise the stored
     * object or null as given.
     */
    public UnlimitedInteger getBound() {
        UnlimitedInteger retValue = this.bound;
        if (retValue instanceof Implementation) {
            retValue = (UnlimitedInteger) ((Implementation)retValue).self();
        }
        return retValue;
    }
}
