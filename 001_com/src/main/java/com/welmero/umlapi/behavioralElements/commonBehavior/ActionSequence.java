package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.util.Enumeration;

/**
 *
 * Represents actions that are temporally dependent. The dependencies are
 * inherent in the structure and the ordering of the actions in the sequence.
 *
 * Attributes
 *
 * Associations
 *   actions [0..*]: Action
 *      This action is a participant in the actionSequence.
 */
public interface ActionSequence extends Action
{
    /**
     * A sequence is itself an Action, so it can be an element of another sequence.
     */
    public void addAction(Action action);
    
    public void removeAction(Action action);

    public Enumeration getActionList();
}
