/*
 * Holds a method's body expression and the operation it specifies, announcing each change through
 * getChangeSupport(). setSpecification keeps the operation side in step. An old or new operation
 * that is an Implementation is unwrapped to its OperationImpl implementor, which loses or gains
 * this method through removeMethodImpl and addMethodImpl around the store. setBody has no other
 * end to update and only stores and fires. Getters return the self() object of a stored
 * Implementation.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.ProcedureExpression;

import java.beans.PropertyChangeSupport;

/**
 * A Method is the implementation of a Procedure. It specifies the algorithm
   or procedure that effects the results of an Operation.
 */
public class MethodImpl 
extends 
    BehavioralFeatureImpl
implements
    Method
{

    /*  Instance Variables  ***********************************/

    private ProcedureExpression body;
    /**
     * Stored as given; getSpecification maps an Implementation here to its self() object.
     */
    private Operation specification;

    /*  Constructors  ***********************************/

    /** creates a default element with no value */
    public MethodImpl() {
        this(null,null);
    }

    public MethodImpl(Object self, PropertyChangeSupport change) {
        super(self,change);
    }

    /*  Behaviour  ***********************************/

    public void setBody(ProcedureExpression expression) {
        setBodyImpl(expression);
    }

    /**
     * PropertyChangeSupport sends no event when the old and new body are equal and non-null.
     */
    public void setBodyImpl(ProcedureExpression body) {
        ProcedureExpression oldBody = this.body;
        this.body = body;
        getChangeSupport().firePropertyChange("setBodyImpl",
                                              oldBody,
                                              this.body);
    }

    public ProcedureExpression getBody() {
        ProcedureExpression  result = this.body;
        // Returns the self() object when the stored body is an Implementation.
        if (body instanceof Implementation) {
            result = (ProcedureExpression)((Implementation)body).self();
        }
        return result;
    }

    public void setSpecification(Operation operation) {
        OperationImpl oldSpecification = null;
        OperationImpl newSpecification = null;
        // The OperationImpl Class is loaded on first use and then cached in operationImplClass.
        if (this.specification instanceof Implementation) {
            oldSpecification = (OperationImpl)((Implementation)this.specification).
                                    getImplementorFor(
                                    operationImplClass == null
                                  ? (operationImplClass = loadClass("com.welmero.umlapi.foundation.core.OperationImpl"))
                                  : operationImplClass);
        }
        if (operation instanceof Implementation) {
            newSpecification = (OperationImpl)((Implementation)operation).
                                    getImplementorFor(
                                    operationImplClass == null
                                  ? (operationImplClass = loadClass("com.welmero.umlapi.foundation.core.OperationImpl"))
                                  : operationImplClass);
        }
        // Detaches this method from the old operation before storing and attaches it to the new
        // one afterwards. An operation that is not an Implementation is stored without any list
        // update.
        if (oldSpecification != null)
            oldSpecification.removeMethodImpl(this);
        setSpecificationImpl(operation);
        if (newSpecification != null)
            newSpecification.addMethodImpl(this);
    }

    /**
     * Only stores and fires, so an OperationImpl can call it without a call coming back here.
     */
    public void setSpecificationImpl(Operation operation) {
        Operation  oldSpecification = this.specification;
        this.specification = operation;
        getChangeSupport().firePropertyChange("setSpecificationImpl",
                                              oldSpecification,
                                              this.specification);
    }

    public Operation getSpecification() {
        Operation result = this.specification;
        if (specification instanceof Implementation) {
            result = (Operation )((Implementation)specification).self();
        }
        return result;
    }

    // utility method to avoid need to place try/catch block around class loading
    static java.lang.Class loadClass(String className) {
        // Like classForName in GeneralizationImpl, converts ClassNotFoundException into the
        // unchecked NoClassDefFoundError.
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /* Class variables */

    // variables for lazy loading of classes
    static java.lang.Class operationImplClass;
}
