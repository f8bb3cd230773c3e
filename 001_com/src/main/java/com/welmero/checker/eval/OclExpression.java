package com.welmero.checker.eval;

import com.welmero.checker.OclType;

/**
 * An evaluable OCL expression, built by the model context from the syntax tree.
 */
public abstract class OclExpression
{
    /**
     * The static type found by the model context.
     */
    public OclType type;

    /**
     * Computes the value of this expression with the current values of its constants.
     * @return the value, an OCL datatype or a model element
     * @throws ExceptionEvaluate the expression cannot be evaluated
     */
    public abstract Object evaluate() throws ExceptionEvaluate;
}
