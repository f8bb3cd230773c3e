package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.stateMachines.SignalEvent;
import com.welmero.umlapi.foundation.core.BehavioralFeature;
import com.welmero.umlapi.foundation.core.Classifier;

import java.util.Enumeration;

/**
 * A signal classifier, with the send actions that send it, the signal events it occurs in, the
 * receptions that accept it and the behavioral features that raise it (its context).
 */
public interface Signal extends Classifier {

    public void addSendAction(SendAction sendAction);
    public void removeSendAction(SendAction sendAction);
    public Enumeration getSendActionList();

    public void addOccurrence(SignalEvent occurrence);
    public void removeOccurrence(SignalEvent occurrence);
    public Enumeration getOccurrenceList();

    public void addReception(Reception reception);
    public void removeReception(Reception reception);
    public Enumeration getReceptionList();

    public void addContext(BehavioralFeature context);
    public void removeContext(BehavioralFeature context);
    public Enumeration getContextList();
}
