package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.dataTypes.BooleanExpression;

/**
 * The boolean condition under which its transition fires.
 */
public interface Guard extends ModelElement {

    public void setExpression(BooleanExpression expression);
    public BooleanExpression getExpression();

    /**
     * Setting the transition also sets that transition's guard to this one.
     */
    public void setTransition(Transition transition);
    public Transition getTransition();
}
