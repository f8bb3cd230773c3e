/*
 * Stub vertex storing a reference-state string. setReferenceState only forwards to
 * setReferenceStateImpl, which records the value and fires a property change under that method's
 * name.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import java.beans.PropertyChangeSupport;

public class StubStateImpl extends StateVertexImpl implements StubState {

    private String referenceState;

    // Constructors

    public StubStateImpl() {this(null,null);}
    public StubStateImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }


    // setter & getter

    public void setReferenceState(String referenceState) {setReferenceStateImpl(referenceState);}

    /**
     * Equal non-null old and new strings produce no event, per PropertyChangeSupport.
     */
    public void setReferenceStateImpl(String referenceState) {
        String oldValue = this.referenceState;
        this.referenceState = referenceState;
        this.getPropertyChangeSupport().firePropertyChange("setReferenceStateImpl",oldValue,this.referenceState);
    }


    public String getReferenceState() {
        return this.referenceState;
    }
}
