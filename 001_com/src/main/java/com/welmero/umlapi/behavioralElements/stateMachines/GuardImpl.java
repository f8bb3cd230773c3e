/*
 * Holds a guard's boolean expression and the transition it belongs to. The *Impl setters report
 * each change through getPropertyChangeSupport, and the getters unwrap a stored implementor to its
 * self() object. setTransition finds the TransitionImpl behind both the old and the new transition
 * before it touches the field.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.dataTypes.BooleanExpression;

import java.beans.PropertyChangeSupport;

/**
 * The guard of one transition. setTransition keeps the transition's guard in step; the *Impl
 * setters change only the local field and fire an event named after themselves.
 */
public class GuardImpl extends ModelElementImpl implements Guard {

    private BooleanExpression expression;
    private Transition transition;
    /**
     * Null until the first setTransition call meets an Implementation, then set by classForName
     * and shared by all GuardImpl objects.
     */
    static Class transitionImplClass;

    // Constructors

    public GuardImpl() {this(null,null);}
    public GuardImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }

    // setter & getter

    public void setExpression(BooleanExpression expression) {setExpressionImpl(expression);}

    public void setExpressionImpl(BooleanExpression expression) {
        BooleanExpression oldValue = this.expression;
        this.expression = expression;
        // Listeners must match the name "setExpressionImpl"; PropertyChangeSupport sends nothing
        // when the old and new values are equal and non-null.
        this.getPropertyChangeSupport().firePropertyChange("setExpressionImpl",oldValue,this.expression);
    }

    public BooleanExpression getExpression() {
        BooleanExpression retValue = this.expression;
        // A plain expression, or null, is returned as stored; an implementor is swapped for the
        // public object its self() gives.
        if (retValue instanceof Implementation) {
            retValue = (BooleanExpression) ((Implementation) retValue).self();
        }
        return retValue;
    }

    public void setTransition(Transition transition) {
        TransitionImpl prevTransitionImpl = null;
        TransitionImpl selTransitionImpl = null;

        // Read before setTransitionImpl overwrites the field, since the old transition is out of
        // reach afterwards; a transition that is not an Implementation gets no update.
        if (this.transition instanceof Implementation) {
            prevTransitionImpl = (TransitionImpl)((Implementation)this.transition).getImplementorFor((transitionImplClass==null)?(transitionImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        if (transition instanceof Implementation) {
            selTransitionImpl = (TransitionImpl)((Implementation)transition).getImplementorFor((transitionImplClass==null)?(transitionImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        // A transition holds one guard, so the old transition's guard is set to null and the new
        // transition's guard to this one.
        if (prevTransitionImpl != null) prevTransitionImpl.setGuardImpl(null);
        // Listeners of this field change therefore run after the old transition has let go of this
        // guard and before the new one holds it.
        this.setTransitionImpl(transition);
        if (selTransitionImpl != null) selTransitionImpl.setGuardImpl(this);
    }

    public void setTransitionImpl(Transition transition) {
        Transition oldValue = this.transition;
        this.transition = transition;
        this.getPropertyChangeSupport().firePropertyChange("setTransitionImpl",oldValue,this.transition);
    }

    public Transition getTransition() {
        Transition retValue = this.transition;
        if (retValue instanceof Implementation) {
            retValue = (Transition) ((Implementation) retValue).self();
        }
        return retValue;
    }

    /**
     * Wraps the checked ClassNotFoundException in an Error so the lookups that call this need no
     * try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
