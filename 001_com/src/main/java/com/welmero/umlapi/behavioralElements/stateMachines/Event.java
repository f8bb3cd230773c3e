package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Parameter;

import java.util.Enumeration;

/**
 * An occurrence that can trigger transitions, with its parameters, the transitions it triggers
 * and the states that defer it.
 */
public interface Event extends ModelElement {

    public void addParameter(Parameter parameter);
    public void removeParameter(Parameter parameter);
    public Enumeration getParameterList();

    /**
     * The states that defer this event.
     */
    public void addState(State state);
    public void removeState(State state);
    public Enumeration getStateList();

    /**
     * The transitions this event triggers.
     */
    public void addTransition(Transition transition);
    public void removeTransition(Transition transition);
    public Enumeration getTransitionList();
}
