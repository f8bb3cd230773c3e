/*
 * Evaluates a tuple literal by evaluating each part expression in turn and storing its result in a
 * new OclTuple under the name at the same index.
 */
package com.welmero.checker.eval;

import com.welmero.checker.OclType;
import com.welmero.checker.datatypes.OclTuple;

/**
 * Tuple{name = expr, ...}
 */
public class OclTupleLiteral extends OclExpression
{
    private String[] names;
    private OclExpression[] parts;

    public OclTupleLiteral(OclType type, String[] names, OclExpression[] parts)
    {
        this.type = type;
        this.names = names;
        this.parts = parts;
    }

    public Object evaluate() throws ExceptionEvaluate
    {
        OclTuple tuple = new OclTuple();
        // Names and parts are paired by index, so parts needs at least names.length entries; an
        // ExceptionEvaluate from any part propagates and the partial tuple is discarded.
        for (int i = 0; i < names.length; i++)
            tuple.put(names[i], parts[i].evaluate());
        return tuple;
    }
}
