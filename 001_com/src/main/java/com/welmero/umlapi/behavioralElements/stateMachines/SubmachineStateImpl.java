/*
 * Composite state that points at a state machine and keeps the reverse link on that machine's
 * side. setSubmachine resolves the old and new StateMachineImpl implementors, removes this state
 * from the old machine, stores the new value through setSubmachineImpl and then registers with the
 * new machine. The machine side is updated only through its ...Impl calls, so nothing calls back
 * here. getSubmachine returns the self() view when the stored value is an Implementation.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class SubmachineStateImpl extends CompositeStateImpl implements SubmachineState {

    private StateMachine submachine;
    /**
     * Lazily cached class key for getImplementorFor, shared by all instances.
     */
    static Class stateMachineImplClass;
    // Constructors

    public SubmachineStateImpl() {this(null,null);}
    public SubmachineStateImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }


    // setter & getter

    public void setSubmachine(StateMachine submachine) {
        // Lookups come before the field changes so the old machine can still be found.
        StateMachineImpl prevSubmachineImpl = null;
        StateMachineImpl selSubmachineImpl = null;

        if (this.submachine instanceof Implementation) {
            prevSubmachineImpl = (StateMachineImpl)((Implementation)this.submachine).getImplementorFor((stateMachineImplClass==null)?(stateMachineImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl")):stateMachineImplClass);
        }

        if (submachine instanceof Implementation) {
            selSubmachineImpl = (StateMachineImpl)((Implementation)submachine).getImplementorFor((stateMachineImplClass==null)?(stateMachineImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl")):stateMachineImplClass);

        }

        if (prevSubmachineImpl != null) prevSubmachineImpl.removeSubmachineStateImpl(this);
        this.setSubmachineImpl(submachine);
        if (selSubmachineImpl != null) selSubmachineImpl.addSubmachineStateImpl(this);
    }

    public void setSubmachineImpl(StateMachine submachine) {
        StateMachine oldValue = this.submachine;
        this.submachine = submachine;
        this.getPropertyChangeSupport().firePropertyChange("setSubmachineImpl",oldValue,this.submachine);
    }


    public StateMachine getSubmachine() {
        StateMachine retValue = this.submachine;
        if (retValue instanceof Implementation) {
            retValue = (StateMachine)((Implementation) retValue).self();
        }
        return retValue;
    }


    /**
     * Lazy class lookup helper; a missing class becomes NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
