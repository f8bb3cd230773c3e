package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.stateMachines.SignalEvent;
import com.welmero.umlapi.behavioralElements.stateMachines.SignalEventImpl;
import com.welmero.umlapi.foundation.core.BehavioralFeature;
import com.welmero.umlapi.foundation.core.BehavioralFeatureImpl;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Signal with four associations: send actions, occurrences (signal events), receptions and
 * contexts. The public add and remove methods resolve a proxy to its implementation and update the
 * other end too; the Impl methods change only this list and fire an event named after themselves.
 */
public class SignalImpl extends ClassifierImpl implements Signal {
    // associations
    private Vector sendActions = new Vector();
    /**
     * Each list holds the implementation when a proxy was resolved, otherwise the object exactly
     * as given.
     */
    private Vector occurrences = new Vector();
    private Vector receptions = new Vector();
    private Vector contexts = new Vector();

    // Cached class lookups for referenced implementation classes.
    static Class sendActionImplClass;
    /**
     * Cached on the first lookup by name; null until then.
     */
    static Class signalEventImplClass;
    static Class receptionImplClass;
    static Class behavioralFeatureImplClass;

    public SignalImpl() {
	this(null,null);
    }

    public SignalImpl(java.lang.Object self, PropertyChangeSupport broadcaster) {
	super(self,broadcaster);
    }

