package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.dataTypes.Expression;

/**
 *
 * Represents an argument of an action.
 *
 * Attributes:
 *   value [1..1]: Expression
 *      This is the value that the argument takes before the actions is invoked.
 *
 * Associations:
 *   action [1..1]: Action
 *      This argument is a component of this action.
 */
public interface Argument extends ModelElement
{
    public void setValue(Expression value);
    public Expression getValue();

    /**
     * In ArgumentImpl, setting the action also moves this argument from the old action's argument
     * list to the new one's.
     */
    public void setAction(Action action);
    public Action getAction();
}
