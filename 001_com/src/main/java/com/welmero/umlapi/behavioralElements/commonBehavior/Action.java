/*
 * Declares a model element's recurrence, target, asynchronous flag and script. It also declares
 * the element's links to stimuli, a transition, messages, actual arguments and an action sequence:
 * set and get for single-valued ones, add, remove and list for collections.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.Message;
import com.welmero.umlapi.behavioralElements.stateMachines.Transition;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.dataTypes.ActionExpression;
import com.welmero.umlapi.foundation.dataTypes.IterationExpression;
import com.welmero.umlapi.foundation.dataTypes.ObjectSetExpression;

import java.util.Enumeration;

public interface Action extends ModelElement {
    void setRecurrence(IterationExpression x);

    IterationExpression getRecurrence();

    void setTarget(ObjectSetExpression x);

    ObjectSetExpression getTarget();

    void setAsynchronous(boolean x);

    boolean isAsynchronous();

    void setScript(ActionExpression x);

    ActionExpression getScript();

    void addStimulus(Stimulus c);

    void removeStimulus(Stimulus c);

    Enumeration getStimulusList();

    void setTransition(Transition x);

    Transition getTransition();

    /**
     * This collection is the other end of a message's action link; MessageImpl.setAction keeps it
     * in step through ActionImpl's addMessageImpl and removeMessageImpl rather than these methods.
     */
    void addMessage(Message c);

    void removeMessage(Message c);

    Enumeration getMessageList();

    void addActualArgument(Argument c);

    void removeActualArgument(Argument c);

    Enumeration getActualArgumentList();

    void setActionSequence(ActionSequence x);

    ActionSequence getActionSequence();

}
