package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.ProcedureExpression;

/**
 * A Method is the implementation of a Procedure. It specifies the algorithm
   or procedure that effects the results of an Operation.
 */
public interface Method extends BehavioralFeature
{
    /**
     * sets the procedure expression
     * specifying the method
     *
     * @param expression a ProcedureExpression
     */
    void setBody(ProcedureExpression expression);

    /**
     * gets the procedure of the method
     *
     * @return a ProcedureExpression
     */
    ProcedureExpression getBody();

    /**
     * sets the operation of this method, which it should
     * pass on the call; a method has only one operation, while
     * an operation may have one or more methods
     *
     * @param operation the Operation specification of this method
     */
    void setSpecification(Operation operation);

    /**
     * gets the operation of this method, which it should
     * pass on the call; a method has only one operation, while
     * an operation may have one or more methods
     *
     * @return the Operation specification of this method
     */
    Operation getSpecification();

}
