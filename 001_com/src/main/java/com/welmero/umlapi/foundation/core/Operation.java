package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.Collaboration;
import com.welmero.umlapi.behavioralElements.commonBehavior.CallAction;
import com.welmero.umlapi.behavioralElements.stateMachines.CallEvent;

import java.util.Enumeration;

/**
 * An operation is the implementation of a service performed by the instance of a
 * classifie in response to the request that can be received by any one client iin
 * a set of potential clients. An operation carries enough information for it't
 * listener to be invoked and provides information about it's return results, if
 * any. The following elements can be used to represent an operation behavior or
 * protocol:
 * <ul>
 * <li> Collaboration</li>
 * <li> Interaction</li>
 * <li> State Machine</li>
 * <li> Activity Graph</li>
 * <li> Pre- or postconditions</li>
 * <li> Procedural Expression</li>
 * </ul>
 */
public interface Operation extends BehavioralFeature {
    /**
     * Concurrency is a plain int code. OperationImpl stores any value without a range check.
     */
    public void setConcurrency(int concurrency);

    public int getConcurrency();

    public void setRoot(boolean isRoot);

    public boolean isRoot();

    public void setLeaf(boolean isLeaf);

    public boolean isLeaf();

    public void setAbstract(boolean isAbstract);

    public boolean isAbstract();

    /**
     * The specification is null until set.
     */
    public void setSpecification(String specification);

    public String getSpecification();

    /**
     * In OperationImpl each add and remove pair keeps both ends of a two-way association, and each
     * list getter returns a snapshot.
     */
    public void addMethod(Method method);

    public void removeMethod(Method method);

    public Enumeration getMethodList();

    public void addOccurrence(CallEvent callEvent);

    public void removeOccurrence(CallEvent callEvent);

    public Enumeration getOccurrenceList();

    public void addCollaboration(Collaboration collaboration);

    public void removeCollaboration(Collaboration collaboration);

    public Enumeration getCollaborationList();

    public void addCallAction(CallAction callAction);

    public void removeCallAction(CallAction callAction);

    public Enumeration getCallActionList();
}
