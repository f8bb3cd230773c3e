/*
 * Implements a call event bound to one operation and keeps the operations' occurrence lists
 * consistent when that binding changes. setOperation finds the OperationImpl implementor of both
 * the old and the new operation, detaches from the old one, stores the new value, then attaches to
 * the new one.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.OperationImpl;

import java.beans.PropertyChangeSupport;

/**
 * The call of an operation as an event. setOperation keeps the operations' occurrence lists in
 * step; setOperationImpl changes only the local field.
 */
public class CallEventImpl extends EventImpl implements CallEvent {

    /**
     * Holds the value as passed, which may be an implementor; getOperation unwraps it.
     */
    private Operation operation;
    /**
     * Cached after the first classForName lookup.
     */
    static Class operationImplClass;

    // Constructors

    public CallEventImpl() {this(null,null);}
    public CallEventImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }

    // setter & getter

    public void setOperation(Operation operation) {
        OperationImpl prevOperationImpl = null;
        OperationImpl selOperationImpl = null;

        // An operation that is not an Implementation gets no occurrence update.
        if (this.operation instanceof Implementation) {
            prevOperationImpl = (OperationImpl)((Implementation)this.operation).getImplementorFor((operationImplClass==null)?(operationImplClass=classForName("com.welmero.umlapi.foundation.core.OperationImpl")):operationImplClass);
        }

        if (operation instanceof Implementation) {
            selOperationImpl = (OperationImpl)((Implementation)operation).getImplementorFor((operationImplClass==null)?(operationImplClass=classForName("com.welmero.umlapi.foundation.core.OperationImpl")):operationImplClass);
        }

        // Leave the old operation's occurrences before the field changes and join the new one's
        // after.
        if (prevOperationImpl != null) prevOperationImpl.removeOccurrenceImpl(this);
        this.setOperationImpl(operation);
        if (selOperationImpl != null) selOperationImpl.addOccurrenceImpl(this);
    }

    /**
     * Fires a property change named setOperationImpl with the raw old and new values;
     * PropertyChangeSupport skips the event when both are equal and non-null.
     */
    public void setOperationImpl(Operation operation) {
        Operation oldValue = this.operation;
        this.operation = operation;
        this.getPropertyChangeSupport().firePropertyChange("setOperationImpl",oldValue,this.operation);
    }

    /**
     * Unwraps an implementor to its self() object; null stays null.
     */
    public Operation getOperation() {
        Operation retValue = this.operation;
        if (retValue instanceof Implementation) {
            retValue = (Operation) ((Implementation) retValue).self();
        }
        return retValue;
    }

    /**
     * Turns a missing class into a NoClassDefFoundError, which is unchecked, so callers need no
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
