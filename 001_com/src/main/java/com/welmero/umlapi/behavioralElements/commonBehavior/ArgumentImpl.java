package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.dataTypes.Expression;

import java.beans.PropertyChangeSupport;

public class ArgumentImpl extends ModelElementImpl implements Argument
{
    //Attributes
    private Expression value;

    //Associations
    private Action action;

    public ArgumentImpl()
    {
        this(null, null);
    }

    public ArgumentImpl(java.lang.Object subclassRef, PropertyChangeSupport bap)
    {
        super(subclassRef, bap);
    }

    /**
     * Set the value of the argument of an action.
     * @param expression The value of the argument of the action.
     */
    public void setValue(Expression expression)
    {
        setValueImpl(expression);
    }

    /**
     * Set the value of the argument of an action.
     * @param expression The value of the argument of the action.
     */
    public void setValueImpl(Expression expression)
    {
        // Same event rules as ActionImpl: the event is named after this method and skipped when
        // old and new are equal and non-null.
        Expression oldExpression = this.value;
        this.value = expression;
        getChangeSupport().firePropertyChange("setValueImpl", oldExpression, this.value);
    }

    /**
     * Return the value
     * @return The value of the argument of the action.
     */
    public Expression getValue()
    {
        Expression result = value;
        if (result != null && result instanceof Implementation)
            result = (Expression)((Implementation)result).self();
        
        return result;
    }

    /**
     * Set the action of this argument and this action's argument to this
     * argument.
     * @param action The action to add an argument.
     */
    public void setAction(Action action)
    {
        ActionImpl oldActionImpl = null, actionImpl = null;
        // The old action's implementor is found before the field changes, so the argument can
        // still be removed from its list.
        if (this.action instanceof Implementation)
            oldActionImpl = (ActionImpl)((Implementation)this.action).getImplementorFor(actionImplClass != null ? actionImplClass : (actionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl")));
        
        if (action instanceof Implementation)
            actionImpl = (ActionImpl)((Implementation)action).getImplementorFor(actionImplClass != null ? actionImplClass : (actionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl")));

        // Order is leave the old action's list, set this side, then join the new action's list.
        // Null only detaches. Passing the current action again removes and re-adds the argument,
        // moving it to the end of the list.
        if (oldActionImpl != null)
            oldActionImpl.removeActualArgumentImpl(this);	//Call the impl method to avoid cycle

        setActionImpl(action);	//Call the impl method to avoid cycle

        if (actionImpl != null)
            actionImpl.addActualArgumentImpl(this);	//Call the impl method to avoid cycle
    }

    /**
     * Set the action of the argument.
     * @param action The action to add an argument.
     */
    public void setActionImpl(Action action)
    {
        Action oldAction = this.action;
        this.action = action;
        getChangeSupport().firePropertyChange("setActionImpl", oldAction, this.action);
    }

    /**
     * Return the action of this argument.
     * @return The action of this argument.
     */
    public Action getAction()
    {
        // Returns the interface view via self() when the stored action is an Implementation.
        Action result = action;
        if (result != null && result instanceof Implementation)
            result = (Action)((Implementation)result).self();
        
        return result;
    }

    static Class actionImplClass;
    static Class classForName(String s)
    {
        // A missing class becomes NoClassDefFoundError. Callers cache the result in
        // actionImplClass.
        try { return Class.forName(s); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