    public void addSendAction(SendAction sendAction)
    {
	SendActionImpl sendActionImpl = null;

        // get implementation if a proxy is passed
        if (sendAction instanceof Implementation) {
	    sendActionImpl = (SendActionImpl)
                ((Implementation)sendAction).getImplementorFor(
                    sendActionImplClass == null
                        ? (sendActionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SendActionImpl"))
                        : sendActionImplClass);
	}

        // The action leaves the signal it belonged to, is stored here, then its signal is set to
        // this through setSignalImpl, which does not call back into this class.
        if (sendActionImpl != null) {
            if (sendActionImpl.getSignal() instanceof Implementation) {
                SignalImpl prevSignalImpl = (SignalImpl)((Implementation)sendActionImpl.getSignal()).getImplementorFor(SignalImpl.class);
                if (prevSignalImpl != null && prevSignalImpl != this) prevSignalImpl.removeSendActionImpl(sendActionImpl);
            }
            addSendActionImpl(sendActionImpl);

	    // re-solve dependencies
	    sendActionImpl.setSignalImpl(this);
	} else {
            // otherwise store the object as given
            addSendActionImpl(sendAction);
	}
    }
    public void addSendActionImpl (java.lang.Object sendAction)
    {
	// Duplicates by equals are skipped and fire no event, though addSendAction still sets the
	// back-link.
	if (!sendActions.contains(sendAction)) {
	    sendActions.addElement(sendAction);
	    // notify any interested parties that the implementation
	    // has changed.
	    getPropertyChangeSupport().firePropertyChange("addSendActionImpl", null, sendAction);
	}
    }

    public void removeSendAction(SendAction sendAction)
    {
	SendActionImpl sendActionImpl = null;

        // get implementation if a proxy is passed
        if (sendAction instanceof Implementation) {
	    sendActionImpl = (SendActionImpl)
                ((Implementation)sendAction).getImplementorFor(
                    sendActionImplClass == null
                        ? (sendActionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.SendActionImpl"))
                        : sendActionImplClass);
	}

        // Removal comes first, then the action's signal is set to null, which fires its own change
        // event.
        if (sendActionImpl != null) {
            removeSendActionImpl(sendActionImpl);

	    // re-solve dependencies
	    sendActionImpl.setSignalImpl(null);
	} else {
            // otherwise remove the object as given
            removeSendActionImpl(sendAction);
	}
    }
    public void removeSendActionImpl(java.lang.Object sendAction)
    {
	// The event fires even if the element was not in the list.
	sendActions.removeElement(sendAction);
	// notify any interested parties that the implementation
	// has changed.
	getPropertyChangeSupport().firePropertyChange("removeSendActionImpl", sendAction, null);
    }
    public Enumeration getSendActionList()
    {
	// Builds a copy with implementations mapped to their self() objects; later changes to
	// sendActions do not show through the returned enumeration.
	Enumeration visitor = sendActions.elements();
	Vector results = new Vector();
	java.lang.Object o;

	while (visitor.hasMoreElements()) {
	    o = visitor.nextElement();
	    if (o instanceof Implementation) {
		o = ((Implementation)o).self();
	    }
	    results.addElement(o);
	}

	return results.elements();
    }

    public void addOccurrence(SignalEvent occurrence)
    {
	SignalEventImpl occurrenceImpl = null;

        // get implementation if a proxy is passed
        if (occurrence instanceof Implementation) {
	    occurrenceImpl = (SignalEventImpl)
                ((Implementation)occurrence).getImplementorFor(
                    signalEventImplClass == null
                        ? (signalEventImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.SignalEventImpl"))
                        : signalEventImplClass);
	}

        // Same pattern as send actions: store the SignalEventImpl, then point its signal at this.
        if (occurrenceImpl != null) {
            addOccurrenceImpl(occurrenceImpl);

	    // re-solve dependencies
	    occurrenceImpl.setSignalImpl(this);
	} else {
            // otherwise store the object as given
            addOccurrenceImpl(occurrence);
	}
    }
    public void addOccurrenceImpl (java.lang.Object occurrence)
    {
	// Repeat adds are ignored without an event.
	if (!occurrences.contains(occurrence)) {
	    occurrences.addElement(occurrence);
	    // notify any interested parties that the implementation
	    // has changed.
	    getPropertyChangeSupport().firePropertyChange("addOccurrenceImpl", null, occurrence);
	}
    }

    public void removeOccurrence(SignalEvent occurrence)
    {
	SignalEventImpl occurrenceImpl = null;

        // get implementation if a proxy is passed
        if (occurrence instanceof Implementation) {
	    occurrenceImpl = (SignalEventImpl)
                ((Implementation)occurrence).getImplementorFor(
                    signalEventImplClass == null
                        ? (signalEventImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.SignalEventImpl"))
                        : signalEventImplClass);
	}

        // Clears the event's signal after dropping it from the list.
        if (occurrenceImpl != null) {
            removeOccurrenceImpl(occurrenceImpl);

	    // re-solve dependencies
	    occurrenceImpl.setSignalImpl(null);
	} else {
            // otherwise remove the object as given
            removeOccurrenceImpl(occurrence);
	}
    }
    public void removeOccurrenceImpl(java.lang.Object occurrence)
    {
	// Fires even when nothing was removed.
	occurrences.removeElement(occurrence);
	// notify any interested parties that the implementation
	// has changed.
	getPropertyChangeSupport().firePropertyChange("removeOccurrenceImpl", occurrence, null);
    }
    public Enumeration getOccurrenceList()
    {
	// Copy with implementations replaced by their self() objects.
	Enumeration visitor = occurrences.elements();
	Vector results = new Vector();
	java.lang.Object o;

	while (visitor.hasMoreElements()) {
	    o = visitor.nextElement();
	    if (o instanceof Implementation) {
		o = ((Implementation)o).self();
	    }
	    results.addElement(o);
	}

	return results.elements();
    }

    public void addReception(Reception reception)
    {
	ReceptionImpl receptionImpl = null;

        // get implementation if a proxy is passed
        if (reception instanceof Implementation) {
	    receptionImpl = (ReceptionImpl)
                ((Implementation)reception).getImplementorFor(
                    receptionImplClass == null
                        ? (receptionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ReceptionImpl"))
                        : receptionImplClass);
	}

        // ReceptionImpl.setSignalImpl only stores and fires, so this does not re-enter
        // addReceptionImpl.
        if (receptionImpl != null) {
            addReceptionImpl(receptionImpl);

	    // re-solve dependencies
	    receptionImpl.setSignalImpl(this);
	} else {
            // otherwise store the object as given
            addReceptionImpl(reception);
	}
    }
    public void addReceptionImpl(java.lang.Object reception)
    {
	// A repeat add is ignored and fires nothing.
	if (!receptions.contains(reception)) {
	    receptions.addElement(reception);
	    // notify any interested parties that the implementation
	    // has changed.
	    getPropertyChangeSupport().firePropertyChange("addReceptionImpl", null, reception);
	}
    }

    public void removeReception(Reception reception)
    {
	ReceptionImpl receptionImpl = null;

        // get implementation if a proxy is passed
        if (reception instanceof Implementation) {
	    receptionImpl = (ReceptionImpl)
                ((Implementation)reception).getImplementorFor(
                    receptionImplClass == null
                        ? (receptionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ReceptionImpl"))
                        : receptionImplClass);
	}

        if (receptionImpl != null) {
            removeReceptionImpl(receptionImpl);

	    // re-solve dependencies
	    receptionImpl.setSignalImpl(null);
	} else {
            // otherwise remove the object as given
            removeReceptionImpl(reception);
	}
    }
    public void removeReceptionImpl(java.lang.Object reception)
    {
	// Fires even when nothing was removed.
	receptions.removeElement(reception);
	// notify any interested parties that the implementation
	// has changed.
	getPropertyChangeSupport().firePropertyChange("removeReceptionImpl", reception, null);
    }
    public Enumeration getReceptionList()
    {
	// Copy with implementations replaced by their self() objects.
	Enumeration visitor = receptions.elements();
	Vector results = new Vector();
	java.lang.Object o;

	while (visitor.hasMoreElements()) {
	    o = visitor.nextElement();
	    if (o instanceof Implementation) {
		o = ((Implementation)o).self();
	    }
	    results.addElement(o);
	}

	return results.elements();
    }

    public void addContext(BehavioralFeature context)
    {
	BehavioralFeatureImpl contextImpl = null;

        // get implementation if a proxy is passed
        if (context instanceof Implementation) {
	    contextImpl = (BehavioralFeatureImpl)
                ((Implementation)context).getImplementorFor(
                    behavioralFeatureImplClass == null
                        ? (behavioralFeatureImplClass = classForName("com.welmero.umlapi.foundation.core.BehavioralFeatureImpl"))
                        : behavioralFeatureImplClass);
	}

        // Contexts are many-to-many: the other end is a list, so the back-link is added with
        // addRaisedSignalImpl instead of a setter.
        if (contextImpl != null) {
            addContextImpl(contextImpl);

	    // re-solve dependencies
	    contextImpl.addRaisedSignalImpl(this);
	} else {
            // otherwise store the object as given
            addContextImpl(context);
	}
    }
    public void addContextImpl (java.lang.Object context)
    {
	// A repeat add is ignored and fires nothing.
	if (!contexts.contains(context)) {
	    contexts.addElement(context);
	    // notify any interested parties that the implementation
	    // has changed.
	    getPropertyChangeSupport().firePropertyChange("addContextImpl", null, context);
	}
    }

    public void removeContext(BehavioralFeature context)
    {
	BehavioralFeatureImpl contextImpl = null;

        // get implementation if a proxy is passed
        if (context instanceof Implementation) {
	    contextImpl = (BehavioralFeatureImpl)
                ((Implementation)context).getImplementorFor(
                     behavioralFeatureImplClass == null
                        ? (behavioralFeatureImplClass = classForName("com.welmero.umlapi.foundation.core.BehavioralFeatureImpl"))
                        : behavioralFeatureImplClass);
	}

        // The back-link is removed from the feature's raised signals rather than cleared.
        if (contextImpl != null) {
            removeContextImpl(contextImpl);

	    // re-solve dependencies
	    contextImpl.removeRaisedSignalImpl(this);
	} else {
            // otherwise remove the object as given
            removeContextImpl(context);
	}
    }
    public void removeContextImpl(java.lang.Object context)
    {
	// Fires even when nothing was removed.
	contexts.removeElement(context);
	// notify any interested parties that the implementation
	// has changed.
	getPropertyChangeSupport().firePropertyChange("removeContextImpl", context, null);
    }
    public Enumeration getContextList()
    {
	// Copy with implementations replaced by their self() objects.
	Enumeration visitor = contexts.elements();
	Vector results = new Vector();
	java.lang.Object o;

	while (visitor.hasMoreElements()) {
	    o = visitor.nextElement();
	    if (o instanceof Implementation) {
		o = ((Implementation)o).self();
	    }
	    results.addElement(o);
	}

	return results.elements();
    }


    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the cached lookups in the add and
     * remove methods need no checked handling.
     */
    static Class classForName(String clazzname) {
	try {
	    return Class.forName(clazzname);
	} catch(ClassNotFoundException e){
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
