/*
 * Evaluates the condition and then only the chosen branch, so errors in the other branch never
 * surface. An Undefined condition is returned as the result without evaluating either branch, and
 * a non-Boolean condition raises ExceptionEvaluate.
 */
package com.welmero.checker.eval;

import com.welmero.checker.CheckerUtil;
import com.welmero.checker.datatypes.OclBoolean;
import com.welmero.checker.datatypes.Undefined;

/**
 * if condition then thenPart else elsePart endif
 */
public class OclIf extends OclExpression
{
    private OclExpression condition, thenPart, elsePart;

    public OclIf(OclExpression condition, OclExpression thenPart, OclExpression elsePart)
    {
        this.condition = condition;
        this.thenPart = thenPart;
        this.elsePart = elsePart;
    }

    public Object evaluate() throws ExceptionEvaluate
    {
        Object value = condition.evaluate();
        if (value instanceof Undefined)
            return value;
        if (!(value instanceof OclBoolean))
            throw new ExceptionEvaluate("if condition is not a Boolean: " + CheckerUtil.toOclString(value));
        return ((OclBoolean) value).isTrue() ? thenPart.evaluate() : elsePart.evaluate();
    }
}
