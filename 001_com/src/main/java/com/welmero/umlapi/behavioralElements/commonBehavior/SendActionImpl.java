/*
 * Holds the signal a send action refers to and keeps the signal's sendActions list consistent with
 * it. setSignal drops this action from the old signal's list, writes the field through
 * setSignalImpl, which fires a property-change event, and then adds this action to the new
 * signal's list. getSignal maps a stored implementation back through self().
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class SendActionImpl extends ActionImpl implements SendAction {
    // attributes
    private Signal signal;

    // Cached class lookups for referenced implementation classes.
    static Class signalImplClass;

    public SendActionImpl() {
	this(null,null);
    }

    public SendActionImpl(java.lang.Object self, PropertyChangeSupport broadcaster) {
	super(self,broadcaster);
    }

    public void setSignal(Signal signal)
    {
	SignalImpl oldSignalImpl = null;
	SignalImpl newSignalImpl = null;

        // get implementation if a proxy is passed
        if (this.signal instanceof Implementation) {
	    // Resolved before the field is overwritten, since afterwards the old signal is no longer
	    // reachable from here.
	    oldSignalImpl = (SignalImpl)
                (((Implementation)this.signal).getImplementorFor(
                    signalImplClass == null
                        ? (signalImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl"))
                        : signalImplClass));
	}
        if (signal instanceof Implementation) {
	    newSignalImpl = (SignalImpl)
                (((Implementation)signal).getImplementorFor(
                    signalImplClass == null
                        ? (signalImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl"))
                        : signalImplClass));
	}

	// Passing null, or a signal with no implementor, still changes the field and detaches this
	// action from the old signal, but adds it to no list.
	if (oldSignalImpl != null) {
	    // remove backedge for old value.
	    oldSignalImpl.removeSendActionImpl(this);
	}

	setSignalImpl(signal);

	if (newSignalImpl != null) {
	    // add backedge for new value.
	    newSignalImpl.addSendActionImpl(this);
	}
    }
    /**
     * Field-only write, called by SignalImpl.addSendAction and removeSendAction, which maintain
     * the list themselves.
     */
    public void setSignalImpl(Signal signal)
    {
	Signal old = this.signal;
	this.signal = signal;
	getPropertyChangeSupport().firePropertyChange("setSignalImpl", old, this.signal);
    }
    public Signal getSignal()
    {
	Signal signal = this.signal;

        // get implementation under proxy if appropriate
        if (this.signal instanceof Implementation) {
            signal = (Signal)((Implementation)this.signal).self();
	}
        return signal;
    }

    static Class classForName(String clazzname) {
	try {
	    return Class.forName(clazzname);
	} catch(ClassNotFoundException e){
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
