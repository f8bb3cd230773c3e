/*
 * Stores a reception's specification, three flags and its signal, and reports each change through
 * the inherited property-change support, using the Impl method name as the property name. Each
 * public setter delegates to its Impl setter. For the signal, setSignal also keeps the signal's
 * receptions list in step by removing this from the old signal and adding it to the new one, while
 * setSignalImpl only writes the field. getSignal maps a stored implementation back through self().
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.BehavioralFeatureImpl;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class ReceptionImpl extends BehavioralFeatureImpl implements Reception {
    private String specification;
    private boolean root;
    private boolean leaf;
    private boolean abstractFlag;

    private Signal signal;


    public ReceptionImpl() {
	this(null,null);
    }

    public ReceptionImpl(java.lang.Object self, PropertyChangeSupport broadcaster) {
	super(self,broadcaster);
    }

    public void setSpecification(java.lang.String specification) {
        setSpecificationImpl(specification);
    }
    public void setSpecificationImpl(java.lang.String specification)
    {
	java.lang.String old = this.specification;
	this.specification = specification;
	// PropertyChangeSupport skips the event when old and new are equal and non-null, so setting
	// "x" twice fires only once, while null to null still fires.
	getPropertyChangeSupport().firePropertyChange("setSpecificationImpl", old, this.specification);
    }
    public java.lang.String getSpecification () {
	return specification;
    }

    public void setRoot(boolean flag) {
        setRootImpl(flag);
    }
    public void setRootImpl(boolean flag)
    {
	// Boxing sends the values through the Object form of firePropertyChange. Setting root to its
	// current value yields two equal Booleans, so no event fires.
	Boolean old = new Boolean(this.root);
	this.root = flag;
	getPropertyChangeSupport().firePropertyChange("setRootImpl", old, new Boolean(this.root));
    }
    public boolean isRoot() {
	return root;
    }

    public void setLeaf(boolean flag) {
        setLeafImpl(flag);
    }
    public void setLeafImpl(boolean flag)
    {
	Boolean old = new Boolean(this.leaf);
	this.leaf = flag;
	getPropertyChangeSupport().firePropertyChange("setLeafImpl", old, new Boolean(this.leaf));
    }
    public boolean isLeaf() {
	return leaf;
    }

    public void setAbstract(boolean flag) {
        setAbstractImpl(flag);
    }
    public void setAbstractImpl(boolean flag)
    {
	Boolean old = new Boolean(this.abstractFlag);
	this.abstractFlag = flag;
	getPropertyChangeSupport().firePropertyChange("setAbstractImpl", old, new Boolean(this.abstractFlag));
    }
    public boolean isAbstract() {
	return abstractFlag;
    }

    public void setSignal(Signal signal)
    {
	SignalImpl oldSignal = null;
	SignalImpl newSignal = null;

        // get implementation if a proxy is passed
        if (this.signal instanceof Implementation) {
	    oldSignal = (SignalImpl)
                (((Implementation)this.signal).getImplementorFor(
                    signalImplClass == null
                        ? (signalImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl"))
                        : signalImplClass));
	}
        if (signal instanceof Implementation) {
	    newSignal = (SignalImpl)
                (((Implementation)signal).getImplementorFor(
                    signalImplClass == null
                        ? (signalImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl"))
                        : signalImplClass));
	}

	// Passing the current signal again: this is removed from its receptions, the field write fires
	// no event because the values are equal, and this is re-added. The membership is unchanged,
	// this moves to the end of the list, and two list events fire.
	if (oldSignal != null) {
	    // remove backedge for old value.
	    oldSignal.removeReceptionImpl(this);
	}

	setSignalImpl(signal);

	if (newSignal != null) {
	    // add backedge for new value.
	    newSignal.addReceptionImpl(this);
	}
    }
    /**
     * SignalImpl.addReception and removeReception call this method, so linking from the signal
     * side does not re-enter setSignal's back-edge handling.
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
            // Callers get what self() returns, not the stored implementation.
            signal = (Signal)((Implementation)this.signal).self();
	}
        return signal;
    }

    // Cached class lookups for referenced implementation classes.
    static Class signalImplClass;
    /**
     * Wraps ClassNotFoundException as an unchecked NoClassDefFoundError, which lets the lazy
     * lookups run inside expressions.
     */
    static Class classForName(String clazzname) {
	try {
	    return Class.forName(clazzname);
	} catch(ClassNotFoundException e){
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
