package com.welmero.checker.eval;

import com.welmero.checker.OclType;
import com.welmero.checker.datatypes.Undefined;

/**
 * A named value that is set from outside: self, an iterator, an accumulator, a parameter, or a
 * literal. Until a value is set it evaluates to Undefined.
 */
public class OclConstant extends OclExpression
{
    public String name;
    private Object value;

    public OclConstant(String name, OclType type)
    {
        this.name = name;
        this.type = type;
    }

    public OclConstant(String name, OclType type, Object value)
    {
        this(name, type);
        this.value = value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }

    public Object evaluate()
    {
        return value == null ? new Undefined(name + " has no value") : value;
    }
}
