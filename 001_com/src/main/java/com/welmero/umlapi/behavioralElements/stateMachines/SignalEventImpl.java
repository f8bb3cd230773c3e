/*
 * Holds the signal an event receives. setSignal finds the SignalImpl behind the old and the new
 * signal first. It then removes this event from the old signal's occurrences, stores the new
 * signal through setSignalImpl, and adds this event to the new signal's occurrences. getSignal
 * hands back the self() object of a stored implementor.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.behavioralElements.commonBehavior.Signal;
import com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

/**
 * The receipt of a signal as an event. setSignal keeps the signals' occurrence lists in step;
 * setSignalImpl changes only the local field.
 */
public class SignalEventImpl extends EventImpl implements SignalEvent {

    private Signal signal;
    /**
     * Shared cache of the SignalImpl class, loaded by classForName the first time a setSignal call
     * needs it.
     */
    static Class signalImplClass;

    // Constructors

    public SignalEventImpl() {this(null,null);}
    public SignalEventImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }

    // setter & getter

    public void setSignal(Signal signal) {
        SignalImpl prevSignalImpl = null;
        SignalImpl selSignalImpl = null;

        // Checked against the current field before it changes; a signal that is not an
        // Implementation is left as it is.
        if (this.signal instanceof Implementation) {
            prevSignalImpl = (SignalImpl)((Implementation)this.signal).getImplementorFor((signalImplClass==null)?(signalImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl")):signalImplClass);
        }

        if (signal instanceof Implementation) {
            selSignalImpl = (SignalImpl)((Implementation)signal).getImplementorFor((signalImplClass==null)?(signalImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl")):signalImplClass);
        }

        if (prevSignalImpl != null) prevSignalImpl.removeOccurrenceImpl(this);
        // Example: for event E on S1, setSignal(S2) runs S1.removeOccurrenceImpl(E), then changes
        // the field from S1 to S2, then runs S2.addOccurrenceImpl(E); setSignal(null) does only
        // the first two steps.
        this.setSignalImpl(signal);
        if (selSignalImpl != null) selSignalImpl.addOccurrenceImpl(this);
    }

    public void setSignalImpl(Signal signal) {
        Signal oldValue = this.signal;
        this.signal = signal;
        this.getPropertyChangeSupport().firePropertyChange("setSignalImpl",oldValue,this.signal);
    }

    public Signal getSignal() {
        Signal retValue = this.signal;
        if (retValue instanceof Implementation) {
            retValue = (Signal) ((Implementation) retValue).self();
        }
        return retValue;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
